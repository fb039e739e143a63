/*
 * Per-host settings with defaults of 150 DPI for page rendering, a 30-minute session timeout and
 * 90 days of log retention; both folders start null.
 */
package com.drarotro.easycapture.context.configuration;

public class HostConfiguration {

    private int pdfToImageTiffDpi = 150;
    /**
     * AuthenticationContext.cleanClientRegistered drops clients idle longer than this many
     * minutes.
     */
    private int sessionTimeoutMinutes = 30;
    private int logRetentionDays = 90;
    private String exportFolder;
    /**
     * When null, CaptureActor cancels the host's input-folder scan; otherwise it scans this folder
     * every five seconds.
     */
    private String inputFolder;

    public int getPdfToImageTiffDpi() {
        return pdfToImageTiffDpi;
    }

    public void setPdfToImageTiffDpi(int pPdfToImageTiffDpi) {
        this.pdfToImageTiffDpi = pPdfToImageTiffDpi;
    }

    public int getSessionTimeoutMinutes() {
        return sessionTimeoutMinutes;
    }

    public void setSessionTimeoutMinutes(int pSessionTimeoutMinutes) {
        this.sessionTimeoutMinutes = pSessionTimeoutMinutes;
    }

    public int getLogRetentionDays() {
        return logRetentionDays;
    }

    public void setLogRetentionDays(int pLogRetentionDays) {
        this.logRetentionDays = pLogRetentionDays;
    }

    public String getExportFolder() {
        return exportFolder;
    }

    public void setExportFolder(String pExportFolder) {
        this.exportFolder = pExportFolder;
    }

    public String getInputFolder() {
        return inputFolder;
    }

    public void setInputFolder(String pInputFolder) {
        this.inputFolder = pInputFolder;
    }
}
