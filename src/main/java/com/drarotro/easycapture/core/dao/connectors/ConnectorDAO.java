/*
 * Marker type for connector access; it declares no methods.
 */
package com.drarotro.easycapture.core.dao.connectors;

public interface ConnectorDAO {
}
