/*
 * Holds an API key string and its expiration date; nothing here compares the date with the current
 * time.
 */
package com.drarotro.easycapture.core.model.users;

import java.util.Date;

public class OBAPIKey {

    private String key;
    private Date expirationDate;

    public String getKey() {
        return key;
    }

    public void setKey(String pKey) {
        this.key = pKey;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date pExpirationDate) {
        this.expirationDate = pExpirationDate;
    }
}
