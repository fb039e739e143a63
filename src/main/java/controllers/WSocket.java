/*
 * Serves one text WebSocket endpoint and one JSON endpoint by asking a typed Akka actor. socket
 * resolves the host context from the Host header, authorizes the caller by registered-client token
 * or else by API key, then asks the actor to create a gateway actor whose reply supplies the
 * socket flow; any failure before the ask answers 403. getGateways runs only after
 * TokenAuthenticationAction has accepted the request, reads the host context from request
 * attributes and returns the actor's reply as JSON. Both asks share the injected scheduler and a
 * ten-second timeout.
 */
package controllers;

import akka.actor.typed.ActorRef;
import akka.actor.typed.Scheduler;
import akka.actor.typed.javadsl.AskPattern;

import com.google.inject.Inject;
import com.drarotro.common.request.OBAttrs;
import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.context.OBContextManager;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.context.gateway.command.GatewayCreateActorCommand;
import com.drarotro.easycapture.core.actors.context.gateway.command.GatewayGetInstances;
import com.drarotro.easycapture.core.actors.context.gateway.response.GatewayActorCreatedResponse;
import com.drarotro.easycapture.core.model.exceptions.OBContextException;
import com.drarotro.easycapture.core.services.user.IOBAPIKeyServiceFactory;

import controllers.authentication.TokenAuthenticationAction;

import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import play.libs.F;
import play.libs.Json;
import play.mvc.Controller;
import play.mvc.Http;
import play.mvc.Result;
import play.mvc.WebSocket;
import play.mvc.With;

public class WSocket extends Controller {

    /**
     * Both endpoints reach the actor side only through an ask on this reference, with a fresh
     * reply reference each time.
     */
    private final ActorRef<OBCommand> captureActorSystem;
    private final Scheduler akkaScheduler;
    private final OBContextManager obContextManager;
	private final IOBAPIKeyServiceFactory obapiKeyServiceFactory;
    private final OBLogger logger;

	/**
     * Le constructeur est invoqué au lancement grace à l'injection de dépendance
     * @param pCaptureActorSystem
     * @param pAkkaScheduler
	 */
    @Inject
    public WSocket(ActorRef<OBCommand> pCaptureActorSystem, Scheduler pAkkaScheduler,
                   IOBAPIKeyServiceFactory pObapiKeyServiceFactory, OBContextManager pObContextManager) {
        this.captureActorSystem = pCaptureActorSystem;
        this.akkaScheduler = pAkkaScheduler;
        this.obContextManager = pObContextManager;
        this.obapiKeyServiceFactory = pObapiKeyServiceFactory;
        this.logger = new OBLogger(WSocket.class);
    }

    /**
     * The handshake result is an Either: Left rejects the upgrade with that HTTP result, and Right
     * carries the flow that Play then wires to the socket.
     */
    public WebSocket socket(String sender_id, Optional<String> token, Optional<String> api_key) {
        return WebSocket.Text.acceptOrResult(wsRequest -> {
            HostContext obContext;
            try {
                // A missing Host header becomes "" and is still passed to extractDomain; an
                // OBContextException from either call rejects the upgrade before any credential is
                // checked.
                String fullDomain = wsRequest.header("host").orElse("");
                String extractedDomain = this.obContextManager.extractDomain(fullDomain);
                obContext = this.obContextManager.getHostContext(extractedDomain);
            } catch (OBContextException e) {
                logger.error("Can not get context to open Websocket connection", e);
                return CompletableFuture.completedFuture(F.Either.Left(forbidden()));
            }
        	// ownID gets exactly one assignment in each branch, so it is effectively final and can
        	// be captured by the ask lambda below.
        	String ownID;
            boolean connectionAuthorized;
			// The token is tried first, so when a registered token and an API key are both sent,
			// ownID is the token and the key is never checked.
			if (token.isPresent() &&
                    obContext != null &&
                    obContext.getAuthenticationContext() != null &&
					obContext.getAuthenticationContext().isRegisteredClient(token.get())) {
				ownID = token.get();
				connectionAuthorized = true;
			} else if (api_key.isPresent() &&
					this.obapiKeyServiceFactory.create(obContext).getValidApiKey(api_key.get()) != null) {
				ownID = api_key.get();
				connectionAuthorized = true;
			} else {
				ownID = null;
				connectionAuthorized = false;
			}
            if(connectionAuthorized) {
				// If the actor does not reply within ten seconds the returned stage completes
				// exceptionally and no flow is produced; otherwise the reply's flow becomes Right
				// and the socket opens.
				return AskPattern.ask(this.captureActorSystem,
						(ActorRef<GatewayActorCreatedResponse> replyTo) -> {
							return new GatewayCreateActorCommand(sender_id, obContext, replyTo, ownID);
						},
						Duration.ofSeconds(10),
						this.akkaScheduler)
						.thenApply(response -> response.getFlow())
						.thenApply(F.Either::Right);
            } else {
                return CompletableFuture.completedFuture(F.Either.Left(forbidden()));
            }
        });
    }

    @With(TokenAuthenticationAction.class)
    public CompletionStage<Result> getGateways(Http.Request request) {
        HostContext hostContext = request.attrs().get(OBAttrs.OB_CONTEXT);

        // The token action has already answered 401 or 403 for bad credentials, so this ask only
        // runs for an accepted request.
        return AskPattern.ask(this.captureActorSystem,
                replyTo -> {
                    // The raw ActorRef cast lets the reply type stay open, and whatever object
                    // comes back is serialized whole by Json.toJson.
                    return new GatewayGetInstances(hostContext, (ActorRef) replyTo);
                },
                Duration.ofSeconds(10),
                this.akkaScheduler)
                .thenApply(response -> {
                    return ok(Json.toJson(response));
                });
    }
}
