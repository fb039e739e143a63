/*
 * Holds a buyer's ID and name as read-only values set once by the constructor; neither is checked
 * for null.
 */
package com.drarotro.easycapture.core.input;

public class DirectUploadInputWay {

    private final String buyerID;
    private final String buyerName;

    public DirectUploadInputWay(String pBuyerID, String pBuyerName) {
        this.buyerID = pBuyerID;
        this.buyerName = pBuyerName;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public String getBuyerName() {
        return buyerName;
    }
}
