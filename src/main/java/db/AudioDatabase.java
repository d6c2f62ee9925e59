package db;

import androidx.room.Room;

import com.ck.speechsynthesis.IApplication;
import com.ck.speechsynthesis.utils.room.AppDatabase;

/**
 * The one Room database of the app. Main-thread queries are allowed: the details screen reads a
 * record and the file list deletes one synchronously on the main thread.
 */
public class AudioDatabase {
    public static final String NAME = "audio.db";
    public static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AudioDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(IApplication.getInstance(), AppDatabase.class, NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
