/*
 * Lets callers fetch a buyer by its string id.
 */
package com.drarotro.easycapture.core.services.corporate;

import com.drarotro.easycapture.core.model.part.Buyer;

public interface IBuyerService {

    Buyer getBuyerByID(String pBuyerID);
}
