/*
 * Wraps a Play logger named after a class, with overloads that prefix messages with the host's
 * domain so lines from different hosts can be told apart.
 */
package com.drarotro.common.utils;

import com.drarotro.easycapture.context.HostContext;

import play.Logger;

public class OBLogger {

    private final Logger.ALogger logger;

    public OBLogger(Class<?> pClazz) {
        this.logger = Logger.of(pClazz);
    }

    private static String prefix(HostContext pContext, String pMessage) {
        // A null context logs the message as is; with domain "example.org", "Started" becomes
        // "[example.org] Started".
        return pContext == null ? pMessage : "[" + pContext.getDomain() + "] " + pMessage;
    }

    public void info(String pMessage) {
        logger.info(pMessage);
    }

    public void info(HostContext pContext, String pMessage) {
        logger.info(prefix(pContext, pMessage));
    }

    public void warn(HostContext pContext, String pMessage) {
        logger.warn(prefix(pContext, pMessage));
    }

    public void error(String pMessage, Throwable pError) {
        // The Throwable goes to the logger as its own argument so its stack trace is printed.
        logger.error(pMessage, pError);
    }

    public void error(HostContext pContext, String pMessage) {
        logger.error(prefix(pContext, pMessage));
    }

    public void error(HostContext pContext, String pMessage, Throwable pError) {
        logger.error(prefix(pContext, pMessage), pError);
    }
}
