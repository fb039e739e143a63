package com.drarotro.easycapture.core.actors.context.input;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

/**
 * (Re)starts the input folder scanner of the context with its current configuration.
 */
public record RefreshInputCommand(HostContext hostContext) implements OBCommand {
}
