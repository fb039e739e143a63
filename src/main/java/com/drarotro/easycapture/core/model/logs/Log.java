/*
 * Describes one audit entry: a message, the action done, its topic, the id of the object acted on,
 * the acting login and a time. The edition service builds one after a split or merge and hands it
 * to the log service.
 */
package com.drarotro.easycapture.core.model.logs;

import java.util.Date;

public class Log {

    private String message;
    private ACTION action;
    private TOPIC topic;
    private String objectID;
    private String login;
    private Date date;

    public enum ACTION {
        DELETE, VALIDATE, SPLIT, MERGE
    }

    public enum TOPIC {
        DOCUMENTS
    }

    /**
     * Leaves every field null, the date included, so values come only through the setters.
     */
    public Log() {
    }

    public Log(String pMessage, ACTION pAction, TOPIC pTopic, String pObjectID, String pLogin) {
        this.message = pMessage;
        this.action = pAction;
        this.topic = pTopic;
        this.objectID = pObjectID;
        this.login = pLogin;
        // The time is taken when the object is built, not from the caller.
        this.date = new Date();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String pMessage) {
        this.message = pMessage;
    }

    public ACTION getAction() {
        return action;
    }

    public void setAction(ACTION pAction) {
        this.action = pAction;
    }

    public TOPIC getTopic() {
        return topic;
    }

    public void setTopic(TOPIC pTopic) {
        this.topic = pTopic;
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String pObjectID) {
        this.objectID = pObjectID;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String pLogin) {
        this.login = pLogin;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date pDate) {
        this.date = pDate;
    }
}
