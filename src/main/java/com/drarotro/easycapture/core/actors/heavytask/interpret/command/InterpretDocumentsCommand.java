/*
 * Request to interpret several documents, selected by buyer, third part, parent template and type.
 * It is not a HeavyTaskCommand, so it carries no priority.
 */
package com.drarotro.easycapture.core.actors.heavytask.interpret.command;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

public record InterpretDocumentsCommand(HostContext hostContext, String buyerID, String thirdPartID, String parentTemplateID, boolean reinterpretEmptyThirdPart,
        String typeID) implements OBCommand {
}
