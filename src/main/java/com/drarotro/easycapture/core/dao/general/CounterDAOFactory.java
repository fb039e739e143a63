/*
 * Declares a factory that turns a HostContext into a CounterDAO for that host.
 */
package com.drarotro.easycapture.core.dao.general;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface CounterDAOFactory extends IOBContextDAOFactory {

    CounterDAO create(HostContext pHostContext);
}
