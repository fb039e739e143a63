/*
 * Tests the scanner WebSocket route over a real socket, so the application is served by a Play
 * TestServer on a free loopback port and reached with the JDK WebSocket client. A connection
 * authenticated by a login token must show up in the gateway list under its path segment, and drop
 * out after it closes. Handshakes with an API key are checked against the seeded apiKey
 * collection.
 */
package controllers;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import helpers.CaptureTestApp;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.net.http.WebSocketHandshakeException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.bson.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import play.api.Mode;
import play.api.test.TestServer;
import play.core.server.ServerConfig;
import play.libs.Json;
import play.test.Helpers;
import scala.Option;

public class WSocketTest {

    private CaptureTestApp capture;
    private TestServer server;

    @Before
    public void setUp() {
        capture = new CaptureTestApp();
        // Seeded before start: valid expires a minute from now, expired at the epoch.
        capture.db.getCollection("apiKey").insertMany(List.of(new Document("key", "valid").append("expirationDate", new Date(System.currentTimeMillis() + 60_000)),
                new Document("key", "expired").append("expirationDate", new Date(0))));
        capture.start();
        server = new TestServer(ServerConfig.apply(getClass().getClassLoader(), new File("."), Option.apply(0), Option.empty(), "127.0.0.1", Mode.Test$.MODULE$, System.getProperties()),
                capture.app().asScala(), Option.empty());
        server.start();
    }

    @After
    public void tearDown() {
        // The HTTP server is stopped before the application and database it serves.
        server.stop();
        capture.close();
    }

    private CompletableFuture<WebSocket> open(String pQuery) {
        return HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://localhost:" + server.runningHttpPort().get() + "/ws/socket/scanner1?" + pQuery), new WebSocket.Listener() {});
    }

    private JsonNode gateways(String pToken) {
        return Json.parse(Helpers.contentAsString(capture.route(capture.authorized("GET", "/ws/gateway/list", pToken))));
    }

    @Test
    public void tokenSocketIsListedUntilClosed() throws Exception {
        String token = capture.login();
        WebSocket socket = open("token=" + token).join();
        socket.sendText("hello", true).join();
        JsonNode list = gateways(token);
        assertEquals(1, list.size());
        assertEquals("scanner1", list.get(0).get("senderID").asText());
        socket.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        // Removal is not immediate: polls up to 50 times, 100 ms apart, about 5 s in all.
        for (int i = 0; i < 50 && gateways(token).size() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, gateways(token).size());
    }

    @Test
    public void validApiKeyOpensExpiredKeyAndNoCredentialAre403() {
        open("api_key=valid").join().sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        for (String query : List.of("api_key=expired", "")) {
            // A refused handshake reaches join as a CompletionException wrapping
            // WebSocketHandshakeException, whose response carries 403; the empty query sends no
            // credential.
            CompletionException e = org.junit.Assert.assertThrows(CompletionException.class, () -> open(query).join());
            assertEquals(403, ((WebSocketHandshakeException) e.getCause()).getResponse().statusCode());
        }
    }
}
