/*
 * Marker type for third part access; it declares no methods.
 */
package com.drarotro.easycapture.core.dao.corporate;

public interface ThirdPartDAO {
}
