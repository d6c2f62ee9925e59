/*
 * Supplies the concrete Room database behind AppDatabase: the SQLite open helper, the change
 * tracker, table clearing and the lazily created DAO. Room drives the delegate inside
 * createOpenHelper, calling createAllTables on a new database, onValidateSchema to compare the
 * on-disk IAudioBean table with the expected columns, and onOpen once the connection is ready.
 * onOpen stores the connection in mDatabase and starts the invalidation tracker before any
 * registered callback runs, so callbacks see a usable database. Every DAO query and write goes
 * through this instance and its one tracked table.
 */
package com.ck.speechsynthesis.utils.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import dao.AudioDao;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the double-checked lock in audioDao publishes a fully built DAO to other threads;
   * stays null until the first request.
   */
  public volatile AudioDao _audioDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 1 given to the delegate matches the @Database version; the first string after
    // the delegate is the same value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree with onValidateSchema, or opening an
        // existing file fails validation; AUTOINCREMENT keeps SQLite from reusing the id of a
        // deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IAudioBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_name` TEXT, `font_name` TEXT, `volume` TEXT, `speed_level` TEXT, `pitch_level` TEXT, `text_content` TEXT, `file_create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd10c1ae99f9e5e55a19b3a325ff555b5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `IAudioBean`");
        // Guarded because mCallbacks may be null; each registered callback is told the table was
        // dropped, so it can react to the lost data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // The tracker needs the open connection, so it starts after mDatabase is set and before
        // the callbacks, which may already query.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before migration steps run; the schema above has no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: eight columns, with id as primary key position 1 and only id and
        // file_create_time marked not null; there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsIAudioBean = new HashMap<String, TableInfo.Column>(8);
        _columnsIAudioBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAudioBean.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAudioBean.put("font_name", new TableInfo.Column("font_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAudioBean.put("volume", new TableInfo.Column("volume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAudioBean.put("speed_level", new TableInfo.Column("speed_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAudioBean.put("pitch_level", new TableInfo.Column("pitch_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAudioBean.put("text_content", new TableInfo.Column("text_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAudioBean.put("file_create_time", new TableInfo.Column("file_create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIAudioBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIAudioBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIAudioBean = new TableInfo("IAudioBean", _columnsIAudioBean, _foreignKeysIAudioBean, _indicesIAudioBean);
        final TableInfo _existingIAudioBean = TableInfo.read(_db, "IAudioBean");
        // Any difference between the expected and the stored table, such as a renamed or retyped
        // column, gives a failed result whose message lists both shapes.
        if (! _infoIAudioBean.equals(_existingIAudioBean)) {
          return new RoomOpenHelper.ValidationResult(false, "IAudioBean(com.ck.speechsynthesis.bean.IAudioBean).\n"
                  + " Expected:\n" + _infoIAudioBean + "\n"
                  + " Found:\n" + _existingIAudioBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d10c1ae99f9e5e55a19b3a325ff555b5", "8ffe42723af3f17335ad222968f1432d");
    // The helper is built by whatever factory the configuration carries, using the configured file
    // name and the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only IAudioBean
    // is watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "IAudioBean");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the delete, checkpoint and VACUUM below all touch
    // disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `IAudioBean`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs even if the delete throws: the checkpoint flushes the write-ahead log, and
      // VACUUM is skipped while an outer transaction is still open because SQLite cannot vacuum
      // inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AudioDao audioDao() {
    // Fast path without locking; the synchronized block re-checks so two threads racing here still
    // end up sharing one AudioDao_Impl.
    if (_audioDao != null) {
      return _audioDao;
    } else {
      synchronized(this) {
        if(_audioDao == null) {
          _audioDao = new AudioDao_Impl(this);
        }
        return _audioDao;
      }
    }
  }
}
