/*
 * Authenticates a bearer token against the host's registry of connected clients. The token is the
 * Authorization header minus its first seven characters; a missing or empty token answers 401. The
 * registry is pruned using the host configuration and then searched for the token, and an unknown
 * token answers 403 with INVALID_SESSION. A found client adds its user, the token and its session
 * ID to the request attributes before the wrapped action is called.
 */
package controllers.authentication;

import com.google.inject.Inject;
import com.drarotro.common.request.OBAttrs;
import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.context.OBContextManager;
import com.drarotro.easycapture.core.model.licence.ClientRegistred;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

public class TokenAuthenticationAction extends CheckAction {

	private final OBLogger logger;

	@Inject
	public TokenAuthenticationAction(OBContextManager pOBContextManager) {
		super(pOBContextManager);
		this.logger = new OBLogger(TokenAuthenticationAction.class);
	}

	@Override
	public CompletionStage<Result> overridableCall(Http.Request req) {
		// The host context must already be in the request attributes; this method never checks it
		// for null.
		HostContext obContext = req.attrs().get(OBAttrs.OB_CONTEXT);
		String token = this.getTokenFromRequest(req);
		if (token == null || token.isEmpty()) {
			return CompletableFuture.completedFuture(Action.unauthorized());
		}
		
		// Pruning runs before the lookup, so the lookup only sees the registry left after the host
		// configuration has been applied.
		obContext.getAuthenticationContext().cleanClientRegistered(obContext.getHostConfiguration());
		ClientRegistred clientRegistred = obContext.getAuthenticationContext().getUserAlreadyConnected(token);
		if (clientRegistred == null) {
			return CompletableFuture.completedFuture(Action.forbidden( "INVALID_SESSION")); 
		}
		// On push l utilisateur dans la request pour qu on puisse l utiliser dans l action
		req = req.addAttr(OBAttrs.USER, clientRegistred.getUser());
		// Each addAttr returns a new request, so every step reassigns req; the delegate gets the
		// request carrying all three attributes.
		req = req.addAttr(OBAttrs.TOKEN, token);
		req = req.addAttr(OBAttrs.SESSION_ID, clientRegistred.getSessionID());

		return this.delegate.call(req);
	}

	private String getTokenFromRequest(Http.Request req) {
		String authHeader = "";
		Optional<String> optAuthHeader = req.header("authorization");
		if (optAuthHeader.isPresent()) {
			authHeader = optAuthHeader.get();
		}
		if (authHeader.isEmpty()) {
			return null;
		}
		try {
			// The "Bearer abc" header yields "abc", and a bare "Bearer " yields "", which the
			// caller rejects with 401. A header shorter than seven characters throws, so it is
			// logged and answered with 401 as well.
			return authHeader.substring(7); // On enlève Bearer + espace
		} catch (Exception e) {
			this.logger.error(req.attrs().get(OBAttrs.OB_CONTEXT), "Can not decode token authentication string");
			return null;
		}
	}
}
