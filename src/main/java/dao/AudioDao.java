/*
 * Room queries for IAudioBean rows: insert and delete take any number of beans, and reads either
 * stream all rows or fetch one by id.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.ck.speechsynthesis.bean.IAudioBean;

import java.util.List;

/**
 * Saved audio records; implemented by utils/room/AudioDao_Impl.
 */
@Dao
public interface AudioDao {
    @Insert
    void insert(IAudioBean... audioBeans);

    @Delete
    void delete(IAudioBean... audioBeans);

    /**
     * Sorted by id descending; the LiveData emits again when the table changes.
     */
    @Query("SELECT * FROM IAUDIOBEAN ORDER BY id DESC")
    LiveData<List<IAudioBean>> getAllAudio();

    @Query("SELECT * FROM IAUDIOBEAN WHERE id =?")
    IAudioBean getAudioBeanById(int id);
}
