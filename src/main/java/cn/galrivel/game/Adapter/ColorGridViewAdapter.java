/*
 * Turns an array of colors into grid cells. getCount and getItem read the array directly, and
 * getItemId is just the position. getView reuses a recycled view when the grid passes one, so a
 * cell carries no state of its own beyond its background.
 */
package cn.galrivel.game.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.galrivel.game.utils.ColorHelper;
import cn.galrivel.game.utils.DimenHelper;

/**
 * Backs the color popup's grid: one solid swatch per color, in the array's order, since the
 * click listener indexes the same array by position.
 */
public class ColorGridViewAdapter extends BaseAdapter {
    ColorHelper.Color[] colors;
    Context context;

    public ColorGridViewAdapter(Context context, ColorHelper.Color[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new plain View is built only when the grid has none to recycle. Its 40dp height is set
        // once here, and a reused cell keeps that height.
        if (null == convertView) {
            convertView = new View(context);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DimenHelper.getInstance().dpToPx(40)));
        }
        // This runs for new and recycled cells alike, so a reused cell never keeps the color of
        // its previous position.
        convertView.setBackgroundColor(colors[position].getValue());
        return convertView;
    }
}
