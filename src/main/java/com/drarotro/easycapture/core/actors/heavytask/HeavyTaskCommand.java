/*
 * Contract for messages that HeavyTaskMailbox orders by priority; each also carries the
 * HostContext it applies to.
 */
package com.drarotro.easycapture.core.actors.heavytask;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

public interface HeavyTaskCommand extends OBCommand {

    HostContext hostContext();

    HeavyTaskPriority priority();
}
