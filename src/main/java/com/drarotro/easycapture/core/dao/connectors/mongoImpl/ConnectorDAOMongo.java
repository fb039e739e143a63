/*
 * Backs ConnectorDAO with the MongoDB collection "connector", holding raw BSON Documents. Guice
 * injects the connection factory, and the @Assisted HostContext comes from the assisted factory
 * call.
 */
package com.drarotro.easycapture.core.dao.connectors.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.connectors.ConnectorDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class ConnectorDAOMongo extends OBMongoDAO<Document> implements ConnectorDAO {

    @Inject
    public ConnectorDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "connector", Document.class);
    }
}
