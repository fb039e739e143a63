/*
 * Binds a user to a token and a session id, along with the time of last access, which callers may
 * update.
 */
package com.drarotro.easycapture.core.model.licence;

import com.drarotro.easycapture.core.model.users.OBUser;

public class ClientRegistred {

    private final OBUser user;
    private final String token;
    private final String sessionID;
    /**
     * Starts at the creation time in epoch milliseconds; volatile, so an update written by one
     * thread is seen by readers on other threads.
     */
    private volatile long lastAccess = System.currentTimeMillis();

    public ClientRegistred(OBUser pUser, String pToken, String pSessionID) {
        this.user = pUser;
        this.token = pToken;
        this.sessionID = pSessionID;
    }

    public OBUser getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getSessionID() {
        return sessionID;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public void setLastAccess(long pLastAccess) {
        this.lastAccess = pLastAccess;
    }
}
