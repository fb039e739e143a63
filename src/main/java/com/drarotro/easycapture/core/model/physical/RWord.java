/*
 * Pairs one piece of text read from a page with the rectangle it occupies.
 */
package com.drarotro.easycapture.core.model.physical;

public class RWord {

    private String text;
    /**
     * Position and size of the word; stays null after the no-argument constructor until it is set.
     */
    private Rectangle rectangle;

    public RWord() {
    }

    public RWord(String pText, Rectangle pRectangle) {
        this.text = pText;
        this.rectangle = pRectangle;
    }

    public String getText() {
        return text;
    }

    public void setText(String pText) {
        this.text = pText;
    }

    public Rectangle getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle pRectangle) {
        this.rectangle = pRectangle;
    }
}
