/*
 * Creates an IDocumentEditionService bound to the given host context.
 */
package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.context.HostContext;

public interface IDocumentEditionServiceFactory {

    IDocumentEditionService create(HostContext pHostContext);
}
