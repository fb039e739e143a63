package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretFinishedResponse;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;

public class DocumentEditionService implements IDocumentEditionService {

    private final HostContext hostContext;

    @Inject
    public DocumentEditionService(@Assisted HostContext pHostContext) {
        this.hostContext = pHostContext;
    }

    @Override
    public void rotateDocumentPage(String pDocumentID, Map<Integer, Integer> pRotations) throws Exception {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public void regenerateOCRPage(String pDocumentID, int pPage) throws Exception {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public CompletionStage<InterpretFinishedResponse> reinterpretOneDocument(OBUser pUser, String pId, String pSessionID, boolean pOnlyOnReinterpretation, boolean pForce) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public CompletionStage<List<DocumentBean>> splitPDF(OBUser pUser, String pIdBean, String[][] pPageCouple, boolean pReinterpret) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public CompletionStage<DocumentBean> mergePDF(OBUser pUser, List<String> pIdBeans, boolean pReinterpret) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public boolean deleteDocumentBeanInBDDandDMS(List<DocumentBean> pBeans, boolean pKeepDMSDocument) {
        throw new UnsupportedOperationException("TODO");
    }
}
