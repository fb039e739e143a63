package com.drarotro.easycapture.core.services.logs;

import com.drarotro.easycapture.core.model.logs.Log;

public interface ILogService {

    void sendAddLog(Log pLog);

    /**
     * Deletes the log entries older than the host's log retention.
     */
    void purgeLogService();
}
