/*
 * Declares a factory that turns a HostContext into a TranscodValueDAO bound to that host's
 * database.
 */
package com.drarotro.easycapture.core.dao.template.transcod;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface TranscodValueDAOFactory extends IOBContextDAOFactory {

    TranscodValueDAO create(HostContext pHostContext);
}
