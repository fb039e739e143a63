/*
 * Declares a factory that turns a HostContext into a LicencesInfoDAO for that host's database.
 */
package com.drarotro.easycapture.core.dao.licence;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface LicencesInfoDAOFactory extends IOBContextDAOFactory {

    LicencesInfoDAO create(HostContext pHostContext);
}
