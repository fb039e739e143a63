package com.drarotro.module.pdf;

public enum ImgFormat {
    PNG, TIFF;

    public String getExtension() {
        return name().toLowerCase();
    }
}
