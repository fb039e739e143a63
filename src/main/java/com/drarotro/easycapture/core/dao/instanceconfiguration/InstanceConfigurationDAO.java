/*
 * Reads the domain-to-database table from the hosts collection of a separate instance database.
 * That database's name comes from configuration, not from any HostContext.
 */
package com.drarotro.easycapture.core.dao.instanceconfiguration;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.common.utils.IOBConfiguration;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.bson.Document;

public class InstanceConfigurationDAO implements IInstanceConfigurationDAO {

    private final MongoConnectionFactory connectionFactory;
    private final String instanceDatabase;

    @Inject
    public InstanceConfigurationDAO(MongoConnectionFactory pConnectionFactory, IOBConfiguration pConfiguration) {
        this.connectionFactory = pConnectionFactory;
        // The database name is read once, here, so this instance keeps using it even if the
        // configuration value changes later.
        this.instanceDatabase = pConfiguration.getString("tools.data.mongodb.instance");
    }

    @Override
    public Map<String, String> getHostDatabases() {
        // LinkedHashMap keeps the order in which hosts were read. A repeated domain overwrites the
        // earlier database but keeps its first position: a→x followed by a→y gives {a=y}. An empty
        // collection yields an empty map.
        Map<String, String> hosts = new LinkedHashMap<>();
        for (Document host : connectionFactory.getDatabase(instanceDatabase).getCollection("hosts").find()) {
            hosts.put(host.getString("domain"), host.getString("database"));
        }
        return hosts;
    }
}
