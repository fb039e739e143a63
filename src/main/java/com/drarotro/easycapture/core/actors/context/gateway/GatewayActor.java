/*
 * Actor behind one gateway stream: it logs each text received with the host's domain and the
 * sender ID, and stops on Closed. Info carries the sender, host, owner and start date that
 * CaptureActor keeps to list live gateways.
 */
package com.drarotro.easycapture.core.actors.context.gateway;

import akka.actor.typed.Behavior;
import akka.actor.typed.javadsl.AbstractBehavior;
import akka.actor.typed.javadsl.ActorContext;
import akka.actor.typed.javadsl.Behaviors;
import akka.actor.typed.javadsl.Receive;

import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.context.HostContext;

import java.util.Date;

public class GatewayActor extends AbstractBehavior<GatewayActor.Message> {

    public interface Message {
    }

    public record Text(String text) implements Message {
    }

    public record Closed() implements Message {
    }

    public record Info(String senderID, HostContext hostContext, String ownerID, Date since) {
    }

    private final OBLogger logger = new OBLogger(GatewayActor.class);
    private final Info info;

    private GatewayActor(ActorContext<Message> pContext, Info pInfo) {
        super(pContext);
        this.info = pInfo;
    }

    public static Behavior<Message> create(Info pInfo) {
        return Behaviors.setup(context -> new GatewayActor(context, pInfo));
    }

    @Override
    public Receive<Message> createReceive() {
        // Closed stops the actor, so the watching CaptureActor receives Terminated and drops this
        // gateway's entry.
        return newReceiveBuilder()
                .onMessage(Text.class, m -> {
                    logger.info(info.hostContext(), "Gateway " + info.senderID() + ": " + m.text());
                    return this;
                })
                .onMessage(Closed.class, m -> Behaviors.stopped())
                .build();
    }
}
