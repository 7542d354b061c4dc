/*
 * Stores one user's profile in the encrypted user table and reads single fields back by username.
 * insertUser encrypts the id, username, name, family, full name and password with AES, using the
 * key from the native secretkey(), and stores every other column as given. Each getter encrypts
 * the username it is passed in the same way and matches it against the stored username column, so
 * it finds only rows written through that encryption path. Every read and write opens the database
 * with passdb() and keeps the handle in the shared db field. Getters close that handle themselves;
 * otherwise closeDb or finalize closes it.
 */
package ir.mimelin.karaproject.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import ir.mimelin.karaproject.classPackage.AES;
import ir.mimelin.karaproject.model.DtoUser;

import net.sqlcipher.database.SQLiteDatabase;

public class UserDbAccess extends DatabaseHelper {
    /**
     * Holds the handle from whichever method ran last. Getters close it before returning, while
     * insertUser, the deletes and changePassword leave it open for closeDb.
     */
    private SQLiteDatabase db;

    public UserDbAccess(Context context) {
        super(context);
    }

    static {
        // Loads the native library that implements secretkey(). It runs once, when the class is
        // loaded, before any instance can call the native method.
        System.loadLibrary("ndkproject");
    }

    /**
     * Implemented in the native library. Its result is the key for every AES.encrypt and
     * AES.decrypt call here, so it must give the same value across runs for stored rows to stay
     * readable and for username lookups to match.
     */
    public native String secretkey();

    /**
     * Returns the row id from db.insert, or -1 if the insert fails. Only the six identity text
     * fields are encrypted; numbers, image bytes, settings and flags are stored exactly as the DTO
     * holds them.
     */
    public long insertUser(DtoUser dtoUser) {
        String userId = AES.encrypt(dtoUser.getUserId(), secretkey());
        String k_Username = AES.encrypt(dtoUser.getUsername(), secretkey());
        String k_Name = AES.encrypt(dtoUser.getName(), secretkey());
        String k_Family = AES.encrypt(dtoUser.getFamily(), secretkey());
        String k_FullName = AES.encrypt(dtoUser.getFullName(), secretkey());
        String k_Password = AES.encrypt(dtoUser.getPassword(), secretkey());
        // The writable handle stays open after the insert and is released later by closeDb.
        db = this.getWritableDatabase(passdb());
        ContentValues cv = new ContentValues();
        cv.put(KEY_USER_ID, userId);
        cv.put(KEY_USERNAME, k_Username);
        cv.put(KEY_NAME, k_Name);
        cv.put(KEY_FAMILY, k_Family);
        cv.put(KEY_FULLNAME, k_FullName);
        cv.put(KEY_PASSWORD, k_Password);
        cv.put(KEY_EMP_NO, dtoUser.getEmpNo());
        cv.put(KEY_EMP_IMG, dtoUser.getEmpImg());
        // Boolean flags go into ContentValues as Boolean values. The getters read them back as
        // integers and treat any value above zero as true.
        cv.put(KEY_IS_MANAGER, dtoUser.isManager());
        cv.put(KEY_USER_ACCESS_SETTING, dtoUser.getUserAccessSetting());
        cv.put(KEY_UAA, dtoUser.getUaa());
        cv.put(KEY_CONNECT_USER, dtoUser.isConnectUser());
        cv.put(KEY_CONNECT_SELF, dtoUser.isConnectSelf());
        cv.put(KEY_KUPC, dtoUser.iskUPC());
        cv.put(KEY_PASSWORD_MUST_BE_CHANGE, dtoUser.isPasswordMustBeChanged());
        cv.put(KEY_GENDER, dtoUser.getGender());
        cv.put(KEY_AD, dtoUser.getAd());
        cv.put(KEY_SHOW_REMAIN_KARDEX, dtoUser.isShowRemainKardex());
        cv.put(KEY_IS_SUBSTITUTE, dtoUser.isSubstitute());
        cv.put(KEY_IS_PARALLELKARTABLE, dtoUser.isParallelKartable());
        cv.put(KEY_IS_PARALLELSECTIONKARTABLE, dtoUser.isParallelSectionKartable());
        return db.insert(TABLE_USER, null, cv);
    }

    public void closeDb() {
        // Checks both a field that was never set and a handle a getter already closed, so repeated
        // calls do nothing further.
        if (db != null && db.isOpen()) db.close();
    }

    /**
     * Deletes every row in the user table and returns how many rows were removed.
     */
    public long deleteAllUser() {
        db = this.getWritableDatabase(passdb());
        return db.delete(TABLE_USER, null, null);
    }

    /**
     * Runs the same statement as deleteAllUser: the null where clause removes every user row, not
     * one user's row.
     */
    public long deleteInfoUser() {
        db = this.getWritableDatabase(passdb());
        return db.delete(TABLE_USER, null, null);
    }

    @Override
    public void finalize() throws Throwable {
        // Closes any handle still held when the object is collected, then lets the superclass
        // finalize.
        closeDb();
        super.finalize();
    }

    @SuppressLint("Range")
    public byte[] getEmpImg(String username) {
        // The username column holds ciphertext, so the parameter is encrypted below and compared
        // as ciphertext. A row matches only if encrypting the same text gives the value that
        // insertUser stored.
        String selection = KEY_USERNAME + " =? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};

        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + selection;
        // The encrypted username is passed as a bound argument, not concatenated into the SQL
        // text.
        Cursor cursor = db.rawQuery(query, selectionArgs);

        byte[] Result = null;
        // Only the first matching row is read. With no match, the result stays null.
        if (cursor.moveToNext()) {
            Result = cursor.getBlob(cursor.getColumnIndex(KEY_EMP_IMG));
        }
        cursor.close();
        // Closes the shared handle, so a later closeDb finds it already closed and skips it.
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public String getName(String username) {
        String selection = KEY_USERNAME + " =? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);

        String Result = null;
        if (cursor.moveToNext()) {
            Result = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        }
        cursor.close();
        db.close();
        // When no row matched, Result is still null, and that null is what gets passed to
        // AES.decrypt.
        return AES.decrypt(Result, secretkey());
    }

    @SuppressLint("Range")
    public String getFamily(String username) {
        String selection = KEY_USERNAME + " =? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);

        String Result = null;
        if (cursor.moveToNext()) {
            Result = cursor.getString(cursor.getColumnIndex(KEY_FAMILY));
        }
        cursor.close();
        db.close();
        return AES.decrypt(Result, secretkey());
    }

    @SuppressLint("Range")
    public int getUserAccessString(String username) {
        String selection = KEY_USERNAME + " =? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);

        int Result = 0;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_USER_ACCESS_SETTING));
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public boolean getIsManager(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);
        boolean Result = false;
        if (cursor.moveToNext()) {
            // The flag is stored as an integer, and any value above zero counts as true. A missing
            // row and a stored 0 both give false.
            Result = cursor.getInt(cursor.getColumnIndex(KEY_IS_MANAGER)) > 0;
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public int getGender(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);
        int Result = 0;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_GENDER));
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public int getAd(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);
        int Result = 0;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_AD));
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public boolean getIsSubstitute(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);
        boolean Result = false;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_IS_SUBSTITUTE)) > 0;
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public boolean getIsParallelKartable(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);

        boolean Result = false;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_IS_PARALLELKARTABLE)) > 0;
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public boolean getIsParallelSectionKartable(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);

        boolean Result = false;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_IS_PARALLELSECTIONKARTABLE)) > 0;
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public boolean getConnectUser(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);
        boolean Result = false;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_CONNECT_USER)) > 0;
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public boolean getConnectSelf(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);
        boolean Result = false;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_CONNECT_SELF)) > 0;
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public int getEmpNo(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);

        int Result = 0;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_EMP_NO));
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public int getUAA(String username) {
        String selection = KEY_USERNAME + " =? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);

        int Result = 0;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_UAA));
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public boolean getKUPC(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);
        boolean Result = false;
        if (cursor.moveToNext()) {
            Result = cursor.getInt(cursor.getColumnIndex(KEY_KUPC)) > 0;
        }
        cursor.close();
        db.close();
        return Result;
    }

    @SuppressLint("Range")
    public boolean getPasswordBeChange(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);
        boolean Result = false;
        if (cursor.moveToNext()) {

            Result = cursor.getInt(cursor.getColumnIndex(KEY_PASSWORD_MUST_BE_CHANGE)) > 0;
        }
        cursor.close();
        db.close();
        return Result;
    }

    /**
     * Rewrites only the password column in rows whose stored user id equals the encrypted id from
     * dtoUser, and returns the number of rows changed. A result of 0 means no stored id matched.
     * The handle is left open.
     */
    public long changePassword(DtoUser dtoUser) {
        String password = AES.encrypt(dtoUser.getPassword(), secretkey());
        String userId = AES.encrypt(dtoUser.getUserId(), secretkey());
        db = this.getWritableDatabase(passdb());
        ContentValues cv = new ContentValues();
        cv.put(KEY_PASSWORD, password);
        // The where clause compares ciphertext, so the id must be encrypted with the same key that
        // insertUser used.
        return db.update(TABLE_USER, cv, KEY_USER_ID + "=? ", new String[]{String.valueOf(userId)});
    }

    @SuppressLint("Range")
    public boolean getStateShowRemainKardex(String username) {
        String selection = KEY_USERNAME + " = ? ";
        String username_Enc = AES.encrypt(username, secretkey());
        String[] selectionArgs = {username_Enc};
        db = this.getReadableDatabase(passdb());
        String query = "select * from " + TABLE_USER + " where " + " " + selection;
        Cursor cursor = db.rawQuery(query, selectionArgs);
        boolean Result = false;
        if (cursor.moveToNext()) {

            Result = cursor.getInt(cursor.getColumnIndex(KEY_SHOW_REMAIN_KARDEX)) > 0;
        }
        cursor.close();
        db.close();
        return Result;
    }
}
