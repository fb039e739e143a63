/*
 * Persistence contract for DocumentBean. Several reads skip the heavy page data, and
 * saveWithoutRpage writes every field except that data. unlockDocuments and
 * pushInvalidDocumentStateInError are bulk repairs that return how many records they changed.
 */
package com.drarotro.easycapture.core.dao.bean;

import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import java.util.List;

public interface DocumentBeanDao {

    DocumentBean getById(String pId);

    DocumentBean getByIdWithoutRPages(String pId);

    Iterable<DocumentBean> getById(String[] pIds);

    void save(DocumentBean pBean);

    void saveWithoutRpage(DocumentBean pBean);

    void delete(DocumentBean pBean);

    int unlockDocuments();

    Iterable<DocumentBean> getDocumentOnReinterpretation();

    /**
     * A true pWithEmptyThirdPart also matches documents that have no third part; a null parent
     * template or type ID means that criterion is ignored.
     */
    Iterable<DocumentBean> getUnlockedDocuments(String pBuyerID, String pThirdPartID, boolean pWithEmptyThirdPart, String pParentTemplateID, String pTypeID);

    int pushInvalidDocumentStateInError();

    List<DocumentBean> getByState(DocumentState pState);

    List<DocumentBean> getOthersOf(String pExceptId, String pBuyerId, String pThirdPartID, String pParentTemplateID);
}
