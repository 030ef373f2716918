/*
 * Minimal activity that shows the note_item row layout as its whole screen.
 */
package cn.galrivel.game.UI;

import android.app.Activity;
import android.os.Bundle;

import cn.galrivel.game.R;

public class TextActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_item);
    }


}
