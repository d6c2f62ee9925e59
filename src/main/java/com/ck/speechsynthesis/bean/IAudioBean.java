/*
 * A Room entity for one saved synthesis. It records the file name, the voice name, the three audio
 * levels as strings, the text and the creation time.
 */
package com.ck.speechsynthesis.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved audio file; the Room table IAudioBean (see utils/room/AppDatabase_Impl).
 */
@Entity
public class IAudioBean {
    /**
     * With autoGenerate, Room assigns the next row id on insert when id is 0, and the constructor
     * leaves it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String file_name;
    private String font_name;
    /**
     * The levels are stored as strings, in the same String form as the settings AudioSetDialog
     * saves.
     */
    private String volume;
    private String speed_level;
    private String pitch_level;
    private String text_content;
    private long file_create_time;

    /**
     * Room can build rows with this constructor because its parameter names match the fields. It
     * then sets id through setId.
     */
    public IAudioBean(String file_name, String font_name, String volume, String speed_level, String pitch_level, String text_content, long file_create_time) {
        this.file_name = file_name;
        this.font_name = font_name;
        this.volume = volume;
        this.speed_level = speed_level;
        this.pitch_level = pitch_level;
        this.text_content = text_content;
        this.file_create_time = file_create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFont_name() {
        return font_name;
    }

    public String getVolume() {
        return volume;
    }

    public String getSpeed_level() {
        return speed_level;
    }

    public String getPitch_level() {
        return pitch_level;
    }

    public String getText_content() {
        return text_content;
    }

    public long getFile_create_time() {
        return file_create_time;
    }
}
