/*
 * Produces an ILogService from the HostContext passed to its single create method.
 */
package com.drarotro.easycapture.core.services.logs;

import com.drarotro.easycapture.context.HostContext;

public interface ILogServiceFactory {

    ILogService create(HostContext pHostContext);
}
