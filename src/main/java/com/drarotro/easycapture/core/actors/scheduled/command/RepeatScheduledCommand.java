/*
 * Request to run task first after initialDelay, then every interval, under the key scheduledID.
 */
package com.drarotro.easycapture.core.actors.scheduled.command;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.scheduled.ScheduledID;

import java.time.Duration;

public record RepeatScheduledCommand(HostContext hostContext, ScheduledID scheduledID, Duration initialDelay, Duration interval, Runnable task) implements OBCommand {
}
