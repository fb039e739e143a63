package com.drarotro.easycapture.core.facade.bean;

import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.users.OBUser;

public interface IInvoiceWorkflowFacade {

    /**
     * Releases the lock when it is this session's, or always when forced; returns the document as saved.
     */
    DocumentBean unlockForUser(String pId, String pSessionID, boolean pForce, OBUser pUser);
}
