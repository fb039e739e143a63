/*
 * Declares a type with no methods, implemented by CounterDAOMongoImpl.
 */
package com.drarotro.easycapture.core.dao.general;

public interface CounterDAO {
}
