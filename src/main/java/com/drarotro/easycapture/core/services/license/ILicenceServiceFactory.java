/*
 * Creates an ILicenceService bound to the given host context.
 */
package com.drarotro.easycapture.core.services.license;

import com.drarotro.easycapture.context.HostContext;

public interface ILicenceServiceFactory {

    ILicenceService create(HostContext pHostContext);
}
