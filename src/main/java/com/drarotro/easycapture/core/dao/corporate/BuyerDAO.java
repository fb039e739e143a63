/*
 * Looks up a Buyer by its string identifier.
 */
package com.drarotro.easycapture.core.dao.corporate;

import com.drarotro.easycapture.core.model.part.Buyer;

public interface BuyerDAO {

    Buyer getById(String pId);
}
