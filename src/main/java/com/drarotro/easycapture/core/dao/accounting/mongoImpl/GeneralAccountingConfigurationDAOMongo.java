/*
 * Backs GeneralAccountingConfigurationDAO with the MongoDB collection
 * "generalAccountingConfiguration", holding raw BSON Documents. Guice injects the connection
 * factory, and the @Assisted HostContext is supplied through the assisted factory's create call at
 * runtime.
 */
package com.drarotro.easycapture.core.dao.accounting.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.accounting.GeneralAccountingConfigurationDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class GeneralAccountingConfigurationDAOMongo extends OBMongoDAO<Document> implements GeneralAccountingConfigurationDAO {

    @Inject
    public GeneralAccountingConfigurationDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "generalAccountingConfiguration", Document.class);
    }
}
