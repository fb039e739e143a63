/*
 * Axis-aligned box given by its smallest x and y plus its width and height, with a test for
 * whether it contains another box.
 */
package com.drarotro.easycapture.core.model.physical;

public class Rectangle {

    private double x;
    private double y;
    private double width;
    private double height;

    public Rectangle() {
    }

    public Rectangle(double pX, double pY, double pWidth, double pHeight) {
        this.x = pX;
        this.y = pY;
        this.width = pWidth;
        this.height = pHeight;
    }

    /**
     * True when the other box lies wholly inside this one, edges included. For example, a box at
     * 0,0 of size 10x10 contains one at 2,2 of size 8x8, which ends at 10,10, but not one at 2,2
     * of size 9x8, which ends at 11. A null argument throws.
     */
    public boolean contains(Rectangle pOther) {
        return pOther.x >= x && pOther.y >= y && pOther.x + pOther.width <= x + width && pOther.y + pOther.height <= y + height;
    }

    public double getX() {
        return x;
    }

    public void setX(double pX) {
        this.x = pX;
    }

    public double getY() {
        return y;
    }

    public void setY(double pY) {
        this.y = pY;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double pWidth) {
        this.width = pWidth;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double pHeight) {
        this.height = pHeight;
    }
}
