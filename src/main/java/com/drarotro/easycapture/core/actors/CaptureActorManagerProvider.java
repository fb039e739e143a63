package com.drarotro.easycapture.core.actors;

import akka.actor.ActorSystem;
import akka.actor.typed.ActorRef;
import akka.actor.typed.javadsl.Adapter;

import com.drarotro.easycapture.core.actors.commands.OBCommand;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Spawns the capture actor on Play's actor system.
 */
public class CaptureActorManagerProvider implements Provider<ActorRef<OBCommand>> {

    private final ActorSystem actorSystem;

    @Inject
    public CaptureActorManagerProvider(ActorSystem pActorSystem) {
        this.actorSystem = pActorSystem;
    }

    @Override
    public ActorRef<OBCommand> get() {
        return Adapter.spawn(actorSystem, CaptureActor.create(), "capture");
    }
}
