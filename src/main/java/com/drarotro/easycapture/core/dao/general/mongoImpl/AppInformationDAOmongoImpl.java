/*
 * Reads AppInformation from the appInformation collection of the host's database; the driver codec
 * decodes documents into the AppInformation class.
 */
package com.drarotro.easycapture.core.dao.general.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.general.AppInformationDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.model.general.AppInformation;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

public class AppInformationDAOmongoImpl extends OBMongoDAO<AppInformation> implements AppInformationDAO {

    @Inject
    public AppInformationDAOmongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "appInformation", AppInformation.class);
    }

    /**
     * Returns the first result of an unfiltered, unsorted query, or null when the collection is
     * empty. If the collection holds several documents, the server's natural order decides which
     * one is returned.
     */
    @Override
    public AppInformation getAppInformation() {
        return collection.find().first();
    }
}
