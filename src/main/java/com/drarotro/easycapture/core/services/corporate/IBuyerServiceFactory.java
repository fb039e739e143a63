/*
 * Creates a buyer service bound to one host context.
 */
package com.drarotro.easycapture.core.services.corporate;

import com.drarotro.easycapture.context.HostContext;

public interface IBuyerServiceFactory {

    IBuyerService create(HostContext pHostContext);
}
