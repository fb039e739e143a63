package com.drarotro.easycapture.core.services.input.manual;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.input.DirectUploadInputWay;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.io.File;

public class DirectUploadAbsorptionService implements IDirectUploadAbsorptionService {

    private final HostContext hostContext;

    @Inject
    public DirectUploadAbsorptionService(@Assisted HostContext pHostContext) {
        this.hostContext = pHostContext;
    }

    @Override
    public void processFile(File pFile, DirectUploadInputWay pInputWay, String pFileName) {
        throw new UnsupportedOperationException("TODO");
    }
}
