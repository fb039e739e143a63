/*
 * Serves stored document data for one host. It copies a stored file's bytes into a temporary file,
 * and it lists the other documents whose indexes match a given set. Each call creates fresh DAOs
 * from the factories using the host context.
 */
package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDaoFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.business.flatDetections.FlatDocumentIndexes;
import com.drarotro.easycapture.core.model.bean.DocumentInformation;
import com.drarotro.common.utils.file.OBFileUtil;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import java.util.stream.Collectors;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import org.bson.types.ObjectId;

public class DocumentBeanService implements IDocumentBeanService {

    private final DocumentBeanDaoFactory documentBeanDaoFactory;
    private final DocumentFileDaoFactory documentFileDaoFactory;
    private final HostContext hostContext;

    @Inject
    public DocumentBeanService(DocumentBeanDaoFactory pDocumentBeanDaoFactory, DocumentFileDaoFactory pDocumentFileDaoFactory,
            @Assisted HostContext pHostContext) {
        this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
        this.documentFileDaoFactory = pDocumentFileDaoFactory;
        this.hostContext = pHostContext;
    }

    @Override
    public File getFileById(ObjectId pFileId) {
        DocumentFile file = documentFileDaoFactory.create(hostContext).getById(pFileId);
        if (file == null) {
            // An unknown file id gives null rather than an exception.
            return null;
        }
        try {
            // Writes the bytes to a new temporary file named after the stored filename; a write
            // failure is rethrown as an unchecked exception.
            return Files.write(OBFileUtil.createFileInTempFolder(file.getFilename(), "").toPath(), file.getContent()).toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public List<DocumentInformation> getDuplicatedDocuments(String pDocumentBeanID, String pParentTemplateID, String pBuyer, String pThirdPart, FlatDocumentIndexes pIndexes) {
        // Summaries are built with no user, so any locked match shows as locked by another user.
        return documentBeanDaoFactory.create(hostContext).getOthersOf(pDocumentBeanID, pBuyer, pThirdPart, pParentTemplateID).stream().filter(b -> {
            // Normalises each candidate's indexes in place before comparing; the given indexes are
            // compared as passed.
            b.getFlatDocumentIndexes().formatIndexes();
            // Blank criteria are skipped and every other one must match by key. Given a value for
            // key A and an empty one for key B, only A is compared, and a candidate without A gets
            // null from get and is dropped.
            return pIndexes.getIndexes().entrySet().stream().allMatch(e -> e.getValue() == null || e.getValue().isEmpty() || e.getValue().equals(b.getFlatDocumentIndexes().getIndexes().get(e.getKey())));
        }).map(b -> DocumentInformation.of(b, null)).collect(Collectors.toList());
    }
}
