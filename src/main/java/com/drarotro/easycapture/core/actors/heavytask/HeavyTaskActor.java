package com.drarotro.easycapture.core.actors.heavytask;

import akka.actor.typed.Behavior;
import akka.actor.typed.javadsl.AbstractBehavior;
import akka.actor.typed.javadsl.ActorContext;
import akka.actor.typed.javadsl.Behaviors;
import akka.actor.typed.javadsl.Receive;

import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

/**
 * Runs the heavy tasks one at a time; its mailbox orders them by priority.
 */
public class HeavyTaskActor extends AbstractBehavior<OBCommand> {

    private final OBLogger logger = new OBLogger(HeavyTaskActor.class);

    private HeavyTaskActor(ActorContext<OBCommand> pContext) {
        super(pContext);
    }

    public static Behavior<OBCommand> create() {
        return Behaviors.setup(HeavyTaskActor::new);
    }

    @Override
    public Receive<OBCommand> createReceive() {
        return newReceiveBuilder().build();
    }
}
