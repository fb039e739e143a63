/*
 * Keys that identify each repeating scheduled job.
 */
package com.drarotro.easycapture.core.actors.scheduled;

public enum ScheduledID {
    CHECK_BIRHTDATE, CHECK_LICENCES
}
