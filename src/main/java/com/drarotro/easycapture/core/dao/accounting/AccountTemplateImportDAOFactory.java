/*
 * Assisted-inject factory that yields an AccountTemplateImportDAO for the given HostContext.
 */
package com.drarotro.easycapture.core.dao.accounting;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface AccountTemplateImportDAOFactory extends IOBContextDAOFactory {

    AccountTemplateImportDAO create(HostContext pHostContext);
}
