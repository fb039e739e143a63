package com.drarotro.easycapture.core.model.users;

import java.util.Date;
import org.bson.types.ObjectId;

public class OBAPIKey {

    private ObjectId id;
    private String key;
    private Date expirationDate;

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId pId) {
        this.id = pId;
    }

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
