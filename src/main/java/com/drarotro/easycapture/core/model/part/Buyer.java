/*
 * Holds a buyer's id and name.
 */
package com.drarotro.easycapture.core.model.part;

import org.bson.codecs.pojo.annotations.BsonIgnore;
import org.bson.types.ObjectId;

public class Buyer {

    private ObjectId id;
    private String name;

    /**
     * Hex form of the id, or null when no id is set; kept out of BSON mapping so it is not stored.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        this.name = pName;
    }
}
