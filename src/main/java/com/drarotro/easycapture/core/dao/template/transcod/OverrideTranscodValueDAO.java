/*
 * Declares a type with no methods, implemented by OverrideTranscodValueDAOMongo.
 */
package com.drarotro.easycapture.core.dao.template.transcod;

public interface OverrideTranscodValueDAO {
}
