/*
 * Defines checking a login and password and returning the user.
 */
package com.drarotro.easycapture.core.services.user;

import com.drarotro.easycapture.core.model.users.OBUser;

public interface IUserService {

    OBUser checkUserAuthentication(String pLogin, String pPassword);
}
