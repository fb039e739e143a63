/*
 * Stores audit log entries through a log DAO built per call, and purges entries older than the
 * host's configured retention.
 */
package com.drarotro.easycapture.core.services.logs;

import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.logs.LogDAOFactory;
import com.drarotro.easycapture.core.model.logs.Log;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import java.time.Duration;
import java.time.Instant;
import java.util.Date;

public class LogService implements ILogService {

    private final LogDAOFactory logDAOFactory;
    private final HostContext hostContext;
    private final OBLogger logger = new OBLogger(LogService.class);

    @Inject
    public LogService(LogDAOFactory pLogDAOFactory, @Assisted HostContext pHostContext) {
        this.logDAOFactory = pLogDAOFactory;
        this.hostContext = pHostContext;
    }

    @Override
    public void sendAddLog(Log pLog) {
        logDAOFactory.create(hostContext).save(pLog);
    }

    @Override
    public void purgeLogService() {
        // The cutoff is now minus the retention days, e.g. a retention of 30 deletes entries older
        // than 30 days back from this moment.
        Instant limit = Instant.now().minus(Duration.ofDays(hostContext.getHostConfiguration().getLogRetentionDays()));
        long deleted = logDAOFactory.create(hostContext).deleteOlderThan(Date.from(limit));
        // The deleted count is logged at info level, including when it is zero.
        logger.info(hostContext, "Log entries deleted: " + deleted);
    }
}
