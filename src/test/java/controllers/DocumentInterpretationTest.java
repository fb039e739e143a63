/*
 * Integration test of what happens to document beans at startup and of the reinterpret endpoint.
 * The test seeds beans in several states, one stored PDF and an input folder, starts the
 * application and logs in. It then polls the documentBean collection until each bean reaches its
 * expected state, so the outcome depends on background processing. Each instance owns its own
 * in-process database through CaptureTestApp, and tearDown closes it.
 */
package controllers;

import static com.mongodb.client.model.Filters.*;
import static helpers.CaptureTestApp.BUYER_ID;
import static org.junit.Assert.*;

import helpers.CaptureTestApp;
import java.nio.file.*;
import java.util.*;
import org.bson.Document;
import org.bson.types.ObjectId;
import org.junit.*;
import play.mvc.Result;

public class DocumentInterpretationTest {

    private final ObjectId file = new ObjectId();
    private final helpers.CaptureTestApp app = new helpers.CaptureTestApp();
    private final com.mongodb.client.MongoCollection<Document> beans = app.db.getCollection("documentBean");
    /**
     * Set only once the application has started and admin has logged in.
     */
    private String token;

    @After
    public void tearDown() {
        app.close();
    }

    private static Path pdf(Path pPath) throws Exception {
        return Files.write(pPath, CaptureTestApp.pdf("Hello"));
    }

    /**
     * Every seeded bean points at the same fileId and the seeded buyer; the generated _id is
     * returned so tests can address the bean in URIs.
     */
    private Object doc(String pName, String pState, String pThirdPart) {
        Document doc = new Document("filename", pName).append("fileId", file).append("state", pState).append("thirdPartID", pThirdPart)
                .append("buyer", new Document("_id", new ObjectId(BUYER_ID)));
        beans.insertOne(doc);
        return doc.get("_id");
    }

    /**
     * Polls every 99 ms until a bean with that filename and state exists; it never gives up by
     * itself, so the test's 30 s timeout is what ends a wait that never succeeds.
     */
    private Document bean(String pName, String pState) throws Exception {
        Document bean;
        while ((bean = beans.find(and(eq("filename", pName), eq("state", pState))).first()) == null) {
            Thread.sleep(99);
        }
        return bean;
    }

    private Result reinterpret(String pUri, String pJson) {
        // No JSON means a PUT with no body; a JSON string means a POST. Single quotes are swapped
        // for double quotes so the test can write JSON inside Java strings.
        var request = app.authorized(pJson == null ? "PUT" : "POST", "/ws/document/reinterpret" + pUri, token);
        return app.route(pJson == null ? request : request.bodyJson(play.libs.Json.parse(pJson.replace('\'', '"'))));
    }

    @Test(timeout = 30000)
    public void startupUploadHeavyTasksAndReinterpretation() throws Exception {
        // Stores the PDF under the shared file id, so all seeded beans resolve to real content.
        app.db.getCollection("documentFile").insertOne(new Document("_id", file).append("content", Files.readAllBytes(pdf(Files.createTempFile("", "")))));
        doc("restarted", "RE_INTERPRETATION", null);
        Object t1 = doc("t1", "ERROR", "T1"), locked = doc("locked", "ERROR", "T1");
        for (int i = 0; i < 50; i++) {
            doc("t1", "ERROR", "T1");
        }
        doc("none", "ERROR", null);
        doc("t2", "ERROR", "T2");
        Path input = Files.createTempDirectory("");
        // The PDF sits in a subfolder named after the seeded buyer id, so it is picked up and then
        // deleted (checked on 113). The non-PDF "bad" file in the same folder is expected to end
        // as an ERROR bean.
        Path known = pdf(Files.createDirectories(input.resolve(BUYER_ID)).resolve("in"));
        Files.writeString(known.resolveSibling("bad"), "x");
        // This subfolder is named after the file id, which is no buyer, so its file is expected to
        // stay in place.
        Path unknown = pdf(Files.createDirectories(input.resolve(file.toString())).resolve("x"));
        app.db.getCollection("hostConfiguration").insertOne(new Document("inputFolder", input.toString()));
        token = app.start().login();
        assertEquals(false, bean("restarted", "TO_VALIDATE").get("locked"));
        bean("in", "TO_VALIDATE");
        bean("bad", "ERROR");
        assertTrue(!Files.exists(known) && Files.exists(unknown));

        var upload = new play.mvc.Http.MultipartFormData.FilePart<>("f", "up.pdf", "", play.libs.Files.singletonTemporaryFileCreator().create(pdf(Files.createTempFile("", ""))));
        assertEquals(200, app.route(app.authorized("POST", "/ws/document/priority", token).bodyMultipart(Map.of("buyer", new String[] {BUYER_ID}), List.of(upload))).status());
        assertTrue(bean("up.pdf", "TO_VALIDATE").toJson().contains("Hello"));

        beans.updateOne(eq("_id", locked), new Document("$set", new Document("locked", true).append("userEditingID", "other")));
        // The three ids each expect 400: a file id that is not a bean id, t1 with the second flag
        // true, and the bean locked by another user.
        for (String uri : List.of(file + "/false/false", t1 + "/false/true", locked + "/false/false")) {
            assertEquals(400, reinterpret("/" + uri, null).status());
        }
        // Left open after 'context':' so each call can append its own context and closing brace.
        String json = "{'buyer':'" + BUYER_ID + "','thirdPart':'T1','typeID':null,'reinterpretEmptyThirdPart':true,'context':'";
        // 403 for ACCOUNTING, since the seeded appInformation lists only CAPTURE in
        // reinterpretationParts.
        assertEquals(403, reinterpret("", json + "ACCOUNTING'}").status());
        // Dropping the typeID key entirely (rather than sending null) is expected to give 400.
        assertEquals(400, reinterpret("", json.replace("'typeID':null,", "") + "CAPTURE'}").status());
        assertEquals(200, reinterpret("", json + "CAPTURE'}").status());
        assertTrue(play.test.Helpers.contentAsString(reinterpret("/" + locked + "/true/false", null)).contains("TO_VALIDATE"));
        // Right after the bulk request some T1 beans must still be queued, which shows the single
        // locked bean was handled ahead of them.
        assertNotEquals("the high priority one overtakes the bulk", 0, beans.countDocuments(eq("state", "RE_INTERPRETATION")));
        // reinterpretEmptyThirdPart true is expected to pick up the bean with no third part too,
        // while the T2 bean stays in ERROR.
        bean("none", "TO_VALIDATE");
        bean("t2", "ERROR");
    }
}
