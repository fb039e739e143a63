/*
 * Marker type for analytical breakdown access; it declares no methods.
 */
package com.drarotro.easycapture.core.dao.accounting;

public interface AnalyticalBreakdownDAO {
}
