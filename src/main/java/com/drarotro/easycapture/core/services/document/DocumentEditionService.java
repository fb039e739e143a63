package com.drarotro.easycapture.core.services.document;

import akka.actor.typed.ActorRef;
import akka.actor.typed.Scheduler;
import akka.actor.typed.javadsl.AskPattern;
import com.drarotro.common.utils.PDFUtils;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretDocumentCommand;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDao;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDao;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentImageDaoFactory;
import com.drarotro.easycapture.core.services.dms.IDMSServiceFactory;
import com.drarotro.easycapture.core.services.logs.ILogServiceFactory;
import com.drarotro.easycapture.core.services.translation.IMessagesI18nFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretFinishedResponse;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;

public class DocumentEditionService implements IDocumentEditionService {

    private final DocumentBeanDaoFactory documentBeanDaoFactory;
    private final DocumentFileDaoFactory documentFileDaoFactory;
    private final DocumentImageDaoFactory documentImageDaoFactory;
    private final PDFUtils pdfUtils;
    private final ActorRef<OBCommand> captureActorSystem;
    private final Scheduler akkaScheduler;
    private final IDMSServiceFactory dmsServiceFactory;
    private final ILogServiceFactory logServiceFactory;
    private final IMessagesI18nFactory messagesI18nFactory;
    private final HostContext hostContext;

    @Inject
    public DocumentEditionService(DocumentBeanDaoFactory pDocumentBeanDaoFactory, DocumentFileDaoFactory pDocumentFileDaoFactory, DocumentImageDaoFactory pDocumentImageDaoFactory, PDFUtils pPdfUtils, ActorRef<OBCommand> pCaptureActorSystem, Scheduler pAkkaScheduler, IDMSServiceFactory pDmsServiceFactory, ILogServiceFactory pLogServiceFactory, IMessagesI18nFactory pMessagesI18nFactory,
            @Assisted HostContext pHostContext) {
        this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
        this.documentFileDaoFactory = pDocumentFileDaoFactory;
        this.documentImageDaoFactory = pDocumentImageDaoFactory;
        this.pdfUtils = pPdfUtils;
        this.captureActorSystem = pCaptureActorSystem;
        this.akkaScheduler = pAkkaScheduler;
        this.dmsServiceFactory = pDmsServiceFactory;
        this.logServiceFactory = pLogServiceFactory;
        this.messagesI18nFactory = pMessagesI18nFactory;
        this.hostContext = pHostContext;
    }

    @Override
    public void rotateDocumentPage(String pDocumentID, Map<Integer, Integer> pRotations) throws Exception {
        DocumentBean bean = documentBeanDaoFactory.create(hostContext).getByIdWithoutRPages(pDocumentID);
        DocumentFileDao fileDao = documentFileDaoFactory.create(hostContext);
        DocumentFile file = fileDao.getById(bean.getFileId());
        file.setContent(pdfUtils.rotatePages(file.getContent(), pRotations));
        fileDao.save(file);
        documentImageDaoFactory.create(hostContext).deleteByFileId(bean.getFileId());
    }

    @Override
    public void regenerateOCRPage(String pDocumentID, int pPage) {
        DocumentBeanDao beanDao = documentBeanDaoFactory.create(hostContext);
        DocumentBean bean = beanDao.getById(pDocumentID);
        bean.getRPages().removeIf(read -> read.getPage() == pPage);
        try {
            bean.getRPages().add(Math.min(pPage - 1, bean.getRPages().size()), pdfUtils.readPage(documentFileDaoFactory.create(hostContext).getById(bean.getFileId()).getContent(), pPage));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        beanDao.save(bean);
    }

    @Override
    public CompletionStage<InterpretFinishedResponse> reinterpretOneDocument(OBUser pUser, String pId, String pSessionID, boolean pOnlyOnReinterpretation, boolean pForce) {
        DocumentBeanDao beanDao = documentBeanDaoFactory.create(hostContext);
        DocumentBean bean = beanDao.getByIdWithoutRPages(pId);
        if (bean == null || pOnlyOnReinterpretation && bean.getState() != DocumentState.RE_INTERPRETATION
                || !pForce && bean.isLocked() && !pSessionID.equals(bean.getUserEditingID())) {
            return null;
        }
        bean.setLocked(true);
        bean.setUserEditingID(pSessionID);
        bean.setUserEditingIDUser(pUser.getId().toHexString());
        bean.setUserEditingName(pUser.getLogin());
        bean.setState(DocumentState.RE_INTERPRETATION);
        beanDao.saveWithoutRpage(bean);
        return AskPattern.ask(captureActorSystem, replyTo -> new InterpretDocumentCommand(hostContext, HeavyTaskPriority.HIGH, replyTo, bean, true), Duration.ofMinutes(2), akkaScheduler);
    }

    @Override
    public CompletionStage<List<DocumentBean>> splitPDF(OBUser pUser, String pIdBean, String[][] pPageCouple, boolean pReinterpret) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public CompletionStage<DocumentBean> mergePDF(OBUser pUser, List<String> pIdBeans, boolean pReinterpret) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public boolean deleteDocumentBeanInBDDandDMS(List<DocumentBean> pBeans, boolean pKeepDMSDocument) {
        throw new UnsupportedOperationException("TODO");
    }
}
