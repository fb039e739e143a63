/*
 * Page images of a document file, where the pair of file ID and page number identifies each one.
 */
package com.drarotro.easycapture.core.dao.bean;

import com.drarotro.easycapture.core.model.bean.DocumentFile;
import org.bson.types.ObjectId;

public interface DocumentImageDao {

    DocumentFile getById(ObjectId pFileId, int pPage);

    void save(DocumentFile pImage);

    void deleteByFileId(ObjectId pFileId);
}
