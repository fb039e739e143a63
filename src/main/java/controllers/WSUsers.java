/*
 * Serves the login endpoint. It runs after BasicAuthenticationAction, registers the authenticated
 * user as a client in the host's authentication context, and returns that client's token and
 * session ID as JSON.
 */
package controllers;

import com.drarotro.common.request.OBAttrs;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.model.licence.ClientRegistred;

import controllers.authentication.BasicAuthenticationAction;

import java.util.HashMap;

import play.libs.Json;
import play.mvc.Controller;
import play.mvc.Http;
import play.mvc.Result;
import play.mvc.With;

public class WSUsers extends Controller {

	@With(BasicAuthenticationAction.class)
	public Result login(final Http.Request request) {
		// The host context and the user are read from request attributes that earlier actions must
		// have set.
		final HostContext hostContext = request.attrs().get(OBAttrs.OB_CONTEXT);
		final ClientRegistred client = hostContext.getAuthenticationContext().registerClient(request.attrs().get(OBAttrs.USER));
		// The body is a two-key object with token and sessionID.
		final HashMap<String, String> response = new HashMap<>();
		response.put("token", client.getToken());
		response.put("sessionID", client.getSessionID());
		return ok(Json.toJson(response));
	}
}
