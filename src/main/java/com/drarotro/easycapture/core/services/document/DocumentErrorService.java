/*
 * Handles documents left in the error state for one host: listing them, returning their files,
 * sending them back to interpretation and deleting them. The retry and delete paths turn the given
 * summaries back into beans through one batch lookup by id. Deletion goes through the edition
 * service, so DMS copies are removed as well.
 */
package com.drarotro.easycapture.core.services.document;

import akka.actor.typed.ActorRef;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretDocumentCommand;
import com.drarotro.easycapture.core.dao.bean.*;
import com.drarotro.easycapture.core.model.bean.*;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.util.*;
import java.util.stream.Collectors;

public class DocumentErrorService implements IDocumentErrorService {

    private final DocumentBeanDaoFactory documentBeanDaoFactory;
    private final DocumentFileDaoFactory documentFileDaoFactory;
    private final IDocumentEditionServiceFactory documentEditionServiceFactory;
    private final ActorRef<OBCommand> captureActorSystem;
    private final HostContext hostContext;

    @Inject
    public DocumentErrorService(DocumentBeanDaoFactory pDocumentBeanDaoFactory, DocumentFileDaoFactory pDocumentFileDaoFactory, IDocumentEditionServiceFactory pDocumentEditionServiceFactory,
            ActorRef<OBCommand> pCaptureActorSystem, @Assisted HostContext pHostContext) {
        this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
        this.documentFileDaoFactory = pDocumentFileDaoFactory;
        this.documentEditionServiceFactory = pDocumentEditionServiceFactory;
        this.captureActorSystem = pCaptureActorSystem;
        this.hostContext = pHostContext;
    }

    @Override
    public List<DocumentInformation> getDocumentInError() {
        // Summaries are built with no user, so any locked error document shows as locked by
        // another user.
        return documentBeanDaoFactory.create(hostContext).getByState(DocumentState.ERROR).stream().map(b -> DocumentInformation.of(b, null)).collect(Collectors.toList());
    }

    @Override
    public DocumentFile downloadErrorDocuments(DocumentInformation pDocument) {
        DocumentBean bean = documentBeanDaoFactory.create(hostContext).getByIdWithoutRPages(pDocument.getID());
        // Null when the id matches no bean; otherwise the DAO's file is returned as is.
        return bean == null ? null : documentFileDaoFactory.create(hostContext).getById(bean.getFileId());
    }

    @Override
    public void retryToHandleErrorDocument(List<DocumentInformation> pDocuments) {
        // Each bean found is queued at normal priority without a reply address, so no outcome
        // reaches the caller.
        beans(pDocuments).forEach(b -> captureActorSystem.tell(new InterpretDocumentCommand(hostContext, HeavyTaskPriority.NORMAL, null, b, false)));
    }

    @Override
    public boolean deleteErrorDocuments(List<DocumentInformation> pDocuments) {
        List<DocumentBean> beans = beans(pDocuments);
        // True only if every DMS deletion succeeded and the lookup returned as many beans as
        // summaries were given.
        return documentEditionServiceFactory.create(hostContext).deleteDocumentBeanInBDDandDMS(beans, false) && beans.size() == pDocuments.size();
    }

    private List<DocumentBean> beans(List<DocumentInformation> pDocuments) {
        List<DocumentBean> beans = new ArrayList<>();
        // Looks all the ids up in one DAO call and copies the returned beans into a list.
        documentBeanDaoFactory.create(hostContext).getById(pDocuments.stream().map(DocumentInformation::getID).toArray(String[]::new)).forEach(beans::add);
        return beans;
    }
}
