/*
 * Binds a list of StandardData notes to rows of a list view. Each row is inflated from note_item
 * and gets the note's title and description text, with its background painted from the note's
 * stored colour string. The caller owns the list, and notifyChanged swaps in a new one and
 * redraws.
 */
package cn.galrivel.game.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galrivel.game.Data.StandardData;
import cn.galrivel.game.R;
import cn.galrivel.game.utils.ColorHelper;
import cn.galrivel.game.utils.Logger;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {
    List<StandardData> list;
    Context context;

    public NoteListAdapter(List<StandardData> list, Context context) {
        this.list = list;
        this.context = context;
        sort();
    }

    private void sort() {
    }

    /**
     * Replaces the held reference rather than copying into it, so a caller that reassigns its own
     * list must call this for the adapter to see the new one.
     */
    public void notifyChanged(List<StandardData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so an id follows the row and not the note after a
        // reload.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row view is inflated and given a Holder in its tag, so a recycled view
        // skips the findViewById lookups.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.note_item, null);
            Holder holder = new Holder();
            holder.title = convertView.findViewById(R.id.note_title);
            holder.description = convertView.findViewById(R.id.note_description);
            holder.bg = convertView.findViewById(R.id.bg);
            convertView.setTag(holder);
        }
        Holder holder = (Holder) convertView.getTag();
        holder.title.setText(list.get(position).getTitle());
        holder.description.setText(list.get(position).getDiscription());
        holder.bg.setBackgroundColor(getColor(list.get(position).getColor()));
        return convertView;
    }

    /**
     * A string such as "-16711936" parses straight to an ARGB int. Null, non-numeric text and "0"
     * all fall back to the default colour, since zero would give a fully transparent background.
     */
    private int getColor(String oriColor) {
        Logger.e("color值为："+oriColor);
        int color;
        try {
            color = Integer.parseInt(oriColor);
        } catch (Exception e) {
            color = ColorHelper.getDefaultColor().getValue();
        }
        if (color == 0) {
            color = ColorHelper.getDefaultColor().getValue();
        }
        return color;
    }

    class Holder {
        TextView title;
        TextView description;
        LinearLayout bg;
    }
}
