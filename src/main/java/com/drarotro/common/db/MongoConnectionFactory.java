/*
 * Hands out databases from one shared MongoDB client, each set to a codec registry that can map
 * plain Java classes to and from BSON.
 */
package com.drarotro.common.db;

import com.mongodb.MongoClientSettings;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoDatabase;

import org.bson.codecs.configuration.CodecRegistries;
import org.bson.codecs.configuration.CodecRegistry;
import org.bson.codecs.pojo.PojoCodecProvider;

public class MongoConnectionFactory {

    /**
     * The driver's default codecs come first, so built-in types keep them; automatic mode builds a
     * codec for any other class on first use without registering it.
     */
    private static final CodecRegistry POJO_REGISTRY = CodecRegistries.fromRegistries(MongoClientSettings.getDefaultCodecRegistry(),
            CodecRegistries.fromProviders(PojoCodecProvider.builder().automatic(true).build()));

    private final MongoClient client;

    public MongoConnectionFactory(MongoClient pClient) {
        this.client = pClient;
    }

    public MongoDatabase getDatabase(String pName) {
        return client.getDatabase(pName).withCodecRegistry(POJO_REGISTRY);
    }
}
