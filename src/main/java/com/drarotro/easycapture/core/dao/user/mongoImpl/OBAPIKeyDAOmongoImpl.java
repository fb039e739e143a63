/*
 * Finds API key records in the apiKey collection of the host's database and decodes them into
 * OBAPIKey through the driver codec.
 */
package com.drarotro.easycapture.core.dao.user.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.dao.user.OBAPIKeyDAO;
import com.drarotro.easycapture.core.model.users.OBAPIKey;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import com.mongodb.client.model.Filters;

public class OBAPIKeyDAOmongoImpl extends OBMongoDAO<OBAPIKey> implements OBAPIKeyDAO {

    @Inject
    public OBAPIKeyDAOmongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "apiKey", OBAPIKey.class);
    }

    /**
     * Matches the key field exactly and returns the first match, or null when none exists. With a
     * null pKey, the equality filter also matches documents whose key is null or missing.
     */
    @Override
    public OBAPIKey getByKey(String pKey) {
        return collection.find(Filters.eq("key", pKey)).first();
    }
}
