/*
 * Caches location records in the encrypted locations table and reads them back as DtoLocation
 * objects. Each call opens the database with the passphrase from passdb(). insertLocation writes
 * one row per call, deleteLocations empties the table, and getLocations maps every row back. The
 * two boolean flags are written as booleans and read back as integers, so getLocations turns any
 * value above zero into true.
 */
package ir.mimelin.karaproject.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import ir.mimelin.karaproject.model.DtoLocation;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class LocationsDbAccess extends DatabaseHelper {

    static {
        // Loads the native library once per class load so that the native secretkey method can be
        // called.
        System.loadLibrary("ndkproject");

    }

    public LocationsDbAccess(Context context) {
        super(context);
    }



    /**
     * Stores the points value as the string returned by getPoints and returns the new row id, or
     * -1 when the insert fails.
     */
    public long insertLocation(DtoLocation location) {
        Gson gson = new Gson();
        SQLiteDatabase db = this.getWritableDatabase(passdb());
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.KEY_ID_LOCATION, location.getLocationId());
        contentValues.put(DatabaseHelper.KEY_AUTHORIZEDEMPLOYEECOUNT, location.getAuthorizedEmployeeCount());
        contentValues.put(DatabaseHelper.KEY_TITLE_LOCATION, location.getTitle());
        contentValues.put(DatabaseHelper.KEY_IS_CIRCLE, location.isCircle());
        contentValues.put(DatabaseHelper.KEY_POINTS, location.getPoints());
        contentValues.put(DatabaseHelper.KEY_RADIUS, location.getRadius());
        contentValues.put(DatabaseHelper.KEY_ISACTIVE, location.isActive());
        return db.insert(DatabaseHelper.TABLE_LOCATIONS, null, contentValues);
    }

    /**
     * A null where clause removes every row; the return value is the number of rows deleted.
     */
    public long deleteLocations(){
        return  getWritableDatabase(passdb()).delete(DatabaseHelper.TABLE_LOCATIONS,null,null);
    }

    @SuppressLint("Range")
    public List<DtoLocation> getLocations(){
        SQLiteDatabase db=this.getReadableDatabase(passdb());
        List<DtoLocation> locations=new ArrayList<>();
        Cursor cursor=db.rawQuery("select * from " + DatabaseHelper.TABLE_LOCATIONS,null);
        Gson gson=new Gson();
        // moveToFirst returns false on an empty table, which skips the loop and returns an empty
        // list.
        if (cursor.moveToFirst()){
            do {
                DtoLocation location=new DtoLocation();
                location.setLocationId(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_ID_LOCATION)));
                location.setAuthorizedEmployeeCount(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_AUTHORIZEDEMPLOYEECOUNT)));
                location.setTitle(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_TITLE_LOCATION)));
                // The circle and active flags come back as integers, and any value above zero is
                // read as true.
                location.setCircle(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_IS_CIRCLE))>0);
                location.setPoints(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_POINTS)));
                location.setRadius(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_RADIUS)));

                location.setActive(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_ISACTIVE)) > 0);
                locations.add(location);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return locations;

    }

    /**
     * A native method that is implemented by the 'ndkproject' native library,
     * which is packaged with this application.
     */
    public native String secretkey();

}
