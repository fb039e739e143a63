package com.drarotro.common.utils;

/**
 * Provider of the index extractors. The reading engine is not part of this server, so it holds none.
 */
public class ExtractorsProvider {
}
