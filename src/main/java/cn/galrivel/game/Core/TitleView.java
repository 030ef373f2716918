package cn.galrivel.game.Core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galrivel.game.utils.DimenHelper;

/**
 * The title bar's row: a left button, the title in the middle and a right button of a fixed size,
 * which shows its background color even without an image.
 */
public class TitleView extends LinearLayout {
    private TextView leftView;
    private TextView titleText;
    private ImageView rightView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int buttonSize = DimenHelper.getInstance().dpToPx(40);
        leftView = new TextView(context);
        leftView.setText("文本");
        leftView.setTextColor(Color.WHITE);
        leftView.setGravity(Gravity.CENTER);
        addView(leftView, buttonSize, buttonSize);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(18);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new ImageView(context);
        addView(rightView, buttonSize, buttonSize);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public ImageView getRightView() {
        return rightView;
    }
}
