/*
 * Stores DocumentBean records in the MongoDB collection "documentBean". Most reads leave out the
 * rPages field, because it is the bulky part, and only getById(String) loads whole beans. Writes
 * either replace the whole record or use $set on every field except rPages. The bulk updates clear
 * edit locks and move documents with unknown states to ERROR, and each returns its modified count
 * cast to int.
 */
package com.drarotro.easycapture.core.dao.bean.mongoImpl;

import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDao;
import com.drarotro.easycapture.core.dao.mongoDAO.OBMongoDAO;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Projections;
import com.mongodb.client.model.Updates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bson.BsonDocument;
import org.bson.Document;
import org.bson.types.ObjectId;

public class DocumentBeanDaoMongo extends OBMongoDAO<DocumentBean> implements DocumentBeanDao {

    /**
     * Field name excluded by projections and by saveWithoutRpage; it must match the encoded field
     * name of DocumentBean.
     */
    private static final String RPAGES = "rPages";

    @Inject
    public DocumentBeanDaoMongo(MongoConnectionFactory pConnectionFactory, @Assisted HostContext pHostContext) {
        super(pConnectionFactory, pHostContext, "documentBean", DocumentBean.class);
    }

    /**
     * The only read here that returns a full bean, rPages included.
     */
    @Override
    public DocumentBean getById(String pId) {
        return findById(toObjectId(pId));
    }

    /**
     * An ID that toObjectId turns into null returns null without querying.
     */
    @Override
    public DocumentBean getByIdWithoutRPages(String pId) {
        ObjectId id = toObjectId(pId);
        return id == null ? null : collection.find(Filters.eq("_id", id)).projection(Projections.exclude(RPAGES)).first();
    }

    /**
     * IDs that do not convert are dropped, so an empty or fully invalid array matches nothing. The
     * returned FindIterable is lazy and runs its query each time it is iterated.
     */
    @Override
    public Iterable<DocumentBean> getById(String[] pIds) {
        return collection.find(Filters.in("_id", Arrays.stream(pIds).map(OBMongoDAO::toObjectId).filter(Objects::nonNull).collect(Collectors.toList())))
                .projection(Projections.exclude(RPAGES));
    }

    /**
     * Assigning an ID first gives replace a key, and the caller's bean keeps that new ID.
     */
    @Override
    public void save(DocumentBean pBean) {
        if (pBean.getId() == null) {
            pBean.setId(new ObjectId());
        }
        replace(pBean.getId(), pBean);
    }

    /**
     * A bean without an ID has no stored record to update, so it falls back to a full save that
     * includes rPages.
     */
    @Override
    public void saveWithoutRpage(DocumentBean pBean) {
        if (pBean.getId() == null) {
            save(pBean);
            return;
        }
        // Wrapping the bean in a Document makes the collection's codec registry encode it as it
        // would on a normal save; the encoded bean is then read back from the "bean" key.
        BsonDocument fields = new Document("bean", pBean).toBsonDocument(BsonDocument.class, collection.getCodecRegistry()).getDocument("bean");
        // The ID is already the filter, and rPages must stay as stored. Every other field the
        // codec writes is overwritten, and no upsert happens if the record is missing.
        fields.remove("_id");
        fields.remove(RPAGES);
        collection.updateOne(Filters.eq("_id", pBean.getId()), new Document("$set", fields));
    }

    @Override
    public void delete(DocumentBean pBean) {
        collection.deleteOne(Filters.eq("_id", pBean.getId()));
    }

    /**
     * Clears the lock and all three editing-user fields on every locked document, so no stale
     * editor remains after unlocking.
     */
    @Override
    public int unlockDocuments() {
        return (int) collection.updateMany(Filters.eq("locked", true),
                Updates.combine(Updates.set("locked", false), Updates.unset("userEditingID"), Updates.unset("userEditingIDUser"), Updates.unset("userEditingName")))
                .getModifiedCount();
    }

    @Override
    public Iterable<DocumentBean> getDocumentOnReinterpretation() {
        return collection.find(Filters.eq("state", DocumentState.RE_INTERPRETATION.name())).projection(Projections.exclude(RPAGES));
    }

    /**
     * ne(true) also matches documents with no locked field. in(thirdPartID, null) matches a null
     * or missing thirdPartID, for example pThirdPartID "T1" matches "T1", null or absent. The
     * result is materialized into a list.
     */
    @Override
    public Iterable<DocumentBean> getUnlockedDocuments(String pBuyerID, String pThirdPartID, boolean pWithEmptyThirdPart, String pParentTemplateID, String pTypeID) {
        return collection.find(Filters.and(Filters.ne("locked", true), Filters.eq("buyer._id", toObjectId(pBuyerID)),
                pWithEmptyThirdPart ? Filters.in("thirdPartID", pThirdPartID, null) : Filters.eq("thirdPartID", pThirdPartID),
                pParentTemplateID == null ? Filters.empty() : Filters.eq("parentTemplateID", pParentTemplateID),
                pTypeID == null ? Filters.empty() : Filters.eq("typeID", pTypeID))).projection(Projections.exclude(RPAGES)).into(new ArrayList<>());
    }

    /**
     * $nin also matches documents with no state field, so a state of "OLD", or none at all,
     * becomes ERROR.
     */
    @Override
    public int pushInvalidDocumentStateInError() {
        return (int) collection.updateMany(Filters.nin("state", Arrays.stream(DocumentState.values()).map(Enum::name).collect(Collectors.toList())),
                Updates.set("state", DocumentState.ERROR.name())).getModifiedCount();
    }

    @Override
    public List<DocumentBean> getByState(DocumentState pState) {
        return collection.find(Filters.eq("state", pState.name())).projection(Projections.exclude(RPAGES)).into(new ArrayList<>());
    }

    /**
     * Siblings of one document that share its buyer, third part and, when given, its parent
     * template. eq with a null third part matches null or missing values.
     */
    @Override
    public List<DocumentBean> getOthersOf(String pExceptId, String pBuyerId, String pThirdPartID, String pParentTemplateID) {
        return collection.find(Filters.and(Filters.ne("_id", toObjectId(pExceptId)), Filters.eq("buyer._id", toObjectId(pBuyerId)), Filters.eq("thirdPartID", pThirdPartID),
                pParentTemplateID == null ? Filters.empty() : Filters.eq("parentTemplateID", pParentTemplateID))).projection(Projections.exclude(RPAGES)).into(new ArrayList<>());
    }
}
