/*
 * A plain holder for one note, with title, description, time, file name and color all kept as
 * strings. Every field has a getter and a setter except the description, which has only a getter.
 */
package cn.galrivel.game.Data;

import java.io.Serializable;

/**
 * One row of the note table. Serializable, since MainActivity hands a note to NoteActivity in a
 * Bundle.
 */
public class StandardData implements Serializable {
    private String title;
    private String discription;
    private String time;
    private String file_name;
    /**
     * The color is kept as text; the tests store the decimal string of a color's int value here.
     */
    private String color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscription() {
        return discription;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
