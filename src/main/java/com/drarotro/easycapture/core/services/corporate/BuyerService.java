/*
 * Looks up buyers for one host, creating a buyer DAO for that host's context on each call.
 */
package com.drarotro.easycapture.core.services.corporate;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.corporate.BuyerDAOFactory;
import com.drarotro.easycapture.core.model.part.Buyer;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

public class BuyerService implements IBuyerService {

    private final BuyerDAOFactory buyerDAOFactory;
    private final HostContext hostContext;

    /**
     * Guice supplies the DAO factory, while the host context comes from the assisted factory's
     * create call.
     */
    @Inject
    public BuyerService(BuyerDAOFactory pBuyerDAOFactory, @Assisted HostContext pHostContext) {
        this.buyerDAOFactory = pBuyerDAOFactory;
        this.hostContext = pHostContext;
    }

    @Override
    public Buyer getBuyerByID(String pBuyerID) {
        return buyerDAOFactory.create(hostContext).getById(pBuyerID);
    }
}
