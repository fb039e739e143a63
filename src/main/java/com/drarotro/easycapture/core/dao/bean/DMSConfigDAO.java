/*
 * Read access to the single DMSConfig of a host.
 */
package com.drarotro.easycapture.core.dao.bean;

import com.drarotro.easycapture.core.model.dms.DMSConfig;

public interface DMSConfigDAO {

    DMSConfig getDMSConfig();
}
