/*
 * Defines batch document operations addressed by ID strings, with DocumentService as the shown
 * implementation. Validation returns each document's resulting state paired with its ID, and text
 * search returns page numbers paired with match rectangles. getTextFromZone reads words inside a
 * rectangle on one page.
 */
package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.core.accounting.template.export.OBPairValue;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentInformation;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.drarotro.easycapture.core.model.physical.Rectangle;
import com.drarotro.easycapture.core.model.users.OBUser;
import java.util.List;

public interface IDocumentService {

    List<OBPairValue<DocumentState, String>> validateOneClicDocuments(String[] pIdBeans, OBUser pUser);

    void exportDocuments(String[] pIdBeans, OBUser pUser);

    Iterable<DocumentBean> getDocumentExportNotSend(String[] pIdBeans);

    List<DocumentInformation> documentsBeanToDocumentInformation(Iterable<DocumentBean> pBeans, OBUser pUser);

    List<String> checkAccountingExport(String[] pIdBeans);

    String getTextFromZone(String pId, int pPage, Rectangle pZone);

    List<OBPairValue<Integer, Rectangle>> searchTextOnDocument(String pId, String pText);
}
