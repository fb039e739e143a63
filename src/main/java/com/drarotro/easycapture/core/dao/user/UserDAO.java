/*
 * Declares looking up an OBUser record by its login.
 */
package com.drarotro.easycapture.core.dao.user;

import com.drarotro.easycapture.core.model.users.OBUser;

public interface UserDAO {

    OBUser getByLogin(String pLogin);
}
