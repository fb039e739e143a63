/*
 * Turns an uploaded file into a document awaiting interpretation. The bytes are stored as a
 * DocumentFile, then a DocumentBean in TO_INTERPRET is created with the input way's buyer and the
 * file's ID, the temporary upload is deleted, and an interpret command goes to the capture actor
 * system. The order matters: the file must be saved before its ID is read onto the bean, and the
 * bean is saved before the command that carries it is sent.
 */
package com.drarotro.easycapture.core.services.input.manual;

import akka.actor.typed.ActorRef;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretDocumentCommand;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDaoFactory;
import com.drarotro.easycapture.core.dao.corporate.BuyerDAOFactory;
import com.drarotro.easycapture.core.input.DirectUploadInputWay;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Objects;

public class DirectUploadAbsorptionService implements IDirectUploadAbsorptionService {

    private final BuyerDAOFactory buyerDAOFactory;
    private final DocumentBeanDaoFactory documentBeanDaoFactory;
    private final DocumentFileDaoFactory documentFileDaoFactory;
    private final ActorRef<OBCommand> captureActorSystem;
    private final HostContext hostContext;

    @Inject
    public DirectUploadAbsorptionService(BuyerDAOFactory pBuyerDAOFactory, DocumentBeanDaoFactory pDocumentBeanDaoFactory, DocumentFileDaoFactory pDocumentFileDaoFactory, ActorRef<OBCommand> pCaptureActorSystem, @Assisted HostContext pHostContext) {
        this.buyerDAOFactory = pBuyerDAOFactory;
        this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
        this.documentFileDaoFactory = pDocumentFileDaoFactory;
        this.captureActorSystem = pCaptureActorSystem;
        this.hostContext = pHostContext;
    }

    @Override
    public void processFile(File pFile, DirectUploadInputWay pInputWay, String pFileName, HeavyTaskPriority pPriority) throws IOException {
        // Fails fast with a NullPointerException reading Unknown buyer when the input way's buyer
        // ID resolves to nothing, before anything is stored.
        var buyer = Objects.requireNonNull(buyerDAOFactory.create(hostContext).getById(pInputWay.getBuyerID()), "Unknown buyer");
        DocumentFile file = new DocumentFile();
        file.setFilename(pFileName);
        // The content type is guessed from the file name's extension only, and URLConnection
        // returns null for extensions it does not know.
        file.setContentType(URLConnection.guessContentTypeFromName(pFileName));
        // The whole upload is read into memory as one byte array.
        file.setContent(Files.readAllBytes(pFile.toPath()));
        documentFileDaoFactory.create(hostContext).save(file);
        DocumentBean bean = new DocumentBean();
        bean.setBuyer(buyer);
        bean.setFilename(pFileName);
        bean.setFileId(file.getId());
        bean.setState(DocumentState.TO_INTERPRET);
        documentBeanDaoFactory.create(hostContext).save(bean);
        // The upload is deleted only after both saves succeed; if an earlier step throws, the file
        // stays on disk.
        Files.delete(pFile.toPath());
        // tell is fire-and-forget, so interpretation runs in the actor system and this method
        // returns without waiting; the caller's priority travels with the command.
        captureActorSystem.tell(new InterpretDocumentCommand(hostContext, pPriority, null, bean, false));
    }
}
