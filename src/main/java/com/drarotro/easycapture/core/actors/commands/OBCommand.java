package com.drarotro.easycapture.core.actors.commands;

/**
 * A message of the capture actor.
 */
public interface OBCommand {
}
