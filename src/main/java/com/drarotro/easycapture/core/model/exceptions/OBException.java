/*
 * Base checked exception of the application, carrying only a message.
 */
package com.drarotro.easycapture.core.model.exceptions;

public class OBException extends Exception {

    public OBException(String pMessage) {
        super(pMessage);
    }
}
