/*
 * Defines lookup of a translated message by key.
 */
package com.drarotro.easycapture.core.services.translation;


public interface IMessagesI18n {

    String getMessage(String pKey);
}
