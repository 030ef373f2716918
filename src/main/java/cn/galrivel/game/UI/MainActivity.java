/*
 * Home screen that lists saved notes read from the database helper. It opens NoteActivity to
 * create a note from the title bar's right button, or to edit a tapped note. The list loads once
 * in onCreate and again in onRestart, so changes made in NoteActivity show on return. The onCreate
 * steps run in order: the title and content layout must exist before views are looked up, and the
 * adapter must exist before getListFromDb notifies it.
 */
package cn.galrivel.game.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.galrivel.game.Adapter.NoteListAdapter;
import cn.galrivel.game.Core.BaseActivity;
import cn.galrivel.game.Data.StandardData;
import cn.galrivel.game.R;
import cn.galrivel.game.utils.DataBase.Base.AbstractDataBaseHelper;
import cn.galrivel.game.utils.DataBase.DataBaseHelper;
import cn.galrivel.game.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        View.OnLongClickListener {

    private ListView note_list;
    private NoteListAdapter baseAdapter;
    private List<StandardData> dataList = new ArrayList<>();
    private AbstractDataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.app_name);
        setMainView(R.layout.content_main);
        init();
        initView();
        setListener();
        getListFromDb();
    }

    /**
     * statusBarInit resizes the title span that BaseActivity.onCreate has already looked up.
     */
    private void init() {
        dataBaseHelper = DataBaseHelper.getInstance(getContext());
        statusBarInit();
    }

    protected void initView() {
        note_list = findViewById(R.id.note_list);
        initListView();
        getTitle_view().getRightView().setImageResource(R.mipmap.add);
    }

    private void initListView() {
        baseAdapter = new NoteListAdapter(dataList, getContext());
        note_list.setAdapter(baseAdapter);
    }

    private void getListFromDb() {
        // Replaces dataList with the helper's list instead of filling it. The adapter gets the new
        // list through notifyChanged, and onItemClick indexes this same list.
        dataList = dataBaseHelper.getList();
        Logger.e("数据库中条数为:" + dataList.size());
        baseAdapter.notifyChanged(dataList);
    }

    private void setListener() {
        getTitle_view().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOneNote();
            }
        });
        note_list.setOnItemClickListener(this);
        note_list.setOnLongClickListener(this);
    }

    private void addOneNote() {
        Intent intent = new Intent(this, NoteActivity.class);
        intent.putExtra(NoteActivity.MODE, NoteActivity.CREATE_MODE);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NoteActivity.class);
        intent.putExtra(NoteActivity.MODE, NoteActivity.UPDATE_MODE);
        Bundle bundle = new Bundle();
        // Sends the tapped note as a Serializable extra under "data", the key NoteActivity reads
        // in update mode.
        bundle.putSerializable("data", dataList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Empties the old list before the reload; the adapter drops it when notifyChanged hands
        // over the new one.
        dataList.clear();
        getListFromDb();
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
