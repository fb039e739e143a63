package com.drarotro.easycapture.core.actors.heavytask;

/**
 * Priority of a heavy task, the highest first.
 */
public enum HeavyTaskPriority {
    HIGH, NORMAL
}
