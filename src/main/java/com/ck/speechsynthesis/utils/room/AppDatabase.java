/*
 * Declares a Room database over the single IAudioBean entity at schema version 1, reached through
 * one abstract AudioDao accessor.
 */
package com.ck.speechsynthesis.utils.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ck.speechsynthesis.bean.IAudioBean;

import dao.AudioDao;

@Database(entities = {IAudioBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AudioDao audioDao();
}
