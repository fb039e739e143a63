/*
 * Declares listing all LicencesInfo records and saving one; LicencesInfoDAOMongoImpl implements
 * both over MongoDB.
 */
package com.drarotro.easycapture.core.dao.licence;

import com.drarotro.easycapture.core.model.licence.LicencesInfo;

public interface LicencesInfoDAO {

    Iterable<LicencesInfo> getLicencesInfo();

    void save(LicencesInfo pLicence);
}
