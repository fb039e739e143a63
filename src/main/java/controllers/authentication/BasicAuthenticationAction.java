/*
 * Authenticates HTTP Basic credentials before a controller action runs. getUser takes the
 * Authorization header, drops its six-character scheme prefix, Base64-decodes the rest as
 * ISO-8859-1 and splits it at the first colon. The login and password are then checked by the user
 * service for the host context held in request attributes. A null user at any step answers 401;
 * otherwise the user is added as the USER attribute and the wrapped action is called.
 */
package controllers.authentication;

import com.google.inject.Inject;
import com.drarotro.common.request.OBAttrs;
import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.context.OBContextManager;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.drarotro.easycapture.core.services.user.IUserServiceFactory;

import java.util.Base64;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

public class BasicAuthenticationAction extends CheckAction {

	protected final IUserServiceFactory userServiceFactory;
	private final OBLogger logger;

	@Inject
	public BasicAuthenticationAction(OBContextManager pOBContextManager, IUserServiceFactory pIUserServiceFactory) {
		super(pOBContextManager);
		this.userServiceFactory = pIUserServiceFactory;
		this.logger = new OBLogger(BasicAuthenticationAction.class);
	}

	@Override
	public CompletionStage<Result> overridableCall(Http.Request req) {
		OBUser user = this.getUser(req);
		if(user == null) {
			return CompletableFuture.completedFuture(Action.unauthorized());
		}
		// addAttr returns a new request, so the reassignment is needed for the delegate to see the
		// user.
		req = req.addAttr(OBAttrs.USER, user);
		return this.delegate.call(req);
	}

	/**
	 * Returns null for a missing or empty header, an undecodable value, a decoded value without a
	 * colon, or credentials the user service rejects.
	 */
	protected OBUser getUser(Http.Request req) {
		String authHeader = "";
		Optional<String> optAuthHeader = req.header("authorization");
		if(optAuthHeader.isPresent()) {
			authHeader = optAuthHeader.get();
		}
		if(authHeader.isEmpty()) {
			return null;
		}
		String[] credString;
		try {
			// The six characters cover the Basic scheme name and its space. The scheme text is not
			// compared, and a header shorter than six characters throws here and ends in the
			// catch.
			String auth = authHeader.substring(6);
			byte[] decodedAuth = Base64.getDecoder().decode(auth);
			// The split limit of 2 keeps later colons in the password: "bob:a:b" gives login "bob"
			// and password "a:b", while "bob" gives one part and is rejected below.
			credString = new String(decodedAuth, "ISO-8859-1").split(":", 2);
		} catch (Exception e) {
			this.logger.error(req.attrs().get(OBAttrs.OB_CONTEXT), "Can not decode user authentication string", e);
			return null;
		}
		// Exactly two parts are required: the login before the first ':' and the password after it.
		if(credString == null || credString.length != 2) {
			return null;
		}
		String username = credString[0];
		String password = credString[1];
		if(username == null || password == null) {
			return null;
		}
		HostContext hostContext = req.attrs().get(OBAttrs.OB_CONTEXT);
		// The service's answer is returned as is, so a null from it leads to 401 in
		// overridableCall.
		return this.userServiceFactory.create(hostContext).checkUserAuthentication(username, password);
	}
}
