/*
 * Reads a host's DMS configuration from the MongoDB collection "dmsConfig", decoded as DMSConfig.
 * Guice injects the connection factory, and the HostContext comes from the assisted factory.
 */
package com.drarotro.easycapture.core.dao.bean.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.bean.DMSConfigDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.model.dms.DMSConfig;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

public class DMSConfigDAOMongoImpl extends OBMongoDAO<DMSConfig> implements DMSConfigDAO {

    @Inject
    public DMSConfigDAOMongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "dmsConfig", DMSConfig.class);
    }

    /**
     * Returns the first stored document with no ordering; on an empty collection, find().first()
     * yields null, so callers get null.
     */
    @Override
    public DMSConfig getDMSConfig() {
        return collection.find().first();
    }
}
