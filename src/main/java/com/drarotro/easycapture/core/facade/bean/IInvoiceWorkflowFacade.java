/*
 * Declares releasing a document's edit lock; InvoiceWorkflowFacade clears it when forced or when
 * the session ID matches, and returns the saved bean.
 */
package com.drarotro.easycapture.core.facade.bean;

import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.users.OBUser;

public interface IInvoiceWorkflowFacade {

    DocumentBean unlockForUser(String pId, String pSessionID, boolean pForce, OBUser pUser);
}
