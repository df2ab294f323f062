/*
 * Forwards file reads and writes to FileReadWrite and FileUtils, adding no logic of its own. The
 * int and Object arguments are passed on unchanged.
 */
package io.files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class Files extends FileUtils {
    /**
     * Both text helpers hand every argument, charset included, to FileReadWrite as is.
     */
    public static String readText$default(File file, Charset charset, int i, Object obj) throws IOException {
        return FileReadWrite.readText$default(file, charset, i, obj);
    }

    public static void writeText$default(File file, String str, Charset charset, int i, Object obj) throws IOException {
        FileReadWrite.writeText$default(file, str, charset, i, obj);
    }

    /**
     * Same as calling the FileUtils method directly.
     */
    public static boolean isEmptyFile(File file) {
        return FileUtils.isEmptyFile(file);
    }

    public static String readAllText(File file) {
        return FileUtils.readAllText(file);
    }
}
