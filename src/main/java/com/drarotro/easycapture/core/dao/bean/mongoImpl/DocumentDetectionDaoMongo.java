/*
 * Backs DocumentDetectionDao with the MongoDB collection "documentDetection", holding raw BSON
 * Documents. Guice injects the connection factory, and the @Assisted HostContext comes from the
 * assisted factory call.
 */
package com.drarotro.easycapture.core.dao.bean.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.bean.DocumentDetectionDao;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class DocumentDetectionDaoMongo extends OBMongoDAO<Document> implements DocumentDetectionDao {

    @Inject
    public DocumentDetectionDaoMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "documentDetection", Document.class);
    }
}
