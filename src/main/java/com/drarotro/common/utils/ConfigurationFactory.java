/*
 * Singleton that keeps the Config set at startup and hands it out as an IOBConfiguration.
 */
package com.drarotro.common.utils;

import com.typesafe.config.Config;

import play.Environment;

public class ConfigurationFactory {

    private static final ConfigurationFactory INSTANCE = new ConfigurationFactory();

    private Config config;

    private ConfigurationFactory() {
    }

    public static ConfigurationFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnvironnement(Config pConfig, Environment pEnvironment) {
        this.config = pConfig;
    }

    public IOBConfiguration getConfiguration() {
        // Read once, so each returned view keeps the Config current at this call and is untouched
        // by a later setEnvironnement.
        final Config current = config;
        return new IOBConfiguration() {
            @Override
            public String getString(String pKey) {
                // A missing key makes Typesafe Config throw instead of returning null.
                return current.getString(pKey);
            }

            @Override
            public int getInt(String pKey) {
                return current.getInt(pKey);
            }
        };
    }
}
