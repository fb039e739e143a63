/*
 * Declares a type with no methods, implemented by ChecksumNodeDAOMongoImpl.
 */
package com.drarotro.easycapture.core.dao.logs;

public interface ChecksumNodeDAO {
}
