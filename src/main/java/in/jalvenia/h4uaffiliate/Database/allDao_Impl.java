/*
 * Stores and reads three tables, signIn, affiliateRegister and helperData, through one
 * RoomDatabase, as the implementation of the allDao interface. The constructor builds every write
 * statement once: insert and update adapters for whole rows, and shared one-statement SQL for bulk
 * deletes and single-column updates. Each write method opens a transaction, runs one of those
 * statements, marks the transaction successful and ends it in a finally block, so a throwing
 * statement rolls back everything that call did. Each read method compiles a pooled
 * RoomSQLiteQuery, walks the Cursor into entity objects column by column, and closes the cursor
 * and releases the query in a finally block.
 */
package in.jalvenia.h4uaffiliate.Database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The warnings are suppressed because the adapter fields below are declared with raw types while
 * their instances are parameterised. Every adapter and shared statement is created once per
 * instance, bound to the same database, and reused on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class allDao_Impl implements allDao {
  // Database every adapter, statement and query in this class runs against; it also supplies the
  // transaction calls that wrap each write.
  private final RoomDatabase __db;

  // Inserts signIn rows; built in the constructor and used only by insertAll(signIn...).
  private final EntityInsertionAdapter __insertionAdapterOfsignIn;

  // Inserts affiliateRegister rows with all nine columns, used by insertAll(affiliateRegister...).
  private final EntityInsertionAdapter __insertionAdapterOfaffiliateRegister;

  // Inserts helperData rows with all thirty-four columns, used by insertAllHelper.
  private final EntityInsertionAdapter __insertionAdapterOfhelperData;

  // Rewrites every column of one affiliateRegister row, matched by id; used by updateAffiliate,
  // which returns its changed-row count.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfaffiliateRegister;

  // Rewrites every column of one helperData row, matched by id; used by updateHelper.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfhelperData;

  // Each SharedSQLiteStatement field holds one SQL string for a bulk delete or a single-column
  // update; callers must acquire the statement, bind its arguments, run it and release it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSignInAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAffiliateRegisterAll;

  // Sets only the password column of one affiliateRegister row; the other columns stay as stored.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAffiliatePassword;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAffiliateEditMyProfile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAffiliateAlternatePhoneNumber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAffiliateCompanyName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAffiliateGSTINNumber;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHelperRegisteredAll;

  // Deletes one helperData row by id, unlike the field above it, which clears the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHelperData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHelperCity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHelpetHouseNo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHelpetAreaName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHelpetPincode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHelperAadharDetails;

  // Takes the database and builds all adapters and statements up front; none of them runs SQL
  // here, so constructing this object touches no table.
  public allDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method must fill the placeholders in exactly the order of the column list in
    // createQuery, since binding is by position starting at 1.
    this.__insertionAdapterOfsignIn = new EntityInsertionAdapter<signIn>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before insert, so an object whose id was never
        // set is inserted without that literal 0; an id of 7 is inserted as 7. OR ABORT makes a
        // constraint failure, such as a duplicate id, throw and cancel the statement.
        return "INSERT OR ABORT INTO `signIn`(`id`,`username`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, signIn value) {
        // The id is read directly from the field and bound as a long, so it is never null here;
        // the username may be null and is then stored as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
      }
    };
    // Unlike the signIn adapter, this one binds the id as given with no nullif, so an id of 0 is
    // written as the literal key 0.
    this.__insertionAdapterOfaffiliateRegister = new EntityInsertionAdapter<affiliateRegister>(__db) {
      @Override
      public String createQuery() {
        // Nine columns map to nine placeholders; adding a column means extending this list, the
        // placeholder count and the bind calls below together.
        return "INSERT OR ABORT INTO `affiliateRegister`(`id`,`fullName`,`email`,`phoneNumber`,`alternatePhoneNumber`,`companyName`,`GSTINNumber`,`password`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, affiliateRegister value) {
        // Position 1 is the id; each nullable getter that follows is checked so a Java null
        // becomes SQL NULL rather than a NullPointerException inside bindString or bindLong.
        stmt.bindLong(1, value.getId());
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        // Phone numbers are boxed Long values bound as 64-bit integers, so a ten-digit number such
        // as 9876543210, too large for an int, is kept whole.
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPhoneNumber());
        }
        if (value.getAlternatePhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAlternatePhoneNumber());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getGSTINNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGSTINNumber());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPassword());
        }
        // Status is bound without a null check, so getStatus returns a primitive here; a stored
        // status is therefore never NULL from this path.
        stmt.bindLong(9, value.getStatus());
      }
    };
    // Helper rows carry thirty-four columns; plain values bind directly, while the date and the
    // list-valued fields pass through the converters class first.
    this.__insertionAdapterOfhelperData = new EntityInsertionAdapter<helperData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 34 follow this column list in order, and the bind method
        // below uses the same numbers, so reordering either side shifts every value into the wrong
        // column.
        return "INSERT OR ABORT INTO `helperData`(`id`,`fullName`,`about`,`phoneNumber`,`alternatePhoneNumber`,`email`,`houseNo`,`areaName`,`city`,`pincode`,`dob`,`age`,`category`,`aadhar`,`workTiming `,`experience `,`expectedSalary`,`currentSalary`,`WorkedHere`,`gender`,`trainingOption`,`trainingCourse`,`language`,`education`,`cookIn`,`foodType`,`workIn`,`licenceType `,`vehicleType`,`licenceNumber`,`workLocations`,`registrationStatus`,`registrationDate`,`profilePhotoName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, helperData value) {
        // The id is bound at position 1 as given, with no nullif, so the caller decides the key.
        stmt.bindLong(1, value.getId());
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getAbout() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAbout());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPhoneNumber());
        }
        if (value.getAlternatePhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAlternatePhoneNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getHouseNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHouseNo());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAreaName());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPincode());
        }
        final Long _tmp;
        // The dob field is read directly, not through a getter, and turned into a Long by
        // converters.dateToTimestamp; a null result is stored as NULL, otherwise the number is
        // stored as an integer in position 11.
        _tmp = converters.dateToTimestamp(value.dob);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getAge() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAge());
        }
        final String _tmp_1;
        // Each list field, category here and the later language, cookIn, foodType, workIn,
        // licence, vehicle and location lists, is turned into one string by
        // converters.fromArrayList, and a null result is stored as NULL.
        _tmp_1 = converters.fromArrayList(value.getCategory());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        if (value.getAadhar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAadhar());
        }
        final String _tmp_2;
        _tmp_2 = converters.fromArrayList(value.getWorkTiming());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.getExperience() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExperience());
        }
        if (value.getExpectedSalary() == null) {
          stmt.bindNull(17);
        } else {
          // Salaries are boxed Long values; a null salary is stored as NULL instead of being
          // turned into 0.
          stmt.bindLong(17, value.getExpectedSalary());
        }
        if (value.getCurrentSalary() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCurrentSalary());
        }
        if (value.getWorkedHere() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWorkedHere());
        }
        if (value.getGender() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGender());
        }
        if (value.getTrainingOption() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTrainingOption());
        }
        if (value.getTrainingCourse() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTrainingCourse());
        }
        final String _tmp_3;
        _tmp_3 = converters.fromArrayList(value.getLanguage());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        if (value.getEducation() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEducation());
        }
        final String _tmp_4;
        _tmp_4 = converters.fromArrayList(value.getCookIn());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = converters.fromArrayList(value.getFoodType());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = converters.fromArrayList(value.getWorkIn());
        if (_tmp_6 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = converters.fromArrayList(value.getLicenceType());
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = converters.fromArrayList(value.getVehicleType());
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_8);
        }
        if (value.getLicenceNumber() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLicenceNumber());
        }
        final String _tmp_9;
        _tmp_9 = converters.fromArrayList(value.getWorkLocations());
        if (_tmp_9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_9);
        }
        if (value.getRegistrationStatus() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRegistrationStatus());
        }
        if (value.getRegistrationDate() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRegistrationDate());
        }
        // Position 34 is the last placeholder; the insert binds no WHERE value, unlike the update
        // adapter for the same table.
        if (value.getProfilePhotoName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getProfilePhotoName());
        }
      }
    };
    // The update statement has ten placeholders: nine SET values and the row id again for the
    // WHERE clause.
    this.__updateAdapterOfaffiliateRegister = new EntityDeletionOrUpdateAdapter<affiliateRegister>(__db) {
      @Override
      public String createQuery() {
        // The id appears both as a SET value and in the WHERE clause with the same value, so the
        // row keeps its key and the update only replaces the other columns; if no row has that id
        // nothing changes.
        return "UPDATE OR ABORT `affiliateRegister` SET `id` = ?,`fullName` = ?,`email` = ?,`phoneNumber` = ?,`alternatePhoneNumber` = ?,`companyName` = ?,`GSTINNumber` = ?,`password` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, affiliateRegister value) {
        stmt.bindLong(1, value.getId());
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPhoneNumber());
        }
        if (value.getAlternatePhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAlternatePhoneNumber());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getGSTINNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGSTINNumber());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPassword());
        }
        stmt.bindLong(9, value.getStatus());
        // Position 10 feeds WHERE id = ?; for an object with id 4 both position 1 and position 10
        // get 4, so exactly the row with id 4 is rewritten.
        stmt.bindLong(10, value.getId());
      }
    };
    // Same pattern as the affiliate update: thirty-four SET values followed by the id for the
    // WHERE clause at position 35.
    this.__updateAdapterOfhelperData = new EntityDeletionOrUpdateAdapter<helperData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint failure during the update throws and undoes this statement,
        // which also stops the surrounding transaction from being marked successful.
        return "UPDATE OR ABORT `helperData` SET `id` = ?,`fullName` = ?,`about` = ?,`phoneNumber` = ?,`alternatePhoneNumber` = ?,`email` = ?,`houseNo` = ?,`areaName` = ?,`city` = ?,`pincode` = ?,`dob` = ?,`age` = ?,`category` = ?,`aadhar` = ?,`workTiming ` = ?,`experience ` = ?,`expectedSalary` = ?,`currentSalary` = ?,`WorkedHere` = ?,`gender` = ?,`trainingOption` = ?,`trainingCourse` = ?,`language` = ?,`education` = ?,`cookIn` = ?,`foodType` = ?,`workIn` = ?,`licenceType ` = ?,`vehicleType` = ?,`licenceNumber` = ?,`workLocations` = ?,`registrationStatus` = ?,`registrationDate` = ?,`profilePhotoName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, helperData value) {
        stmt.bindLong(1, value.getId());
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getAbout() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAbout());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPhoneNumber());
        }
        if (value.getAlternatePhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAlternatePhoneNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getHouseNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHouseNo());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAreaName());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPincode());
        }
        final Long _tmp;
        _tmp = converters.dateToTimestamp(value.dob);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getAge() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAge());
        }
        final String _tmp_1;
        _tmp_1 = converters.fromArrayList(value.getCategory());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        if (value.getAadhar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAadhar());
        }
        final String _tmp_2;
        _tmp_2 = converters.fromArrayList(value.getWorkTiming());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.getExperience() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExperience());
        }
        if (value.getExpectedSalary() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getExpectedSalary());
        }
        if (value.getCurrentSalary() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCurrentSalary());
        }
        if (value.getWorkedHere() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWorkedHere());
        }
        if (value.getGender() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGender());
        }
        if (value.getTrainingOption() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTrainingOption());
        }
        if (value.getTrainingCourse() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTrainingCourse());
        }
        final String _tmp_3;
        _tmp_3 = converters.fromArrayList(value.getLanguage());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        if (value.getEducation() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEducation());
        }
        final String _tmp_4;
        _tmp_4 = converters.fromArrayList(value.getCookIn());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = converters.fromArrayList(value.getFoodType());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = converters.fromArrayList(value.getWorkIn());
        if (_tmp_6 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = converters.fromArrayList(value.getLicenceType());
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = converters.fromArrayList(value.getVehicleType());
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_8);
        }
        if (value.getLicenceNumber() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLicenceNumber());
        }
        final String _tmp_9;
        _tmp_9 = converters.fromArrayList(value.getWorkLocations());
        if (_tmp_9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_9);
        }
        if (value.getRegistrationStatus() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRegistrationStatus());
        }
        if (value.getRegistrationDate() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRegistrationDate());
        }
        if (value.getProfilePhotoName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getProfilePhotoName());
        }
        // The WHERE id is taken from the same getter as position 1, so an entity can be updated
        // only under the id it already has.
        stmt.bindLong(35, value.getId());
      }
    };
    // Clears every signIn row; no WHERE clause and no arguments, so acquire and run is enough.
    this.__preparedStmtOfDeleteSignInAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM signIn";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAffiliateRegisterAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM affiliateRegister";
        return _query;
      }
    };
    // Two placeholders: the new password first, then the row id.
    this.__preparedStmtOfUpdateAffiliatePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE affiliateRegister SET password = ?  WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAffiliateEditMyProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four placeholders in order fullName, email, phoneNumber, id; the method that uses it
        // binds them in that same sequence.
        final String _query = "UPDATE affiliateRegister SET fullName = ? , email = ? , phoneNumber = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAffiliateAlternatePhoneNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE affiliateRegister SET alternatePhoneNumber = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAffiliateCompanyName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE affiliateRegister SET companyName = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAffiliateGSTINNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE affiliateRegister SET GSTINNumber = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHelperRegisteredAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM helperData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHelperData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for the id; a missing id deletes nothing and raises no error.
        final String _query = "DELETE FROM helperData where id = ?";
        return _query;
      }
    };
    // This statement and the next four each change one helperData column for one id, and all take
    // the new value first and the id second.
    this.__preparedStmtOfUpdateHelperCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE helperData SET city = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHelpetHouseNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE helperData SET houseNo = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHelpetAreaName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE helperData SET areaName = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHelpetPincode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE helperData SET pincode = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHelperAadharDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE helperData SET aadhar = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts every given signIn inside one transaction, so either all rows are stored or, if one
  // insert aborts, none are.
  @Override
  public void insertAll(signIn... signIns) {
    // The transaction must be open before the adapter runs so the whole batch is one unit.
    __db.beginTransaction();
    try {
      // The adapter runs its insert statement once per element; an empty array inserts nothing and
      // the transaction still commits.
      __insertionAdapterOfsignIn.insert(signIns);
      // Marking success must come after the insert and before endTransaction; an exception from
      // the insert skips this line and the finally block then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally guarantees it is closed on every path, committing only
      // if success was marked above.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch insert for affiliateRegister rows; a duplicate id aborts and rolls
  // back the whole call.
  @Override
  public void insertAll(affiliateRegister... affiliateRegisters) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfaffiliateRegister.insert(affiliateRegisters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Batch insert for helper rows; the varargs parameter shares the entity class name, so inside
  // this method the name helperData means the array.
  @Override
  public void insertAllHelper(helperData... helperData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfhelperData.insert(helperData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the whole stored row whose id matches the given object and returns how many rows
  // changed, 1 for a match and 0 when no row has that id.
  @Override
  public int updateAffiliate(affiliateRegister register) {
    __db.beginTransaction();
    try {
      // handle binds the object into the update statement, runs it and returns the changed-row
      // count.
      int _total = __updateAdapterOfaffiliateRegister.handle(register);
      __db.setTransactionSuccessful();
      // The count is returned from inside try, but the finally block still ends the transaction
      // first, committing because success was marked on the line before.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Whole-row update for a helper; the return is 0 when no stored helper has the object's id.
  @Override
  public int updateHelper(helperData data) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfhelperData.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every signIn row in one transaction and returns nothing, so the caller cannot tell how
  // many rows were removed.
  @Override
  public void deleteSignInAll() {
    // The shared statement is taken before the transaction starts and handed back only after it
    // ends, so no other caller can rebind it while this delete is running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSignInAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected-row count, which is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws; skipping it
      // would keep the statement held by this call.
      __preparedStmtOfDeleteSignInAll.release(_stmt);
    }
  }

  // Same bulk-delete pattern for the affiliateRegister table.
  @Override
  public void deleteAffiliateRegisterAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAffiliateRegisterAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAffiliateRegisterAll.release(_stmt);
    }
  }

  // Replaces only the password of the affiliate with the given id and returns the number of rows
  // changed, 1 when the id exists and 0 otherwise.
  @Override
  public int updateAffiliatePassword(int id, String password) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAffiliatePassword.acquire();
    __db.beginTransaction();
    try {
      // Arguments are bound by position: index 1 is the SET value and index 2 is the WHERE id,
      // matching the SQL text built in the constructor.
      int _argIndex = 1;
      if (password == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, password);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // For updateAffiliatePassword(5, "x") this runs SET password = 'x' WHERE id = 5 and returns
      // 1 if row 5 exists; a null password is stored as NULL.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAffiliatePassword.release(_stmt);
    }
  }

  // Updates name, email and phone together for one affiliate id and returns the changed-row count;
  // the other columns keep their stored values.
  @Override
  public int updateAffiliateEditMyProfile(int id, String FullName, String Email, long PhoneNumber) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAffiliateEditMyProfile.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (FullName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, FullName);
      }
      _argIndex = 2;
      if (Email == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, Email);
      }
      _argIndex = 3;
      // The phone parameter is a primitive long, so this path cannot store NULL for phoneNumber,
      // unlike the entity insert.
      _stmt.bindLong(_argIndex, PhoneNumber);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAffiliateEditMyProfile.release(_stmt);
    }
  }

  // Sets the alternate phone number of one affiliate; as a primitive long it always stores a
  // number, never NULL.
  @Override
  public int updateAffiliateAlternatePhoneNumber(int AffiliateId, long AlternatePhoneNumber) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAffiliateAlternatePhoneNumber.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, AlternatePhoneNumber);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, AffiliateId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAffiliateAlternatePhoneNumber.release(_stmt);
    }
  }

  // Sets the company name of one affiliate; a null name is stored as NULL, and the result is the
  // count of rows changed.
  @Override
  public int updateAffiliateCompanyName(int AffiliateId, String CompanyName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAffiliateCompanyName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (CompanyName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, CompanyName);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, AffiliateId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAffiliateCompanyName.release(_stmt);
    }
  }

  // Sets the GSTIN value of one affiliate with the same value-then-id binding and null handling.
  @Override
  public int updateAffiliateGSTINNumber(int AffiliateId, String GSTINNumber) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAffiliateGSTINNumber.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (GSTINNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, GSTINNumber);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, AffiliateId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAffiliateGSTINNumber.release(_stmt);
    }
  }

  // Clears every helperData row in one transaction; the deleted-row count is not returned.
  @Override
  public void deleteHelperRegisteredAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHelperRegisteredAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHelperRegisteredAll.release(_stmt);
    }
  }

  // Removes the helper with the given id; if no row has it the statement simply affects nothing,
  // and the caller gets no count either way.
  @Override
  public void deleteHelperData(int helperId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHelperData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, helperId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHelperData.release(_stmt);
    }
  }

  // Changes one helper's city; returns 1 when the id exists, 0 otherwise.
  @Override
  public int updateHelperCity(int helperId, String city) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHelperCity.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (city == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, city);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, helperId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHelperCity.release(_stmt);
    }
  }

  // Changes one helper's houseNo column, binding the new value first and the id second.
  @Override
  public int updateHelpetHouseNo(int helperId, String houseNo) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHelpetHouseNo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (houseNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, houseNo);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, helperId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHelpetHouseNo.release(_stmt);
    }
  }

  // Changes one helper's areaName column; a null area name is written as NULL.
  @Override
  public int updateHelpetAreaName(int helperId, String areaName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHelpetAreaName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (areaName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, areaName);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, helperId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHelpetAreaName.release(_stmt);
    }
  }

  // Changes one helper's pincode; the primitive long always writes a number, so this method cannot
  // clear the column to NULL.
  @Override
  public int updateHelpetPincode(int helperId, long pincode) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHelpetPincode.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, pincode);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, helperId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHelpetPincode.release(_stmt);
    }
  }

  // Changes one helper's aadhar column and returns the number of rows changed.
  @Override
  public int updateHelperAadharDetails(int helperId, String aadhar) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHelperAadharDetails.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (aadhar == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, aadhar);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, helperId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHelperAadharDetails.release(_stmt);
    }
  }

  // Reads every signIn row into a list; an empty table gives an empty list, never null.
  @Override
  public List<signIn> getAllSignIn() {
    final String _sql = "SELECT * FROM signIn";
    // The second argument is the number of bind arguments, 0 here; the pooled query object must be
    // released once reading ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query outside any explicit transaction; the returned cursor holds the result rows
    // until it is closed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and getColumnIndexOrThrow
      // throws if a name is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      // The list is sized to the cursor's row count so adding all rows never needs to grow it.
      final List<signIn> _result = new ArrayList<signIn>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and ends after
      // the last.
      while (_cursor.moveToNext()) {
        final signIn _item;
        _item = new signIn();
        // The id is written to the field directly while the username goes through its setter; a
        // NULL username comes back from getString as null.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally runs on success and on a thrown
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one signIn by id and returns null when no row matches.
  @Override
  public signIn getSignInDetail(int id) {
    final String _sql = "SELECT * FROM signIn WHERE id LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final signIn _result;
      // Only the first matching row is mapped; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new signIn();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
      } else {
        // A miss yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the signIn with the highest id, or null when the table is empty.
  @Override
  public signIn getLastID() {
    // Sorting by id descending and keeping one row picks the largest id; with ids 2, 5 and 9
    // stored, the row with id 9 is returned.
    final String _sql = "SELECT * FROM signIn ORDER BY id DESC LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final signIn _result;
      if(_cursor.moveToFirst()) {
        _result = new signIn();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many signIn rows exist.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM signIn";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) yields one row with one column, read at index 0; for a table with three rows
        // this returns 3, and the 0 fallback is taken only if the cursor holds no row.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every affiliateRegister row into a list, mapping all nine columns; an empty table gives
  // an empty list.
  @Override
  public List<affiliateRegister> getAllRegister() {
    final String _sql = "SELECT * FROM affiliateRegister";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAlternatePhoneNumber = _cursor.getColumnIndexOrThrow("alternatePhoneNumber");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
      final int _cursorIndexOfGSTINNumber = _cursor.getColumnIndexOrThrow("GSTINNumber");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final List<affiliateRegister> _result = new ArrayList<affiliateRegister>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final affiliateRegister _item;
        final Long _tmpPhoneNumber;
        // getLong returns 0 for a NULL cell, so isNull is checked first to keep a missing phone
        // number as null instead of turning it into 0.
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getLong(_cursorIndexOfPhoneNumber);
        }
        final Long _tmpAlternatePhoneNumber;
        if (_cursor.isNull(_cursorIndexOfAlternatePhoneNumber)) {
          _tmpAlternatePhoneNumber = null;
        } else {
          _tmpAlternatePhoneNumber = _cursor.getLong(_cursorIndexOfAlternatePhoneNumber);
        }
        _item = new affiliateRegister();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFullName(_cursor.getString(_cursorIndexOfFullName));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setPhoneNumber(_tmpPhoneNumber);
        _item.setAlternatePhoneNumber(_tmpAlternatePhoneNumber);
        _item.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _item.setGSTINNumber(_cursor.getString(_cursorIndexOfGSTINNumber));
        _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
        // Status is read with getInt without a null check, so a NULL status would come back as 0.
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one affiliate by id, mapping the first matching row, or returns null when none
  // matches.
  @Override
  public affiliateRegister getAffiliateRegisterDetail(int id) {
    final String _sql = "SELECT * FROM affiliateRegister WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAlternatePhoneNumber = _cursor.getColumnIndexOrThrow("alternatePhoneNumber");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
      final int _cursorIndexOfGSTINNumber = _cursor.getColumnIndexOrThrow("GSTINNumber");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final affiliateRegister _result;
      // The row is mapped only if the cursor has one; both phone columns again go through isNull
      // so missing numbers stay null.
      if(_cursor.moveToFirst()) {
        final Long _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getLong(_cursorIndexOfPhoneNumber);
        }
        final Long _tmpAlternatePhoneNumber;
        if (_cursor.isNull(_cursorIndexOfAlternatePhoneNumber)) {
          _tmpAlternatePhoneNumber = null;
        } else {
          _tmpAlternatePhoneNumber = _cursor.getLong(_cursorIndexOfAlternatePhoneNumber);
        }
        _result = new affiliateRegister();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setFullName(_cursor.getString(_cursorIndexOfFullName));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setPhoneNumber(_tmpPhoneNumber);
        _result.setAlternatePhoneNumber(_tmpAlternatePhoneNumber);
        _result.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _result.setGSTINNumber(_cursor.getString(_cursorIndexOfGSTINNumber));
        _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the affiliateRegister row count from COUNT(*), read at column index 0, with 0 if no
  // row comes back.
  @Override
  public int getAffiliateRegisterCount() {
    final String _sql = "SELECT COUNT(*) FROM affiliateRegister";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every helper row with all thirty-four columns into a list, converting stored numbers
  // back to Long, the timestamp back to a date and each list column back to an ArrayList.
  @Override
  public List<helperData> getAllRegisteredHelper() {
    final String _sql = "SELECT * FROM helperData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column name must match one listed in the insert statement; a name the result lacks
      // makes this lookup throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfAbout = _cursor.getColumnIndexOrThrow("about");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAlternatePhoneNumber = _cursor.getColumnIndexOrThrow("alternatePhoneNumber");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfHouseNo = _cursor.getColumnIndexOrThrow("houseNo");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAadhar = _cursor.getColumnIndexOrThrow("aadhar");
      final int _cursorIndexOfWorkTiming = _cursor.getColumnIndexOrThrow("workTiming ");
      final int _cursorIndexOfExperience = _cursor.getColumnIndexOrThrow("experience ");
      final int _cursorIndexOfExpectedSalary = _cursor.getColumnIndexOrThrow("expectedSalary");
      final int _cursorIndexOfCurrentSalary = _cursor.getColumnIndexOrThrow("currentSalary");
      final int _cursorIndexOfWorkedHere = _cursor.getColumnIndexOrThrow("WorkedHere");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfTrainingOption = _cursor.getColumnIndexOrThrow("trainingOption");
      final int _cursorIndexOfTrainingCourse = _cursor.getColumnIndexOrThrow("trainingCourse");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfEducation = _cursor.getColumnIndexOrThrow("education");
      final int _cursorIndexOfCookIn = _cursor.getColumnIndexOrThrow("cookIn");
      final int _cursorIndexOfFoodType = _cursor.getColumnIndexOrThrow("foodType");
      final int _cursorIndexOfWorkIn = _cursor.getColumnIndexOrThrow("workIn");
      final int _cursorIndexOfLicenceType = _cursor.getColumnIndexOrThrow("licenceType ");
      final int _cursorIndexOfVehicleType = _cursor.getColumnIndexOrThrow("vehicleType");
      final int _cursorIndexOfLicenceNumber = _cursor.getColumnIndexOrThrow("licenceNumber");
      final int _cursorIndexOfWorkLocations = _cursor.getColumnIndexOrThrow("workLocations");
      final int _cursorIndexOfRegistrationStatus = _cursor.getColumnIndexOrThrow("registrationStatus");
      final int _cursorIndexOfRegistrationDate = _cursor.getColumnIndexOrThrow("registrationDate");
      final int _cursorIndexOfProfilePhotoName = _cursor.getColumnIndexOrThrow("profilePhotoName");
      // Capacity comes from the cursor's row count, so an empty table yields an empty list.
      final List<helperData> _result = new ArrayList<helperData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final helperData _item;
        final Long _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getLong(_cursorIndexOfPhoneNumber);
        }
        final Long _tmpAlternatePhoneNumber;
        if (_cursor.isNull(_cursorIndexOfAlternatePhoneNumber)) {
          _tmpAlternatePhoneNumber = null;
        } else {
          _tmpAlternatePhoneNumber = _cursor.getLong(_cursorIndexOfAlternatePhoneNumber);
        }
        final Long _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getLong(_cursorIndexOfPincode);
        }
        // The dob column is read as a nullable Long first, so a NULL date reaches the converter as
        // null rather than as 0.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDob);
        }
        _item = new helperData();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFullName(_cursor.getString(_cursorIndexOfFullName));
        _item.setAbout(_cursor.getString(_cursorIndexOfAbout));
        _item.setPhoneNumber(_tmpPhoneNumber);
        _item.setAlternatePhoneNumber(_tmpAlternatePhoneNumber);
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setHouseNo(_cursor.getString(_cursorIndexOfHouseNo));
        _item.setAreaName(_cursor.getString(_cursorIndexOfAreaName));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        _item.setPincode(_tmpPincode);
        // converters.fromTimestamp turns the stored number back into the dob field, the reverse of
        // dateToTimestamp used when writing.
        _item.dob = converters.fromTimestamp(_tmp);
        _item.setAge(_cursor.getString(_cursorIndexOfAge));
        final ArrayList<String> _tmpCategory;
        // Each list column is read as one string and turned back into an ArrayList by
        // converters.fromString, the reverse of fromArrayList on write; the same step repeats for
        // the other list columns.
        _tmpCategory = converters.fromString(_cursor.getString(_cursorIndexOfCategory));
        _item.setCategory(_tmpCategory);
        _item.setAadhar(_cursor.getString(_cursorIndexOfAadhar));
        final ArrayList<String> _tmpWorkTiming;
        _tmpWorkTiming = converters.fromString(_cursor.getString(_cursorIndexOfWorkTiming));
        _item.setWorkTiming(_tmpWorkTiming);
        _item.setExperience(_cursor.getString(_cursorIndexOfExperience));
        // Salary cells go through isNull so a missing salary stays null instead of becoming 0.
        final Long _tmpExpectedSalary;
        if (_cursor.isNull(_cursorIndexOfExpectedSalary)) {
          _tmpExpectedSalary = null;
        } else {
          _tmpExpectedSalary = _cursor.getLong(_cursorIndexOfExpectedSalary);
        }
        _item.setExpectedSalary(_tmpExpectedSalary);
        final Long _tmpCurrentSalary;
        if (_cursor.isNull(_cursorIndexOfCurrentSalary)) {
          _tmpCurrentSalary = null;
        } else {
          _tmpCurrentSalary = _cursor.getLong(_cursorIndexOfCurrentSalary);
        }
        _item.setCurrentSalary(_tmpCurrentSalary);
        _item.setWorkedHere(_cursor.getString(_cursorIndexOfWorkedHere));
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setTrainingOption(_cursor.getString(_cursorIndexOfTrainingOption));
        _item.setTrainingCourse(_cursor.getString(_cursorIndexOfTrainingCourse));
        final ArrayList<String> _tmpLanguage;
        _tmpLanguage = converters.fromString(_cursor.getString(_cursorIndexOfLanguage));
        _item.setLanguage(_tmpLanguage);
        _item.setEducation(_cursor.getString(_cursorIndexOfEducation));
        final ArrayList<String> _tmpCookIn;
        _tmpCookIn = converters.fromString(_cursor.getString(_cursorIndexOfCookIn));
        _item.setCookIn(_tmpCookIn);
        final ArrayList<String> _tmpFoodType;
        _tmpFoodType = converters.fromString(_cursor.getString(_cursorIndexOfFoodType));
        _item.setFoodType(_tmpFoodType);
        final ArrayList<String> _tmpWorkIn;
        _tmpWorkIn = converters.fromString(_cursor.getString(_cursorIndexOfWorkIn));
        _item.setWorkIn(_tmpWorkIn);
        final ArrayList<String> _tmpLicenceType;
        _tmpLicenceType = converters.fromString(_cursor.getString(_cursorIndexOfLicenceType));
        _item.setLicenceType(_tmpLicenceType);
        final ArrayList<String> _tmpVehicleType;
        _tmpVehicleType = converters.fromString(_cursor.getString(_cursorIndexOfVehicleType));
        _item.setVehicleType(_tmpVehicleType);
        _item.setLicenceNumber(_cursor.getString(_cursorIndexOfLicenceNumber));
        final ArrayList<String> _tmpWorkLocations;
        _tmpWorkLocations = converters.fromString(_cursor.getString(_cursorIndexOfWorkLocations));
        _item.setWorkLocations(_tmpWorkLocations);
        _item.setRegistrationStatus(_cursor.getString(_cursorIndexOfRegistrationStatus));
        _item.setRegistrationDate(_cursor.getString(_cursorIndexOfRegistrationDate));
        _item.setProfilePhotoName(_cursor.getString(_cursorIndexOfProfilePhotoName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the helpers whose registrationStatus equals the given string, mapped exactly as in
  // getAllRegisteredHelper; no match gives an empty list.
  @Override
  public List<helperData> getAllStatusWiseHelper(String RegistrationStatus) {
    final String _sql = "SELECT * FROM helperData WHERE registrationStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status is bound as NULL, and because "= NULL" is never true in SQL, that call returns
    // an empty list.
    if (RegistrationStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, RegistrationStatus);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfAbout = _cursor.getColumnIndexOrThrow("about");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAlternatePhoneNumber = _cursor.getColumnIndexOrThrow("alternatePhoneNumber");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfHouseNo = _cursor.getColumnIndexOrThrow("houseNo");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAadhar = _cursor.getColumnIndexOrThrow("aadhar");
      final int _cursorIndexOfWorkTiming = _cursor.getColumnIndexOrThrow("workTiming ");
      final int _cursorIndexOfExperience = _cursor.getColumnIndexOrThrow("experience ");
      final int _cursorIndexOfExpectedSalary = _cursor.getColumnIndexOrThrow("expectedSalary");
      final int _cursorIndexOfCurrentSalary = _cursor.getColumnIndexOrThrow("currentSalary");
      final int _cursorIndexOfWorkedHere = _cursor.getColumnIndexOrThrow("WorkedHere");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfTrainingOption = _cursor.getColumnIndexOrThrow("trainingOption");
      final int _cursorIndexOfTrainingCourse = _cursor.getColumnIndexOrThrow("trainingCourse");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfEducation = _cursor.getColumnIndexOrThrow("education");
      final int _cursorIndexOfCookIn = _cursor.getColumnIndexOrThrow("cookIn");
      final int _cursorIndexOfFoodType = _cursor.getColumnIndexOrThrow("foodType");
      final int _cursorIndexOfWorkIn = _cursor.getColumnIndexOrThrow("workIn");
      final int _cursorIndexOfLicenceType = _cursor.getColumnIndexOrThrow("licenceType ");
      final int _cursorIndexOfVehicleType = _cursor.getColumnIndexOrThrow("vehicleType");
      final int _cursorIndexOfLicenceNumber = _cursor.getColumnIndexOrThrow("licenceNumber");
      final int _cursorIndexOfWorkLocations = _cursor.getColumnIndexOrThrow("workLocations");
      final int _cursorIndexOfRegistrationStatus = _cursor.getColumnIndexOrThrow("registrationStatus");
      final int _cursorIndexOfRegistrationDate = _cursor.getColumnIndexOrThrow("registrationDate");
      final int _cursorIndexOfProfilePhotoName = _cursor.getColumnIndexOrThrow("profilePhotoName");
      // Rows come back in the order the database returns them; the query has no ORDER BY.
      final List<helperData> _result = new ArrayList<helperData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final helperData _item;
        final Long _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getLong(_cursorIndexOfPhoneNumber);
        }
        final Long _tmpAlternatePhoneNumber;
        if (_cursor.isNull(_cursorIndexOfAlternatePhoneNumber)) {
          _tmpAlternatePhoneNumber = null;
        } else {
          _tmpAlternatePhoneNumber = _cursor.getLong(_cursorIndexOfAlternatePhoneNumber);
        }
        final Long _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getLong(_cursorIndexOfPincode);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDob);
        }
        _item = new helperData();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFullName(_cursor.getString(_cursorIndexOfFullName));
        _item.setAbout(_cursor.getString(_cursorIndexOfAbout));
        _item.setPhoneNumber(_tmpPhoneNumber);
        _item.setAlternatePhoneNumber(_tmpAlternatePhoneNumber);
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setHouseNo(_cursor.getString(_cursorIndexOfHouseNo));
        _item.setAreaName(_cursor.getString(_cursorIndexOfAreaName));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        _item.setPincode(_tmpPincode);
        _item.dob = converters.fromTimestamp(_tmp);
        _item.setAge(_cursor.getString(_cursorIndexOfAge));
        final ArrayList<String> _tmpCategory;
        _tmpCategory = converters.fromString(_cursor.getString(_cursorIndexOfCategory));
        _item.setCategory(_tmpCategory);
        _item.setAadhar(_cursor.getString(_cursorIndexOfAadhar));
        final ArrayList<String> _tmpWorkTiming;
        _tmpWorkTiming = converters.fromString(_cursor.getString(_cursorIndexOfWorkTiming));
        _item.setWorkTiming(_tmpWorkTiming);
        _item.setExperience(_cursor.getString(_cursorIndexOfExperience));
        final Long _tmpExpectedSalary;
        if (_cursor.isNull(_cursorIndexOfExpectedSalary)) {
          _tmpExpectedSalary = null;
        } else {
          _tmpExpectedSalary = _cursor.getLong(_cursorIndexOfExpectedSalary);
        }
        _item.setExpectedSalary(_tmpExpectedSalary);
        final Long _tmpCurrentSalary;
        if (_cursor.isNull(_cursorIndexOfCurrentSalary)) {
          _tmpCurrentSalary = null;
        } else {
          _tmpCurrentSalary = _cursor.getLong(_cursorIndexOfCurrentSalary);
        }
        _item.setCurrentSalary(_tmpCurrentSalary);
        _item.setWorkedHere(_cursor.getString(_cursorIndexOfWorkedHere));
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setTrainingOption(_cursor.getString(_cursorIndexOfTrainingOption));
        _item.setTrainingCourse(_cursor.getString(_cursorIndexOfTrainingCourse));
        final ArrayList<String> _tmpLanguage;
        _tmpLanguage = converters.fromString(_cursor.getString(_cursorIndexOfLanguage));
        _item.setLanguage(_tmpLanguage);
        _item.setEducation(_cursor.getString(_cursorIndexOfEducation));
        final ArrayList<String> _tmpCookIn;
        _tmpCookIn = converters.fromString(_cursor.getString(_cursorIndexOfCookIn));
        _item.setCookIn(_tmpCookIn);
        final ArrayList<String> _tmpFoodType;
        _tmpFoodType = converters.fromString(_cursor.getString(_cursorIndexOfFoodType));
        _item.setFoodType(_tmpFoodType);
        final ArrayList<String> _tmpWorkIn;
        _tmpWorkIn = converters.fromString(_cursor.getString(_cursorIndexOfWorkIn));
        _item.setWorkIn(_tmpWorkIn);
        final ArrayList<String> _tmpLicenceType;
        _tmpLicenceType = converters.fromString(_cursor.getString(_cursorIndexOfLicenceType));
        _item.setLicenceType(_tmpLicenceType);
        final ArrayList<String> _tmpVehicleType;
        _tmpVehicleType = converters.fromString(_cursor.getString(_cursorIndexOfVehicleType));
        _item.setVehicleType(_tmpVehicleType);
        _item.setLicenceNumber(_cursor.getString(_cursorIndexOfLicenceNumber));
        final ArrayList<String> _tmpWorkLocations;
        _tmpWorkLocations = converters.fromString(_cursor.getString(_cursorIndexOfWorkLocations));
        _item.setWorkLocations(_tmpWorkLocations);
        _item.setRegistrationStatus(_cursor.getString(_cursorIndexOfRegistrationStatus));
        _item.setRegistrationDate(_cursor.getString(_cursorIndexOfRegistrationDate));
        _item.setProfilePhotoName(_cursor.getString(_cursorIndexOfProfilePhotoName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one helper by id, mapping the first matching row fully, or returns null when none
  // matches.
  @Override
  public helperData getHelperDetail(int id) {
    final String _sql = "SELECT * FROM helperData WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfAbout = _cursor.getColumnIndexOrThrow("about");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAlternatePhoneNumber = _cursor.getColumnIndexOrThrow("alternatePhoneNumber");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfHouseNo = _cursor.getColumnIndexOrThrow("houseNo");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAadhar = _cursor.getColumnIndexOrThrow("aadhar");
      final int _cursorIndexOfWorkTiming = _cursor.getColumnIndexOrThrow("workTiming ");
      final int _cursorIndexOfExperience = _cursor.getColumnIndexOrThrow("experience ");
      final int _cursorIndexOfExpectedSalary = _cursor.getColumnIndexOrThrow("expectedSalary");
      final int _cursorIndexOfCurrentSalary = _cursor.getColumnIndexOrThrow("currentSalary");
      final int _cursorIndexOfWorkedHere = _cursor.getColumnIndexOrThrow("WorkedHere");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfTrainingOption = _cursor.getColumnIndexOrThrow("trainingOption");
      final int _cursorIndexOfTrainingCourse = _cursor.getColumnIndexOrThrow("trainingCourse");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfEducation = _cursor.getColumnIndexOrThrow("education");
      final int _cursorIndexOfCookIn = _cursor.getColumnIndexOrThrow("cookIn");
      final int _cursorIndexOfFoodType = _cursor.getColumnIndexOrThrow("foodType");
      final int _cursorIndexOfWorkIn = _cursor.getColumnIndexOrThrow("workIn");
      final int _cursorIndexOfLicenceType = _cursor.getColumnIndexOrThrow("licenceType ");
      final int _cursorIndexOfVehicleType = _cursor.getColumnIndexOrThrow("vehicleType");
      final int _cursorIndexOfLicenceNumber = _cursor.getColumnIndexOrThrow("licenceNumber");
      final int _cursorIndexOfWorkLocations = _cursor.getColumnIndexOrThrow("workLocations");
      final int _cursorIndexOfRegistrationStatus = _cursor.getColumnIndexOrThrow("registrationStatus");
      final int _cursorIndexOfRegistrationDate = _cursor.getColumnIndexOrThrow("registrationDate");
      final int _cursorIndexOfProfilePhotoName = _cursor.getColumnIndexOrThrow("profilePhotoName");
      final helperData _result;
      // Only one row is mapped; the field-by-field conversion is the same as in the list readers
      // above.
      if(_cursor.moveToFirst()) {
        final Long _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getLong(_cursorIndexOfPhoneNumber);
        }
        final Long _tmpAlternatePhoneNumber;
        if (_cursor.isNull(_cursorIndexOfAlternatePhoneNumber)) {
          _tmpAlternatePhoneNumber = null;
        } else {
          _tmpAlternatePhoneNumber = _cursor.getLong(_cursorIndexOfAlternatePhoneNumber);
        }
        final Long _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getLong(_cursorIndexOfPincode);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDob);
        }
        _result = new helperData();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setFullName(_cursor.getString(_cursorIndexOfFullName));
        _result.setAbout(_cursor.getString(_cursorIndexOfAbout));
        _result.setPhoneNumber(_tmpPhoneNumber);
        _result.setAlternatePhoneNumber(_tmpAlternatePhoneNumber);
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setHouseNo(_cursor.getString(_cursorIndexOfHouseNo));
        _result.setAreaName(_cursor.getString(_cursorIndexOfAreaName));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        _result.setPincode(_tmpPincode);
        _result.dob = converters.fromTimestamp(_tmp);
        _result.setAge(_cursor.getString(_cursorIndexOfAge));
        final ArrayList<String> _tmpCategory;
        _tmpCategory = converters.fromString(_cursor.getString(_cursorIndexOfCategory));
        _result.setCategory(_tmpCategory);
        _result.setAadhar(_cursor.getString(_cursorIndexOfAadhar));
        final ArrayList<String> _tmpWorkTiming;
        _tmpWorkTiming = converters.fromString(_cursor.getString(_cursorIndexOfWorkTiming));
        _result.setWorkTiming(_tmpWorkTiming);
        _result.setExperience(_cursor.getString(_cursorIndexOfExperience));
        final Long _tmpExpectedSalary;
        if (_cursor.isNull(_cursorIndexOfExpectedSalary)) {
          _tmpExpectedSalary = null;
        } else {
          _tmpExpectedSalary = _cursor.getLong(_cursorIndexOfExpectedSalary);
        }
        _result.setExpectedSalary(_tmpExpectedSalary);
        final Long _tmpCurrentSalary;
        if (_cursor.isNull(_cursorIndexOfCurrentSalary)) {
          _tmpCurrentSalary = null;
        } else {
          _tmpCurrentSalary = _cursor.getLong(_cursorIndexOfCurrentSalary);
        }
        _result.setCurrentSalary(_tmpCurrentSalary);
        _result.setWorkedHere(_cursor.getString(_cursorIndexOfWorkedHere));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setTrainingOption(_cursor.getString(_cursorIndexOfTrainingOption));
        _result.setTrainingCourse(_cursor.getString(_cursorIndexOfTrainingCourse));
        final ArrayList<String> _tmpLanguage;
        _tmpLanguage = converters.fromString(_cursor.getString(_cursorIndexOfLanguage));
        _result.setLanguage(_tmpLanguage);
        _result.setEducation(_cursor.getString(_cursorIndexOfEducation));
        final ArrayList<String> _tmpCookIn;
        _tmpCookIn = converters.fromString(_cursor.getString(_cursorIndexOfCookIn));
        _result.setCookIn(_tmpCookIn);
        final ArrayList<String> _tmpFoodType;
        _tmpFoodType = converters.fromString(_cursor.getString(_cursorIndexOfFoodType));
        _result.setFoodType(_tmpFoodType);
        final ArrayList<String> _tmpWorkIn;
        _tmpWorkIn = converters.fromString(_cursor.getString(_cursorIndexOfWorkIn));
        _result.setWorkIn(_tmpWorkIn);
        final ArrayList<String> _tmpLicenceType;
        _tmpLicenceType = converters.fromString(_cursor.getString(_cursorIndexOfLicenceType));
        _result.setLicenceType(_tmpLicenceType);
        final ArrayList<String> _tmpVehicleType;
        _tmpVehicleType = converters.fromString(_cursor.getString(_cursorIndexOfVehicleType));
        _result.setVehicleType(_tmpVehicleType);
        _result.setLicenceNumber(_cursor.getString(_cursorIndexOfLicenceNumber));
        final ArrayList<String> _tmpWorkLocations;
        _tmpWorkLocations = converters.fromString(_cursor.getString(_cursorIndexOfWorkLocations));
        _result.setWorkLocations(_tmpWorkLocations);
        _result.setRegistrationStatus(_cursor.getString(_cursorIndexOfRegistrationStatus));
        _result.setRegistrationDate(_cursor.getString(_cursorIndexOfRegistrationDate));
        _result.setProfilePhotoName(_cursor.getString(_cursorIndexOfProfilePhotoName));
      } else {
        // A missing helper gives null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of helper rows via COUNT(*).
  @Override
  public int getHelperRegisteredCount() {
    final String _sql = "SELECT COUNT(*) FROM helperData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) gives one row even for an empty table, in which case the value read is 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
