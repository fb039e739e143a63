/*
 * Backs DocumentTypeDAO with the MongoDB collection "documentType", holding raw BSON Documents.
 * Guice injects the connection factory, and the @Assisted HostContext comes from the assisted
 * factory call.
 */
package com.drarotro.easycapture.core.dao.bean.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.bean.DocumentTypeDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class DocumentTypeDAOMongo extends OBMongoDAO<Document> implements DocumentTypeDAO {

    @Inject
    public DocumentTypeDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "documentType", Document.class);
    }
}
