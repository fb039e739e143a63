/*
 * Declares a type with no methods, implemented by GroupDAOmongoImpl.
 */
package com.drarotro.easycapture.core.dao.user;

public interface GroupDAO {
}
