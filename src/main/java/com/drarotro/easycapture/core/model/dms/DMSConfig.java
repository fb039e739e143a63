package com.drarotro.easycapture.core.model.dms;

import org.bson.types.ObjectId;

/**
 * Where the DMS of the context answers, as a base URL.
 */
public class DMSConfig {

    private ObjectId id;
    private String url;

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId pId) {
        this.id = pId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String pUrl) {
        this.url = pUrl;
    }
}
