/*
 * Spawns the capture actor as a top-level actor named "capture" on the classic actor system.
 * Top-level names must be unique, so a second get() on the same system fails.
 */
package com.drarotro.easycapture.core.actors;

import akka.actor.ActorSystem;
import akka.actor.typed.ActorRef;
import akka.actor.typed.javadsl.Adapter;

import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.google.inject.Injector;

import javax.inject.Inject;
import javax.inject.Provider;

public class CaptureActorManagerProvider implements Provider<ActorRef<OBCommand>> {

    private final ActorSystem actorSystem;
    private final Injector injector;

    @Inject
    public CaptureActorManagerProvider(ActorSystem pActorSystem, Injector pInjector) {
        this.actorSystem = pActorSystem;
        this.injector = pInjector;
    }

    @Override
    public ActorRef<OBCommand> get() {
        return Adapter.spawn(actorSystem, CaptureActor.create(injector), "capture");
    }
}
