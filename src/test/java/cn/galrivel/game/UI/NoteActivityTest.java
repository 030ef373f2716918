/*
 * Robolectric tests of the note editor. Each test drives MainActivity's controller through the
 * lifecycle a real switch would follow. startedNote reads the intent MainActivity fired, stops the
 * list and builds NoteActivity from that intent. back closes the editor and then restarts the
 * list, so the list reloads whatever the editor saved. launch must run after any seeding and
 * before open or openRow, since both read the main field. Saved notes are checked both as files in
 * the app's files directory and as rows in the list.
 */
package cn.galrivel.game.UI;

import static cn.galrivel.game.UI.MainActivityTest.colorOf;
import static cn.galrivel.game.UI.MainActivityTest.row;
import static cn.galrivel.game.UI.MainActivityTest.seed;
import static cn.galrivel.game.UI.MainActivityTest.titleText;
import static cn.galrivel.game.UI.MainActivityTest.titleView;
import static cn.galrivel.game.UI.MainActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import cn.galrivel.game.R;
import cn.galrivel.game.utils.ColorHelper;
import cn.galrivel.game.utils.DataBase.DataBaseHelper;
import cn.galrivel.game.utils.TextHelper;

/**
 * The note editor, each case run from MainActivity as a user would: MainActivity pauses and
 * stops while NoteActivity is shown, and restarts when it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {
    /**
     * This is set by launch and is null until then, so every test that opens a note calls launch
     * first.
     */
    private ActivityController<MainActivity> main;

    /** Launches the list, after the notes a test needs are saved. */
    private void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the NoteActivity that MainActivity asked for, after a tap on the main screen. */
    private ActivityController<NoteActivity> open(View tapped) {
        tapped.performClick();
        return startedNote();
    }

    private ActivityController<NoteActivity> openRow(int position) {
        ListView list = main.get().findViewById(R.id.note_list);
        // populateItems builds the row children so that getChildAt returns the row to tap;
        // performItemClick is given that view.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
        return startedNote();
    }

    private ActivityController<NoteActivity> startedNote() {
        // getNextStartedActivity consumes the intent, so each tap is read only once. Pausing and
        // stopping main before building the note follows the order of a real activity switch.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        return Robolectric.buildActivity(NoteActivity.class, intent).setup();
    }

    private void back(ActivityController<NoteActivity> note) {
        // onBackPressed runs while the note is still resumed, and the rest of the teardown
        // follows. The list restarts only afterward, so its reload sees the saved note.
        note.get().onBackPressed();
        note.pause().stop().destroy();
        main.restart().resume();
    }

    private static EditText editor(NoteActivity note) {
        return note.findViewById(R.id.core_edittext);
    }

    private static List<String> files() {
        // list() returns null if the files directory does not exist, and asList would then throw.
        return Arrays.asList(RuntimeEnvironment.getApplication().getFilesDir().list());
    }

    private static String read(String fileName) throws Exception {
        return Files.readString(new File(RuntimeEnvironment.getApplication().getFilesDir(), fileName).toPath());
    }

    @Test
    public void addButtonCreatesNoteSavedOnBack() throws Exception {
        launch();
        ActivityController<NoteActivity> note = open(titleView(main.get()).getRightView());
        // getIntExtra returns -1 when the extra is absent, so a missing mode fails this check.
        assertEquals(NoteActivity.CREATE_MODE, note.getIntent().getIntExtra(NoteActivity.MODE, -1));
        assertEquals("新便签", titleText(note.get()));
        assertEquals(note.get().getString(R.string.core_et_hint), editor(note.get()).getHint().toString());
        int color = colorOf(titleView(note.get()).getRightView());
        // The test does not fix the new note's color. It only requires a color from the palette,
        // and the content area must share that color.
        assertTrue(Arrays.stream(ColorHelper.getAllColor()).anyMatch(c -> c.getValue() == color));
        assertEquals(color, colorOf(note.get().findViewById(R.id.content_span)));

        editor(note.get()).setText("Shop\nmilk");
        back(note);

        assertEquals(1, files().size());
        // The name is the first line followed by digits, the same title + time shape that seed
        // builds.
        assertTrue(files().get(0).matches("Shop\\d+"));
        assertEquals("Shop\nmilk", read(files().get(0)));
        assertEquals(List.of("Shop"), titles(main.get()));
    }

    @Test
    public void emptyNewNoteStoresNothing() {
        launch();
        back(open(titleView(main.get()).getRightView()));

        assertTrue(files().isEmpty());
        assertTrue(titles(main.get()).isEmpty());
    }

    @Test
    public void tappedNoteOpensAndSavesEditsIntoItsFile() throws Exception {
        seed("Alpha", "1700000000000", ColorHelper.Color.SkyBlue);
        seed("Beta", "1700000001000", ColorHelper.Color.SkyBlue);
        launch();

        // Row 1 is Alpha: the list shows newest first, and Beta was seeded 1000 ms later.
        ActivityController<NoteActivity> note = openRow(1);
        EditText editor = editor(note.get());
        assertEquals("Alpha\nbody", editor.getText().toString());
        // The cursor must sit at the end of the loaded text, which is position 10 for
        // "Alpha\nbody".
        assertEquals(editor.getText().length(), editor.getSelectionStart());
        assertEquals("Alpha", titleText(note.get()));

        editor.setText("Gamma\nbody");
        back(note);

        // The edited note moves above Beta and takes its title from the new first line. Its text
        // still goes to the file named from its old title and time, Alpha1700000000000.
        assertEquals(List.of("Gamma", "Beta"), titles(main.get()));
        assertEquals("Gamma\nbody", read("Alpha1700000000000"));
    }

    @Test
    public void clearedNoteIsDeleted() {
        seed("Alpha", "1700000000000", ColorHelper.Color.SkyBlue);
        seed("Beta", "1700000001000", ColorHelper.Color.SkyBlue);
        launch();

        // Row 0 is Beta, the newest note. Clearing its text removes it from both the list and the
        // table, leaving one row.
        ActivityController<NoteActivity> note = openRow(0);
        editor(note.get()).setText("");
        back(note);

        assertEquals(List.of("Alpha"), titles(main.get()));
        assertEquals(1, DataBaseHelper.getInstance(main.get()).getList().size());
    }

    @Test
    public void chosenColorIsShownAndSavedWithTheNote() {
        seed("Alpha", "1700000000000", ColorHelper.Color.SkyBlue);
        launch();
        // This is index 2 of the palette. The grid shows the palette in the same order, so grid
        // position 2 should be this color.
        int khaki = ColorHelper.getAllColor()[2].getValue();

        ActivityController<NoteActivity> note = openRow(0);
        View colorButton = titleView(note.get()).getRightView();
        colorButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals(khaki, colorOf(cell));
        // Position and id are both 2, because getItemId returns the position.
        grid.performItemClick(cell, 2, 2);

        assertEquals(khaki, colorOf(colorButton));
        assertEquals(khaki, colorOf(note.get().findViewById(R.id.content_span)));
        // A single pick recolors the button and the content area and also dismisses the popup.
        assertFalse(popup.isShowing());

        back(note);
        // After going back, both the row and a reopened note show the chosen color, so the color
        // was saved with the note and did not stay only on the closed activity.
        assertEquals(khaki, colorOf(row(main.get(), 0).findViewById(R.id.bg)));
        assertEquals(khaki, colorOf(titleView(openRow(0).get()).getRightView()));
    }

    @Test
    public void leftTitleButtonOpensTextActivity() {
        launch();
        NoteActivity note = open(titleView(main.get()).getRightView()).get();
        titleView(note).getLeftView().performClick();
        // The intent is read from the note, not from main, since the note is the activity that
        // started it.
        Intent intent = shadowOf(note).getNextStartedActivity();

        assertEquals(TextActivity.class.getName(), intent.getComponent().getClassName());
        TextActivity text = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        assertNotNull(text.findViewById(R.id.note_title));
    }

    @Test
    public void contentFollowsTheVisibleWindowFrame() {
        launch();
        NoteActivity note = open(titleView(main.get()).getRightView()).get();
        View child = ((ViewGroup) note.findViewById(android.R.id.content)).getChildAt(0);
        Rect frame = new Rect();
        child.getWindowVisibleDisplayFrame(frame);
        // A height other than MATCH_PARENT shows it was set to a pixel count, and that count must
        // match the visible frame.
        assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT, child.getLayoutParams().height);
        assertEquals(frame.height(), child.getLayoutParams().height);

        // The soft keyboard shrinks the visible part of the window.
        RuntimeEnvironment.setQualifiers("+h300dp");
        ((ShadowViewRootImpl) Shadow.extract(note.getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
        // idle runs the layout pass that the resize queued, so the global layout listener has
        // applied the new height before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        child.getWindowVisibleDisplayFrame(frame);
        assertEquals(frame.height(), child.getLayoutParams().height);
        assertEquals(frame.height(), child.getHeight());
        assertTrue(frame.height() < 470 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
    }

    @Test
    public void noteActivityFailsWithoutModeOrNote() {
        Intent noMode = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class);
        // This copies noMode and adds only the mode extra, so the two intents differ in that extra
        // alone.
        Intent updateWithoutNote = new Intent(noMode).putExtra(NoteActivity.MODE, NoteActivity.UPDATE_MODE);

        // Both failures happen during create and are told apart by their exact messages.
        assertEquals("NoteActivity==> note operation must have a mode!", assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(NoteActivity.class, noMode).create()).getMessage());
        assertEquals("NoteActivity==> note update must have a bean!", assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(NoteActivity.class, updateWithoutNote).create()).getMessage());
    }

    @Test
    public void firstLineIsCutPastTwentyCharacters() {
        TextHelper textHelper = new TextHelper();
        // The 26-letter line becomes its first 19 letters plus "...", 22 characters in all. A line
        // of exactly 20 characters is left whole, and a blank first line gives "".
        assertEquals("abcdefghijklmnopqrs...", textHelper.getFirstLine("abcdefghijklmnopqrstuvwxyz\nrest"));
        assertEquals("twenty characters ok", textHelper.getFirstLine("twenty characters ok"));
        assertEquals("", textHelper.getFirstLine("\n\n"));
    }
}
