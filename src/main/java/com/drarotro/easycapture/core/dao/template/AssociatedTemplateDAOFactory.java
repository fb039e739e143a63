/*
 * Declares a factory that turns a HostContext into an AssociatedTemplateDAO for that host.
 */
package com.drarotro.easycapture.core.dao.template;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface AssociatedTemplateDAOFactory extends IOBContextDAOFactory {

    AssociatedTemplateDAO create(HostContext pHostContext);
}
