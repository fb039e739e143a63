/*
 * Backs AnalyticalBreakdownDAO with the MongoDB collection "analyticalBreakdown", holding raw BSON
 * Documents. Guice injects the connection factory, and the @Assisted HostContext is passed in
 * through the assisted factory call.
 */
package com.drarotro.easycapture.core.dao.accounting.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.accounting.AnalyticalBreakdownDAO;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.bson.Document;

public class AnalyticalBreakdownDAOMongo extends OBMongoDAO<Document> implements AnalyticalBreakdownDAO {

    @Inject
    public AnalyticalBreakdownDAOMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "analyticalBreakdown", Document.class);
    }
}
