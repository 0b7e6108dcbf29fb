/*
 * Sets up the SQLite schema for six entity tables and hands out one shared DAO object for each of
 * five DAO types. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop
 * and validate those tables. The same delegate stores the opened connection and starts the
 * invalidation tracker, which watches the same six tables listed in createInvalidationTracker.
 * clearAllTables empties every entity table in one transaction, then checkpoints and vacuums the
 * file. The DAO getters create their implementations lazily against this database, so every DAO
 * shares its connection, transactions and change tracking.
 */
package com.cynorel.ahmed.trydane.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cynorel.ahmed.trydane.database.dao.BillDao;
import com.cynorel.ahmed.trydane.database.dao.BillDao_Impl;
import com.cynorel.ahmed.trydane.database.dao.BillMonthlyDetailDao;
import com.cynorel.ahmed.trydane.database.dao.BillMonthlyDetailDao_Impl;
import com.cynorel.ahmed.trydane.database.dao.DiscoDao;
import com.cynorel.ahmed.trydane.database.dao.DiscoDao_Impl;
import com.cynorel.ahmed.trydane.database.dao.LoadSheddingDao;
import com.cynorel.ahmed.trydane.database.dao.LoadSheddingDao_Impl;
import com.cynorel.ahmed.trydane.database.dao.UserDao;
import com.cynorel.ahmed.trydane.database.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase that Room instantiates; each abstract DAO accessor is
 * implemented below and returns a cached instance.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached BillDao, null until billDao is first called; volatile so a reference written inside the
   * synchronized block is also seen by threads reading it on the unlocked fast path.
   */
  private volatile BillDao _billDao;

  /**
   * This field and the three below follow the same rule as _billDao, each owned by its own getter.
   */
  private volatile BillMonthlyDetailDao _billMonthlyDetailDao;

  private volatile DiscoDao _discoDao;

  private volatile LoadSheddingDao _loadSheddingDao;

  private volatile UserDao _userDao;

  /**
   * The base class calls this during initialisation; the helper it returns routes create, upgrade
   * and open events into the delegate defined here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; a file with another version makes RoomOpenHelper run
    // registered migrations, or drop and recreate the tables if the builder allows it, or
    // otherwise throw. On open it also compares the stored hash with these two strings and refuses
    // a file whose identity differs while its version matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // BaseEntity has its own one-column table and is also named in validation, the tracker and
        // clearAllTables, so any change to it must be made in all four places together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BaseEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Every column except id is nullable, and there is no FOREIGN KEY clause, so disco_id and
        // user_id are plain integers that SQLite never checks against discos or users.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bills` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER, `disco_id` INTEGER, `reference_no` TEXT, `complaint_no` TEXT, `address` TEXT, `feeder` TEXT, `sub_division` TEXT, `division` TEXT, `bill_owner_first_name` TEXT, `bill_owner_last_name` TEXT, `meter_no` TEXT, `is_three_phase` INTEGER, `bill_type` INTEGER, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `user_id` INTEGER, `nick_name` TEXT)");
        // The three date columns are stored as INTEGER while created_at, updated_at and deleted_at
        // are TEXT. bill_id is an unchecked integer reference, so deleting a bill leaves its
        // monthly rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bill_monthly_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `total_amount` REAL, `total_units` REAL, `due_date` INTEGER, `bill_date` INTEGER, `issue_date` INTEGER, `peak_units` REAL, `off_peak_units` REAL, `peak_rate` REAL, `off_peak_rate` REAL, `slab_1_number` INTEGER, `slab_1_rate` REAL, `slab_1_units_consumed` REAL, `slab_2_number` INTEGER, `slab_2_rate` REAL, `slab_2_units_consumed` REAL, `e_duty` REAL, `tv_fee` REAL, `gs_tax` REAL, `nj_sur` REAL, `fc_sur` REAL, `tr_sur` REAL, `income_tax` REAL, `extra_tax` REAL, `further_tax` REAL, `r_stax` REAL, `meter_rent` REAL, `service_rent` REAL, `fpa` REAL, `total_tax_fpa` REAL, `arrear` REAL, `lp_sur` REAL, `late_total_amount` REAL, `bill_percentage_change` REAL, `adjustment_charges` REAL, `payment` REAL, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `bill_id` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `discos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `abbreviation` TEXT, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT)");
        // load_shedding rows are tied to a bill only through the nullable, unchecked bill_id
        // integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `load_shedding` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_time` TEXT, `end_time` TEXT, `interval` REAL, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `bill_id` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `password` TEXT, `phone_number` TEXT, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `token` TEXT)");
        // room_master_table is outside the entity list: dropAllTables leaves it in place, and
        // neither the tracker nor clearAllTables touches it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so a drop-and-recreate overwrites
        // it instead of adding a second. The hash written here is the first hash passed to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be40339cc64b889e2ebcc449f68ca96d')");
      }

      // RoomOpenHelper calls this when it falls back to destroying data because no migration path
      // exists and the builder permits it. createAllTables runs next.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BaseEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `bills`");
        _db.execSQL("DROP TABLE IF EXISTS `bill_monthly_details`");
        _db.execSQL("DROP TABLE IF EXISTS `discos`");
        _db.execSQL("DROP TABLE IF EXISTS `load_shedding`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
      }

      // Runs once when the file is first created, after createAllTables, so callbacks registered
      // on the builder see the full schema; mCallbacks is null when none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after the version and identity checks have passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class's field before tracker setup and callbacks, so
        // the base class holds it from this point on.
        mDatabase = _db;
        // Installs the tracker's bookkeeping on this connection; without it, observers of the six
        // tables would not hear about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS content-sync triggers before migration statements run, so those
      // statements cannot fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to rebuild after migrating, since the tracker map declares no shadow tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations and compares each expected table with the one actually in the file.
      // Equality covers column names, affinities, not-null flags, primary-key positions, foreign
      // keys and indices. The first mismatch throws IllegalStateException holding both
      // descriptions, so opening fails rather than letting DAOs run against the wrong shape.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBaseEntity = new HashMap<String, TableInfo.Column>(1);
        // Column arguments are name, declared type, not-null flag and primary-key position. id
        // passes (true, 1), the first and only key column, while every other column in this method
        // passes (false, 0): nullable and outside the key.
        _columnsBaseEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseEntity = new TableInfo("BaseEntity", _columnsBaseEntity, _foreignKeysBaseEntity, _indicesBaseEntity);
        // TableInfo.read queries SQLite for the table's real columns, keys and indices; a missing
        // table reads back with no columns and so never equals the expected info.
        final TableInfo _existingBaseEntity = TableInfo.read(_db, "BaseEntity");
        // Tables are checked in a fixed order starting here; the first failure throws, and later
        // tables go unchecked.
        if (!_infoBaseEntity.equals(_existingBaseEntity)) {
          throw new IllegalStateException("Migration didn't properly handle BaseEntity(com.cynorel.ahmed.trydane.database.entities.BaseEntity).\n"
                  + " Expected:\n" + _infoBaseEntity + "\n"
                  + " Found:\n" + _existingBaseEntity);
        }
        // Each map's initial capacity equals its column count: 19 here, then 40, 6, 8 and 10
        // below.
        final HashMap<String, TableInfo.Column> _columnsBills = new HashMap<String, TableInfo.Column>(19);
        _columnsBills.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBills.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", false, 0));
        _columnsBills.put("disco_id", new TableInfo.Column("disco_id", "INTEGER", false, 0));
        _columnsBills.put("reference_no", new TableInfo.Column("reference_no", "TEXT", false, 0));
        _columnsBills.put("complaint_no", new TableInfo.Column("complaint_no", "TEXT", false, 0));
        _columnsBills.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsBills.put("feeder", new TableInfo.Column("feeder", "TEXT", false, 0));
        _columnsBills.put("sub_division", new TableInfo.Column("sub_division", "TEXT", false, 0));
        _columnsBills.put("division", new TableInfo.Column("division", "TEXT", false, 0));
        _columnsBills.put("bill_owner_first_name", new TableInfo.Column("bill_owner_first_name", "TEXT", false, 0));
        _columnsBills.put("bill_owner_last_name", new TableInfo.Column("bill_owner_last_name", "TEXT", false, 0));
        _columnsBills.put("meter_no", new TableInfo.Column("meter_no", "TEXT", false, 0));
        _columnsBills.put("is_three_phase", new TableInfo.Column("is_three_phase", "INTEGER", false, 0));
        _columnsBills.put("bill_type", new TableInfo.Column("bill_type", "INTEGER", false, 0));
        _columnsBills.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsBills.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsBills.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        _columnsBills.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0));
        _columnsBills.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0));
        // The foreign-key set here and the index set below are empty, so a migration that adds a
        // FOREIGN KEY or an index to bills fails this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBills = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBills = new HashSet<TableInfo.Index>(0);
        // The expected name must match the CREATE TABLE name exactly, because TableInfo.read looks
        // the table up by that string.
        final TableInfo _infoBills = new TableInfo("bills", _columnsBills, _foreignKeysBills, _indicesBills);
        final TableInfo _existingBills = TableInfo.read(_db, "bills");
        if (!_infoBills.equals(_existingBills)) {
          throw new IllegalStateException("Migration didn't properly handle bills(com.cynorel.ahmed.trydane.database.entities.Bill).\n"
                  + " Expected:\n" + _infoBills + "\n"
                  + " Found:\n" + _existingBills);
        }
        final HashMap<String, TableInfo.Column> _columnsBillMonthlyDetails = new HashMap<String, TableInfo.Column>(40);
        _columnsBillMonthlyDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBillMonthlyDetails.put("total_amount", new TableInfo.Column("total_amount", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("total_units", new TableInfo.Column("total_units", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("due_date", new TableInfo.Column("due_date", "INTEGER", false, 0));
        _columnsBillMonthlyDetails.put("bill_date", new TableInfo.Column("bill_date", "INTEGER", false, 0));
        _columnsBillMonthlyDetails.put("issue_date", new TableInfo.Column("issue_date", "INTEGER", false, 0));
        _columnsBillMonthlyDetails.put("peak_units", new TableInfo.Column("peak_units", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("off_peak_units", new TableInfo.Column("off_peak_units", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("peak_rate", new TableInfo.Column("peak_rate", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("off_peak_rate", new TableInfo.Column("off_peak_rate", "REAL", false, 0));
        // Slab numbers are INTEGER while slab rates and consumed units are REAL, and a migration
        // must keep those affinities for the check to pass.
        _columnsBillMonthlyDetails.put("slab_1_number", new TableInfo.Column("slab_1_number", "INTEGER", false, 0));
        _columnsBillMonthlyDetails.put("slab_1_rate", new TableInfo.Column("slab_1_rate", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("slab_1_units_consumed", new TableInfo.Column("slab_1_units_consumed", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("slab_2_number", new TableInfo.Column("slab_2_number", "INTEGER", false, 0));
        _columnsBillMonthlyDetails.put("slab_2_rate", new TableInfo.Column("slab_2_rate", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("slab_2_units_consumed", new TableInfo.Column("slab_2_units_consumed", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("e_duty", new TableInfo.Column("e_duty", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("tv_fee", new TableInfo.Column("tv_fee", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("gs_tax", new TableInfo.Column("gs_tax", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("nj_sur", new TableInfo.Column("nj_sur", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("fc_sur", new TableInfo.Column("fc_sur", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("tr_sur", new TableInfo.Column("tr_sur", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("income_tax", new TableInfo.Column("income_tax", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("extra_tax", new TableInfo.Column("extra_tax", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("further_tax", new TableInfo.Column("further_tax", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("r_stax", new TableInfo.Column("r_stax", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("meter_rent", new TableInfo.Column("meter_rent", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("service_rent", new TableInfo.Column("service_rent", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("fpa", new TableInfo.Column("fpa", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("total_tax_fpa", new TableInfo.Column("total_tax_fpa", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("arrear", new TableInfo.Column("arrear", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("lp_sur", new TableInfo.Column("lp_sur", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("late_total_amount", new TableInfo.Column("late_total_amount", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("bill_percentage_change", new TableInfo.Column("bill_percentage_change", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("adjustment_charges", new TableInfo.Column("adjustment_charges", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("payment", new TableInfo.Column("payment", "REAL", false, 0));
        _columnsBillMonthlyDetails.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsBillMonthlyDetails.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsBillMonthlyDetails.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        // bill_id must stay a nullable INTEGER with key position 0; a migration that declares it
        // NOT NULL would make this check throw.
        _columnsBillMonthlyDetails.put("bill_id", new TableInfo.Column("bill_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillMonthlyDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillMonthlyDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillMonthlyDetails = new TableInfo("bill_monthly_details", _columnsBillMonthlyDetails, _foreignKeysBillMonthlyDetails, _indicesBillMonthlyDetails);
        final TableInfo _existingBillMonthlyDetails = TableInfo.read(_db, "bill_monthly_details");
        if (!_infoBillMonthlyDetails.equals(_existingBillMonthlyDetails)) {
          throw new IllegalStateException("Migration didn't properly handle bill_monthly_details(com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail).\n"
                  + " Expected:\n" + _infoBillMonthlyDetails + "\n"
                  + " Found:\n" + _existingBillMonthlyDetails);
        }
        // discos has six columns, and only id is part of the key.
        final HashMap<String, TableInfo.Column> _columnsDiscos = new HashMap<String, TableInfo.Column>(6);
        _columnsDiscos.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDiscos.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDiscos.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", false, 0));
        _columnsDiscos.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsDiscos.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsDiscos.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscos = new TableInfo("discos", _columnsDiscos, _foreignKeysDiscos, _indicesDiscos);
        final TableInfo _existingDiscos = TableInfo.read(_db, "discos");
        if (!_infoDiscos.equals(_existingDiscos)) {
          throw new IllegalStateException("Migration didn't properly handle discos(com.cynorel.ahmed.trydane.database.entities.Disco).\n"
                  + " Expected:\n" + _infoDiscos + "\n"
                  + " Found:\n" + _existingDiscos);
        }
        // interval is expected with REAL affinity, while the start and end times are TEXT.
        final HashMap<String, TableInfo.Column> _columnsLoadShedding = new HashMap<String, TableInfo.Column>(8);
        _columnsLoadShedding.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLoadShedding.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0));
        _columnsLoadShedding.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0));
        _columnsLoadShedding.put("interval", new TableInfo.Column("interval", "REAL", false, 0));
        _columnsLoadShedding.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsLoadShedding.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsLoadShedding.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        _columnsLoadShedding.put("bill_id", new TableInfo.Column("bill_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoadShedding = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoadShedding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoadShedding = new TableInfo("load_shedding", _columnsLoadShedding, _foreignKeysLoadShedding, _indicesLoadShedding);
        final TableInfo _existingLoadShedding = TableInfo.read(_db, "load_shedding");
        if (!_infoLoadShedding.equals(_existingLoadShedding)) {
          throw new IllegalStateException("Migration didn't properly handle load_shedding(com.cynorel.ahmed.trydane.database.entities.LoadShedding).\n"
                  + " Expected:\n" + _infoLoadShedding + "\n"
                  + " Found:\n" + _existingLoadShedding);
        }
        // users is checked last, so its mismatch only surfaces once the other five tables have
        // passed.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(10);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUsers.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsUsers.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUsers.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUsers.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsUsers.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsUsers.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsUsers.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        _columnsUsers.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(com.cynorel.ahmed.trydane.database.entities.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
      }
    }, "be40339cc64b889e2ebcc449f68ca96d", "73550c3eeba7683c32588fdd855e18a2");
    // Builds the opener configuration from the builder's context and database name, attaching the
    // RoomOpenHelper as callback so SQLite's lifecycle events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the concrete SQLite helper is chosen
    // there, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The base class builds the tracker once. It watches exactly the six entity tables, with empty
   * shadow-table and view maps because the schema declares neither.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Any table added to createAllTables must also be named here, or writes to it will not notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BaseEntity","bills","bill_monthly_details","discos","load_shedding","users");
  }

  /**
   * Empties every entity table but keeps the schema and room_master_table, so the database opens
   * as usual afterwards.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the base class's transaction methods instead of _db's own lets the
      // invalidation tracker see the transaction and notify observers once it ends.
      super.beginTransaction();
      // Delete order does not matter because no foreign keys link the tables. DELETE leaves
      // AUTOINCREMENT counters in sqlite_sequence: if the last bill had id 57, the next inserted
      // bill gets 58, not 1.
      _db.execSQL("DELETE FROM `BaseEntity`");
      _db.execSQL("DELETE FROM `bills`");
      _db.execSQL("DELETE FROM `bill_monthly_details`");
      _db.execSQL("DELETE FROM `discos`");
      _db.execSQL("DELETE FROM `load_shedding`");
      _db.execSQL("DELETE FROM `users`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back all six
      // deletions, so tables are never left half-cleared.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs whether or not the success flag was set, committing or rolling back
      // accordingly.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log's contents into the main file; the returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller still holds an outer
      // transaction the file is left at its current size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the first call builds a BillDao_Impl bound to this database, and
   * every later call returns that same object.
   */
  @Override
  public BillDao billDao() {
    // Once the field is set, callers return here without taking the lock.
    if (_billDao != null) {
      return _billDao;
    } else {
      synchronized(this) {
        // Rechecks under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock; without it, two instances could be built.
        if(_billDao == null) {
          _billDao = new BillDao_Impl(this);
        }
        return _billDao;
      }
    }
  }

  /**
   * Same pattern as billDao; the lock is the database object itself, shared by all five getters,
   * and it is held only during first creation.
   */
  @Override
  public BillMonthlyDetailDao billMonthlyDetailDao() {
    if (_billMonthlyDetailDao != null) {
      return _billMonthlyDetailDao;
    } else {
      synchronized(this) {
        if(_billMonthlyDetailDao == null) {
          _billMonthlyDetailDao = new BillMonthlyDetailDao_Impl(this);
        }
        return _billMonthlyDetailDao;
      }
    }
  }

  /**
   * Same lazy creation, returning one DiscoDao_Impl for the life of this database object.
   */
  @Override
  public DiscoDao discoDao() {
    if (_discoDao != null) {
      return _discoDao;
    } else {
      synchronized(this) {
        if(_discoDao == null) {
          _discoDao = new DiscoDao_Impl(this);
        }
        return _discoDao;
      }
    }
  }

  /**
   * Same lazy creation for LoadSheddingDao; the instance is never replaced or cleared once set.
   */
  @Override
  public LoadSheddingDao loadSheddingDao() {
    if (_loadSheddingDao != null) {
      return _loadSheddingDao;
    } else {
      synchronized(this) {
        if(_loadSheddingDao == null) {
          _loadSheddingDao = new LoadSheddingDao_Impl(this);
        }
        return _loadSheddingDao;
      }
    }
  }

  /**
   * Same lazy creation for UserDao; clearAllTables empties the tables but leaves this cached DAO
   * in place.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
