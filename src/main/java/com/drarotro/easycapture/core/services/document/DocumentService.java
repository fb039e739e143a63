/*
 * Runs batch operations on documents picked by ID strings: one-click validation, export of stored
 * files to the host's export folder, filtering by whether an output was sent, and text lookup on
 * OCR pages. Every method builds its DAOs from the host context at call time, so no DAO is shared
 * between calls. Export records its outcome on each bean's document outputs and saves the bean
 * without RPages. getDocumentExportNotSend and checkAccountingExport share withOutputSent, which
 * differs only in the output channel and the sent flag.
 */
package com.drarotro.easycapture.core.services.document;

import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.context.configuration.ApplicationOutput;
import com.drarotro.easycapture.core.dao.bean.*;
import com.drarotro.easycapture.core.services.logs.ILogServiceFactory;
import com.drarotro.easycapture.core.services.translation.IMessagesI18nFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.accounting.template.export.OBPairValue;
import com.drarotro.easycapture.core.model.physical.RPage;
import com.drarotro.easycapture.core.model.physical.RWord;
import com.drarotro.easycapture.core.model.bean.*;
import com.drarotro.easycapture.core.model.bean.output.DocumentOutput;
import com.drarotro.easycapture.core.model.logs.Log;
import com.drarotro.easycapture.core.model.physical.Rectangle;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class DocumentService implements IDocumentService {

    private final DocumentBeanDaoFactory documentBeanDaoFactory;
    private final DocumentFileDaoFactory documentFileDaoFactory;
    private final ILogServiceFactory logServiceFactory;
    private final IMessagesI18nFactory messagesI18nFactory;
    private final HostContext hostContext;

    @Inject
    public DocumentService(DocumentBeanDaoFactory pDocumentBeanDaoFactory, DocumentFileDaoFactory pDocumentFileDaoFactory, ILogServiceFactory pLogServiceFactory, IMessagesI18nFactory pMessagesI18nFactory,
            @Assisted HostContext pHostContext) {
        this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
        this.documentFileDaoFactory = pDocumentFileDaoFactory;
        this.logServiceFactory = pLogServiceFactory;
        this.messagesI18nFactory = pMessagesI18nFactory;
        this.hostContext = pHostContext;
    }

    @Override
    public List<OBPairValue<DocumentState, String>> validateOneClicDocuments(String[] pIdBeans, OBUser pUser) {
        DocumentBeanDao dao = documentBeanDaoFactory.create(hostContext);
        List<OBPairValue<DocumentState, String>> result = new ArrayList<>();
        for (DocumentBean bean : dao.getById(pIdBeans)) {
            // Only beans in TO_VALIDATE that no other user has locked move on; every other bean is
            // still reported below with its unchanged state.
            if (bean.getState() == DocumentState.TO_VALIDATE && !DocumentInformation.of(bean, pUser).isLockedByOtherUser()) {
                bean.setState(DocumentState.WORKFLOW_DONE);
                dao.saveWithoutRpage(bean);
                // The log text is the translated message for the validation key, a space, then the
                // bean's filename; it is written only for beans that were actually moved.
                logServiceFactory.create(hostContext).sendAddLog(new Log(messagesI18nFactory.create(hostContext).getMessage("log.message.document.validate") + " " + bean.getFilename(),
                        Log.ACTION.VALIDATE, Log.TOPIC.DOCUMENTS, bean.getIdString(), pUser.getLogin()));
            }
            // Each loaded bean yields one pair of its state after this step and its ID, so the
            // caller can tell which beans became WORKFLOW_DONE.
            result.add(new OBPairValue<>(bean.getState(), bean.getIdString()));
        }
        return result;
    }

    @Override
    public void exportDocuments(String[] pIdBeans, OBUser pUser) {
        DocumentBeanDao dao = documentBeanDaoFactory.create(hostContext);
        for (DocumentBean bean : dao.getById(pIdBeans)) {
            // Starts as SENT and drops to ERROR if reading or writing throws; either way the
            // FOLDER output is marked and the bean saved, so a failed export is still recorded.
            DocumentOutput.STATE state = DocumentOutput.STATE.SENT;
            try {
                DocumentFile file = documentFileDaoFactory.create(hostContext).getById(bean.getFileId());
                // The target name is the bean ID, an underscore, then the stored filename, e.g. ID
                // abc and file invoice.pdf give abc_invoice.pdf; Files.write with no options
                // creates or truncates the file.
                Files.write(Path.of(hostContext.getHostConfiguration().getExportFolder(), bean.getIdString() + "_" + file.getFilename()), file.getContent());
            } catch (Exception e) {
                new OBLogger(DocumentService.class).error(hostContext, "Can't export the document " + bean.getIdString(), e);
                state = DocumentOutput.STATE.ERROR;
            }
            bean.getDocumentOutputs().mark(ApplicationOutput.FOLDER, state, pUser.getLogin());
            dao.saveWithoutRpage(bean);
        }
    }

    @Override
    public Iterable<DocumentBean> getDocumentExportNotSend(String[] pIdBeans) {
        // Keeps beans whose FOLDER output is missing or in any state other than SENT, including
        // ERROR.
        return withOutputSent(pIdBeans, ApplicationOutput.FOLDER, false);
    }

    @Override
    public List<DocumentInformation> documentsBeanToDocumentInformation(Iterable<DocumentBean> pBeans, OBUser pUser) {
        return StreamSupport.stream(pBeans.spliterator(), false).map(b -> DocumentInformation.of(b, pUser)).collect(Collectors.toList());
    }

    @Override
    public List<String> checkAccountingExport(String[] pIdBeans) {
        // Returns only the IDs of beans whose ACCOUNTING output is SENT.
        return withOutputSent(pIdBeans, ApplicationOutput.ACCOUNTING, true).stream().map(DocumentBean::getIdString).collect(Collectors.toList());
    }

    @Override
    public String getTextFromZone(String pId, int pPage, Rectangle pZone) {
        // Joins, with spaces and in the page's word order, the words on the requested page whose
        // rectangle lies inside the zone; a missing page or an empty zone gives an empty string.
        return documentBeanDaoFactory.create(hostContext).getById(pId).getRPages().stream().filter(page -> page.getPage() == pPage)
                .flatMap(page -> page.getWords().stream()).filter(word -> pZone.contains(word.getRectangle())).map(RWord::getText).collect(Collectors.joining(" "));
    }

    @Override
    public List<OBPairValue<Integer, Rectangle>> searchTextOnDocument(String pId, String pText) {
        // The query and the page text are both lowercased, so matching ignores case.
        String text = pText.toLowerCase();
        List<OBPairValue<Integer, Rectangle>> found = new ArrayList<>();
        for (RPage page : documentBeanDaoFactory.create(hostContext).getById(pId).getRPages()) {
            // The page text is rebuilt with single spaces between words; the offset walk below
            // relies on exactly one separator per word.
            String line = page.getWords().stream().map(RWord::getText).collect(Collectors.joining(" ")).toLowerCase();
            // Every occurrence counts, overlapping ones included, since the next search starts one
            // character after the last hit; an empty query stops the loop before any result.
            for (int at = line.indexOf(text); at >= 0 && !text.isEmpty(); at = line.indexOf(text, at + 1)) {
                // Sentinel bounds so the first overlapping word sets the box; min and max then
                // widen it.
                double left = 1e9, top = 1e9, right = 0, bottom = 0;
                int start = 0;
                for (RWord word : page.getWords()) {
                    int end = start + word.getText().length();
                    // A word overlaps the match when its character span [start, end) meets [at,
                    // at+length). Example: words total and due give total due; the query al d at
                    // offset 3 spans 3 to 7, total spans 0 to 5 and due spans 6 to 9, so both
                    // boxes are merged.
                    if (end > at && start < at + text.length()) {
                        Rectangle box = word.getRectangle();
                        left = Math.min(left, box.getX());
                        top = Math.min(top, box.getY());
                        right = Math.max(right, box.getX() + box.getWidth());
                        bottom = Math.max(bottom, box.getY() + box.getHeight());
                    }
                    // Skips the one space that joined this word to the next.
                    start = end + 1;
                }
                // One rectangle per occurrence, the union of the boxes of all overlapping words on
                // that page.
                found.add(new OBPairValue<>(page.getPage(), new Rectangle(left, top, right - left, bottom - top)));
            }
        }
        return found;
    }

    private List<DocumentBean> withOutputSent(String[] pIdBeans, ApplicationOutput pOutput, boolean pSent) {
        return StreamSupport.stream(documentBeanDaoFactory.create(hostContext).getById(pIdBeans).spliterator(), false).filter(b -> {
            DocumentOutput output = b.getDocumentOutputs().getOutput(pOutput);
            // A missing output counts as not sent, so it passes when pSent is false and fails when
            // it is true.
            return (output != null && output.getState() == DocumentOutput.STATE.SENT) == pSent;
        }).collect(Collectors.toList());
    }
}
