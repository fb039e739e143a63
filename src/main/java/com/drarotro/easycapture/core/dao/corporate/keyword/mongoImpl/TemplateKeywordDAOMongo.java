/*
 * Backs TemplateKeywordDAO with MongoDB: each instance is bound to the templateKeyword collection
 * of the host's database and reads entries as untyped BSON Document objects.
 */
package com.drarotro.easycapture.core.dao.corporate.keyword.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.corporate.keyword.TemplateKeywordDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class TemplateKeywordDAOMongo extends OBMongoDAO<Document> implements TemplateKeywordDAO {

    /**
     * Guice injects the connection factory, and the caller passes the HostContext through the
     * assisted factory's create method; OBMongoDAO resolves the collection once, here.
     */
    @Inject
    public TemplateKeywordDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "templateKeyword", Document.class);
    }
}
