package com.drarotro.easycapture.core.services.input.manual;

import com.drarotro.easycapture.core.input.DirectUploadInputWay;
import java.io.File;

public interface IDirectUploadAbsorptionService {

    void processFile(File pFile, DirectUploadInputWay pInputWay, String pFileName);
}
