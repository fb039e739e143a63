/*
 * Read access to the configuration of one host.
 */
package com.drarotro.easycapture.core.dao.configuration;

import com.drarotro.easycapture.context.configuration.HostConfiguration;

public interface HostConfigurationDAO {

    HostConfiguration getHostConfiguration();
}
