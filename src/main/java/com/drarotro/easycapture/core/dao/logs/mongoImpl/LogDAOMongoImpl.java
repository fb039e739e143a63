/*
 * Writes Log entries to the log collection of the host's database and deletes old entries by their
 * date field.
 */
package com.drarotro.easycapture.core.dao.logs.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.logs.LogDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.model.logs.Log;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import com.mongodb.client.model.Filters;
import java.util.Date;

public class LogDAOMongoImpl extends OBMongoDAO<Log> implements LogDAO {

    @Inject
    public LogDAOMongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "log", Log.class);
    }

    /**
     * Always inserts a new document; nothing here replaces or merges with an existing entry.
     */
    @Override
    public void save(Log pLog) {
        collection.insertOne(pLog);
    }

    /**
     * Filters.lt is strict, so with a midnight cutoff an entry dated exactly midnight is kept.
     * Returns the number of documents the server deleted, 0 when none matched.
     */
    @Override
    public long deleteOlderThan(Date pDate) {
        return collection.deleteMany(Filters.lt("date", pDate)).getDeletedCount();
    }
}
