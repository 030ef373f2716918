/*
 * Robolectric tests of the launcher list. seed writes notes straight through the database helper
 * before the activity is built. The other helpers read the title bar, the list rows and the
 * background colors back out of the built views. All of the static helpers are shared with
 * NoteActivityTest through static imports.
 */
package cn.galrivel.game.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.galrivel.game.Core.TitleView;
import cn.galrivel.game.Data.StandardData;
import cn.galrivel.game.R;
import cn.galrivel.game.utils.ColorHelper;
import cn.galrivel.game.utils.DataBase.Base.AbstractDataBaseHelper;
import cn.galrivel.game.utils.DataBase.DataBaseHelper;

/**
 * The note list, and the start command: the launcher activity with the notes already saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Saves a note as NoteActivity does: its text in a file named title + time, its row in the database. */
    static void seed(String title, String time, ColorHelper.Color color) {
        AbstractDataBaseHelper db = DataBaseHelper.getInstance(RuntimeEnvironment.getApplication());
        StandardData data = new StandardData();
        data.setTitle(title);
        data.setTime(time);
        // The file name is title plus time, for example "older1700000000000", so two seeds with
        // the same pair would write to one file.
        data.setFile_name(title + time);
        data.setColor(String.valueOf(color.getValue()));
        db.saveText(data.getFile_name(), title + "\nbody");
        db.addItemToDb(data);
        db.release();
    }

    static TitleView titleView(Activity activity) {
        return activity.findViewById(R.id.title_view);
    }

    static String titleText(Activity activity) {
        // Child 1 is the title TextView, because TitleView adds its children in the order left
        // button, title, right button.
        return ((TextView) titleView(activity).getChildAt(1)).getText().toString();
    }

    static int colorOf(View view) {
        // This throws ClassCastException if the background is not a plain color drawable, for
        // example an image.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static View row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.note_list);
        // It builds a fresh row from the adapter with no recycled view, so it works even when the
        // list has not been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    static List<String> titles(MainActivity main) {
        ListView list = main.findViewById(R.id.note_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) row(main, i).findViewById(R.id.note_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsAppNameAddButtonAndSavedNotesNewestFirst() {
        // The two times differ by 1000 ms, so newest first puts "newer" (1700000001000) ahead of
        // "older" in the expected order.
        seed("older", "1700000000000", ColorHelper.Color.Khaki);
        seed("newer", "1700000001000", ColorHelper.Color.SkyBlue);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(main.getString(R.string.app_name), titleText(main));
        ImageView add = titleView(main).getRightView();
        // The add button is recognized by the resource its drawable was created from, not by any
        // text.
        assertEquals(R.mipmap.add, shadowOf(add.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("newer", "older"), titles(main));
        assertEquals(ColorHelper.Color.SkyBlue.getValue(), colorOf(row(main, 0).findViewById(R.id.bg)));
        assertEquals(ColorHelper.Color.Khaki.getValue(), colorOf(row(main, 1).findViewById(R.id.bg)));
    }
}
