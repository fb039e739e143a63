/*
 * Defines lookup of an API key that is still valid.
 */
package com.drarotro.easycapture.core.services.user;

import com.drarotro.easycapture.core.model.users.OBAPIKey;

public interface IOBAPIKeyService {

    OBAPIKey getValidApiKey(String pKey);
}
