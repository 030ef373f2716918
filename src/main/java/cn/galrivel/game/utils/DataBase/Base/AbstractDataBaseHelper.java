/*
 * Contract for note storage: read and save note text by file name, and list, add, update and
 * delete note records.
 */
package cn.galrivel.game.utils.DataBase.Base;

import cn.galrivel.game.Data.StandardData;

import java.util.List;

public interface AbstractDataBaseHelper {
    String getText(String filename);

    List<StandardData> getList();

    void release();

    boolean saveText(String noteName, String s);

    boolean addItemToDb(StandardData standardData);

    void deleteItem(String file_name);

    void updateItem(StandardData standardData);
}
