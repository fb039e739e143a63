/*
 * Records, on one stored document, the state of a chosen output channel and the login of the user
 * who set it. Each call builds a fresh bean DAO from the host context given at creation.
 */
package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.context.configuration.ApplicationOutput;
import com.drarotro.easycapture.core.dao.bean.*;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.output.DocumentOutput;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import org.bson.types.ObjectId;

public class DocumentOutputService implements IDocumentOutputService {

    private final DocumentBeanDaoFactory documentBeanDaoFactory;
    private final HostContext hostContext;

    @Inject
    public DocumentOutputService(DocumentBeanDaoFactory pDocumentBeanDaoFactory, @Assisted HostContext pHostContext) {
        this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
        this.hostContext = pHostContext;
    }

    @Override
    public void setOutputStatus(ObjectId pBeanID, ApplicationOutput pOutput, DocumentOutput.STATE pState, OBUser pUser) {
        DocumentBeanDao dao = documentBeanDaoFactory.create(hostContext);
        // The bean is read and written through the variants without RPages, so this update never
        // loads page data; DocumentService uses the same pairing when it marks outputs.
        DocumentBean bean = dao.getByIdWithoutRPages(pBeanID.toHexString());
        bean.getDocumentOutputs().mark(pOutput, pState, pUser.getLogin());
        dao.saveWithoutRpage(bean);
    }
}
