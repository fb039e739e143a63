/*
 * Heavy-task priorities, where declaration order sets precedence: the mailbox uses each ordinal
 * directly, so HIGH is served first.
 */
package com.drarotro.easycapture.core.actors.heavytask;

public enum HeavyTaskPriority {
    HIGH, NORMAL
}
