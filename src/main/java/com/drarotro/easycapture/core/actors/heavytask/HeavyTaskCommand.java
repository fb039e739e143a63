package com.drarotro.easycapture.core.actors.heavytask;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

/**
 * A command run by the heavy task actor, one at a time, in priority order.
 */
public interface HeavyTaskCommand extends OBCommand {

    HostContext hostContext();

    HeavyTaskPriority priority();
}
