/*
 * Assisted-inject factory that yields a GeneralAccountingConfigurationDAO for the given
 * HostContext.
 */
package com.drarotro.easycapture.core.dao.accounting;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface GeneralAccountingConfigurationDAOFactory extends IOBContextDAOFactory {

    GeneralAccountingConfigurationDAO create(HostContext pHostContext);
}
