package com.drarotro.easycapture.core.services.document;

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

    private final HostContext hostContext;

    @Inject
    public DocumentService(@Assisted HostContext pHostContext) {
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
