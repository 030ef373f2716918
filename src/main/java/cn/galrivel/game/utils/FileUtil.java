package cn.galrivel.game.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    private static final String DIR_NAME = "text_dir";

    /**
     * Mode 0 keeps the directory private; getDir creates it when missing.
     */
    public static File getFileSaveDir(Context context) {
        File dir = null;
        dir = context.getDir(DIR_NAME, 0);
        return dir;
    }

    /**
     * This is where openFileOutput and openFileInput keep note files.
     */
    public static File getFilesDir(Context context) {
        File dir = null;
        dir = context.getFilesDir();
        return dir;
    }
}
