/*
 * Assisted-inject factory that yields a BuyerDAO for one HostContext.
 */
package com.drarotro.easycapture.core.dao.corporate;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;

public interface BuyerDAOFactory extends IOBContextDAOFactory {

    BuyerDAO create(HostContext pHostContext);
}
