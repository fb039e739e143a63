/*
 * Creates an IDirectUploadAbsorptionService bound to the given host context.
 */
package com.drarotro.easycapture.core.services.input.manual;

import com.drarotro.easycapture.context.HostContext;

public interface IDirectUploadAbsorptionServiceFactory {

    IDirectUploadAbsorptionService create(HostContext pHostContext);
}
