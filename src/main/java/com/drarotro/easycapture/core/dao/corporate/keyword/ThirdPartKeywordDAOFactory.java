/*
 * Declares a factory that turns a HostContext into a ThirdPartKeywordDAO. ThirdPartKeywordDAOMongo
 * takes that context as its @Assisted argument.
 */
package com.drarotro.easycapture.core.dao.corporate.keyword;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface ThirdPartKeywordDAOFactory extends IOBContextDAOFactory {

    ThirdPartKeywordDAO create(HostContext pHostContext);
}
