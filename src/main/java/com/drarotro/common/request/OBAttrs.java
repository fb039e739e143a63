/*
 * Typed keys for values a request carries as Play attributes: host context, user, token and
 * session ID. Reads must use these same key instances to find what was stored.
 */
package com.drarotro.common.request;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.model.users.OBUser;

import play.libs.typedmap.TypedKey;

public class OBAttrs {

    public static final TypedKey<HostContext> OB_CONTEXT = TypedKey.create("obContext");
    public static final TypedKey<OBUser> USER = TypedKey.create("user");
    public static final TypedKey<String> TOKEN = TypedKey.create("token");
    public static final TypedKey<String> SESSION_ID = TypedKey.create("sessionID");
}
