package com.drarotro.easycapture.core.actors.scheduled.command;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.scheduled.ScheduledID;

import java.time.Duration;

/**
 * Runs the task after the initial delay, then at each interval; a new command of the same id
 * replaces the timer.
 */
public class RepeatScheduledCommand implements OBCommand {

    private final HostContext hostContext;
    private final ScheduledID scheduledID;
    private final Duration initialDelay;
    private final Duration interval;
    private final Runnable task;

    public RepeatScheduledCommand(HostContext pHostContext, ScheduledID pScheduledID, Duration pInitialDelay, Duration pInterval, Runnable pTask) {
        this.hostContext = pHostContext;
        this.scheduledID = pScheduledID;
        this.initialDelay = pInitialDelay;
        this.interval = pInterval;
        this.task = pTask;
    }

    public HostContext getHostContext() {
        return hostContext;
    }

    public ScheduledID getScheduledID() {
        return scheduledID;
    }

    public Duration getInitialDelay() {
        return initialDelay;
    }

    public Duration getInterval() {
        return interval;
    }

    public Runnable getTask() {
        return task;
    }
}
