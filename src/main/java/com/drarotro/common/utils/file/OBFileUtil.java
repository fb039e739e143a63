/*
 * Manages a "capture-temp" folder under the JVM temp directory for uploaded files.
 */
package com.drarotro.common.utils.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;

public class OBFileUtil {

    public static File getCaptureTemp() {
        File folder = new File(System.getProperty("java.io.tmpdir"), "capture-temp");
        folder.mkdirs();
        return folder;
    }

    public static void removeCaptureTemp() {
        FileUtils.deleteQuietly(getCaptureTemp());
    }

    public static File createFileInTempFolder(String pName, String pExtension) throws IOException {
        // Each call makes a new uniquely named "upload" subfolder, so equal names never clash;
        // only the path is returned, and the file itself is not created.
        return new File(Files.createTempDirectory(getCaptureTemp().toPath(), "upload").toFile(), pName + pExtension);
    }
}
