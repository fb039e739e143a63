/*
 * Builds one HostContext per configured domain when constructed, attaches its configuration DAO,
 * and afterwards only looks contexts up; it also holds a 64-bit JVM flag set from outside.
 */
package com.drarotro.easycapture.context;

import com.drarotro.easycapture.core.dao.configuration.HostConfigurationDAOFactory;
import com.drarotro.easycapture.core.dao.instanceconfiguration.IInstanceConfigurationDAO;
import com.drarotro.easycapture.core.model.exceptions.OBContextException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OBContextManager {

    private final Map<String, HostContext> contexts = new LinkedHashMap<>();
    private boolean jvm64;

    @Inject
    public OBContextManager(IInstanceConfigurationDAO pInstanceConfigurationDAO, HostConfigurationDAOFactory pHostConfigurationDAOFactory) {
        pInstanceConfigurationDAO.getHostDatabases().forEach((domain, database) -> {
            HostContext context = new HostContext(domain, database);
            // The DAO receives the context itself and is attached before the context becomes
            // reachable through the map.
            context.setHostConfigurationDAO(pHostConfigurationDAOFactory.create(context));
            contexts.put(domain, context);
        });
    }

    public HostContext getHostContext(String pDomain) throws OBContextException {
        HostContext context = contexts.get(pDomain);
        if (context == null) {
            throw new OBContextException("No context for domain: " + pDomain);
        }
        return context;
    }

    public String extractDomain(String pFullDomain) {
        // Cuts at the last colon: "example.org:9000" gives "example.org"; a host without a colon
        // comes back unchanged.
        int portIndex = pFullDomain.lastIndexOf(':');
        return portIndex < 0 ? pFullDomain : pFullDomain.substring(0, portIndex);
    }

    public Collection<HostContext> getAllContext() {
        // A live view in configuration order, not a copy.
        return contexts.values();
    }

    public boolean isJvm64() {
        return jvm64;
    }

    public void setJvm64(boolean pJvm64) {
        this.jvm64 = pJvm64;
    }
}
