/*
 * Names the five processing states a stored document can be in.
 */
package com.drarotro.easycapture.core.model.bean;

public enum DocumentState {
    TO_INTERPRET, RE_INTERPRETATION, TO_VALIDATE, WORKFLOW_DONE, ERROR
}
