/*
 * Tests login with HTTP Basic and the bearer-token check on protected routes: good and bad
 * credentials, a missing, unknown or idle token, and an unknown host. setUp starts a fresh
 * application before each test and tearDown closes it.
 */
package controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.drarotro.easycapture.context.OBContextManager;
import com.drarotro.easycapture.core.services.user.UserService;

import helpers.CaptureTestApp;

import org.bson.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import play.mvc.Result;
import play.test.Helpers;

public class WSUsersTest {

    private CaptureTestApp capture;

    @Before
    public void setUp() {
        capture = new CaptureTestApp().start();
    }

    @After
    public void tearDown() {
        capture.close();
    }

    @Test
    public void loginGivesATokenThatOpensTokenRoutes() throws Exception {
        String token = capture.login();
        assertNotNull(token);
        Result result = capture.route(capture.authorized("GET", "/ws/document/index/limit/list", token));
        assertEquals(200, result.status());
        // The limit list comes back in this fixed order.
        assertEquals("[\"LEFT\",\"RIGHT\",\"TOP\",\"BOTTOM\"]", Helpers.contentAsString(result));
        String types = Helpers.contentAsString(capture.route(capture.authorized("GET", "/ws/document/index/type/list", token)));
        assertEquals(true, types.contains("\"DOCUMENT_NUMBER\"") && !types.contains("UNKNOWN"));
    }

    @Test
    public void wrongPasswordAndUnknownUserAre401() {
        assertEquals(401, capture.route(CaptureTestApp.basic("POST", "/ws/user/login", "admin", "wrong")).status());
        assertEquals(401, capture.route(CaptureTestApp.basic("POST", "/ws/user/login", "nobody", "admin")).status());
        // Only the part before the first colon is the login, so a password with a colon still
        // works; the user is stored with UserService.hash so the stored value matches the login
        // check.
        capture.db.getCollection("user").insertOne(new Document("login", "colon").append("password", UserService.hash("pass:word")));
        assertEquals(200, capture.route(CaptureTestApp.basic("POST", "/ws/user/login", "colon", "pass:word")).status());
    }

    @Test
    public void tokenCheckRefusesMissingUnknownAndIdleTokens() throws Exception {
        // No Authorization header gives 401; an unknown token gives 403 with body INVALID_SESSION.
        assertEquals(401, capture.route(new play.mvc.Http.RequestBuilder().method("GET").uri("/ws/document/index/type/list")).status());
        Result unknown = capture.route(capture.authorized("GET", "/ws/document/index/type/list", "unknown-token"));
        assertEquals(403, unknown.status());
        assertEquals("INVALID_SESSION", Helpers.contentAsString(unknown));

        String token = capture.login();
        // Moves the session's last access back 31 minutes, which is expected to count as idle and
        // be refused.
        capture.instanceOf(OBContextManager.class).getHostContext("localhost").getAuthenticationContext().getUserAlreadyConnected(token)
                .setLastAccess(System.currentTimeMillis() - 31 * 60_000L);
        assertEquals(403, capture.route(capture.authorized("GET", "/ws/document/index/type/list", token)).status());
    }

    @Test
    public void unknownHostIs403() {
        // Calls Helpers.route directly because capture.route would force the host back to
        // localhost.
        assertEquals(403, Helpers.route(capture.app(), CaptureTestApp.basic("POST", "/ws/user/login", "admin", "admin").host("other.example:9000")).status());
    }
}
