/*
 * Saves, loads and clears a single status record in the user status table. The risk title, name
 * and family are encrypted with AES using the native secretkey(); numbers and the presale flag are
 * stored plain. Every database call goes through the helper returned by DatabaseHelper.getInstance
 * rather than this object, although passdb() still comes from this instance. None of the methods
 * closes the handle it opens.
 */
package ir.mimelin.karaproject.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import ir.mimelin.karaproject.classPackage.AES;
import ir.mimelin.karaproject.model.DtoUserStatus;

import net.sqlcipher.database.SQLiteDatabase;

public class UserStatusDbAccess extends DatabaseHelper {
    /**
     * Holds the helper from getInstance. Every read and write uses it to open the database.
     */
    private DatabaseHelper instance;
    public UserStatusDbAccess(Context context) {
        super(context);
        instance = DatabaseHelper.getInstance(context);
    }

    static {
        // Loads the native library that implements secretkey(), once per class load.
        System.loadLibrary("ndkproject");
    }

    public native String secretkey();

    /**
     * Returns the new row id, or -1 if the insert fails. Rows are only added, never replaced, so
     * repeated calls leave several rows in the table.
     */
    public long insertUserStatus(DtoUserStatus dtoUserStatus) {
        String wRiskTitle = AES.encrypt(dtoUserStatus.getwRiskTitle(), secretkey());
        String name = AES.encrypt(dtoUserStatus.getName(), secretkey());
        String family = AES.encrypt(dtoUserStatus.getFamily(), secretkey());
        SQLiteDatabase db = instance.getWritableDatabase(passdb());
        ContentValues cv = new ContentValues();
        cv.put(KEY_RISK_CODE, dtoUserStatus.getwRiskCode());
        cv.put(KEY_RISK_TITLE, wRiskTitle);
        cv.put(KEY_EMP_NO_USER_STATUS, dtoUserStatus.getEmpNo());
        cv.put(KEY_NAME_USER_STATUS, name);
        cv.put(KEY_FAMILY_USER_STATUS, family);
        cv.put(KEY_WEIGHT, dtoUserStatus.getWeight());
        cv.put(KEY_HEIGHT, dtoUserStatus.getHeight());
        cv.put(KEY_BASE_CALORY, dtoUserStatus.getBaseCalory());
        cv.put(KEY_LUNCH_CALORY, dtoUserStatus.getLunchCalory());
        cv.put(KEY_BMI, dtoUserStatus.getBmi());
        cv.put(KEY_MAX_MEALS, dtoUserStatus.getMaxMeals());
        cv.put(KEY_MAX_DESERT, dtoUserStatus.getMaxDesert());
        cv.put(KEY_PRESALE, dtoUserStatus.isPresale());
        return db.insert(TABLE_USER_STATUS, null, cv);
    }

    @SuppressLint("Range")
    public DtoUserStatus getUserStatus() {
        String selectQuery = "select * from " + TABLE_USER_STATUS;
        SQLiteDatabase sqLiteDatabase = instance.getReadableDatabase(passdb());
        DtoUserStatus dtoUserStatus = new DtoUserStatus();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // Every row overwrites the same DTO, so with several rows the last one read wins. An empty
        // table returns a DtoUserStatus holding its default values.
        while (cursor.moveToNext()) {

            dtoUserStatus.setwRiskCode(cursor.getInt(cursor.getColumnIndex(KEY_RISK_CODE)));
            // Text columns are decrypted with the same key used in insertUserStatus; numeric
            // columns are read directly.
            dtoUserStatus.setwRiskTitle(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_RISK_TITLE)), secretkey()));
            dtoUserStatus.setEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_EMP_NO_USER_STATUS)));
            dtoUserStatus.setName(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_NAME_USER_STATUS)), secretkey()));
            dtoUserStatus.setFamily(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_FAMILY_USER_STATUS)), secretkey()));
            dtoUserStatus.setWeight(cursor.getDouble(cursor.getColumnIndex(KEY_WEIGHT)));
            dtoUserStatus.setHeight(cursor.getDouble(cursor.getColumnIndex(KEY_HEIGHT)));
            dtoUserStatus.setBaseCalory(cursor.getInt(cursor.getColumnIndex(KEY_BASE_CALORY)));
            dtoUserStatus.setLunchCalory(cursor.getInt(cursor.getColumnIndex(KEY_LUNCH_CALORY)));
            dtoUserStatus.setBmi(cursor.getDouble(cursor.getColumnIndex(KEY_BMI)));
            dtoUserStatus.setMaxMeals(cursor.getInt(cursor.getColumnIndex(KEY_MAX_MEALS)));
            dtoUserStatus.setMaxDesert(cursor.getInt(cursor.getColumnIndex(KEY_MAX_DESERT)));
            // The presale flag counts as true when the stored integer is above zero.
            dtoUserStatus.setPresale(cursor.getInt(cursor.getColumnIndex(KEY_PRESALE)) > 0);
        }
        cursor.close();
        return dtoUserStatus;
    }

    public long deleteUserStatus() {
        // Deletes every status row and returns the number removed, leaving the table ready for a
        // fresh insert.
        return instance.getWritableDatabase(passdb()).delete(TABLE_USER_STATUS, null, null);
    }
}
