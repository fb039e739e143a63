/*
 * Backs AccountEntryDAO with the MongoDB collection "accountEntry", holding raw BSON Documents.
 * Guice injects the connection factory, and the @Assisted HostContext comes from the assisted
 * factory call.
 */
package com.drarotro.easycapture.core.dao.accounting.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.accounting.AccountEntryDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class AccountEntryDAOMongo extends OBMongoDAO<Document> implements AccountEntryDAO {

    @Inject
    public AccountEntryDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "accountEntry", Document.class);
    }
}
