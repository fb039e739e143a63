/*
 * Declares a lookup that maps each host domain to the name of the database holding its data.
 */
package com.drarotro.easycapture.core.dao.instanceconfiguration;

import java.util.Map;

public interface IInstanceConfigurationDAO {

    Map<String, String> getHostDatabases();
}
