/*
 * Declares a factory that turns a HostContext into a TemplateKeywordDAO. TemplateKeywordDAOMongo
 * takes that context as its @Assisted argument.
 */
package com.drarotro.easycapture.core.dao.corporate.keyword;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface TemplateKeywordDAOFactory extends IOBContextDAOFactory {

    TemplateKeywordDAO create(HostContext pHostContext);
}
