/*
 * Opens the SQLite database behind appDatabase and exposes its DAO. createOpenHelper wires a
 * RoomOpenHelper delegate that creates or drops the three tables, runs registered callbacks on
 * create and open, and after a migration compares each live table with the expected columns. The
 * identity hash is written into room_master_table on creation and also passed with the delegate,
 * which lets Room detect a stored schema that does not match this one. The invalidation tracker
 * watches the same three tables, and alldao() builds one shared allDao_Impl on first use.
 */
package in.jalvenia.h4uaffiliate.Database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class appDatabase_Impl extends appDatabase {
  /**
   * Volatile so that a thread which reads it as non-null in alldao() without locking also sees the
   * fully built object.
   */
  private volatile allDao _allDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 17 here repeats the version declared on appDatabase, and the hash string given after the
    // delegate must equal the one written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the database is first created, and IF NOT EXISTS leaves existing tables
        // untouched. Only signIn uses AUTOINCREMENT, so SQLite assigns its ids, while the other
        // two tables store the id supplied with each row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `signIn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `affiliateRegister` (`id` INTEGER NOT NULL, `fullName` TEXT, `email` TEXT, `phoneNumber` INTEGER, `alternatePhoneNumber` INTEGER, `companyName` TEXT, `GSTINNumber` TEXT, `password` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Three column names, `workTiming `, `experience ` and `licenceType `, end in a space, and
        // validateMigration uses the same spellings, so queries must quote them exactly as
        // written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `helperData` (`id` INTEGER NOT NULL, `fullName` TEXT, `about` TEXT, `phoneNumber` INTEGER, `alternatePhoneNumber` INTEGER, `email` TEXT, `houseNo` TEXT, `areaName` TEXT, `city` TEXT, `pincode` INTEGER, `dob` INTEGER, `age` TEXT, `category` TEXT, `aadhar` TEXT, `workTiming ` TEXT, `experience ` TEXT, `expectedSalary` INTEGER, `currentSalary` INTEGER, `WorkedHere` TEXT, `gender` TEXT, `trainingOption` TEXT, `trainingCourse` TEXT, `language` TEXT, `education` TEXT, `cookIn` TEXT, `foodType` TEXT, `workIn` TEXT, `licenceType ` TEXT, `vehicleType` TEXT, `licenceNumber` TEXT, `workLocations` TEXT, `registrationStatus` TEXT, `registrationDate` TEXT, `profilePhotoName` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; INSERT OR REPLACE keeps a single row, overwriting the stored
        // hash rather than adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d48c982ba26e6e2411f377ace048f56e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Leaves room_master_table in place; Room calls this when it rebuilds the schema
        // destructively and then recreates the tables through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `signIn`");
        _db.execSQL("DROP TABLE IF EXISTS `affiliateRegister`");
        _db.execSQL("DROP TABLE IF EXISTS `helperData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered no callbacks; otherwise the index loop
        // notifies each one in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set up before any user callback
        // runs, so a callback that queries or observes tables already has both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after migrations finish. Each TableInfo.Column takes the name, the SQL type,
        // whether the column is NOT NULL, and its position in the primary key, with 0 meaning it
        // is not part of the key. For example, id is ("INTEGER", true, 1), the first and only key
        // column, while username is nullable and not in the key.
        final HashMap<String, TableInfo.Column> _columnsSignIn = new HashMap<String, TableInfo.Column>(2);
        _columnsSignIn.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSignIn.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignIn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignIn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignIn = new TableInfo("signIn", _columnsSignIn, _foreignKeysSignIn, _indicesSignIn);
        // TableInfo.read pulls the live table's columns, foreign keys and indices from the open
        // database, and equals must match all of them, so an extra, missing or differently typed
        // column fails the check.
        final TableInfo _existingSignIn = TableInfo.read(_db, "signIn");
        // A mismatch throws, so opening fails instead of running queries against a table shaped
        // differently from the entity; the message prints both shapes for comparison.
        if (! _infoSignIn.equals(_existingSignIn)) {
          throw new IllegalStateException("Migration didn't properly handle signIn(in.jalvenia.h4uaffiliate.Database.signIn).\n"
                  + " Expected:\n" + _infoSignIn + "\n"
                  + " Found:\n" + _existingSignIn);
        }
        // Each map's initial capacity equals its table's column count, 2, 9 and 34.
        final HashMap<String, TableInfo.Column> _columnsAffiliateRegister = new HashMap<String, TableInfo.Column>(9);
        _columnsAffiliateRegister.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAffiliateRegister.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsAffiliateRegister.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsAffiliateRegister.put("phoneNumber", new TableInfo.Column("phoneNumber", "INTEGER", false, 0));
        _columnsAffiliateRegister.put("alternatePhoneNumber", new TableInfo.Column("alternatePhoneNumber", "INTEGER", false, 0));
        _columnsAffiliateRegister.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsAffiliateRegister.put("GSTINNumber", new TableInfo.Column("GSTINNumber", "TEXT", false, 0));
        _columnsAffiliateRegister.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        // status is the only NOT NULL column besides id, matching the CREATE statement, so a
        // migration that leaves it nullable is rejected here.
        _columnsAffiliateRegister.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAffiliateRegister = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAffiliateRegister = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAffiliateRegister = new TableInfo("affiliateRegister", _columnsAffiliateRegister, _foreignKeysAffiliateRegister, _indicesAffiliateRegister);
        final TableInfo _existingAffiliateRegister = TableInfo.read(_db, "affiliateRegister");
        if (! _infoAffiliateRegister.equals(_existingAffiliateRegister)) {
          throw new IllegalStateException("Migration didn't properly handle affiliateRegister(in.jalvenia.h4uaffiliate.Database.affiliateRegister).\n"
                  + " Expected:\n" + _infoAffiliateRegister + "\n"
                  + " Found:\n" + _existingAffiliateRegister);
        }
        // These 34 entries must name the helperData columns exactly as createAllTables spells
        // them, trailing spaces included; if they differ, every migration fails this check.
        final HashMap<String, TableInfo.Column> _columnsHelperData = new HashMap<String, TableInfo.Column>(34);
        _columnsHelperData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHelperData.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsHelperData.put("about", new TableInfo.Column("about", "TEXT", false, 0));
        _columnsHelperData.put("phoneNumber", new TableInfo.Column("phoneNumber", "INTEGER", false, 0));
        _columnsHelperData.put("alternatePhoneNumber", new TableInfo.Column("alternatePhoneNumber", "INTEGER", false, 0));
        _columnsHelperData.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsHelperData.put("houseNo", new TableInfo.Column("houseNo", "TEXT", false, 0));
        _columnsHelperData.put("areaName", new TableInfo.Column("areaName", "TEXT", false, 0));
        _columnsHelperData.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsHelperData.put("pincode", new TableInfo.Column("pincode", "INTEGER", false, 0));
        _columnsHelperData.put("dob", new TableInfo.Column("dob", "INTEGER", false, 0));
        _columnsHelperData.put("age", new TableInfo.Column("age", "TEXT", false, 0));
        _columnsHelperData.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsHelperData.put("aadhar", new TableInfo.Column("aadhar", "TEXT", false, 0));
        _columnsHelperData.put("workTiming ", new TableInfo.Column("workTiming ", "TEXT", false, 0));
        _columnsHelperData.put("experience ", new TableInfo.Column("experience ", "TEXT", false, 0));
        _columnsHelperData.put("expectedSalary", new TableInfo.Column("expectedSalary", "INTEGER", false, 0));
        _columnsHelperData.put("currentSalary", new TableInfo.Column("currentSalary", "INTEGER", false, 0));
        _columnsHelperData.put("WorkedHere", new TableInfo.Column("WorkedHere", "TEXT", false, 0));
        _columnsHelperData.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsHelperData.put("trainingOption", new TableInfo.Column("trainingOption", "TEXT", false, 0));
        _columnsHelperData.put("trainingCourse", new TableInfo.Column("trainingCourse", "TEXT", false, 0));
        _columnsHelperData.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsHelperData.put("education", new TableInfo.Column("education", "TEXT", false, 0));
        _columnsHelperData.put("cookIn", new TableInfo.Column("cookIn", "TEXT", false, 0));
        _columnsHelperData.put("foodType", new TableInfo.Column("foodType", "TEXT", false, 0));
        _columnsHelperData.put("workIn", new TableInfo.Column("workIn", "TEXT", false, 0));
        _columnsHelperData.put("licenceType ", new TableInfo.Column("licenceType ", "TEXT", false, 0));
        _columnsHelperData.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", false, 0));
        _columnsHelperData.put("licenceNumber", new TableInfo.Column("licenceNumber", "TEXT", false, 0));
        _columnsHelperData.put("workLocations", new TableInfo.Column("workLocations", "TEXT", false, 0));
        _columnsHelperData.put("registrationStatus", new TableInfo.Column("registrationStatus", "TEXT", false, 0));
        _columnsHelperData.put("registrationDate", new TableInfo.Column("registrationDate", "TEXT", false, 0));
        _columnsHelperData.put("profilePhotoName", new TableInfo.Column("profilePhotoName", "TEXT", false, 0));
        // Empty sets because no table declares foreign keys or indices; the live table must have
        // none either to compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelperData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelperData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelperData = new TableInfo("helperData", _columnsHelperData, _foreignKeysHelperData, _indicesHelperData);
        final TableInfo _existingHelperData = TableInfo.read(_db, "helperData");
        if (! _infoHelperData.equals(_existingHelperData)) {
          throw new IllegalStateException("Migration didn't properly handle helperData(in.jalvenia.h4uaffiliate.Database.helperData).\n"
                  + " Expected:\n" + _infoHelperData + "\n"
                  + " Found:\n" + _existingHelperData);
        }
      }
    }, "d48c982ba26e6e2411f377ace048f56e");
    // Uses the database name from the builder's configuration and attaches the open callback
    // above, which turns SQLite's create, upgrade and open events into the delegate steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder's configuration makes the helper through which Room opens the
    // database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes notify observers; a write to any of these three marks the
    // queries that depend on it as stale.
    return new InvalidationTracker(this, "signIn","affiliateRegister","helperData");
  }

  @Override
  public allDao alldao() {
    // Double-checked creation: the unlocked read serves the usual case, and the second null check
    // inside the lock stops two racing threads from each building an allDao_Impl.
    if (_allDao != null) {
      return _allDao;
    } else {
      synchronized(this) {
        if(_allDao == null) {
          _allDao = new allDao_Impl(this);
        }
        return _allDao;
      }
    }
  }
}
