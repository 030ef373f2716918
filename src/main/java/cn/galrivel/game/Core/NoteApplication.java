/*
 * Publishes the Application instance in a static field during onCreate; getNoteApplication returns
 * null before then.
 */
package cn.galrivel.game.Core;

import android.app.Application;

public class NoteApplication extends Application {
    public static NoteApplication noteApplication;

    public static NoteApplication getNoteApplication() {
        return noteApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        noteApplication = this;
    }
}
