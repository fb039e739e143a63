/*
 * Finds user records in the user collection of the host's database and decodes them into OBUser
 * through the driver codec.
 */
package com.drarotro.easycapture.core.dao.user.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.dao.user.UserDAO;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import com.mongodb.client.model.Filters;

public class UserDAOmongoImpl extends OBMongoDAO<OBUser> implements UserDAO {

    @Inject
    public UserDAOmongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "user", OBUser.class);
    }

    /**
     * Matches the login field exactly, so case must agree. Returns the first match, or null when
     * none exists; with no sort, duplicate logins give an arbitrary one.
     */
    @Override
    public OBUser getByLogin(String pLogin) {
        return collection.find(Filters.eq("login", pLogin)).first();
    }
}
