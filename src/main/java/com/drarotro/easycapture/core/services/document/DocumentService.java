package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDaoFactory;
import com.drarotro.easycapture.core.services.logs.ILogServiceFactory;
import com.drarotro.easycapture.core.services.translation.IMessagesI18nFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.accounting.template.export.OBPairValue;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentInformation;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.drarotro.easycapture.core.model.physical.Rectangle;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.util.List;

public class DocumentService implements IDocumentService {

    private final DocumentBeanDaoFactory documentBeanDaoFactory;
    private final DocumentFileDaoFactory documentFileDaoFactory;
    private final ILogServiceFactory logServiceFactory;
    private final IMessagesI18nFactory messagesI18nFactory;
    private final HostContext hostContext;

    @Inject
    public DocumentService(DocumentBeanDaoFactory pDocumentBeanDaoFactory, DocumentFileDaoFactory pDocumentFileDaoFactory, ILogServiceFactory pLogServiceFactory, IMessagesI18nFactory pMessagesI18nFactory,
            @Assisted HostContext pHostContext) {
        this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
        this.documentFileDaoFactory = pDocumentFileDaoFactory;
        this.logServiceFactory = pLogServiceFactory;
        this.messagesI18nFactory = pMessagesI18nFactory;
        this.hostContext = pHostContext;
    }

    @Override
    public List<OBPairValue<DocumentState, String>> validateOneClicDocuments(String[] pIdBeans, OBUser pUser) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public void exportDocuments(String[] pIdBeans, OBUser pUser) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public Iterable<DocumentBean> getDocumentExportNotSend(String[] pIdBeans) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public List<DocumentInformation> documentsBeanToDocumentInformation(Iterable<DocumentBean> pBeans, OBUser pUser) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public List<String> checkAccountingExport(String[] pIdBeans) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public String getTextFromZone(String pId, int pPage, Rectangle pZone) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public List<OBPairValue<Integer, Rectangle>> searchTextOnDocument(String pId, String pText) {
        throw new UnsupportedOperationException("TODO");
    }
}
