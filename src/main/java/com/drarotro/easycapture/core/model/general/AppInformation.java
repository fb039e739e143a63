package com.drarotro.easycapture.core.model.general;

import java.util.ArrayList;
import java.util.List;
import org.bson.types.ObjectId;

/**
 * The application information stored in the context database: the parts allowed to reinterpret documents.
 */
public class AppInformation {

    private ObjectId id;
    private List<APPLICATION_PART> reinterpretationParts = new ArrayList<>();

    public boolean canReinterpretFromContext(APPLICATION_PART pContext) {
        return reinterpretationParts != null && reinterpretationParts.contains(pContext);
    }

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId pId) {
        this.id = pId;
    }

    public List<APPLICATION_PART> getReinterpretationParts() {
        return reinterpretationParts;
    }

    public void setReinterpretationParts(List<APPLICATION_PART> pReinterpretationParts) {
        this.reinterpretationParts = pReinterpretationParts;
    }
}
