/*
 * Asks CaptureActor for the host's live gateways; replyTo gets one map per gateway with senderID
 * and since.
 */
package com.drarotro.easycapture.core.actors.context.gateway.command;

import akka.actor.typed.ActorRef;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

import java.util.List;
import java.util.Map;

public record GatewayGetInstances(HostContext hostContext, ActorRef<List<Map<String, Object>>> replyTo) implements OBCommand {
}
