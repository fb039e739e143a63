/*
 * Binds GroupDAO to the group collection of the host's database and exposes its entries as raw
 * Document objects to the OBMongoDAO helpers.
 */
package com.drarotro.easycapture.core.dao.user.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.user.GroupDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class GroupDAOmongoImpl extends OBMongoDAO<Document> implements GroupDAO {

    /**
     * The HostContext comes through the assisted factory and fixes the database; Guice injects the
     * connection factory.
     */
    @Inject
    public GroupDAOmongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "group", Document.class);
    }
}
