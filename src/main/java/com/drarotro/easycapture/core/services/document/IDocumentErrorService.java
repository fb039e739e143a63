/*
 * Defines handling of documents in error: listing them, downloading one as a DocumentFile,
 * retrying their handling, and deleting them with a boolean result.
 */
package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.drarotro.easycapture.core.model.bean.DocumentInformation;
import java.util.List;

public interface IDocumentErrorService {

    List<DocumentInformation> getDocumentInError();

    DocumentFile downloadErrorDocuments(DocumentInformation pDocument);

    void retryToHandleErrorDocument(List<DocumentInformation> pDocuments);

    boolean deleteErrorDocuments(List<DocumentInformation> pDocuments);
}
