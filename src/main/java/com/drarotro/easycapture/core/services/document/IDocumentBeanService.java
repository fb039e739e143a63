package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.core.business.flatDetections.FlatDocumentIndexes;
import com.drarotro.easycapture.core.model.bean.DocumentInformation;
import java.io.File;
import java.util.List;
import org.bson.types.ObjectId;

public interface IDocumentBeanService {

    /**
     * Writes the stored file into the capture temp folder; null when the database has no such file.
     */
    File getFileById(ObjectId pFileId);

    List<DocumentInformation> getDuplicatedDocuments(String pDocumentBeanID, String pParentTemplateID, String pBuyer, String pThirdPart, FlatDocumentIndexes pIndexes);
}
