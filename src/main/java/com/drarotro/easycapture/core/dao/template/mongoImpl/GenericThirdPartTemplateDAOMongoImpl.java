/*
 * Binds GenericThirdPartTemplateDAO to the genericThirdPartTemplate collection of the host's
 * database and exposes its entries as raw Document objects to the OBMongoDAO helpers.
 */
package com.drarotro.easycapture.core.dao.template.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.template.GenericThirdPartTemplateDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class GenericThirdPartTemplateDAOMongoImpl extends OBMongoDAO<Document> implements GenericThirdPartTemplateDAO {

    /**
     * The HostContext arrives through the assisted factory's create argument and fixes the
     * database once; Guice supplies the connection factory.
     */
    @Inject
    public GenericThirdPartTemplateDAOMongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "genericThirdPartTemplate", Document.class);
    }
}
