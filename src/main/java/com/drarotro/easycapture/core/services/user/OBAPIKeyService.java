/*
 * Looks up an API key by its value and returns it only while it has not expired.
 */
package com.drarotro.easycapture.core.services.user;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.user.OBAPIKeyDAOFactory;
import com.drarotro.easycapture.core.model.users.OBAPIKey;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import java.util.Date;

public class OBAPIKeyService implements IOBAPIKeyService {

    private final OBAPIKeyDAOFactory obapiKeyDAOFactory;
    private final HostContext hostContext;

    @Inject
    public OBAPIKeyService(OBAPIKeyDAOFactory pOBAPIKeyDAOFactory, @Assisted HostContext pHostContext) {
        this.obapiKeyDAOFactory = pOBAPIKeyDAOFactory;
        this.hostContext = pHostContext;
    }

    @Override
    public OBAPIKey getValidApiKey(String pKey) {
        OBAPIKey apiKey = obapiKeyDAOFactory.create(hostContext).getByKey(pKey);
        // A null expiration date never expires, and before is strict, so a key expiring at this
        // exact instant still passes. An unknown key and an expired one both return null.
        if (apiKey == null || (apiKey.getExpirationDate() != null && apiKey.getExpirationDate().before(new Date()))) {
            return null;
        }
        return apiKey;
    }
}
