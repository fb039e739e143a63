package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDaoFactory;
import com.drarotro.easycapture.core.services.logs.ILogServiceFactory;
import com.drarotro.easycapture.core.services.translation.IMessagesI18nFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.accounting.template.export.OBPairValue;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentInformation;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.drarotro.easycapture.core.model.physical.RPage;
import com.drarotro.easycapture.core.model.physical.RWord;
import com.drarotro.easycapture.core.model.physical.Rectangle;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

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
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public void exportDocuments(String[] pIdBeans, OBUser pUser) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public Iterable<DocumentBean> getDocumentExportNotSend(String[] pIdBeans) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public List<DocumentInformation> documentsBeanToDocumentInformation(Iterable<DocumentBean> pBeans, OBUser pUser) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public List<String> checkAccountingExport(String[] pIdBeans) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public String getTextFromZone(String pId, int pPage, Rectangle pZone) {
        return documentBeanDaoFactory.create(hostContext).getById(pId).getRPages().stream().filter(page -> page.getPage() == pPage)
                .flatMap(page -> page.getWords().stream()).filter(word -> pZone.contains(word.getRectangle())).map(RWord::getText).collect(Collectors.joining(" "));
    }

    @Override
    public List<OBPairValue<Integer, Rectangle>> searchTextOnDocument(String pId, String pText) {
        String text = pText.toLowerCase();
        List<OBPairValue<Integer, Rectangle>> found = new ArrayList<>();
        for (RPage page : documentBeanDaoFactory.create(hostContext).getById(pId).getRPages()) {
            String line = page.getWords().stream().map(RWord::getText).collect(Collectors.joining(" ")).toLowerCase();
            for (int at = line.indexOf(text); at >= 0 && !text.isEmpty(); at = line.indexOf(text, at + 1)) {
                double left = 1e9, top = 1e9, right = 0, bottom = 0;
                int start = 0;
                for (RWord word : page.getWords()) {
                    int end = start + word.getText().length();
                    if (end > at && start < at + text.length()) {
                        Rectangle box = word.getRectangle();
                        left = Math.min(left, box.getX());
                        top = Math.min(top, box.getY());
                        right = Math.max(right, box.getX() + box.getWidth());
                        bottom = Math.max(bottom, box.getY() + box.getHeight());
                    }
                    start = end + 1;
                }
                found.add(new OBPairValue<>(page.getPage(), new Rectangle(left, top, right - left, bottom - top)));
            }
        }
        return found;
    }
}
