/*
 * Releases the edit lock on a stored DocumentBean for one host. It builds a DocumentBeanDao from
 * the held HostContext, loads the bean by id, clears the lock when allowed and writes the bean
 * back.
 */
package com.drarotro.easycapture.core.facade.bean;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.bean.*;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

public class InvoiceWorkflowFacade implements IInvoiceWorkflowFacade {

    private final DocumentBeanDaoFactory documentBeanDaoFactory;
    private final HostContext hostContext;

    @Inject
    public InvoiceWorkflowFacade(DocumentBeanDaoFactory pDocumentBeanDaoFactory, @Assisted HostContext pHostContext) {
        this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
        this.hostContext = pHostContext;
    }

    /**
     * A new DAO is built on every call. pForce short-circuits the check, so pSessionID must be
     * non-null unless pForce is true, because equals is called on it. The bean is saved and
     * returned even when the session does not match and nothing changed.
     */
    @Override
    public DocumentBean unlockForUser(String pId, String pSessionID, boolean pForce, OBUser pUser) {
        DocumentBeanDao dao = documentBeanDaoFactory.create(hostContext);
        DocumentBean bean = dao.getById(pId);
        if (pForce || pSessionID.equals(bean.getUserEditingID())) {
            bean.unlock();
        }
        dao.save(bean);
        return bean;
    }
}
