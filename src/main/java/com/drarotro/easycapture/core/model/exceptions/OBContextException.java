/*
 * Checked application exception that carries only a message and is a subtype of OBException.
 */
package com.drarotro.easycapture.core.model.exceptions;

public class OBContextException extends OBException {

    public OBContextException(String pMessage) {
        super(pMessage);
    }
}
