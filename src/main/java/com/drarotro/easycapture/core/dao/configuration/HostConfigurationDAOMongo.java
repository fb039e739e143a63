/*
 * Reads a host's configuration from the MongoDB collection "hostConfiguration", decoded as
 * HostConfiguration. Guice injects the connection factory, and the HostContext comes from the
 * assisted factory.
 */
package com.drarotro.easycapture.core.dao.configuration;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.context.configuration.HostConfiguration;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

public class HostConfigurationDAOMongo extends OBMongoDAO<HostConfiguration> implements HostConfigurationDAO {

    @Inject
    public HostConfigurationDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "hostConfiguration", HostConfiguration.class);
    }

    /**
     * Takes the first stored document; if the collection is empty, it returns a newly constructed
     * HostConfiguration, so callers never receive null.
     */
    @Override
    public HostConfiguration getHostConfiguration() {
        HostConfiguration configuration = collection.find().first();
        return configuration == null ? new HostConfiguration() : configuration;
    }
}
