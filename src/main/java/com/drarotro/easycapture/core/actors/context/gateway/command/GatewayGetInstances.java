package com.drarotro.easycapture.core.actors.context.gateway.command;

import akka.actor.typed.ActorRef;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

import java.util.List;
import java.util.Map;

/**
 * Asks for the open gateways of the context: each one's sender id and since when.
 */
public class GatewayGetInstances implements OBCommand {

    private final HostContext hostContext;
    private final ActorRef<List<Map<String, Object>>> replyTo;

    public GatewayGetInstances(HostContext pHostContext, ActorRef<List<Map<String, Object>>> pReplyTo) {
        this.hostContext = pHostContext;
        this.replyTo = pReplyTo;
    }

    public HostContext getHostContext() {
        return hostContext;
    }

    public ActorRef<List<Map<String, Object>>> getReplyTo() {
        return replyTo;
    }
}
