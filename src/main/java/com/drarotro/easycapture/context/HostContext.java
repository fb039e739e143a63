package com.drarotro.easycapture.context;

import com.drarotro.easycapture.context.configuration.HostConfiguration;
import com.drarotro.easycapture.core.dao.configuration.HostConfigurationDAO;

/**
 * One served host: its domain, the name of its database, its configuration and its connected clients.
 */
public class HostContext {

    private final String domain;
    private final String databaseName;
    private final AuthenticationContext authenticationContext = new AuthenticationContext();
    private HostConfigurationDAO hostConfigurationDAO;

    public HostContext(String pDomain, String pDatabaseName) {
        this.domain = pDomain;
        this.databaseName = pDatabaseName;
    }

    public String getDomain() {
        return domain;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public AuthenticationContext getAuthenticationContext() {
        return authenticationContext;
    }

    void setHostConfigurationDAO(HostConfigurationDAO pHostConfigurationDAO) {
        this.hostConfigurationDAO = pHostConfigurationDAO;
    }

    /**
     * Read from the context's database at each call, so a changed configuration is seen at once.
     */
    public HostConfiguration getHostConfiguration() {
        return hostConfigurationDAO.getHostConfiguration();
    }
}
