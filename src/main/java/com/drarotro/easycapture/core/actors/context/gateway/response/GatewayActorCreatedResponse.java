/*
 * Reply carrying the string flow whose incoming side feeds the new gateway actor; its outgoing
 * side never emits.
 */
package com.drarotro.easycapture.core.actors.context.gateway.response;

import akka.stream.javadsl.Flow;

public class GatewayActorCreatedResponse {

    private final Flow<String, String, ?> flow;

    public GatewayActorCreatedResponse(Flow<String, String, ?> pFlow) {
        this.flow = pFlow;
    }

    public Flow<String, String, ?> getFlow() {
        return flow;
    }
}
