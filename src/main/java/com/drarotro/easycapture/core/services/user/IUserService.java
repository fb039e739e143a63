package com.drarotro.easycapture.core.services.user;

import com.drarotro.easycapture.core.model.users.OBUser;

public interface IUserService {

    /**
     * The user of this login when the password's hash matches the stored one, else null.
     */
    OBUser checkUserAuthentication(String pLogin, String pPassword);
}
