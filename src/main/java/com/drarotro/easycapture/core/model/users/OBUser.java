/*
 * Holds a user's id, login and password as stored. The edition service uses the id's hex form to
 * record who holds a lock and uses the login in logs.
 */
package com.drarotro.easycapture.core.model.users;

import org.bson.types.ObjectId;

public class OBUser {

    private ObjectId id;
    private String login;
    private String password;

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId pId) {
        this.id = pId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String pLogin) {
        this.login = pLogin;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String pPassword) {
        this.password = pPassword;
    }
}
