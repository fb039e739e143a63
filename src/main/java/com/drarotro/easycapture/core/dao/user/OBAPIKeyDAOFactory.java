/*
 * Declares a factory that turns a HostContext into an OBAPIKeyDAO for that host.
 */
package com.drarotro.easycapture.core.dao.user;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface OBAPIKeyDAOFactory extends IOBContextDAOFactory {

    OBAPIKeyDAO create(HostContext pHostContext);
}
