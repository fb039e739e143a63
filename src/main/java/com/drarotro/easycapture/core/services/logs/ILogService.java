/*
 * Declares a log sink: one method submits a Log entry, the other purges the service.
 */
package com.drarotro.easycapture.core.services.logs;

import com.drarotro.easycapture.core.model.logs.Log;

public interface ILogService {

    void sendAddLog(Log pLog);

    void purgeLogService();
}
