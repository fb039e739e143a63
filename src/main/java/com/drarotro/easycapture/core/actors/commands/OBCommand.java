/*
 * Common message type for the capture and heavy-task actors.
 */
package com.drarotro.easycapture.core.actors.commands;

public interface OBCommand {
}
