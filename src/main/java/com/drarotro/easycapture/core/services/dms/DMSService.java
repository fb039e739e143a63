package com.drarotro.easycapture.core.services.dms;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.util.concurrent.CompletionStage;

public class DMSService implements IDMSService {

    private final HostContext hostContext;

    @Inject
    public DMSService(@Assisted HostContext pHostContext) {
        this.hostContext = pHostContext;
    }

    @Override
    public CompletionStage<DocumentFile> getPageImg(DocumentBean pBean, String pPage) {
        throw new UnsupportedOperationException("TODO");
    }
}
