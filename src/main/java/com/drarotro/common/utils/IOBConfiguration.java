/*
 * Read-only lookup of string and integer settings by key.
 */
package com.drarotro.common.utils;

public interface IOBConfiguration {

    String getString(String pKey);

    int getInt(String pKey);
}
