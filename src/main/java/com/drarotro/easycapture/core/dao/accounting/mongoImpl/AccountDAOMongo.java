/*
 * Backs AccountDAO with the MongoDB collection "account", holding raw BSON Documents. Guice
 * supplies the connection factory, and the @Assisted HostContext comes from the assisted factory
 * call.
 */
package com.drarotro.easycapture.core.dao.accounting.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.accounting.AccountDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class AccountDAOMongo extends OBMongoDAO<Document> implements AccountDAO {

    @Inject
    public AccountDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "account", Document.class);
    }
}
