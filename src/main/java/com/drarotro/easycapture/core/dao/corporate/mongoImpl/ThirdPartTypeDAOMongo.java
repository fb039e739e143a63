/*
 * Binds ThirdPartTypeDAO to the thirdPartType collection of the host's database and exposes its
 * entries as raw Document objects to the inherited OBMongoDAO helpers.
 */
package com.drarotro.easycapture.core.dao.corporate.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.corporate.ThirdPartTypeDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class ThirdPartTypeDAOMongo extends OBMongoDAO<Document> implements ThirdPartTypeDAO {

    /**
     * pHostContext comes from the assisted factory's create argument and Guice supplies the
     * connection factory; the collection is fixed here.
     */
    @Inject
    public ThirdPartTypeDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "thirdPartType", Document.class);
    }
}
