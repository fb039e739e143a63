/*
 * Reply sent when an interpretation finishes; it holds the DocumentBean passed at construction,
 * with no copy made.
 */
package com.drarotro.easycapture.core.actors.heavytask.interpret.command;

import com.drarotro.easycapture.core.model.bean.DocumentBean;

public class InterpretFinishedResponse {

    private final DocumentBean documentBean;

    public InterpretFinishedResponse(DocumentBean pDocumentBean) {
        this.documentBean = pDocumentBean;
    }

    public DocumentBean getDocumentBean() {
        return documentBean;
    }
}
