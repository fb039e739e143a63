/*
 * A Play action that resolves the host context from the request's host and attaches it under
 * OB_CONTEXT before the next action runs; unknown hosts get a 403 response reading Unknown host.
 * call is final, so subclasses change behaviour only through overridableCall, which by default
 * passes the request on to the delegate.
 */
package controllers.authentication;

import com.drarotro.common.request.OBAttrs;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.context.OBContextManager;
import com.drarotro.easycapture.core.model.exceptions.OBContextException;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import javax.inject.Inject;

import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

public class CheckAction extends Action.Simple {

	protected final OBContextManager obContextManager;

	@Inject
	public CheckAction(OBContextManager pOBContextManager) {
		this.obContextManager = pOBContextManager;
	}

	@Override
	public final CompletionStage<Result> call(Http.Request req) {
		HostContext hostContext;
		try {
			// The domain is extracted from the Host value and then looked up; an
			// OBContextException means no context exists for it.
			hostContext = obContextManager.getHostContext(obContextManager.extractDomain(req.host()));
		} catch (OBContextException e) {
			return CompletableFuture.completedFuture(Action.forbidden("Unknown host"));
		}
		// addAttr returns a new request, and only that copy carries the context onward.
		return overridableCall(req.addAttr(OBAttrs.OB_CONTEXT, hostContext));
	}

	public CompletionStage<Result> overridableCall(Http.Request req) {
		return this.delegate.call(req);
	}
}
