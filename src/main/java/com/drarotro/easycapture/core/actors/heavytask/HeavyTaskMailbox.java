/*
 * Unbounded priority mailbox for heavy-task actors. Akka processes lower generated values first,
 * and because the mailbox is stable, messages with equal values keep their arrival order. The
 * (Settings, Config) constructor is the signature Akka needs to build a mailbox named in
 * configuration.
 */
package com.drarotro.easycapture.core.actors.heavytask;

import akka.actor.ActorSystem;
import akka.dispatch.PriorityGenerator;
import akka.dispatch.UnboundedStablePriorityMailbox;

import com.typesafe.config.Config;

public class HeavyTaskMailbox extends UnboundedStablePriorityMailbox {

    public HeavyTaskMailbox(ActorSystem.Settings pSettings, Config pConfig) {
        super(new PriorityGenerator() {
            @Override
            public int gen(Object pMessage) {
                // HIGH maps to 0 and NORMAL to 1; any other message gets values().length, which is
                // 2, so it queues behind every heavy task.
                return pMessage instanceof HeavyTaskCommand ? ((HeavyTaskCommand) pMessage).priority().ordinal() : HeavyTaskPriority.values().length;
            }
        });
    }
}
