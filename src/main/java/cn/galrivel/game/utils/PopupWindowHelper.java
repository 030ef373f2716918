/*
 * Keeps a PopupWindow built around a layout view. getColorPopupWindow only returns that window, so
 * it is null until setLayoutView runs.
 */
package cn.galrivel.game.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowHelper {
    Context context;
    PopupWindow popupWindow;
    public PopupWindow getColorPopupWindow(Context context) {


        return popupWindow;
    }

    public  void setLayoutView(View layoutView) {
        // A null view is ignored, so any earlier window is kept.
        if (layoutView!=null){
            this.context=layoutView.getContext();
            popupWindow=new PopupWindow(layoutView);
        }
    }
}
