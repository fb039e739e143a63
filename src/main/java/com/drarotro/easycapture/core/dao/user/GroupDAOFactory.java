/*
 * Declares a factory that turns a HostContext into a GroupDAO for that host.
 */
package com.drarotro.easycapture.core.dao.user;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface GroupDAOFactory extends IOBContextDAOFactory {

    GroupDAO create(HostContext pHostContext);
}
