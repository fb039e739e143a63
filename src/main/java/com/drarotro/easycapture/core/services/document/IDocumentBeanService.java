/*
 * Defines lookup of a stored file by its ObjectId and a listing of documents that match a given
 * document by parent template, buyer, third party and flat indexes.
 */
package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.core.business.flatDetections.FlatDocumentIndexes;
import com.drarotro.easycapture.core.model.bean.DocumentInformation;
import java.io.File;
import java.util.List;
import org.bson.types.ObjectId;

public interface IDocumentBeanService {

    File getFileById(ObjectId pFileId);

    List<DocumentInformation> getDuplicatedDocuments(String pDocumentBeanID, String pParentTemplateID, String pBuyer, String pThirdPart, FlatDocumentIndexes pIndexes);
}
