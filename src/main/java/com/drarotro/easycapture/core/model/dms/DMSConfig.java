package com.drarotro.easycapture.core.model.dms;

/**
 * Where the DMS of the context answers, as a base URL.
 */
public class DMSConfig {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String pUrl) {
        this.url = pUrl;
    }
}
