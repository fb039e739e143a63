/*
 * Declares looking up an OBAPIKey record by its key string.
 */
package com.drarotro.easycapture.core.dao.user;

import com.drarotro.easycapture.core.model.users.OBAPIKey;

public interface OBAPIKeyDAO {

    OBAPIKey getByKey(String pKey);
}
