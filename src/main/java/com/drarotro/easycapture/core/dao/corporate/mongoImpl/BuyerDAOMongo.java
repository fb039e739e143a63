/*
 * Looks up Buyer records in the buyer collection of the host's database; the driver's codec for
 * Buyer decodes each document straight into that class.
 */
package com.drarotro.easycapture.core.dao.corporate.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.corporate.BuyerDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.model.part.Buyer;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

public class BuyerDAOMongo extends OBMongoDAO<Buyer> implements BuyerDAO {

    @Inject
    public BuyerDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "buyer", Buyer.class);
    }

    /**
     * The hex string is converted first. A null or malformed id, such as "12", becomes null in
     * toObjectId, so findById returns null without querying, just as it does when no buyer has the
     * id.
     */
    @Override
    public Buyer getById(String pId) {
        return findById(toObjectId(pId));
    }
}
