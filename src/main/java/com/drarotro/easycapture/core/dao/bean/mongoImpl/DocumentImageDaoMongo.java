/*
 * Stores page images as DocumentFile records in the MongoDB collection "documentImage", where a
 * fileId and page number identify each image. A save replaces any existing image for that page,
 * and deleteByFileId removes every page of one file.
 */
package com.drarotro.easycapture.core.dao.bean.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.bean.DocumentImageDao;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import com.mongodb.client.model.Filters;
import org.bson.types.ObjectId;

public class DocumentImageDaoMongo extends OBMongoDAO<DocumentFile> implements DocumentImageDao {

    @Inject
    public DocumentImageDaoMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "documentImage", DocumentFile.class);
    }

    /**
     * With several matches, first() returns whichever the server yields first; null if none.
     */
    @Override
    public DocumentFile getById(ObjectId pFileId, int pPage) {
        return collection.find(Filters.and(Filters.eq("fileId", pFileId), Filters.eq("page", pPage))).first();
    }

    @Override
    public void save(DocumentFile pImage) {
        // Removing first keeps at most one record per file and page. The delete and insert are two
        // separate operations, so a concurrent read may find no image in between.
        collection.deleteMany(Filters.and(Filters.eq("fileId", pImage.getFileId()), Filters.eq("page", pImage.getPage())));
        collection.insertOne(pImage);
    }

    @Override
    public void deleteByFileId(ObjectId pFileId) {
        collection.deleteMany(Filters.eq("fileId", pFileId));
    }
}
