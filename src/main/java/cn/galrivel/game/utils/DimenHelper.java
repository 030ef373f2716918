/*
 * Converts dp values to pixels using the display metrics of the application context. One lazily
 * created shared instance is used, and the application must exist before the first getInstance
 * call.
 */
package cn.galrivel.game.utils;

import android.content.Context;
import android.util.TypedValue;

import cn.galrivel.game.Core.NoteApplication;

public class DimenHelper {
    private static DimenHelper dimenHelper = null;
    /**
     * A public, mutable dp value; getGridViewWidth converts whatever it holds when called.
     */
    public int GRID_VIEW_WIDTH = 200;
    private Context context;

    private DimenHelper() {
        context = NoteApplication.getNoteApplication().getApplicationContext();
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static DimenHelper getInstance() {
        if (dimenHelper == null) {
            dimenHelper = new DimenHelper();
        }
        return dimenHelper;
    }

    public int getGridViewWidth() {
        return dpToPx(GRID_VIEW_WIDTH);
    }

    /**
     * E.g. 200 at density 2.0 gives 400; the cast truncates.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
