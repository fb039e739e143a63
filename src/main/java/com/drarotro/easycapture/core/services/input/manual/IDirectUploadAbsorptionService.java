/*
 * Defines how a directly uploaded file is taken into the capture flow, with an overload that
 * supplies a default priority.
 */
package com.drarotro.easycapture.core.services.input.manual;

import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.input.DirectUploadInputWay;
import java.io.File;
import java.io.IOException;

public interface IDirectUploadAbsorptionService {

    /**
     * Callers that give no priority get HIGH.
     */
    default void processFile(File pFile, DirectUploadInputWay pInputWay, String pFileName) throws IOException {
        processFile(pFile, pInputWay, pFileName, HeavyTaskPriority.HIGH);
    }

    void processFile(File pFile, DirectUploadInputWay pInputWay, String pFileName, HeavyTaskPriority pPriority) throws IOException;
}
