/*
 * Heavy-task request to interpret one DocumentBean, with the result sent to replyTo as an
 * InterpretFinishedResponse. The releaseLock flag travels with the request to the handler, and
 * priority orders it in HeavyTaskMailbox.
 */
package com.drarotro.easycapture.core.actors.heavytask.interpret.command;

import akka.actor.typed.ActorRef;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.model.bean.DocumentBean;

public record InterpretDocumentCommand(HostContext hostContext, HeavyTaskPriority priority, ActorRef<InterpretFinishedResponse> replyTo, DocumentBean documentBean,
        boolean releaseLock) implements HeavyTaskCommand {
}
