/*
 * Gives activities a shared frame from base_layout: a title span holding a TitleView, and a
 * content span that subclasses fill through setMainView. onCreate must run before the other
 * helpers, because it sets the layout and looks up the spans. statusBarInit lets the window draw
 * under a translucent status bar and grows the title span by the bar's height.
 */
package cn.galrivel.game.Core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.galrivel.game.R;

public abstract class BaseActivity extends FragmentActivity {
    private LinearLayout title_span;
    private LinearLayout content_span;
    TitleView title_view;
    boolean inStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        initBaseView();
    }

    /**
     * Each call adds the status bar height to the title span again, so a second call makes the
     * span taller a second time.
     */
    protected void statusBarInit() {
        inStatus = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        reLayoutTitleMode();
    }

    protected void reLayoutTitleMode() {
        // The height grows in pixels, e.g. a 56px title span with a 63px status bar becomes 119px.
        ViewGroup.LayoutParams layoutParams = title_span.getLayoutParams();
        layoutParams.height += getStatusBarHeight();
        title_span.setLayoutParams(layoutParams);
    }

    private void initBaseView() {
        title_span = findViewById(R.id.title_span);
        content_span = findViewById(R.id.content_span);
        title_view = findViewById(R.id.title_view);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If no id is found it
        // returns 0, and the title span then keeps its height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void setTitleGone() {
        title_span.setVisibility(View.GONE);
    }

    protected TitleView getTitle_view() {
        return title_view;
    }

    protected void setTitleText(String text) {
        title_view.setTitleText(text);
    }

    protected void setTitleText(int stringRes) {
        setTitleText(getString(stringRes));
    }

    /**
     * Appends to the content span rather than replacing, so each call adds another view after the
     * earlier ones.
     */
    protected void setMainView(View contentView) {
        content_span.addView(contentView);
    }

    protected void setMainView(int layoutID) {
        setMainView(View.inflate(this, layoutID, null));
    }

    public void showDialog(String content) {
    }

    public void dismissDialog() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    protected Context getContext() {
        return this;
    }
}
