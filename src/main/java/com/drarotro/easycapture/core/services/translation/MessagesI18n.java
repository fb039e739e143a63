/*
 * Looks up translated messages through Play's MessagesApi.
 */
package com.drarotro.easycapture.core.services.translation;

import com.drarotro.easycapture.context.HostContext;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import play.i18n.Lang;
import play.i18n.MessagesApi;

public class MessagesI18n implements IMessagesI18n {

    private final MessagesApi messagesApi;

    @Inject
    public MessagesI18n(MessagesApi pMessagesApi, @Assisted HostContext pHostContext) {
        this.messagesApi = pMessagesApi;
    }

    @Override
    public String getMessage(String pKey) {
        // Always uses Play's default language, whatever the host or user.
        return messagesApi.get(Lang.defaultLang(), pKey);
    }
}
