/*
 * Declares a type with no methods, implemented by ThirdPartKeywordDAOMongo, so callers can reach
 * no operations through it.
 */
package com.drarotro.easycapture.core.dao.corporate.keyword;

public interface ThirdPartKeywordDAO {
}
