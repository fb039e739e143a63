/*
 * Stores LicencesInfo records in the licencesInfo collection of the host's database; reads and
 * writes both go through the LicencesInfo codec.
 */
package com.drarotro.easycapture.core.dao.licence.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.licence.LicencesInfoDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.model.licence.LicencesInfo;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

public class LicencesInfoDAOMongoImpl extends OBMongoDAO<LicencesInfo> implements LicencesInfoDAO {

    @Inject
    public LicencesInfoDAOMongoImpl(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "licencesInfo", LicencesInfo.class);
    }

    /**
     * Returns the driver's lazy FindIterable, so the query runs each time the result is iterated,
     * not when this method returns.
     */
    @Override
    public Iterable<LicencesInfo> getLicencesInfo() {
        return collection.find();
    }

    /**
     * Upserts by the licence's id through replace: a document with that _id is replaced whole,
     * otherwise the licence is inserted as a new document.
     */
    @Override
    public void save(LicencesInfo pLicence) {
        replace(pLicence.getId(), pLicence);
    }
}
