/*
 * Assisted-inject factory that yields a ConnectorDAO for the given HostContext.
 */
package com.drarotro.easycapture.core.dao.connectors;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface ConnectorDAOFactory extends IOBContextDAOFactory {

    ConnectorDAO create(HostContext pHostContext);
}
