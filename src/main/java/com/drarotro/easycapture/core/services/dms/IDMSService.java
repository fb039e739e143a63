/*
 * Fetches one page image of a document from the DMS asynchronously, or deletes the DMS copy and
 * reports whether that succeeded.
 */
package com.drarotro.easycapture.core.services.dms;

import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import java.util.concurrent.CompletionStage;

public interface IDMSService {

    CompletionStage<DocumentFile> getPageImg(DocumentBean pBean, String pPage);

    boolean deleteDocument(DocumentBean pBean);
}
