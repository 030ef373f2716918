/*
 * Hands out the app-private directories used for saving files.
 */
package cn.galrivel.game.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    private static final String DIR_NAME = "text_dir";

    /**
     * getDir creates the directory when missing.
     */
    public static File getFileSaveDir(Context context) {
        return context.getDir(DIR_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the internal files directory, which is where openFileOutput and openFileInput read
     * and write.
     */
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }
}
