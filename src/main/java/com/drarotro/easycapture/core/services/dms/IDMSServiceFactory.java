/*
 * Creates a DMS service bound to one host context.
 */
package com.drarotro.easycapture.core.services.dms;

import com.drarotro.easycapture.context.HostContext;

public interface IDMSServiceFactory {

    IDMSService create(HostContext pHostContext);
}
