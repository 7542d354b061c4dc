/*
 * Stores the meal list in the encrypted meal list table, one row per MealFilter, and reads it back
 * whole or by meal code. Only the meal title goes through AES with the key from the native
 * secretkey method; prices, nutrition values and flags are stored as plain columns. getMealList
 * and getMealSurvay map the columns in the same way, so a new column has to be added to
 * insertMealList and to both readers together. Each method opens the database with the passphrase
 * from passdb().
 */
package ir.mimelin.karaproject.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import ir.mimelin.karaproject.classPackage.AES;
import ir.mimelin.karaproject.model.MealFilter;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class MealListDbAccess extends DatabaseHelper {
    static {
        // Loads the native library once per class load so that secretkey can be called.
        System.loadLibrary("ndkproject");
    }

    public MealListDbAccess(Context context) {
        super(context);
    }

    /**
     * Writes one row per call and returns the new row id, or -1 when the insert fails. The title
     * is encrypted before the database is opened; every other value is stored as given.
     */
    public long insertMealList(MealFilter mealFilter) {
        String title = AES.encrypt(mealFilter.getMealTitle(), secretkey());
        SQLiteDatabase writableDatabase = getWritableDatabase(passdb());
        ContentValues contentValues = new ContentValues();
        // The meal code is written as a short, matching the getShort calls that read it back.
        contentValues.put(DatabaseHelper.KEY_MEAL_CODE_LIST, Short.valueOf(mealFilter.getMealCodes()));
        contentValues.put(DatabaseHelper.KEY_BRANCH_CODE, Integer.valueOf(mealFilter.getBranchCode()));
        contentValues.put(DatabaseHelper.KEY_MEAL_TITLE_LIST, title);
        // Boolean values go in through ContentValues and come back as integers, so the readers
        // treat any stored value above zero as true; the same holds for the active and risk factor
        // flags.
        contentValues.put(DatabaseHelper.KEY_IS_MAIN, Boolean.valueOf(mealFilter.isMain()));
        // Price is the only column written and read as a double; the other amounts are integers.
        contentValues.put(DatabaseHelper.KEY_PRICE, Double.valueOf(mealFilter.getPrice()));
        contentValues.put(DatabaseHelper.KEY_EMP_PRICE, Integer.valueOf(mealFilter.getEmpPrice()));
        contentValues.put(DatabaseHelper.KEY_SUB_PRICE, Integer.valueOf(mealFilter.getSubPrice()));
        contentValues.put(DatabaseHelper.KEY_IS_ACTIVE, Boolean.valueOf(mealFilter.isActive()));
        contentValues.put(DatabaseHelper.KEY_CALORY, Integer.valueOf(mealFilter.getCalory()));
        contentValues.put(DatabaseHelper.KEY_PROTEIN, Integer.valueOf(mealFilter.getProtoein()));
        contentValues.put(DatabaseHelper.KEY_CARBOHIDRAT, Integer.valueOf(mealFilter.getCarboHidrat()));
        contentValues.put(DatabaseHelper.KEY_FAT, Integer.valueOf(mealFilter.getFat()));
        contentValues.put(DatabaseHelper.KEY_COLESTROL, Integer.valueOf(mealFilter.getColestrol()));
        contentValues.put(DatabaseHelper.KEY_SATURATEFAT, Integer.valueOf(mealFilter.getSaturatedFat()));
        contentValues.put(DatabaseHelper.KEY_SUDIUM, Integer.valueOf(mealFilter.getSudium()));
        contentValues.put(DatabaseHelper.KEY_RISK_FACTOR, Boolean.valueOf(mealFilter.isRiskFactorMessage()));
        return writableDatabase.insert(DatabaseHelper.TABLE_MEAL_LIST, null, contentValues);
    }

    /**
     * A null where clause removes every row; returns the number of rows deleted.
     */
    public long deleteAllMealList() {
        return getWritableDatabase(passdb()).delete(DatabaseHelper.TABLE_MEAL_LIST, null, null);
    }

    @SuppressLint({"Range"})
    public List<MealFilter> getMealList() {
        SQLiteDatabase readableDatabase = getReadableDatabase(passdb());
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = readableDatabase.rawQuery("select * from " + DatabaseHelper.TABLE_MEAL_LIST, null);
        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (rawQuery.moveToFirst()) {
            do {
                MealFilter mealFilter = new MealFilter();
                mealFilter.setMealCodes(rawQuery.getShort(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_CODE_LIST)));
                mealFilter.setBranchCode(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_BRANCH_CODE)));
                // The title is the only column decrypted, with the same key from secretkey that
                // insertMealList used to encrypt it.
                mealFilter.setMealTitle(AES.decrypt(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_TITLE_LIST)),secretkey()));
                // Stored booleans are read as integers; any value above zero becomes true.
                mealFilter.setMain(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_IS_MAIN)) > 0);
                mealFilter.setPrice(rawQuery.getDouble(rawQuery.getColumnIndex(DatabaseHelper.KEY_PRICE)));
                mealFilter.setEmpPrice(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_EMP_PRICE)));
                mealFilter.setSubPrice(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_SUB_PRICE)));
                mealFilter.setActive(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_IS_ACTIVE)) > 0);
                mealFilter.setCalory(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_CALORY)));
                mealFilter.setProtoein(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_PROTEIN)));
                mealFilter.setCarboHidrat(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_CARBOHIDRAT)));
                mealFilter.setFat(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_FAT)));
                mealFilter.setColestrol(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_COLESTROL)));
                mealFilter.setSaturatedFat(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_SATURATEFAT)));
                mealFilter.setSudium(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_SUDIUM)));
                mealFilter.setRiskFactorMessage(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_RISK_FACTOR)) > 0);
                arrayList.add(mealFilter);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Fills a MealFilter from the first row whose meal code equals i, with the same column mapping
     * as getMealList. With no match, the MealFilter from its no-argument constructor is returned,
     * never null. For example, getMealSurvay(5) binds "5" as the query argument and compares it
     * with the stored code.
     */
    @SuppressLint({"Range"})
    public MealFilter getMealSurvay(int i) {
        SQLiteDatabase readableDatabase = getReadableDatabase(passdb());
        MealFilter mealFilter = new MealFilter();
        Cursor rawQuery = readableDatabase.rawQuery("select * from " + DatabaseHelper.TABLE_MEAL_LIST + " where " + DatabaseHelper.KEY_MEAL_CODE_LIST + " = ? ", new String[]{String.valueOf(i)});
        if (rawQuery.moveToFirst()) {
            mealFilter.setMealCodes(rawQuery.getShort(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_CODE_LIST)));
            mealFilter.setBranchCode(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_BRANCH_CODE)));
            // Decrypted with the same key used in insertMealList, as in getMealList.
            mealFilter.setMealTitle(AES.decrypt(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_TITLE_LIST)),secretkey()));
            mealFilter.setMain(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_IS_MAIN)) > 0);
            mealFilter.setPrice(rawQuery.getDouble(rawQuery.getColumnIndex(DatabaseHelper.KEY_PRICE)));
            mealFilter.setEmpPrice(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_EMP_PRICE)));
            mealFilter.setSubPrice(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_SUB_PRICE)));
            mealFilter.setActive(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_IS_ACTIVE)) > 0);
            mealFilter.setCalory(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_CALORY)));
            mealFilter.setProtoein(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_PROTEIN)));
            mealFilter.setCarboHidrat(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_CARBOHIDRAT)));
            mealFilter.setFat(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_FAT)));
            mealFilter.setColestrol(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_COLESTROL)));
            mealFilter.setSaturatedFat(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_SATURATEFAT)));
            mealFilter.setSudium(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_SUDIUM)));
            mealFilter.setRiskFactorMessage(rawQuery.getInt(rawQuery.getColumnIndex(DatabaseHelper.KEY_RISK_FACTOR)) > 0);
        }
        rawQuery.close();
        return mealFilter;
    }

    /**
     * Supplies the AES key for the title column; each call goes through JNI to the ndkproject
     * library.
     */
    public native String secretkey();
}
