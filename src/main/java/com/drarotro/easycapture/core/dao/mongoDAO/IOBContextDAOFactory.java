/*
 * Common supertype that the DAO factory interfaces extend; it declares no methods.
 */
package com.drarotro.easycapture.core.dao.mongoDAO;

public interface IOBContextDAOFactory {
}
