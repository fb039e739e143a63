/*
 * Keeps static configuration holders and builds MongoDB connection factories from three
 * configuration keys.
 */
package com.drarotro.common.utils;

import com.drarotro.common.db.MongoConnectionFactory;
import com.mongodb.client.MongoClients;
import com.typesafe.config.Config;

import play.Environment;

public class MongoUtil {

    private static IOBConfiguration configuration;
    private static Config playConfiguration;
    private static Environment environment;

    public static void setConfiguration(IOBConfiguration pConfiguration) {
        configuration = pConfiguration;
    }

    public static void setPlayConfiguration(Config pPlayConfiguration) {
        playConfiguration = pPlayConfiguration;
    }

    public static void setEnvironment(Environment pEnvironment) {
        environment = pEnvironment;
    }

    public static MongoConnectionFactory createMongoFactory(IOBConfiguration pConf) {
        String uri = pConf.getString("tools.data.mongodb.protocol") + "://" + pConf.getString("tools.data.mongodb.url") + ":"
                + pConf.getInt("tools.data.mongodb.port");
        // Each call opens a new client with its own connection pool.
        return new MongoConnectionFactory(MongoClients.create(uri));
    }
}
