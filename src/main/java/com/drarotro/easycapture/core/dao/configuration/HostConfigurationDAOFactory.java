/*
 * Assisted-inject factory that yields a HostConfigurationDAO for the given HostContext instance.
 */
package com.drarotro.easycapture.core.dao.configuration;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface HostConfigurationDAOFactory extends IOBContextDAOFactory {

    HostConfigurationDAO create(HostContext pHostContext);
}
