/*
 * Assisted-inject factory that yields a ThirdPartTypeDAO for the given HostContext.
 */
package com.drarotro.easycapture.core.dao.corporate;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface ThirdPartTypeDAOFactory extends IOBContextDAOFactory {

    ThirdPartTypeDAO create(HostContext pHostContext);
}
