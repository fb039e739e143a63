/*
 * Records how a document stands with one configured output: which output it is, whether it is
 * waiting, sent or failed, when and by whom it was last marked, and the id the document management
 * system gave it. DocumentOutputs creates and updates these records through mark.
 */
package com.drarotro.easycapture.core.model.bean.output;

import com.drarotro.easycapture.context.configuration.ApplicationOutput;
import java.util.Date;

public class DocumentOutput {

    private ApplicationOutput applicationOutput;
    private STATE state;
    private Date date;
    private String user;
    /**
     * Id of the copy held by the document management system; DMSService appends it to the
     * configured URL.
     */
    private String idDMSDocument;

    public enum STATE {
        TO_SEND, SENT, ERROR
    }

    public ApplicationOutput getApplicationOutput() {
        return applicationOutput;
    }

    public void setApplicationOutput(ApplicationOutput pApplicationOutput) {
        this.applicationOutput = pApplicationOutput;
    }

    public STATE getState() {
        return state;
    }

    public void setState(STATE pState) {
        this.state = pState;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date pDate) {
        this.date = pDate;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String pUser) {
        this.user = pUser;
    }

    public String getIdDMSDocument() {
        return idDMSDocument;
    }

    public void setIdDMSDocument(String pIdDMSDocument) {
        this.idDMSDocument = pIdDMSDocument;
    }
}
