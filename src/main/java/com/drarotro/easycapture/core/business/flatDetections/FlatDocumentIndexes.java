/*
 * Holds extracted index values keyed by index type, and normalizes the values in place.
 */
package com.drarotro.easycapture.core.business.flatDetections;

import java.util.HashMap;
import java.util.Map;

public class FlatDocumentIndexes {

    /**
     * Starts empty and mutable; setIndexes swaps in the caller's map without copying it.
     */
    private Map<String, String> indexes = new HashMap<>();

    public Map<String, String> getIndexes() {
        return indexes;
    }

    public void setIndexes(Map<String, String> pIndexes) {
        this.indexes = pIndexes;
    }

    /**
     * Removes all whitespace and upper-cases each value, so " ab 12 " becomes "AB12". Null values
     * stay null. Throws if the map is immutable.
     */
    public void formatIndexes() {
        indexes.replaceAll((type, value) -> value == null ? null : value.replaceAll("\\s+", "").toUpperCase());
    }
}
