/*
 * Implements AudioDao over the IAudioBean table using the RoomDatabase it is given. The
 * constructor prepares statement adapters once; insert and delete use them inside one transaction
 * per call, so a batch of beans is written or removed together or not at all. Reads map each
 * cursor row back to an IAudioBean by building it from the seven non-key columns and then setting
 * id. getAllAudio returns LiveData whose query reruns whenever the invalidation tracker reports a
 * change to the table, while getAudioBeanById runs once on the caller's thread and returns null
 * when no row matches.
 */
package com.ck.speechsynthesis.utils.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ck.speechsynthesis.bean.IAudioBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dao.AudioDao;

public final class AudioDao_Impl implements AudioDao {
  /**
   * Connection source for every method; also supplies the invalidation tracker that drives
   * getAllAudio.
   */
  public final RoomDatabase __db;

  /**
   * Binds all eight columns of one bean per row and is reused for every insert call.
   */
  public final EntityInsertionAdapter<IAudioBean> __insertionAdapterOfIAudioBean;

  /**
   * Deletes by primary key only, so the other fields of a bean passed to delete play no part.
   */
  public final EntityDeletionOrUpdateAdapter<IAudioBean> __deletionAdapterOfIAudioBean;

  public AudioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIAudioBean = new EntityInsertionAdapter<IAudioBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns the next id, while a
        // nonzero id is inserted as given and OR ABORT makes a duplicate id fail. For example, a
        // new bean with id 0 gets id 6 when 5 is the highest id used so far.
        return "INSERT OR ABORT INTO `IAudioBean` (`id`,`file_name`,`font_name`,`volume`,`speed_level`,`pitch_level`,`text_content`,`file_create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IAudioBean value) {
        // Parameter order follows the column list in createQuery: 1 is id, 2 to 7 are the text
        // columns, 8 is the creation time.
        stmt.bindLong(1, value.getId());
        // A null string must go through bindNull; the six text columns accept NULL, whereas id and
        // file_create_time are bound with no null check.
        if (value.getFile_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFile_name());
        }
        if (value.getFont_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFont_name());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVolume());
        }
        if (value.getSpeed_level() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpeed_level());
        }
        if (value.getPitch_level() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPitch_level());
        }
        if (value.getText_content() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText_content());
        }
        stmt.bindLong(8, value.getFile_create_time());
      }
    };
    this.__deletionAdapterOfIAudioBean = new EntityDeletionOrUpdateAdapter<IAudioBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `IAudioBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IAudioBean value) {
        // Only the id is bound, so a bean whose id matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<IAudioBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `IAudioBean` SET `id` = ?,`file_name` = ?,`font_name` = ?,`volume` = ?,`speed_level` = ?,`pitch_level` = ?,`text_content` = ?,`file_create_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IAudioBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getFile_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFile_name());
        }
        if (value.getFont_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFont_name());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVolume());
        }
        if (value.getSpeed_level() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpeed_level());
        }
        if (value.getPitch_level() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPitch_level());
        }
        if (value.getText_content() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText_content());
        }
        stmt.bindLong(8, value.getFile_create_time());
        stmt.bindLong(9, value.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM IAUDIOBEAN";
        return _query;
      }
    };
  }

  @Override
  public void insert(IAudioBean... audioBeans) {
    // Rejects use inside a suspending transaction; the explicit begin and end below wrap the whole
    // varargs batch, so if one bean aborts on a duplicate id, rows already inserted in this call
    // are rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIAudioBean.insert(audioBeans);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, ending the transaction rolls back everything
      // done in this call.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(IAudioBean... audioBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean inside this one transaction; an empty array
      // deletes nothing.
      __deletionAdapterOfIAudioBean.handleMultiple(audioBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<IAudioBean>> getAllAudio() {
    // Newest ids come first, because AUTOINCREMENT ids only grow.
    final String _sql = "SELECT * FROM IAUDIOBEAN ORDER BY id DESC";
    // The statement lives as long as the LiveData because the callable reruns it on every change;
    // it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false means each rerun reads without opening a transaction; the callable reruns
    // whenever the tracker sees this table change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"IAUDIOBEAN"}, false, new Callable<List<IAudioBean>>() {
      @Override
      public List<IAudioBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, throwing if a column is missing, so
          // SELECT * does not depend on column order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfSpeedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_level");
          final int _cursorIndexOfPitchLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch_level");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "text_content");
          final int _cursorIndexOfFileCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_create_time");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<IAudioBean> _result = new ArrayList<IAudioBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IAudioBean _item;
            final String _tmpFile_name;
            _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpFont_name;
            _tmpFont_name = _cursor.getString(_cursorIndexOfFontName);
            final String _tmpVolume;
            _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
            final String _tmpSpeed_level;
            _tmpSpeed_level = _cursor.getString(_cursorIndexOfSpeedLevel);
            final String _tmpPitch_level;
            _tmpPitch_level = _cursor.getString(_cursorIndexOfPitchLevel);
            final String _tmpText_content;
            _tmpText_content = _cursor.getString(_cursorIndexOfTextContent);
            final long _tmpFile_create_time;
            _tmpFile_create_time = _cursor.getLong(_cursorIndexOfFileCreateTime);
            // id is not a constructor argument, so it is read separately and applied with setId
            // after construction.
            _item = new IAudioBean(_tmpFile_name,_tmpFont_name,_tmpVolume,_tmpSpeed_level,_tmpPitch_level,_tmpText_content,_tmpFile_create_time);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public IAudioBean getAudioBeanById(int id) {
    final String _sql = "SELECT * FROM IAUDIOBEAN WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the single placeholder; index 1 is the first and only argument.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfSpeedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_level");
      final int _cursorIndexOfPitchLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch_level");
      final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "text_content");
      final int _cursorIndexOfFileCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_create_time");
      final IAudioBean _result;
      // id is the primary key, so at most one row matches, and no match gives null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFont_name;
        _tmpFont_name = _cursor.getString(_cursorIndexOfFontName);
        final String _tmpVolume;
        _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
        final String _tmpSpeed_level;
        _tmpSpeed_level = _cursor.getString(_cursorIndexOfSpeedLevel);
        final String _tmpPitch_level;
        _tmpPitch_level = _cursor.getString(_cursorIndexOfPitchLevel);
        final String _tmpText_content;
        _tmpText_content = _cursor.getString(_cursorIndexOfTextContent);
        final long _tmpFile_create_time;
        _tmpFile_create_time = _cursor.getLong(_cursorIndexOfFileCreateTime);
        _result = new IAudioBean(_tmpFile_name,_tmpFont_name,_tmpVolume,_tmpSpeed_level,_tmpPitch_level,_tmpText_content,_tmpFile_create_time);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike in getAllAudio, the statement is released here at once, since it serves only this
      // call.
      _cursor.close();
      _statement.release();
    }
  }
}
