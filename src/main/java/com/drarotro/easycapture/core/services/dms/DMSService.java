/*
 * Talks to the document management server over HTTP for one host. Both calls build the document
 * address from the host's stored DMS URL and the id in the bean's DMS output record. Rendering
 * fetches the whole file and has PDFUtils draw one page at the host's configured DPI, while
 * deletion sends a DELETE request. Exceptions are logged and turned into null or false rather than
 * thrown.
 */
package com.drarotro.easycapture.core.services.dms;

import com.drarotro.easycapture.core.dao.bean.DMSConfigDAOFactory;
import com.drarotro.common.utils.OBLogger;
import com.drarotro.common.utils.PDFUtils;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

public class DMSService implements IDMSService {

    private final OBLogger logger = new OBLogger(DMSService.class);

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
        // Runs on the common fork-join pool. When an exception occurs, for example when the page
        // is not a number or the bean has no DMS output record, the stage completes with null
        // instead of failing.
        return CompletableFuture.supplyAsync(() -> {
            try {
                HttpRequest request = HttpRequest.newBuilder(documentURI(pBean)).build();
                return pdfUtils.renderPage(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofByteArray()).body(), pBean, Integer.parseInt(pPage), hostContext.getHostConfiguration().getPdfToImageTiffDpi());
            } catch (Exception e) {
                logger.error(hostContext, "Can't render page " + pPage + " from the DMS", e);
                return null;
            }
        });
    }

    @Override
    public boolean deleteDocument(DocumentBean pBean) {
        try {
            // Any 2xx status counts as success: 204 / 100 is 2, which gives true, while 404 / 100
            // is 4, which gives false.
            return HttpClient.newHttpClient().send(HttpRequest.newBuilder(documentURI(pBean)).DELETE().build(), HttpResponse.BodyHandlers.discarding()).statusCode() / 100 == 2;
        } catch (Exception e) {
            logger.error(hostContext, "Can't delete the DMS copy of " + pBean.getIdString(), e);
            return false;
        }
    }

    private URI documentURI(DocumentBean pBean) {
        // Gives <url>/documents/<dms id>. A bean with no DMS output record fails here with a
        // NullPointerException, which both callers catch.
        return URI.create(dmsConfigDAOFactory.create(hostContext).getDMSConfig().getUrl() + "/documents/" + pBean.getDocumentOutputs().getDMSOutput().getIdDMSDocument());
    }
}
