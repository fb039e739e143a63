/*
 * Backs AccountTemplateImportDAO with the MongoDB collection "accountTemplateImport", holding raw
 * BSON Documents. Guice injects the connection factory, and the @Assisted HostContext is supplied
 * through the assisted factory's create call.
 */
package com.drarotro.easycapture.core.dao.accounting.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.accounting.AccountTemplateImportDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class AccountTemplateImportDAOMongo extends OBMongoDAO<Document> implements AccountTemplateImportDAO {

    @Inject
    public AccountTemplateImportDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "accountTemplateImport", Document.class);
    }
}
