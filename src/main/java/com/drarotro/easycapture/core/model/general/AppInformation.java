package com.drarotro.easycapture.core.model.general;

import java.util.ArrayList;
import java.util.List;

/**
 * The application information stored in the context database: the parts allowed to reinterpret documents.
 */
public class AppInformation {

    private List<APPLICATION_PART> reinterpretationParts = new ArrayList<>();

    public boolean canReinterpretFromContext(APPLICATION_PART pContext) {
        return reinterpretationParts != null && reinterpretationParts.contains(pContext);
    }

    public List<APPLICATION_PART> getReinterpretationParts() {
        return reinterpretationParts;
    }

    public void setReinterpretationParts(List<APPLICATION_PART> pReinterpretationParts) {
        this.reinterpretationParts = pReinterpretationParts;
    }
}
