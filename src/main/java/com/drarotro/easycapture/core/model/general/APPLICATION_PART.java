/*
 * Names the two application parts that AppInformation can list as allowed to reinterpret.
 */
package com.drarotro.easycapture.core.model.general;

public enum APPLICATION_PART {
    CAPTURE, ACCOUNTING
}
