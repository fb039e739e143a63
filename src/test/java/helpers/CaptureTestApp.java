package helpers;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;

import de.bwaldvogel.mongo.MongoServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.bson.Document;

import play.Application;
import play.inject.guice.GuiceApplicationBuilder;
import play.libs.Json;
import play.mvc.Http;
import play.mvc.Result;
import play.test.Helpers;

import stubs.MongoStandIn;

/**
 * The application started from application.conf as the server does, on an in-process mongo-java-server
 * holding one host "localhost", the user admin/admin and one buyer. Seed more before start().
 */
public class CaptureTestApp implements AutoCloseable {

    /**
     * A fixed 24-hex-digit ObjectId, so tests can use the seeded buyer in folder names and request
     * bodies.
     */
    public static final String BUYER_ID = "650000000000000000000002";

    public final MongoServer mongo;
    public final MongoClient client;
    public final MongoDatabase db;
    private Application app;

    public CaptureTestApp() {
        // Port 0 gives a free port. The host entry maps domain localhost to database capture_test,
        // the same database db opens below. reinterpretationParts lists only CAPTURE.
        this.mongo = MongoStandIn.start(0, Document.parse("{instance: {hosts: [{domain: 'localhost', database: 'capture_test'}]}, capture_test: {"
                + "user: [{login: 'admin', name: 'Administrator', password: '8c6593f8a1ff1d3c4a6870aead131411bc494da333abd10a5a4330c6a65cb04c'}],"
                + "buyer: [{_id: {$oid: '" + BUYER_ID + "'}, name: 'Buyer'}], appInformation: [{reinterpretationParts: ['CAPTURE']}]}}"));
        this.client = MongoClients.create("mongodb://127.0.0.1:" + mongo.getLocalAddress().getPort());
        this.db = client.getDatabase("capture_test");
    }

    public CaptureTestApp start(Map<String, Object> pSettings) {
        // Only the MongoDB port is overridden; the rest comes from application.conf plus
        // pSettings.
        this.app = new GuiceApplicationBuilder().configure("tools.data.mongodb.port", mongo.getLocalAddress().getPort()).configure(pSettings).build();
        Helpers.start(app);
        return this;
    }

    public CaptureTestApp start() {
        return start(Map.of());
    }

    /**
     * A PDF with one page per text, each text written at (100, 700) in Helvetica 12.
     */
    public static byte[] pdf(String... pTexts) throws IOException {
        // Each text adds one page, so no arguments gives a PDF with no pages and an empty string
        // gives a blank page.
        try (PDDocument pdf = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (String text : pTexts) {
                PDPage page = new PDPage();
                pdf.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(pdf, page)) {
                    stream.beginText();
                    stream.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                    stream.newLineAtOffset(100, 700);
                    stream.showText(text);
                    stream.endText();
                }
            }
            pdf.save(out);
            return out.toByteArray();
        }
    }

    public Application app() {
        return app;
    }

    public <T> T instanceOf(Class<T> pClazz) {
        return app.injector().instanceOf(pClazz);
    }

    public Result route(Http.RequestBuilder pRequest) {
        // The host is always rewritten to localhost:9000 so requests match the seeded host; a test
        // wanting another host must call Helpers.route itself.
        return Helpers.route(app, pRequest.host("localhost:9000"));
    }

    public static Http.RequestBuilder basic(String pMethod, String pUri, String pLogin, String pPassword) {
        return new Http.RequestBuilder().method(pMethod).uri(pUri)
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((pLogin + ":" + pPassword).getBytes(StandardCharsets.ISO_8859_1)));
    }

    /**
     * Logs admin in and returns its token.
     */
    public String login() {
        Result result = route(basic("POST", "/ws/user/login", "admin", "admin"));
        return Json.parse(Helpers.contentAsString(result)).get("token").asText();
    }

    public Http.RequestBuilder authorized(String pMethod, String pUri, String pToken) {
        return new Http.RequestBuilder().method(pMethod).uri(pUri).header("Authorization", "Bearer " + pToken);
    }

    public void stop() {
        // Safe to call twice: app is nulled after stopping, so close after an explicit stop skips
        // the second stop.
        if (app != null) {
            Helpers.stop(app);
            app = null;
        }
    }

    @Override
    public void close() {
        // The application goes first, while its database is still reachable; then the client, then
        // the server.
        stop();
        client.close();
        mongo.shutdownNow();
    }
}
