/*
 * Stores notes in two places: a SQLite table row holds title, time, color and file_name, and the
 * note body sits in an app-private file named by that file_name. The constructor opens a writable
 * database at once, the row methods use it, and release closes it, so release must be the last
 * call on an instance. The methods that delete or update rows leave the body files untouched, and
 * saveText leaves the rows untouched, so callers keep the two in step themselves.
 */
package cn.galrivel.game.utils.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.galrivel.game.Data.StandardData;
import cn.galrivel.game.utils.DataBase.Base.AbstractDataBaseHelper;
import cn.galrivel.game.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper implements AbstractDataBaseHelper {
    /**
     * These public, non-final names are read at construction and each time a SQL string is built,
     * so a change affects every later query.
     */
    public static String DB_NAME = "clean_note.db";
    public static String NOTE_TABLE_NAME = "note_table";
    SQLiteDatabase database;
    SqliteDataBaseHelperImpl sqliteDataBaseHelper;
    private Context context;

    /**
     * Every call builds a new helper with its own open database, so each caller should call
     * release on the one it got.
     */
    public static AbstractDataBaseHelper getInstance(Context context) {
        return new DataBaseHelper(context);
    }

    private DataBaseHelper(Context context) {
        this.context = context;
        // Version 1 with an empty onUpgrade means that raising the version here would not change
        // the existing table.
        sqliteDataBaseHelper = new SqliteDataBaseHelperImpl(context, DB_NAME, null, 1);
        // Opening here creates the database file on first run, which triggers onCreate before any
        // query runs.
        database = sqliteDataBaseHelper.getWritableDatabase();
    }

    @Override
    public String getText(String filename) {
        return readFile(filename);
    }

    @Override
    public List<StandardData> getList() {
        return dataOperation();
    }

    @Override
    public boolean saveText(String filename, String content) {
        return saveInFile(filename,content);
    }

    @Override
    public boolean addItemToDb(StandardData standardData) {
        // id and discription are not set; SQLite assigns id because it is an integer primary key.
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", standardData.getTitle());
        contentValues.put("time", standardData.getTime());
        contentValues.put("file_name", standardData.getFile_name());
        contentValues.put("color", standardData.getColor());
        // insert returns -1 on error, so false means no row was stored.
        return database.insert(NOTE_TABLE_NAME, null, contentValues) != -1;
    }

    @Override
    public void deleteItem(String filename) {
        // Removes every row with that file_name; the body file stays on disk.
        String sql = "delete from " + NOTE_TABLE_NAME + " where " + "file_name" + "=?";
        Object[] objects = {filename};
        database.execSQL(sql, objects);
    }

    @Override
    public void updateItem(StandardData standardData) {
        // Rows are matched by file_name, so this method cannot change a note's file_name.
        String sql = "update " + NOTE_TABLE_NAME + " set "
                + "title" + "=?,"
                + "time" + "=?,"
                + "color" + "=? where"
                + " file_name" + "=?";
        Object[] objects = {standardData.getTitle(), standardData.getTime(), standardData.getColor(), standardData.getFile_name()};
        database.execSQL(sql, objects);
    }

    private List<StandardData> dataOperation() {
        List<StandardData> list = new ArrayList<>();
        // The time column was declared var_char, which gives it text affinity, so the descending
        // sort compares times as strings.
        String sql = "select * from " + NOTE_TABLE_NAME + " order by " + "time" + " desc";
        Cursor cursor = database.rawQuery(sql, null);
        // The first moveToNext moves to row one; on an empty result it moves past the end and the
        // loop never runs.
        cursor.moveToNext();
        while (!cursor.isAfterLast()) {
            // Column 1 is title, by the CREATE TABLE order. A row with a null title is skipped.
            if (cursor.getString(1) == null) {
                cursor.moveToNext();
                continue;
            }
            StandardData data = new StandardData();
            // Columns here are looked up by name, unlike the positional title check above.
            data.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            data.setTime(cursor.getString(cursor.getColumnIndex("time")));
            data.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
            data.setColor(cursor.getString(cursor.getColumnIndex("color")));

            list.add(data);
            cursor.moveToNext();
        }
        // The values were already copied into StandardData objects, so closing the cursor before
        // returning loses nothing.
        cursor.close();
        return list;
    }


    @Override
    public void release() {
        // After this call the database is closed, and any later call on this instance would use
        // the closed handle.
        database.close();
        sqliteDataBaseHelper = null;
    }

    //file storage
    //save file to internal
    public boolean saveInFile(String fileName, String content) {
        FileOutputStream fileOutputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file with this name in the app's internal files
            // directory instead of appending.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // The text is written as UTF-8, which matches the decoding in readFile, so saved text
            // reads back unchanged.
            fileOutputStream.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs to close the stream before false is returned.
            return false;
        } finally {
            try {
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    //from internal
    public String readFile(String fileName) {
        FileInputStream in = null;
        String result = null;
        // The file is read in 1024-byte chunks until read returns -1; for example, 2500 bytes
        // arrive as 1024, 1024 and 452.
        byte[] buf = new byte[1024];
        int length;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            in = context.openFileInput(fileName);
            while ((length = in.read(buf)) != -1) {
                bout.write(buf, 0, length);
            }
            byte[] content = bout.toByteArray();
            // All bytes are decoded together, so a multibyte character split across two chunks
            // still decodes correctly.
            result = new String(content, "UTF-8");
        } catch (Exception e) {
            // On any failure, such as a missing file, result stays null, and null is what the
            // caller gets.
            e.printStackTrace();
        }
        try {
            in.close();
            bout.close();
        } catch (Exception e) {
        }
        return result;
    }

    class SqliteDataBaseHelperImpl extends SQLiteOpenHelper {

        public SqliteDataBaseHelperImpl(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.e("data base ready create!");
            // Columns are in the order id, title, discription, color, file_name, time, and the
            // positional title check in dataOperation relies on this order.
            String sql = "CREATE TABLE IF NOT EXISTS " + NOTE_TABLE_NAME + "(" +
                    "id integer primary key," +
                    "title varchar," +
                    "discription varchar," +
                    "color varchar," +
                    "file_name varchar," +
                    "time var_char)";
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }
}
