/*
 * Binds TranscodValueDAO to the transcodValue collection of the host's database and exposes its
 * entries as raw Document objects to the OBMongoDAO helpers.
 */
package com.drarotro.easycapture.core.dao.template.mongoImpl.transcod;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.template.transcod.TranscodValueDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class TranscodValueDAOMongo extends OBMongoDAO<Document> implements TranscodValueDAO {

    /**
     * The HostContext comes from the assisted factory and fixes the database once; Guice supplies
     * the connection factory.
     */
    @Inject
    public TranscodValueDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "transcodValue", Document.class);
    }
}
