/*
 * Declares appending a Log entry and purging entries dated before a cutoff.
 */
package com.drarotro.easycapture.core.dao.logs;

import com.drarotro.easycapture.core.model.logs.Log;
import java.util.Date;

public interface LogDAO {

    void save(Log pLog);

    long deleteOlderThan(Date pDate);
}
