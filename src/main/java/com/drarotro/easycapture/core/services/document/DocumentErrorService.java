package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.drarotro.easycapture.core.model.bean.DocumentInformation;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.util.List;

public class DocumentErrorService implements IDocumentErrorService {

    private final HostContext hostContext;

    @Inject
    public DocumentErrorService(@Assisted HostContext pHostContext) {
        this.hostContext = pHostContext;
    }

    @Override
    public List<DocumentInformation> getDocumentInError() {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public DocumentFile downloadErrorDocuments(DocumentInformation pDocument) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public void retryToHandleErrorDocument(List<DocumentInformation> pDocuments) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public boolean deleteErrorDocuments(List<DocumentInformation> pDocuments) {
        throw new UnsupportedOperationException("TODO");
    }
}
