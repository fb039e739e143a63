/*
 * Holds one stored file: its id, name, content type and raw bytes, plus a second id and a page
 * number. The edition and bean services load it by id through a DAO, then either replace the bytes
 * after editing a PDF and save it back, or copy the bytes into a temporary file.
 */
package com.drarotro.easycapture.core.model.bean;

import java.io.IOException;
import org.bson.types.ObjectId;

public class DocumentFile {

    private ObjectId id;
    private String filename;
    private String contentType;
    private byte[] content;
    private ObjectId fileId;
    private Integer page;

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId pId) {
        this.id = pId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String pFilename) {
        this.filename = pFilename;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String pContentType) {
        this.contentType = pContentType;
    }

    /**
     * Returns the held array itself, so changes the caller makes show in this object.
     */
    public byte[] getContent() throws IOException {
        return content;
    }

    public void setContent(byte[] pContent) {
        this.content = pContent;
    }

    public ObjectId getFileId() {
        return fileId;
    }

    public void setFileId(ObjectId pFileId) {
        this.fileId = pFileId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer pPage) {
        this.page = pPage;
    }
}
