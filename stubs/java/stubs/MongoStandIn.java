// STAND-IN: no MongoDB server can be had here. This launcher starts mongo-java-server
// (de.bwaldvogel, memory backend) on 127.0.0.1 and loads seed documents from a JSON file.
package stubs;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bson.Document;

/**
 * Seed file: {"database": {"collection": [documents in extended JSON]}}.
 * Run: MongoStandIn PORT SEED_FILE [--with-server], the last one starting the Play server after it.
 */
public class MongoStandIn {

    public static MongoServer start(int pPort, Document pSeed) {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", pPort);
        try (MongoClient client = MongoClients.create("mongodb://127.0.0.1:" + server.getLocalAddress().getPort())) {
            for (String database : pSeed.keySet()) {
                Document collections = pSeed.get(database, Document.class);
                for (String collection : collections.keySet()) {
                    client.getDatabase(database).getCollection(collection).insertMany(collections.getList(collection, Document.class));
                }
            }
        }
        return server;
    }

    public static void main(String[] pArgs) throws IOException {
        MongoServer server = start(Integer.parseInt(pArgs[0]), Document.parse(Files.readString(Path.of(pArgs[1]), StandardCharsets.UTF_8)));
        System.out.println("MongoDB stand-in listening on " + server.getLocalAddress());
        if (List.of(pArgs).contains("--with-server")) {
            System.setProperty("tools.data.mongodb.port", pArgs[0]);
            play.core.server.ProdServerStart.main(new String[0]);
        }
    }
}
