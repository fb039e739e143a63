/*
 * Holds the base URL of the document management server; DMSService appends /documents/ and a
 * document id to it.
 */
package com.drarotro.easycapture.core.model.dms;

public class DMSConfig {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String pUrl) {
        this.url = pUrl;
    }
}
