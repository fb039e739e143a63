/*
 * Lists image formats, each giving its extension as its lowercased name, e.g. png.
 */
package com.drarotro.module.pdf;

public enum ImgFormat {
    PNG;

    public String getExtension() {
        return name().toLowerCase();
    }
}
