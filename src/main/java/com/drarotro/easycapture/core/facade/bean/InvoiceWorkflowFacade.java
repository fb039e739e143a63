package com.drarotro.easycapture.core.facade.bean;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

public class InvoiceWorkflowFacade implements IInvoiceWorkflowFacade {

    private final HostContext hostContext;

    @Inject
    public InvoiceWorkflowFacade(@Assisted HostContext pHostContext) {
        this.hostContext = pHostContext;
    }

    @Override
    public DocumentBean unlockForUser(String pId, String pSessionID, boolean pForce, OBUser pUser) {
        throw new UnsupportedOperationException("TODO");
    }
}
