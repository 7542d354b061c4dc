/*
 * Stores attendance records in the encrypted attendance table and reads them back as DtoAttendance
 * objects. Every method opens the database through getWritableDatabase or getReadableDatabase with
 * the passphrase from passdb(). Reading the list also prunes the table: getListAttendance empties
 * it with deleteAttendance and re-inserts only the records that survive the week check, so a call
 * to it changes stored data. getTimeInOneDay matches rows by their date string, and
 * updateAttendance matches by date and time. The static block loads the ndkproject library that
 * the native secretkey method is bound to.
 */
package ir.mimelin.karaproject.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.model.DtoAttendance;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class AttendanceDbAccess extends DatabaseHelper {
    static {
        // Runs once when the class is loaded; a call to the native secretkey without the library
        // loaded would throw UnsatisfiedLinkError.
        System.loadLibrary("ndkproject");
    }

    public AttendanceDbAccess(Context context) {
        super(context);
    }

    /**
     * Writes one row built from six DTO fields and returns the new row id, or -1 when the insert
     * fails. dateNum is not stored; getListAttendance derives it again on each read.
     */
    public long insertAttendance(DtoAttendance dtoAttendance) {
        SQLiteDatabase writableDatabase = getWritableDatabase(passdb());
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_EMPNO, Integer.valueOf(dtoAttendance.getEmpNo()));
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_NAME, dtoAttendance.getNameFamily());
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_DATE, dtoAttendance.getDate());
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_TIME, Integer.valueOf(dtoAttendance.getTime()));
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_LOCATION_NAME, dtoAttendance.getLocationName());
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_STATE_SEND, Integer.valueOf(dtoAttendance.getStateSend()));
        return writableDatabase.insert(DatabaseHelper.TABLE_ATTENDANCE, null, contentValues);
    }

    /**
     * A null where clause removes every row, and the return value is the number of rows deleted.
     */
    public long deleteAttendance() {
        return getWritableDatabase(passdb()).delete(DatabaseHelper.TABLE_ATTENDANCE, null, null);
    }

    @SuppressLint({"Range"})
    public List<DtoAttendance> getListAttendance() {
        SQLiteDatabase readableDatabase = getReadableDatabase(passdb());
        List<DtoAttendance> arrayList = new ArrayList<>();
        Cursor rawQuery = readableDatabase.rawQuery("select * from " + DatabaseHelper.TABLE_ATTENDANCE, null);
        if (rawQuery.moveToFirst()) {
            do {
                DtoAttendance dtoAttendance = new DtoAttendance();
                dtoAttendance.setEmpNo(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_ATTENDANCE_EMPNO)));
                dtoAttendance.setNameFamily(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_ATTENDANCE_NAME)));
                dtoAttendance.setDate(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_ATTENDANCE_DATE)));
                dtoAttendance.setTime(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_ATTENDANCE_TIME)));
                dtoAttendance.setLocationName(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_ATTENDANCE_LOCATION_NAME)));
                dtoAttendance.setStateSend(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_ATTENDANCE_STATE_SEND)));
                // dateNum has no column of its own, so it is computed from the stored date string
                // for each row read.
                dtoAttendance.setDateNum(UIHelper.changeDateStringToInt(dtoAttendance.getDate()));
                arrayList.add(dtoAttendance);
            } while (rawQuery.moveToNext());
        }
        Log.i("attendanceDbAccess", "size of list from database: " + arrayList.size());
        rawQuery.close();
        // The table is rebuilt from the records that are not older than a week
        deleteAttendance();
        int i = 0;
        // Removing at i2 shifts the next record into the same index, so i2 is stepped back to
        // check that index again; without the step back, the second of two neighbouring matches
        // would stay. With records [old, old, new], index 0 is removed, i2 returns to 0, and the
        // second old record is removed as well, leaving [new].
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            if (UIHelper.compareDateMiladiMoreThanWeek(arrayList.get(i2).getDate())) {
                arrayList.remove(arrayList.get(i2));
                i2--;
            }
        }
        // Writes the remaining records back in list order, so the table holds the same records
        // that are returned; each insertAttendance call opens the writable database again.
        while (i < arrayList.size()) {
            insertAttendance(arrayList.get(i));
            i++;
        }
        Log.i("attendanceDbAccess", "size of list after filter: " + arrayList.size());
        return arrayList;
    }

    /**
     * Returns a two-element array: index 0 becomes 1 when a row has the given date, compared
     * ignoring case, and index 1 is the given time minus that row's stored time. With a stored
     * time of 480 and time 530, the result is {1, 50}.
     */
    @SuppressLint({"Range"})
    public int[] getTimeInOneDay(String date, int time) {
        int[] result = new int[2];
        SQLiteDatabase readableDatabase = getReadableDatabase(passdb());
        Cursor rawQuery = readableDatabase.rawQuery("select * from " + DatabaseHelper.TABLE_ATTENDANCE, null);
        // Each row with the same date overwrites result, so the last matching row decides the
        // outcome. An empty table gives {0, 0}.
        while (rawQuery.moveToNext()) {
            String string = rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_ATTENDANCE_DATE));
            int databaseTime = rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_ATTENDANCE_TIME));
            Log.i("timeInOneDay", "databaseTime: " + databaseTime);
            Log.i("timeInOneDay", "time: " + time);
            if (string.equalsIgnoreCase(date)) {
                result[0] = 1;
                result[1] = time - databaseTime;
            } else if (!string.equalsIgnoreCase(date) && result[0] == 0) {
                result[0] = 0;
                result[1] = 0;
            }
        }
        rawQuery.close();
        readableDatabase.close();
        return result;
    }

    /**
     * Overwrites every row whose date and time both equal the DTO's, setting all six columns from
     * the DTO, and returns how many rows changed.
     */
    public long updateAttendance(DtoAttendance dtoAttendance) {
        SQLiteDatabase writableDatabase = getWritableDatabase(passdb());
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_EMPNO, Integer.valueOf(dtoAttendance.getEmpNo()));
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_NAME, dtoAttendance.getNameFamily());
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_DATE, dtoAttendance.getDate());
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_TIME, String.valueOf(dtoAttendance.getTime()));
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_LOCATION_NAME, dtoAttendance.getLocationName());
        contentValues.put(DatabaseHelper.KEY_ATTENDANCE_STATE_SEND, Integer.valueOf(dtoAttendance.getStateSend()));
        if (dtoAttendance.getDate() == null) {
            // A null date never matches the "=" comparison
            return 0;
        }
        return writableDatabase.update(DatabaseHelper.TABLE_ATTENDANCE, contentValues,
                DatabaseHelper.KEY_ATTENDANCE_DATE + "=? and " + DatabaseHelper.KEY_ATTENDANCE_TIME + "=?",
                new String[]{dtoAttendance.getDate(), String.valueOf(dtoAttendance.getTime())});
    }

    /**
     * Bound to the ndkproject library loaded in the static block; the result is not used anywhere
     * in this class.
     */
    public native String secretkey();
}
