/*
 * Builds a short summary of a document bean for lists: its id as a string, filename, state, buyer
 * name and whether another user holds its lock. The static factory is the only code here that
 * derives values; the rest are plain accessors.
 */
package com.drarotro.easycapture.core.model.bean;

import com.drarotro.easycapture.core.model.users.OBUser;

public class DocumentInformation {

    private String ID;
    private String filename;
    private DocumentState state;
    private String buyerName;
    private boolean lockedByOtherUser;

    public String getID() {
        return ID;
    }

    public void setID(String pID) {
        this.ID = pID;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String pFilename) {
        this.filename = pFilename;
    }

    public DocumentState getState() {
        return state;
    }

    public void setState(DocumentState pState) {
        this.state = pState;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String pBuyerName) {
        this.buyerName = pBuyerName;
    }

    public boolean isLockedByOtherUser() {
        return lockedByOtherUser;
    }

    public void setLockedByOtherUser(boolean pLockedByOtherUser) {
        this.lockedByOtherUser = pLockedByOtherUser;
    }

    public static DocumentInformation of(DocumentBean pBean, OBUser pUser) {
        DocumentInformation info = new DocumentInformation();
        info.ID = pBean.getIdString();
        info.filename = pBean.getFilename();
        info.state = pBean.getState();
        info.buyerName = pBean.getBuyer() == null ? null : pBean.getBuyer().getName();
        // Locked counts as held by someone else when no user is given, or when the user's hex id
        // differs from the one stored by the locking code; a bean locked by user abc gives false
        // for abc, and true for anyone else or for null.
        info.lockedByOtherUser = pBean.isLocked() && (pUser == null || !pUser.getId().toHexString().equals(pBean.getUserEditingIDUser()));
        return info;
    }
}
