/*
 * Models one captured document as a mutable POJO that the BSON codec maps field by field. It
 * carries identity and file links, buyer and third-party references, workflow state, an edit lock
 * with its holder, and the extracted outputs, indexes and pages.
 */
package com.drarotro.easycapture.core.model.bean;

import com.drarotro.easycapture.core.business.flatDetections.FlatDocumentIndexes;
import com.drarotro.easycapture.core.model.bean.output.DocumentOutputs;
import com.drarotro.easycapture.core.model.part.Buyer;
import com.drarotro.easycapture.core.model.physical.RPage;
import java.util.ArrayList;
import java.util.List;
import org.bson.codecs.pojo.annotations.BsonIgnore;
import org.bson.types.ObjectId;

public class DocumentBean {

    /**
     * Stays null until it is assigned; getIdString returns its hex form.
     */
    private ObjectId id;
    private ObjectId fileId;
    private String filename;
    private Buyer buyer;
    private String thirdPartID;
    private String parentTemplateID;
    private String typeID;
    private DocumentState state;
    /**
     * locked and the three editing fields after it describe a single lock and are cleared together
     * by unlock.
     */
    private boolean locked;
    /**
     * InvoiceWorkflowFacade.unlockForUser compares this value with the caller's session ID to
     * decide whether an unforced unlock goes ahead.
     */
    private String userEditingID;
    private String userEditingIDUser;
    private String userEditingName;
    /**
     * These three start as empty objects on a new bean, but their setters store whatever reference
     * they receive, null included.
     */
    private DocumentOutputs documentOutputs = new DocumentOutputs();
    private FlatDocumentIndexes flatDocumentIndexes = new FlatDocumentIndexes();
    private List<RPage> rPages = new ArrayList<>();

    /**
     * Clears the lock flag and all three editing fields at once, so no stale holder remains after
     * locked becomes false. The state and every other field are left untouched.
     */
    public void unlock() {
        this.locked = false;
        this.userEditingID = null;
        this.userEditingIDUser = null;
        this.userEditingName = null;
    }

    @BsonIgnore
    public String getIdString() {
        return id == null ? null : id.toHexString();
    }

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId pId) {
        this.id = pId;
    }

    public ObjectId getFileId() {
        return fileId;
    }

    public void setFileId(ObjectId pFileId) {
        this.fileId = pFileId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String pFilename) {
        this.filename = pFilename;
    }

    public Buyer getBuyer() {
        return buyer;
    }

    public void setBuyer(Buyer pBuyer) {
        this.buyer = pBuyer;
    }

    public String getThirdPartID() {
        return thirdPartID;
    }

    public void setThirdPartID(String pThirdPartID) {
        this.thirdPartID = pThirdPartID;
    }

    public String getParentTemplateID() {
        return parentTemplateID;
    }

    public void setParentTemplateID(String pParentTemplateID) {
        this.parentTemplateID = pParentTemplateID;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String pTypeID) {
        this.typeID = pTypeID;
    }

    public DocumentState getState() {
        return state;
    }

    public void setState(DocumentState pState) {
        this.state = pState;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean pLocked) {
        this.locked = pLocked;
    }

    public String getUserEditingID() {
        return userEditingID;
    }

    public void setUserEditingID(String pUserEditingID) {
        this.userEditingID = pUserEditingID;
    }

    public String getUserEditingIDUser() {
        return userEditingIDUser;
    }

    public void setUserEditingIDUser(String pUserEditingIDUser) {
        this.userEditingIDUser = pUserEditingIDUser;
    }

    public String getUserEditingName() {
        return userEditingName;
    }

    public void setUserEditingName(String pUserEditingName) {
        this.userEditingName = pUserEditingName;
    }

    public DocumentOutputs getDocumentOutputs() {
        return documentOutputs;
    }

    public void setDocumentOutputs(DocumentOutputs pDocumentOutputs) {
        this.documentOutputs = pDocumentOutputs;
    }

    public FlatDocumentIndexes getFlatDocumentIndexes() {
        return flatDocumentIndexes;
    }

    public void setFlatDocumentIndexes(FlatDocumentIndexes pFlatDocumentIndexes) {
        this.flatDocumentIndexes = pFlatDocumentIndexes;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds pages changes this bean directly.
     */
    public List<RPage> getRPages() {
        return rPages;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up in the bean.
     */
    public void setRPages(List<RPage> pRPages) {
        this.rPages = pRPages;
    }
}
