/*
 * Declares a factory that turns a HostContext into a LogDAO for that host.
 */
package com.drarotro.easycapture.core.dao.logs;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface LogDAOFactory extends IOBContextDAOFactory {

    LogDAO create(HostContext pHostContext);
}
