package com.drarotro.easycapture.core.dao.configuration;

import com.drarotro.easycapture.context.configuration.HostConfiguration;

public interface HostConfigurationDAO {

    /**
     * The stored configuration, or the defaults when none is stored.
     */
    HostConfiguration getHostConfiguration();
}
