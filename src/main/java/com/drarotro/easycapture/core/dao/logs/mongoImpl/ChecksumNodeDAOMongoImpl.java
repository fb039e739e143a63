/*
 * Binds ChecksumNodeDAO to the checksumNode collection of the host's database and exposes its
 * entries as raw Document objects to the OBMongoDAO helpers.
 */
package com.drarotro.easycapture.core.dao.logs.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.logs.ChecksumNodeDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class ChecksumNodeDAOMongoImpl extends OBMongoDAO<Document> implements ChecksumNodeDAO {

    /**
     * The HostContext is passed through the assisted factory and fixes the database for this
     * instance; Guice injects the connection factory.
     */
    @Inject
    public ChecksumNodeDAOMongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "checksumNode", Document.class);
    }
}
