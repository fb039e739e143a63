/*
 * Lists the index kinds a document can carry, each flagged real or not; UNKNOWN is the only one
 * flagged false.
 */
package com.drarotro.easycapture.core.model.bean;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum DocIndexType {
    DOCUMENT_NUMBER(true), DOCUMENT_DATE(true), ORDER_NUMBER(true), AMOUNT_EXCL_TAX(true), TAX_AMOUNT(true), AMOUNT_INCL_TAX(true), UNKNOWN(false);

    private final boolean real;

    DocIndexType(boolean pReal) {
        this.real = pReal;
    }

    /**
     * Builds a fresh list on each call, in declaration order: the six types from DOCUMENT_NUMBER
     * to AMOUNT_INCL_TAX, with UNKNOWN left out.
     */
    public static List<DocIndexType> getRealTypes() {
        return Arrays.stream(values()).filter(t -> t.real).collect(Collectors.toList());
    }
}
