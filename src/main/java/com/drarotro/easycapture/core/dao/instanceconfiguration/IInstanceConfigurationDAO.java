package com.drarotro.easycapture.core.dao.instanceconfiguration;

import java.util.Map;

public interface IInstanceConfigurationDAO {

    /**
     * The served hosts: each domain with the name of its database.
     */
    Map<String, String> getHostDatabases();
}
