/*
 * Tracks one host's logged-in clients by random token in a concurrent map; a token lookup
 * refreshes last access, and the sweep drops clients idle past the session timeout.
 */
package com.drarotro.easycapture.context;

import com.drarotro.easycapture.context.configuration.HostConfiguration;
import com.drarotro.easycapture.core.model.licence.ClientRegistred;
import com.drarotro.easycapture.core.model.users.OBUser;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AuthenticationContext {

    private final Map<String, ClientRegistred> clients = new ConcurrentHashMap<>();

    public ClientRegistred registerClient(OBUser pUser) {
        ClientRegistred client = new ClientRegistred(pUser, UUID.randomUUID().toString(), UUID.randomUUID().toString());
        clients.put(client.getToken(), client);
        return client;
    }

    public ClientRegistred getUserAlreadyConnected(String pToken) {
        // Only this lookup refreshes last access; isRegisteredClient does not, so checking a token
        // alone does not keep its session alive.
        ClientRegistred client = clients.get(pToken);
        if (client != null) {
            client.setLastAccess(System.currentTimeMillis());
        }
        return client;
    }

    public boolean isRegisteredClient(String pToken) {
        return clients.containsKey(pToken);
    }

    public void cleanClientRegistered(HostConfiguration pHostConfiguration) {
        // The long literal keeps the product in long arithmetic; with 30 minutes the limit is now
        // minus 1,800,000 ms.
        long limit = System.currentTimeMillis() - pHostConfiguration.getSessionTimeoutMinutes() * 60_000L;
        clients.values().removeIf(c -> c.getLastAccess() < limit);
    }
}
