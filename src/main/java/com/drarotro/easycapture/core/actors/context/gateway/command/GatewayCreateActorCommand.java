package com.drarotro.easycapture.core.actors.context.gateway.command;

import akka.actor.typed.ActorRef;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.context.gateway.response.GatewayActorCreatedResponse;

/**
 * Starts one gateway actor for a socket connection; ownerID is the credential that opened it.
 */
public class GatewayCreateActorCommand implements OBCommand {

    private final String senderID;
    private final HostContext hostContext;
    private final ActorRef<GatewayActorCreatedResponse> replyTo;
    private final String ownerID;

    public GatewayCreateActorCommand(String pSenderID, HostContext pHostContext, ActorRef<GatewayActorCreatedResponse> pReplyTo, String pOwnerID) {
        this.senderID = pSenderID;
        this.hostContext = pHostContext;
        this.replyTo = pReplyTo;
        this.ownerID = pOwnerID;
    }

    public String getSenderID() {
        return senderID;
    }

    public HostContext getHostContext() {
        return hostContext;
    }

    public ActorRef<GatewayActorCreatedResponse> getReplyTo() {
        return replyTo;
    }

    public String getOwnerID() {
        return ownerID;
    }
}
