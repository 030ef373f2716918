/*
 * Editor screen for a single note, run in create or update mode as chosen by the "mode" extra.
 * Update mode also needs the note passed as "data". Its text is loaded from the helper by file
 * name, and its colour is applied to the right title button and the content area. A colour grid
 * popup changes the working colour. On back press and on pause, databaseOperation saves the text,
 * switches a newly created note to update mode, or deletes an existing note whose text was
 * cleared.
 */
package cn.galrivel.game.UI;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.galrivel.game.Adapter.ColorGridViewAdapter;
import cn.galrivel.game.Core.BaseActivity;
import cn.galrivel.game.Core.NoteEditText;
import cn.galrivel.game.Data.StandardData;
import cn.galrivel.game.R;
import cn.galrivel.game.utils.AndroidBugsSolution;
import cn.galrivel.game.utils.ColorHelper;
import cn.galrivel.game.utils.DataBase.Base.AbstractDataBaseHelper;
import cn.galrivel.game.utils.DataBase.DataBaseHelper;
import cn.galrivel.game.utils.DimenHelper;
import cn.galrivel.game.utils.TextHelper;

public class NoteActivity extends BaseActivity {

    /**
     * Values carried in the "mode" extra; -1 marks a missing one.
     */
    public static final int CREATE_MODE = 0;
    public static final int UPDATE_MODE = 1;
    public static final String MODE = "mode";
    NoteEditText core_edittext;
    LinearLayout root_view;
    PopupWindow popupWindow;
    LinearLayout content_span;
    StandardData data;
    int color;
    AbstractDataBaseHelper dataBaseHelper;
    TextHelper textHelper;
    private int mode;//0=新建，1=update

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBugsSolution.assistActivity(this, null);
        setMainView(R.layout.activity_note);
        init();
        initView();
    }

    private void init() {
        statusBarInit();
        dataBaseHelper = DataBaseHelper.getInstance(this);
        textHelper = new TextHelper();
        // A missing mode extra reads as -1 and stops the activity with an exception. Update mode
        // also requires the serialized note under "data".
        mode = getIntent().getIntExtra(MODE, -1);
        if (mode == -1) {
            throw new RuntimeException(NoteActivity.class.getSimpleName() + "==> note operation must have a mode!");
        }
        if (mode == UPDATE_MODE) {
            data = (StandardData) getIntent().getSerializableExtra("data");
            if (data == null)
                throw new RuntimeException(NoteActivity.class.getSimpleName() + "==> note update must have a bean!");
        }
    }

    protected void initView() {
        core_edittext = findViewById(R.id.core_edittext);
        root_view = findViewById(R.id.root_view);
        content_span = findViewById(R.id.content_span);
        if (mode == UPDATE_MODE) {
            core_edittext.setText(dataBaseHelper.getText(data.getFile_name()));
            // Puts the cursor at the end of the loaded text.
            core_edittext.setSelection(core_edittext.getText().toString().length());
            // A stored colour is the decimal text of an int ARGB value, as written by updateData
            // and buildData. A null one falls back to the default.
            if (data.getColor() == null) {
                color = ColorHelper.getDefaultColor().getValue();
            } else {
                color = Integer.parseInt(data.getColor());
            }
            getTitle_view().getRightView().setBackgroundColor(color);
            content_span.setBackgroundColor(color);
            setTitleText(data.getTitle());
        } else {
            core_edittext.setHint(R.string.core_et_hint);
            color = ColorHelper.getDefaultColor().getValue();
            getTitle_view().getRightView().setBackgroundColor(color);
            content_span.setBackgroundColor(color);
            setTitleText("新便签");
        }

        getTitle_view().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPopup();
            }
        });
        getTitle_view().getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TextActivity.class));
            }
        });
    }

    private void showColorPopup() {
        View view = View.inflate(this, R.layout.popup_window_layout, null);
        GridView gridView = view.findViewById(R.id.grid_view);
        gridView.setAdapter(new ColorGridViewAdapter(this, ColorHelper.getAllColor()));
        gridView.setOnItemClickListener(onItemClickListener);
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside or a back press dismiss the popup, which hangs below the right title button.
        popupWindow = new PopupWindow(view, DimenHelper.getInstance().getGridViewWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(getTitle_view().getRightView());
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid positions index the same ColorHelper.getAllColor array the adapter was built
            // from, so position 2 picks the third colour. The choice stays only in the color field
            // until the next save.
            color = ColorHelper.getAllColor()[position].getValue();
            getTitle_view().getRightView().setBackgroundColor(color);
            content_span.setBackgroundColor(color);
            popupWindow.dismiss();
        }
    };

    /**
     * A back press is followed by onPause, so databaseOperation runs twice here; the second run
     * happens in update mode.
     */
    @Override
    public void onBackPressed() {
        databaseOperation();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        databaseOperation();
        super.onPause();
    }

    /**
     * Empty text in update mode deletes the row, and empty text in create mode does nothing.
     * Non-empty text in create mode writes the text under the first line plus the current millis,
     * e.g. "Shopping" and "123456" give "Shopping123456". It then adds the row and switches to
     * update mode. Non-empty text in update mode rewrites that same file and row.
     */
    private void databaseOperation() {
        String content = core_edittext.getText().toString();
        long cTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(content)) {
            if (mode == CREATE_MODE) {
                // The same cTime feeds this file name and buildData, so the row's file_name
                // matches the saved file.
                dataBaseHelper.saveText(textHelper.getFirstLine(content) + String.valueOf(cTime), content);
                dataBaseHelper.addItemToDb(buildData(content, String.valueOf(cTime)));
                mode = UPDATE_MODE;
            } else if (mode == UPDATE_MODE) {
                dataBaseHelper.saveText(data.getFile_name(), content);
                updateData();
                dataBaseHelper.updateItem(data);
            }
        } else {
            if (mode == UPDATE_MODE) {
                deleteItemFromList();
            } else if (mode == CREATE_MODE) {
                //nothing to do
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Refreshes time, colour and title (the first text line) on the held note before updateItem
     * writes it back.
     */
    private void updateData() {
        data.setTime(String.valueOf(System.currentTimeMillis()));
        data.setColor(String.valueOf(color));
        data.setTitle(textHelper.getFirstLine(core_edittext.getText().toString()));
    }

    private StandardData buildData(String content, String time) {
        StandardData data = new StandardData();
        data.setTitle(textHelper.getFirstLine(content));
        data.setTime(time);
        data.setFile_name(textHelper.getFirstLine(content) + data.getTime());
        data.setColor(String.valueOf(color));
        // Keeps the new note as the current one, so later update-mode saves and deletes use its
        // file name.
        this.data = data;
        return data;
    }

    private void deleteItemFromList() {
        dataBaseHelper.deleteItem(data.getFile_name());
    }
}
