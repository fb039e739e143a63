/*
 * Assisted-inject factory that yields a DocumentBeanDao bound to one HostContext.
 */
package com.drarotro.easycapture.core.dao.bean;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface DocumentBeanDaoFactory extends IOBContextDAOFactory {

    DocumentBeanDao create(HostContext pHostContext);
}
