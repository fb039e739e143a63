/*
 * Binds CounterDAO to the counter collection of the host's database and exposes its entries as raw
 * Document objects to the OBMongoDAO helpers.
 */
package com.drarotro.easycapture.core.dao.general.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.general.CounterDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class CounterDAOMongoImpl extends OBMongoDAO<Document> implements CounterDAO {

    /**
     * The HostContext comes through the assisted factory and selects the database once; Guice
     * injects the connection factory.
     */
    @Inject
    public CounterDAOMongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "counter", Document.class);
    }
}
