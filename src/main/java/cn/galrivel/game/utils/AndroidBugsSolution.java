package cn.galrivel.game.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * With a translucent status bar the window no longer resizes its content for the soft keyboard
 * (adjustResize). This gives the content frame's child the height of the window's visible part
 * whenever that height changes, so the content stays above the keyboard.
 */
public class AndroidBugsSolution {
    private View child;
    private Runnable onResize;
    private int visibleHeight;

    /**
     * Call after setContentView. onResize, when not null, runs after each resize.
     */
    public static void assistActivity(Activity activity, Runnable onResize) {
        new AndroidBugsSolution(activity, onResize);
    }

    private AndroidBugsSolution(Activity activity, Runnable onResize) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.child = content.getChildAt(0);
        this.onResize = onResize;
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        Rect frame = new Rect();
        child.getWindowVisibleDisplayFrame(frame);
        int height = frame.height();
        if (height != visibleHeight) {
            visibleHeight = height;
            child.getLayoutParams().height = height;
            child.requestLayout();
            if (onResize != null) {
                onResize.run();
            }
        }
    }
}
