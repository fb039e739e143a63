/*
 * Holds one licence record: its id, name, birth and expiration dates, and a page counter with the
 * date it was last reset. It only stores these values; nothing here checks expiry or changes the
 * counter.
 */
package com.drarotro.easycapture.core.model.licence;

import java.util.Date;
import org.bson.types.ObjectId;

public class LicencesInfo {

    private ObjectId id;
    private String name;
    private Date expirationDate;
    private Date birthDate;
    /**
     * A plain int, so it starts at 0 and wraps past Integer.MAX_VALUE if callers keep adding to
     * it.
     */
    private int pageCounter;
    private Date lastReset;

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

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date pExpirationDate) {
        this.expirationDate = pExpirationDate;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date pBirthDate) {
        this.birthDate = pBirthDate;
    }

    public int getPageCounter() {
        return pageCounter;
    }

    public void setPageCounter(int pPageCounter) {
        this.pageCounter = pPageCounter;
    }

    public Date getLastReset() {
        return lastReset;
    }

    public void setLastReset(Date pLastReset) {
        this.lastReset = pLastReset;
    }
}
