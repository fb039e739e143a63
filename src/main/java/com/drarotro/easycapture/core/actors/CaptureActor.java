package com.drarotro.easycapture.core.actors;

import akka.actor.typed.ActorRef;
import akka.actor.typed.Behavior;
import akka.actor.typed.MailboxSelector;
import akka.actor.typed.javadsl.AbstractBehavior;
import akka.actor.typed.javadsl.ActorContext;
import akka.actor.typed.javadsl.Behaviors;
import akka.actor.typed.javadsl.Receive;
import akka.actor.typed.javadsl.TimerScheduler;

import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskActor;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskCommand;
import com.drarotro.easycapture.core.actors.scheduled.command.RepeatScheduledCommand;

/**
 * The capture actor: timers, input scanners, gateways; heavy tasks go to its heavy task child.
 */
public class CaptureActor extends AbstractBehavior<OBCommand> {

    /**
     * One run of a scheduled task.
     */
    private static final class RunScheduledTask implements OBCommand {

        private final Runnable task;

        private RunScheduledTask(Runnable pTask) {
            this.task = pTask;
        }
    }

    private final OBLogger logger = new OBLogger(CaptureActor.class);
    private final TimerScheduler<OBCommand> timers;
    private final ActorRef<OBCommand> heavyTaskActor;

    private CaptureActor(ActorContext<OBCommand> pContext, TimerScheduler<OBCommand> pTimers) {
        super(pContext);
        this.timers = pTimers;
        this.heavyTaskActor = pContext.spawn(HeavyTaskActor.create(), "heavy-task", MailboxSelector.fromConfig("capture.heavy-task-mailbox"));
    }

    public static Behavior<OBCommand> create() {
        return Behaviors.setup(context -> Behaviors.withTimers(timers -> new CaptureActor(context, timers)));
    }

    @Override
    public Receive<OBCommand> createReceive() {
        return newReceiveBuilder()
                .onMessage(RepeatScheduledCommand.class, this::onRepeatScheduled)
                .onMessage(RunScheduledTask.class, this::onRunScheduledTask)
                .onMessage(HeavyTaskCommand.class, this::onHeavyTask)
                .build();
    }

    private Behavior<OBCommand> onRepeatScheduled(RepeatScheduledCommand pCommand) {
        timers.startTimerAtFixedRate(pCommand.getScheduledID(), new RunScheduledTask(pCommand.getTask()), pCommand.getInitialDelay(), pCommand.getInterval());
        return this;
    }

    private Behavior<OBCommand> onRunScheduledTask(RunScheduledTask pCommand) {
        try {
            pCommand.task.run();
        } catch (Exception e) {
            logger.error("Scheduled task failed", e);
        }
        return this;
    }

    private Behavior<OBCommand> onHeavyTask(HeavyTaskCommand pCommand) {
        heavyTaskActor.tell(pCommand);
        return this;
    }
}
