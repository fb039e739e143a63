/*
 * Tells CaptureActor to start, restart or stop the host's input-folder scan.
 */
package com.drarotro.easycapture.core.actors.context.input;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

public record RefreshInputCommand(HostContext hostContext) implements OBCommand {
}
