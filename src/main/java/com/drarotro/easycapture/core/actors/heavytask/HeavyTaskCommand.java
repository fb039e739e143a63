package com.drarotro.easycapture.core.actors.heavytask;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

/**
 * A command run by the heavy task actor, one at a time, in priority order.
 */
public abstract class HeavyTaskCommand implements OBCommand {

    private final HostContext hostContext;
    private final HeavyTaskPriority priority;

    protected HeavyTaskCommand(HostContext pHostContext, HeavyTaskPriority pPriority) {
        this.hostContext = pHostContext;
        this.priority = pPriority;
    }

    public HostContext getHostContext() {
        return hostContext;
    }

    public HeavyTaskPriority getPriority() {
        return priority;
    }
}
