package controllers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.mongodb.client.MongoCollection;
import com.sun.net.httpserver.HttpServer;
import helpers.CaptureTestApp;
import java.nio.file.Files;
import java.nio.file.Path;
import org.apache.pdfbox.Loader;
import org.bson.Document;
import org.bson.types.*;
import org.junit.After;
import org.junit.Test;
import play.libs.Json;
import play.mvc.Result;
import play.test.Helpers;
import stubs.DMSStandIn;

public class WSDocumentsFilesTest {

    private final CaptureTestApp capture = new CaptureTestApp().start();
    private final ObjectId fileId = new ObjectId();
    private final MongoCollection<Document> images = capture.db.getCollection("documentImage");

    @After
    public void tearDown() {
        capture.close();
    }

    private String seed(String pOutputs) throws Exception {
        // Two pages: "Total due 42" and an empty one.
        capture.db.getCollection("documentFile").insertOne(new Document("_id", fileId).append("filename", "a.pdf").append("contentType", "application/pdf").append("content", CaptureTestApp.pdf("Total due 42", "")));
        ObjectId id = new ObjectId();
        capture.db.getCollection("documentBean").insertOne(new Document("_id", id).append("fileId", pOutputs == null ? fileId : null).append("documentOutputs", Document.parse(pOutputs == null ? "{}" : pOutputs)));
        return id.toHexString();
    }

    private Result get(String pUri) {
        // No Authorization header, so these GET routes must answer without a token.
        return capture.route(Helpers.fakeRequest("GET", pUri));
    }

    private byte[] stored() {
        // Takes the first file in the collection, which is enough because seed stores exactly one.
        return capture.db.getCollection("documentFile").find().first().get("content", Binary.class).getData();
    }

    @Test
    public void sourceAndPng() throws Exception {
        String id = seed(null);
        assertArrayEquals(stored(), Helpers.contentAsBytes(get("/ws/document/source/" + id)).toArray());
        assertEquals("image/png", get("/ws/document/png/" + id + "/1").contentType().get());
        images.updateOne(new Document("fileId", fileId), new Document("$set", new Document("content", new byte[] {1})));
        assertArrayEquals(new byte[] {1}, Helpers.contentAsBytes(get("/ws/document/png/" + id + "/1")).toArray());
        // Page 3 of a two-page PDF fails, and no second image is cached.
        assertEquals(500, get("/ws/document/png/" + id + "/3").status());
        assertEquals(1, images.countDocuments());
        // The file id is not a bean id, so both lookups fail with 500.
        assertEquals(500, get("/ws/document/source/" + fileId).status());
        assertEquals(500, get("/ws/document/png/" + fileId + "/1").status());
    }

    @Test
    public void pngFromDmsAndDmsCopyDeletedWithTheDocument() throws Exception {
        Path folder = Files.createTempDirectory("dms");
        // The file name d1 matches the idDMSDocument in the bean's DMS output.
        Files.write(folder.resolve("d1"), CaptureTestApp.pdf("Total due 42", ""));
        HttpServer dms = DMSStandIn.start(0, folder);
        // Port 0 lets the OS pick a free port, read back here for the config URL.
        capture.db.getCollection("dmsConfig").insertOne(new Document("url", "http://127.0.0.1:" + dms.getAddress().getPort()));
        String id = seed("{outputs: [{applicationOutput: 'DMS', idDMSDocument: 'd1'}]}");
        assertEquals("image/png", get("/ws/document/png/" + id + "/1").contentType().get());
        assertEquals("OK", Helpers.contentAsString(capture.route(capture.authorized("DELETE", "/ws/document/" + id, capture.login()))));
        // Deleting the bean is expected to remove its copy held by the DMS too.
        assertEquals(false, Files.exists(folder.resolve("d1")));
        dms.stop(0);
    }

    @Test
    public void readTextSearchRotate() throws Exception {
        String id = seed(null);
        String token = capture.login();
        assertEquals(200, capture.route(capture.authorized("PUT", "/ws/document/ocr/" + id + "/1", token)).status());
        // The region starts to the right of "Total", so only "due 42" is expected; the blank page
        // 2 gives an empty string.
        assertEquals("due 42", Helpers.contentAsString(get("/ws/document/text/" + id + "/1/125,0,500,100")));
        assertEquals("", Helpers.contentAsString(get("/ws/document/text/" + id + "/2/0,0,9,9")));
        // The search is written in upper case and is expected to match the lower-case text,
        // returning the page as key and the hit's box as value.
        JsonNode hit = Json.parse(Helpers.contentAsString(capture.route(capture.authorized("POST", "/ws/document/search", token)
                .bodyJson(Json.parse("{\"idDocument\": \"" + id + "\", \"search\": \"DUE 4\"}"))))).get(0);
        assertEquals("1 130 36", hit.get("key") + " " + hit.at("/value/x").asInt() + " " + hit.at("/value/width").asInt());
        get("/ws/document/png/" + id + "/1");
        capture.route(capture.authorized("POST", "/ws/document/rotate", token).bodyJson(Json.parse("{\"idDocument\": \"" + id + "\", \"rotations\": {\"1\": 90}}")));
        assertEquals(0, images.countDocuments());
        assertEquals(90, Loader.loadPDF(stored()).getPage(0).getRotation());
    }
}
