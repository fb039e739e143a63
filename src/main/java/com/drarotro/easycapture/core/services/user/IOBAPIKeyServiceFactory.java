/*
 * Creates an IOBAPIKeyService bound to the given host context.
 */
package com.drarotro.easycapture.core.services.user;

import com.drarotro.easycapture.context.HostContext;

public interface IOBAPIKeyServiceFactory {

    IOBAPIKeyService create(HostContext pHostContext);
}
