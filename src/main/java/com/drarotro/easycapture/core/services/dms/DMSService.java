package com.drarotro.easycapture.core.services.dms;

import com.drarotro.easycapture.core.dao.bean.DMSConfigDAOFactory;
import com.drarotro.common.utils.PDFUtils;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.util.concurrent.CompletionStage;

public class DMSService implements IDMSService {

    private final DMSConfigDAOFactory dmsConfigDAOFactory;
    private final PDFUtils pdfUtils;
    private final HostContext hostContext;

    @Inject
    public DMSService(DMSConfigDAOFactory pDmsConfigDAOFactory, PDFUtils pPdfUtils,
            @Assisted HostContext pHostContext) {
        this.dmsConfigDAOFactory = pDmsConfigDAOFactory;
        this.pdfUtils = pPdfUtils;
        this.hostContext = pHostContext;
    }

    @Override
    public CompletionStage<DocumentFile> getPageImg(DocumentBean pBean, String pPage) {
        throw new UnsupportedOperationException("TODO");
    }
}
