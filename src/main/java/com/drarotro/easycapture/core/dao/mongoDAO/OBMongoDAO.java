/*
 * Shared base for the MongoDB DAOs. The constructor picks the database from the HostContext and
 * the typed collection by name; subclasses then query that collection directly or through the id
 * helpers.
 */
package com.drarotro.easycapture.core.dao.mongoDAO;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import org.bson.types.ObjectId;

public abstract class OBMongoDAO<T> {

    protected final HostContext hostContext;
    protected final MongoCollection<T> collection;

    /**
     * pClazz sets the class that results decode into, for example Document.class for untyped
     * entries.
     */
    protected OBMongoDAO(MongoConnectionFactory pConnectionFactory, HostContext pHostContext, String pCollectionName, Class<T> pClazz) {
        this.hostContext = pHostContext;
        this.collection = pConnectionFactory.getDatabase(pHostContext.getDatabaseName()).getCollection(pCollectionName, pClazz);
    }

    /**
     * Returns null for null or malformed input instead of letting the ObjectId constructor throw.
     */
    protected static ObjectId toObjectId(String pId) {
        return pId != null && ObjectId.isValid(pId) ? new ObjectId(pId) : null;
    }

    protected T findById(ObjectId pId) {
        return pId == null ? null : collection.find(Filters.eq("_id", pId)).first();
    }

    /**
     * With upsert(true), pObject is inserted when no document has pId, so one call both creates
     * and updates.
     */
    protected void replace(ObjectId pId, T pObject) {
        collection.replaceOne(Filters.eq("_id", pId), pObject, new ReplaceOptions().upsert(true));
    }
}
