/*
 * Changes stored documents for one host: rotating or re-reading a page, reinterpreting, splitting,
 * merging and deleting. Split and merge share one path. It loads the sources, joins their page
 * texts under running page numbers, cuts the requested ranges into new files and beans, and queues
 * those beans if asked. It then deletes the sources from the database and the DMS and writes an
 * audit log. Interpretation goes to the capture actor, either awaited or sent without a reply.
 */
package com.drarotro.easycapture.core.services.document;

import akka.actor.typed.ActorRef;
import akka.actor.typed.Scheduler;
import akka.actor.typed.javadsl.AskPattern;
import com.drarotro.common.utils.PDFUtils;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDao;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDao;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentImageDaoFactory;
import com.drarotro.easycapture.core.services.dms.IDMSServiceFactory;
import com.drarotro.easycapture.core.services.logs.ILogServiceFactory;
import com.drarotro.easycapture.core.services.translation.IMessagesI18nFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.*;
import com.drarotro.easycapture.core.model.bean.*;
import com.drarotro.easycapture.core.model.logs.Log;
import com.drarotro.easycapture.core.model.physical.RPage;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;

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
        // Drops the page images stored for this file, because they were made from the unrotated
        // content.
        documentImageDaoFactory.create(hostContext).deleteByFileId(bean.getFileId());
    }

    @Override
    public void regenerateOCRPage(String pDocumentID, int pPage) {
        DocumentBeanDao beanDao = documentBeanDaoFactory.create(hostContext);
        DocumentBean bean = beanDao.getById(pDocumentID);
        // Removes any old text for the page before inserting the fresh reading, so the page is not
        // listed twice.
        bean.getRPages().removeIf(read -> read.getPage() == pPage);
        try {
            // Inserts at index page - 1, capped at the list end. With pages 1,2,3, re-reading page
            // 2 leaves 1,3 and then inserts at index 1; re-reading page 7 of three appends the
            // page.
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
        // Returns null, not a stage, in three cases: the bean is missing; only re-interpretation
        // states are wanted and the bean is in another state; or another session holds the lock
        // and pForce is false.
        if (bean == null || pOnlyOnReinterpretation && bean.getState() != DocumentState.RE_INTERPRETATION
                || !pForce && bean.isLocked() && !pSessionID.equals(bean.getUserEditingID())) {
            return null;
        }
        // Locks the bean to this session and user before queuing it, so the check above refuses
        // other sessions while the lock stands.
        bean.setLocked(true);
        bean.setUserEditingID(pSessionID);
        bean.setUserEditingIDUser(pUser.getId().toHexString());
        bean.setUserEditingName(pUser.getLogin());
        bean.setState(DocumentState.RE_INTERPRETATION);
        beanDao.saveWithoutRpage(bean);
        // Asks the capture actor at high priority; the stage fails with a timeout if no reply
        // comes within two minutes.
        return AskPattern.ask(captureActorSystem, replyTo -> new InterpretDocumentCommand(hostContext, HeavyTaskPriority.HIGH, replyTo, bean, true), Duration.ofMinutes(2), akkaScheduler);
    }

    @Override
    public CompletionStage<List<DocumentBean>> splitPDF(OBUser pUser, String pIdBean, String[][] pPageCouple, boolean pReinterpret) {
        // Each pair in pPageCouple holds a first and last page, counted from 1. The work runs on
        // the calling thread, so the returned stage is already complete.
        return stage(() -> edit(pUser, List.of(pIdBean), pPageCouple, pReinterpret, Log.ACTION.SPLIT));
    }

    @Override
    public CompletionStage<DocumentBean> mergePDF(OBUser pUser, List<String> pIdBeans, boolean pReinterpret) {
        // With no ranges, one range covers every page of all sources in the order given, so
        // exactly one bean comes back.
        return stage(() -> edit(pUser, pIdBeans, null, pReinterpret, Log.ACTION.MERGE).get(0));
    }

    @Override
    public boolean deleteDocumentBeanInBDDandDMS(List<DocumentBean> pBeans, boolean pKeepDMSDocument) {
        // Stays true unless a DMS deletion reports failure; the database rows, files and images
        // are deleted either way.
        boolean done = true;
        for (DocumentBean bean : pBeans) {
            // The DMS is called only when copies are not kept and the bean has the DMS output
            // record that documentURI needs.
            if (!pKeepDMSDocument && bean.getDocumentOutputs().getDMSOutput() != null) {
                done &= dmsServiceFactory.create(hostContext).deleteDocument(bean);
            }
            documentBeanDaoFactory.create(hostContext).delete(bean);
            documentFileDaoFactory.create(hostContext).delete(bean.getFileId());
            documentImageDaoFactory.create(hostContext).deleteByFileId(bean.getFileId());
        }
        return done;
    }

    /**
     * Runs the job at once and wraps its result or its exception in a finished stage, so callers
     * see failures through the stage.
     */
    private static <T> CompletionStage<T> stage(Callable<T> pJob) {
        try {
            return CompletableFuture.completedFuture(pJob.call());
        } catch (Exception e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    /**
     * pIds gives the sources in order, and pRanges gives the output page ranges, or null for one
     * range over everything. An empty pIds fails at sources.get(0) before anything is saved.
     */
    private List<DocumentBean> edit(OBUser pUser, List<String> pIds, String[][] pRanges, boolean pReinterpret, Log.ACTION pAction) throws IOException {
        List<DocumentBean> sources = new ArrayList<>();
        List<byte[]> pdfs = new ArrayList<>();
        List<RPage> pages = new ArrayList<>();
        int count = 0;
        for (String id : pIds) {
            DocumentBean source = documentBeanDaoFactory.create(hostContext).getById(id);
            byte[] pdf = documentFileDaoFactory.create(hostContext).getById(source.getFileId()).getContent();
            // Shifts each source's page texts past the PDF pages of the earlier sources. With a
            // 3-page A followed by a 2-page B, A keeps pages 1 to 3 and B's pages 1 to 2 become 4
            // to 5.
            pages.addAll(pages(source.getRPages(), 1, Integer.MAX_VALUE, count));
            count += pdfUtils.pageCount(pdf);
            sources.add(source);
            pdfs.add(pdf);
        }
        String[][] ranges = pRanges == null ? new String[][] {{"1", "" + count}} : pRanges;
        for (String[] range : ranges) {
            // Checks every range end before any file is saved, so an end past the last page
            // changes nothing.
            if (Integer.parseInt(range[1]) > count) {
                throw new IndexOutOfBoundsException("Page " + range[1] + " past the end");
            }
        }
        // The new beans copy their filename, buyer, third-party id and template id from the first
        // source.
        DocumentBean model = sources.get(0);
        List<DocumentBean> beans = new ArrayList<>();
        for (String[] range : ranges) {
            int first = Integer.parseInt(range[0]), last = Integer.parseInt(range[1]);
            DocumentFile file = new DocumentFile();
            file.setFilename(model.getFilename());
            file.setContentType("application/pdf");
            file.setContent(pdfUtils.pages(pdfs, first, last));
            documentFileDaoFactory.create(hostContext).save(file);
            DocumentBean bean = new DocumentBean();
            bean.setFileId(file.getId());
            bean.setFilename(model.getFilename());
            bean.setBuyer(model.getBuyer());
            bean.setThirdPartID(model.getThirdPartID());
            bean.setParentTemplateID(model.getParentTemplateID());
            // Keeps the texts of pages first to last and renumbers them from 1: for range 3 to 5,
            // a shift of -2 turns 3,4,5 into 1,2,3.
            bean.setRPages(pages(pages, first, last, 1 - first));
            bean.setState(pReinterpret ? DocumentState.RE_INTERPRETATION : model.getState());
            documentBeanDaoFactory.create(hostContext).save(bean);
            if (pReinterpret) {
                // Sent without a reply address, so this method does not wait for interpretation.
                captureActorSystem.tell(new InterpretDocumentCommand(hostContext, HeavyTaskPriority.NORMAL, null, bean, false));
            }
            beans.add(bean);
        }
        // Sources, including their DMS copies, are removed only after all the new beans are saved.
        deleteDocumentBeanInBDDandDMS(sources, false);
        // The message is the translated text for log.message.document.split or
        // log.message.document.merge, followed by the first source's filename; the log entry
        // points at the first new bean.
        logServiceFactory.create(hostContext).sendAddLog(new Log(messagesI18nFactory.create(hostContext).getMessage("log.message.document." + pAction.name().toLowerCase()) + " "
                + model.getFilename(), pAction, Log.TOPIC.DOCUMENTS, beans.get(0).getIdString(), pUser.getLogin()));
        return beans;
    }

    private static List<RPage> pages(List<RPage> pPages, int pFirst, int pLast, int pShift) {
        // Both ends are inclusive; the new pages share the word lists of the old ones rather than
        // copying them.
        return pPages.stream().filter(p -> p.getPage() >= pFirst && p.getPage() <= pLast).map(p -> new RPage(p.getPage() + pShift, p.getWords())).collect(Collectors.toList());
    }
}
