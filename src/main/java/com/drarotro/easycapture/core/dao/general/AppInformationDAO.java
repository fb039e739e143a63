/*
 * Declares read access to an AppInformation record; AppInformationDAOmongoImpl serves it from
 * MongoDB.
 */
package com.drarotro.easycapture.core.dao.general;

import com.drarotro.easycapture.core.model.general.AppInformation;

public interface AppInformationDAO {

    AppInformation getAppInformation();
}
