/*
 * Lists three kinds of application output: DMS, folder and accounting.
 */
package com.drarotro.easycapture.context.configuration;

public enum ApplicationOutput {
    DMS, FOLDER, ACCOUNTING
}
