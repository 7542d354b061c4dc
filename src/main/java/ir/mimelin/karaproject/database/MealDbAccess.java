/*
 * Keeps meal images in the encrypted meal image table, with title, image and date also passed
 * through AES.encrypt under the key from the native secretkey method before they are inserted.
 * Every reader decrypts the same three columns with AES.decrypt and the same key, so rows written
 * by insertMeal read back correctly only while secretkey returns the same value. The meal code is
 * stored as a plain short and is the only column that getDtoMealImage and mealCodeExists match on.
 */
package ir.mimelin.karaproject.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import ir.mimelin.karaproject.classPackage.AES;
import ir.mimelin.karaproject.model.DtoMealImage;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class MealDbAccess extends DatabaseHelper {

    static {
        System.loadLibrary("ndkproject");
    }

    public MealDbAccess(Context context) {
        super(context);
    }

    /**
     * Because title, image and date are stored encrypted, only the meal code can be matched in a
     * where clause. Returns the new row id, or -1 when the insert fails.
     */
    public long insertMeal(DtoMealImage dtoMealImage) {



        String title = AES.encrypt(dtoMealImage.getMealTitle(), secretkey());
        String image = AES.encrypt(dtoMealImage.getImage(), secretkey());
        String format = AES.encrypt(dtoMealImage.getDate(), secretkey());

        SQLiteDatabase writableDatabase = getWritableDatabase(passdb());
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.KEY_MEAL_CODE, Short.valueOf(dtoMealImage.getMealCode()));
        contentValues.put(DatabaseHelper.KEY_MEAL_TITLE, title);
        contentValues.put(DatabaseHelper.KEY_MEAL_IMG, image);
        contentValues.put(DatabaseHelper.KEY_MEAL_DATE, format);
        return writableDatabase.insert(DatabaseHelper.TABLE_MEAL_IMG, null, contentValues);
    }

    /**
     * A null where clause removes every row; returns the number of rows deleted.
     */
    public long deleteAllMeal() {
        return getWritableDatabase(passdb()).delete(DatabaseHelper.TABLE_MEAL_IMG, null, null);
    }

    @SuppressLint({"Range"})
    public List<DtoMealImage> getImagesMeal() {
        SQLiteDatabase readableDatabase = getReadableDatabase(passdb());
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = readableDatabase.rawQuery("select * from " + DatabaseHelper.TABLE_MEAL_IMG, null);
        // An empty table skips the loop and returns an empty list.
        if (rawQuery.moveToFirst()) {
            do {
                DtoMealImage dtoMealImage = new DtoMealImage();
                dtoMealImage.setMealCode(rawQuery.getShort(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_CODE)));
                dtoMealImage.setMealTitle(AES.decrypt(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_TITLE)),secretkey()));
                dtoMealImage.setImage(AES.decrypt(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_IMG)),secretkey()));
                dtoMealImage.setDate(AES.decrypt(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_DATE)),secretkey()));
                arrayList.add(dtoMealImage);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Returns the first row whose meal code equals i. With no match, the DtoMealImage from its
     * no-argument constructor is returned, not null, so mealCodeExists is the way to tell whether
     * a row exists.
     */
    @SuppressLint({"Range"})
    public DtoMealImage getDtoMealImage(int i) {
        SQLiteDatabase readableDatabase = getReadableDatabase(passdb());
        DtoMealImage dtoMealImage = new DtoMealImage();
        Cursor rawQuery = readableDatabase.rawQuery("select * from " + DatabaseHelper.TABLE_MEAL_IMG + " where " + DatabaseHelper.KEY_MEAL_CODE + " = ? ", new String[]{String.valueOf(i)});
        if (rawQuery.moveToFirst()) {
            dtoMealImage.setMealCode(rawQuery.getShort(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_CODE)));
            dtoMealImage.setMealTitle(AES.decrypt(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_TITLE)),secretkey()));
            dtoMealImage.setImage(AES.decrypt(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_IMG)),secretkey()));
            dtoMealImage.setDate(AES.decrypt(rawQuery.getString(rawQuery.getColumnIndex(DatabaseHelper.KEY_MEAL_DATE)),secretkey()));
        }
        rawQuery.close();
        return dtoMealImage;
    }

    /**
     * Selects only the code column and reports whether the cursor has any rows; more than one
     * matching row still gives true.
     */
    public boolean mealCodeExists(int mealCode) {
        SQLiteDatabase db = this.getReadableDatabase(passdb());
        String[] columns = {DatabaseHelper.KEY_MEAL_CODE};
        String selection = DatabaseHelper.KEY_MEAL_CODE + " =?";
        String[] selectionArgs = {String.valueOf(mealCode)};
        Cursor cursor = db.query(DatabaseHelper.TABLE_MEAL_IMG, columns, selection, selectionArgs, null, null, null, null);
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    /**
     * Supplies the AES key used by every encrypt and decrypt call in this class; each use makes a
     * fresh native call.
     */
    public native String secretkey();
}
