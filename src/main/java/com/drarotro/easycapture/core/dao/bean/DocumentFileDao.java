/*
 * Load, save and delete of stored document files, keyed by ObjectId.
 */
package com.drarotro.easycapture.core.dao.bean;

import com.drarotro.easycapture.core.model.bean.DocumentFile;
import org.bson.types.ObjectId;

public interface DocumentFileDao {

    DocumentFile getById(ObjectId pId);

    void save(DocumentFile pFile);

    void delete(ObjectId pId);
}
