package com.drarotro.easycapture.core.services.user;

import com.drarotro.easycapture.core.model.users.OBAPIKey;

public interface IOBAPIKeyService {

    /**
     * The stored key of this value when it has not expired, else null.
     */
    OBAPIKey getValidApiKey(String pKey);
}
