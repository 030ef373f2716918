/*
 * An EditText subclass that only passes the layout-inflation constructor through and adds no
 * behavior.
 */
package cn.galrivel.game.Core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The note's editor, core_edittext in activity_note.
 */
public class NoteEditText extends EditText {
    public NoteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
