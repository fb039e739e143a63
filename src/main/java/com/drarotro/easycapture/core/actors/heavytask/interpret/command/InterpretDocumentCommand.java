package com.drarotro.easycapture.core.actors.heavytask.interpret.command;

import akka.actor.typed.ActorRef;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.model.bean.DocumentBean;

/**
 * Interprets one document; replyTo, when given, gets the saved document.
 */
public class InterpretDocumentCommand extends HeavyTaskCommand {

    private final ActorRef<InterpretFinishedResponse> replyTo;
    private final DocumentBean documentBean;
    private final boolean releaseLock;

    public InterpretDocumentCommand(HostContext pHostContext, HeavyTaskPriority pPriority, ActorRef<InterpretFinishedResponse> pReplyTo, DocumentBean pDocumentBean,
            boolean pReleaseLock) {
        super(pHostContext, pPriority);
        this.replyTo = pReplyTo;
        this.documentBean = pDocumentBean;
        this.releaseLock = pReleaseLock;
    }

    public ActorRef<InterpretFinishedResponse> getReplyTo() {
        return replyTo;
    }

    public DocumentBean getDocumentBean() {
        return documentBean;
    }

    public boolean isReleaseLock() {
        return releaseLock;
    }
}
