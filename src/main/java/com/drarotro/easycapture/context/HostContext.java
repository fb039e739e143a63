/*
 * Holds one host's domain, database name and its own set of logged-in clients, and reads the host
 * configuration through a DAO.
 */
package com.drarotro.easycapture.context;

import com.drarotro.easycapture.context.configuration.HostConfiguration;
import com.drarotro.easycapture.core.dao.configuration.HostConfigurationDAO;

public class HostContext {

    private final String domain;
    private final String databaseName;
    private final AuthenticationContext authenticationContext = new AuthenticationContext();
    /**
     * Set by OBContextManager right after construction; getHostConfiguration throws
     * NullPointerException if called before that.
     */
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

    public HostConfiguration getHostConfiguration() {
        // Every call goes to the DAO; no configuration is kept here.
        return hostConfigurationDAO.getHostConfiguration();
    }
}
