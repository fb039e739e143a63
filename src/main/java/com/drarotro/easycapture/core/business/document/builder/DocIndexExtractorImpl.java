package com.drarotro.easycapture.core.business.document.builder;

/**
 * Index extraction of the reading engine, which is not part of this server: only the positions a
 * client may give an index relative to its label.
 */
public class DocIndexExtractorImpl {

    public enum LIMIT_POSITION {
        LEFT, RIGHT, TOP, BOTTOM
    }
}
