/*
 * Mutable key/value pair; the no-argument constructor leaves both null for code that fills the
 * pair through setters.
 */
package com.drarotro.easycapture.core.accounting.template.export;

public class OBPairValue<K, V> {

    private K key;
    private V value;

    public OBPairValue() {
    }

    public OBPairValue(K pKey, V pValue) {
        this.key = pKey;
        this.value = pValue;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K pKey) {
        this.key = pKey;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V pValue) {
        this.value = pValue;
    }
}
