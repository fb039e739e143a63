/*
 * Asks CaptureActor to start a gateway for a sender and owner on a host; replyTo receives the
 * string flow that feeds it.
 */
package com.drarotro.easycapture.core.actors.context.gateway.command;

import akka.actor.typed.ActorRef;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.context.gateway.response.GatewayActorCreatedResponse;

public record GatewayCreateActorCommand(String senderID, HostContext hostContext, ActorRef<GatewayActorCreatedResponse> replyTo, String ownerID) implements OBCommand {
}
