/*
 * Builds an IInvoiceWorkflowFacade bound to one HostContext, which InvoiceWorkflowFacade receives
 * as its @Assisted argument.
 */
package com.drarotro.easycapture.core.facade.bean;

import com.drarotro.easycapture.context.HostContext;

public interface IInvoiceWorkflowFacadeFactory {

    IInvoiceWorkflowFacade create(HostContext pHostContext);
}
