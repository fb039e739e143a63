/*
 * Assisted-inject factory that yields an AccountEntryBundleDAO for the given HostContext.
 */
package com.drarotro.easycapture.core.dao.accounting;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface AccountEntryBundleDAOFactory extends IOBContextDAOFactory {

    AccountEntryBundleDAO create(HostContext pHostContext);
}
