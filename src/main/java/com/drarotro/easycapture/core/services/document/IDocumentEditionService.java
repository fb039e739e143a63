/*
 * Defines edits to a stored document: rotating pages from a page-to-rotation map, regenerating OCR
 * for one page, reinterpreting, splitting and merging PDFs, and deleting beans from the database
 * and the DMS, optionally keeping the DMS copy. Reinterpretation, split and merge finish
 * asynchronously through CompletionStage; rotation may throw checked exceptions.
 */
package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretFinishedResponse;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.users.OBUser;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;

public interface IDocumentEditionService {

    void rotateDocumentPage(String pDocumentID, Map<Integer, Integer> pRotations) throws Exception;

    void regenerateOCRPage(String pDocumentID, int pPage);

    CompletionStage<InterpretFinishedResponse> reinterpretOneDocument(OBUser pUser, String pId, String pSessionID, boolean pOnlyOnReinterpretation, boolean pForce);

    CompletionStage<List<DocumentBean>> splitPDF(OBUser pUser, String pIdBean, String[][] pPageCouple, boolean pReinterpret);

    CompletionStage<DocumentBean> mergePDF(OBUser pUser, List<String> pIdBeans, boolean pReinterpret);

    boolean deleteDocumentBeanInBDDandDMS(List<DocumentBean> pBeans, boolean pKeepDMSDocument);
}
