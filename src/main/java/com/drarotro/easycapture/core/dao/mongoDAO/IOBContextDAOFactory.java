package com.drarotro.easycapture.core.dao.mongoDAO;

/**
 * Marker of the DAO factories, each one creating its DAO for a host context.
 */
public interface IOBContextDAOFactory {
}
