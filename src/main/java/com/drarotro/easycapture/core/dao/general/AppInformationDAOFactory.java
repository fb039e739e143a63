/*
 * Declares a factory that turns a HostContext into an AppInformationDAO bound to that host's
 * database.
 */
package com.drarotro.easycapture.core.dao.general;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface AppInformationDAOFactory extends IOBContextDAOFactory {

    AppInformationDAO create(HostContext pHostContext);
}
