/*
 * Backs AccountEntryBundleDAO with the MongoDB collection "accountEntryBundle", holding raw BSON
 * Documents. Guice injects the connection factory, and the @Assisted HostContext is passed in
 * through the assisted factory call.
 */
package com.drarotro.easycapture.core.dao.accounting.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.accounting.AccountEntryBundleDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class AccountEntryBundleDAOMongo extends OBMongoDAO<Document> implements AccountEntryBundleDAO {

    @Inject
    public AccountEntryBundleDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "accountEntryBundle", Document.class);
    }
}
