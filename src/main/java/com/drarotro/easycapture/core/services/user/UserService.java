/*
 * Authenticates a login by comparing the stored password with the SHA-256 hex digest of the given
 * password.
 */
package com.drarotro.easycapture.core.services.user;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.user.UserDAOFactory;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class UserService implements IUserService {

    private final UserDAOFactory userDAOFactory;
    private final HostContext hostContext;

    @Inject
    public UserService(UserDAOFactory pUserDAOFactory, @Assisted HostContext pHostContext) {
        this.userDAOFactory = pUserDAOFactory;
        this.hostContext = pHostContext;
    }

    @Override
    public OBUser checkUserAuthentication(String pLogin, String pPassword) {
        OBUser user = userDAOFactory.create(hostContext).getByLogin(pLogin);
        // Users without a stored password can never authenticate.
        if (user == null || user.getPassword() == null) {
            return null;
        }
        // The stored value must be the lowercase hex that hash produces; any other encoding or
        // letter case never matches. MessageDigest.isEqual compares the two UTF-8 byte arrays.
        return MessageDigest.isEqual(user.getPassword().getBytes(StandardCharsets.UTF_8), hash(pPassword).getBytes(StandardCharsets.UTF_8)) ? user : null;
    }

    /**
     * Returns 64 lowercase hex characters for any input. Being public and static, it can be called
     * without an instance.
     */
    public static String hash(String pPassword) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(pPassword.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
