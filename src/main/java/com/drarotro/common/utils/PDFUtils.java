package com.drarotro.common.utils;

/**
 * PDF work with PDFBox: page reading (the stand-in of the reading engine), rendering, rotation, split and merge.
 */
public class PDFUtils {
}
