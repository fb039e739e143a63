/*
 * Marker type for document detection access; it declares no methods.
 */
package com.drarotro.easycapture.core.dao.bean;

public interface DocumentDetectionDao {
}
