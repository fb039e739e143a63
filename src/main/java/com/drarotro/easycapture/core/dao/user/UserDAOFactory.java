/*
 * Declares a factory that turns a HostContext into a UserDAO for that host.
 */
package com.drarotro.easycapture.core.dao.user;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface UserDAOFactory extends IOBContextDAOFactory {

    UserDAO create(HostContext pHostContext);
}
