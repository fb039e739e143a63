/*
 * Keeps the list of application parts from which a document may be reinterpreted.
 */
package com.drarotro.easycapture.core.model.general;

import java.util.ArrayList;
import java.util.List;

public class AppInformation {

    private List<APPLICATION_PART> reinterpretationParts = new ArrayList<>();

    public boolean canReinterpretFromContext(APPLICATION_PART pContext) {
        // A null list, which the setter allows, means that no part may reinterpret; it does not
        // throw.
        return reinterpretationParts != null && reinterpretationParts.contains(pContext);
    }

    public List<APPLICATION_PART> getReinterpretationParts() {
        return reinterpretationParts;
    }

    public void setReinterpretationParts(List<APPLICATION_PART> pReinterpretationParts) {
        this.reinterpretationParts = pReinterpretationParts;
    }
}
