/*
 * Stores DocumentFile records in the MongoDB collection "documentFile", keyed by _id. Reads go
 * through the inherited findById, saves replace the whole record, and deletes remove one record by
 * ID. The HostContext comes from the assisted factory.
 */
package com.drarotro.easycapture.core.dao.bean.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDao;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import com.mongodb.client.model.Filters;
import org.bson.types.ObjectId;

public class DocumentFileDaoMongo extends OBMongoDAO<DocumentFile> implements DocumentFileDao {

    @Inject
    public DocumentFileDaoMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "documentFile", DocumentFile.class);
    }

    @Override
    public DocumentFile getById(ObjectId pId) {
        return findById(pId);
    }

    /**
     * Assigns a fresh ObjectId when absent so replace has a key; the caller's object is updated
     * with it.
     */
    @Override
    public void save(DocumentFile pFile) {
        if (pFile.getId() == null) {
            pFile.setId(new ObjectId());
        }
        replace(pFile.getId(), pFile);
    }

    @Override
    public void delete(ObjectId pId) {
        collection.deleteOne(Filters.eq("_id", pId));
    }
}
