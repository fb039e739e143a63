/*
 * Integration tests of the endpoints that edit documents (delete, split, merge) and of validation,
 * export, the error list and duplicate detection. Each instance starts its own application and
 * logs admin in, keeping the JSON reply for its token and sessionID. doc seeds an n-page PDF whose
 * pages read P1, P2, and so on, plus a bean built from a JSON fragment. pages turns a bean back
 * into one string, its file's text followed by its rPages numbers, so one equality checks both. r
 * and s send relaxed BSON-style bodies, converted to strict JSON first.
 */
package controllers;

import static helpers.CaptureTestApp.BUYER_ID;
import static org.junit.Assert.*;
import static play.test.Helpers.contentAsString;

import com.fasterxml.jackson.databind.JsonNode;
import helpers.CaptureTestApp;
import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.bson.Document;
import org.bson.types.*;
import org.junit.*;
import play.libs.Json;
import play.mvc.Result;

public class WSDocumentsEditExportTest {

    /**
     * JUnit makes a new instance for each test method, so these initialisers start a fresh
     * application each time; tearDown closes it.
     */
    private final CaptureTestApp capture = new CaptureTestApp().start();
    private final JsonNode login = Json.parse(contentAsString(capture.route(CaptureTestApp.basic("POST", "/ws/user/login", "admin", "admin"))));

    @After
    public void tearDown() {
        capture.close();
    }

    private String doc(int pPages, String pFields) throws IOException {
        String[] texts = new String[pPages];
        // Page i gets text "P" + (i + 1), so 3 pages read P1, P2, P3.
        Arrays.setAll(texts, i -> "P" + (i + 1));
        Document file = new Document("filename", "a").append("contentType", "application/pdf").append("content", CaptureTestApp.pdf(texts));
        capture.db.getCollection("documentFile").insertOne(file);
        // pFields is spliced into the literal after filename, so "" yields a bean with just
        // filename and fileId.
        Document bean = Document.parse("{filename: 'a', " + pFields + "}").append("fileId", file.get("_id"));
        capture.db.getCollection("documentBean").insertOne(bean);
        return bean.get("_id").toString();
    }

    private Document bean(String pId) {
        return capture.db.getCollection("documentBean").find(new Document("_id", new ObjectId(pId))).first();
    }

    private String pages(String pId) throws IOException {
        Document bean = bean(pId), file = capture.db.getCollection("documentFile").find(new Document("_id", bean.get("fileId"))).first();
        // All whitespace is removed, so two pages reading P2 and P3 give "P2P3"; the page numbers
        // from rPages follow in List.toString form, for example "P2P3[1, 2]".
        return new PDFTextStripper().getText(Loader.loadPDF(file.get("content", Binary.class).getData())).replaceAll("\\s", "")
                + bean.getList("rPages", Document.class).stream().map(p -> p.get("page")).toList();
    }

    private Result r(String pMethod, String pUri, String pBody) {
        // Document.parse accepts unquoted keys and single quotes; toJson gives standard JSON for
        // Play. A body is sent even for DELETE and GET, as "{}".
        return capture.route(capture.authorized(pMethod, "/ws/document/" + pUri, login.get("token").asText()).bodyJson(Json.parse(Document.parse(pBody).toJson())));
    }

    private String s(String pMethod, String pUri, String pBody) {
        return contentAsString(r(pMethod, pUri, pBody));
    }

    @Test
    public void deleteSplitMerge() throws Exception {
        // Both beans are locked: other by an unknown editor, mine by this login's sessionID.
        String other = doc(1, "locked: true, userEditingID: 'x'"), mine = doc(1, "locked: true, userEditingID: '" + login.get("sessionID").asText() + "'");
        assertEquals(403, r("DELETE", other, "{}").status());
        assertEquals("OK", s("DELETE", mine, "{}"));
        assertEquals(403, r("POST", "delete", "{documents: ['" + other + "']}").status());
        // A bulk delete that includes one bean locked by someone else plus an unlocked one reports
        // 1 removed of 2.
        assertEquals("{\"removedDocument\": 1, \"totalDocument\": 2}", s("POST", "delete", "{documents: ['" + other + "', '" + doc(1, "") + "']}"));

        String src = doc(3, "state: 'WORKFLOW_DONE', rPages: [{page: 1}, {page: 2}, {page: 3}]");
        // Left open inside the second couple so each call can supply its end page: [[1,1],[2,3]]
        // is valid, [2,4] runs past the 3 pages.
        String split = "{idBean: '" + src + "', reinterpretMergedDocument: true, pageCouple: [[1, 1], [2, ";
        // The server answers these exceptions with 500.
        assertThrows(IndexOutOfBoundsException.class, () -> r("POST", "split", split + "4]]}"));
        // Element 1 of the reply is the second part, pages 2 to 3.
        String part = Json.parse(s("POST", "split", split + "3]]}")).get(1).get("idString").asText();
        assertNull(bean(src));
        // The new part holds source pages 2 and 3, and its rPages are renumbered from 1.
        assertEquals("P2P3[1, 2]", pages(part));
        // Split with reinterpretMergedDocument true, so the part is expected not to keep the
        // source's WORKFLOW_DONE state.
        assertNotEquals("WORKFLOW_DONE", bean(part).get("state"));
        String one = doc(1, "state: 'TO_VALIDATE', rPages: [{page: 1}]"), two = doc(2, "rPages: [{page: 1}, {page: 2}]");
        // Merging a single bean is refused with 400.
        assertEquals(400, r("POST", "merge", "{idBeans: ['" + one + "'], reinterpretMergedDocument: false}").status());
        String merged = s("POST", "merge", "{idBeans: ['" + two + "', '" + one + "'], reinterpretMergedDocument: false}");
        // Pages follow idBeans order: two's P1 and P2, then one's P1, with rPages numbered 1 to 3.
        assertEquals("P1P2P1[1, 2, 3]", pages(merged));
    }

    @Test
    public void validateExportErrorsDuplicates() throws Exception {
        // held is locked by another editor through userEditingIDUser.
        String free = doc(1, "state: 'TO_VALIDATE'"), held = doc(1, "state: 'TO_VALIDATE', locked: true, userEditingIDUser: 'x'");
        String ids = "{idBeans: ['" + free + "', '" + held + "']}";
        r("POST", "validate", ids);
        assertEquals("WORKFLOW_DONE TO_VALIDATE", bean(free).get("state") + " " + bean(held).get("state"));
        // The exported file is expected at the export folder under the name "<beanId>_<filename>".
        File export = new File(Files.createTempDirectory(null).toFile(), free + "_a");
        var config = capture.db.getCollection("hostConfiguration");
        config.insertOne(new Document("exportFolder", export.getParent()));
        // Replacing held with free sends free twice.
        r("POST", "export/folder", ids.replace(held, free));
        assertTrue(export.isFile());
        // exportFolder now points at the exported file itself, not at a folder; exporting held
        // afterwards is expected to leave ERROR in its bean.
        config.replaceOne(new Document(), new Document("exportFolder", "" + export));
        r("POST", "export/folder", ids.replace(free, held));
        assertTrue(bean(held).toJson().contains("ERROR"));
        JsonNode notSent = Json.parse(s("POST", "export/notsend", ids));
        // Expected: one entry, held, flagged as locked by another user.
        assertEquals("[" + held + "][true]", notSent.findValuesAsText("id") + "" + notSent.findValues("lockedByOtherUser"));
        r("PUT", "export/" + held + "/ACCOUNTING/SENT", "{}");
        assertEquals("[\"" + held + "\"]", s("POST", "export/accounting/check", ids));
        // An unknown output name makes the enum lookup throw, and the exception comes out of the
        // route call.
        assertThrows(IllegalArgumentException.class, () -> r("PUT", "export/" + held + "/UNKNOWN/SENT", "{}"));

        String retry = doc(1, "state: 'ERROR'"), err = doc(1, "state: 'ERROR'");
        assertEquals(2, Json.parse(s("GET", "error/list", "{}")).size());
        assertEquals("a", r("POST", "error/download", "{document: {id: '" + err + "'}}").header("Filename").get());
        assertEquals(200, r("POST", "error/reinterpret", "{documents: [{id: '" + retry + "'}]}").status());
        assertEquals("true", s("POST", "error/delete", "{docs: [{id: '" + err + "'}]}"));
        // Shared buyer and third part; the index fields are the document number and the amount
        // including tax.
        String owned = "buyer: {_id: {$oid: '" + BUYER_ID + "'}}, thirdPartID: 't', ", indexes = "flatDocumentIndexes: {indexes: {DOCUMENT_NUMBER: 'AB12', AMOUNT_INCL_TAX: '10'}}";
        // same differs from self only by case and spaces in the document number.
        String self = doc(1, owned + indexes), same = doc(1, owned + indexes.replace("AB12", " a b12 "));
        // Differs only in amount, so it is expected not to match.
        doc(1, owned + indexes.replace("10", "11"));
        // The query's number "ab 12" plus an empty ORDER_NUMBER is expected to return only same:
        // self is excluded via documentBeanID, and the 11 amount does not match.
        assertEquals("[" + same + "]", Json.parse(s("POST", "duplicate/list", "{buyer: '" + BUYER_ID + "', thirdPart: 't', documentBeanID: '" + self + "', "
                + indexes.replace("AB12", "ab 12").replace("}}", ", ORDER_NUMBER: ''}}") + "}")).findValuesAsText("id").toString());
    }
}
