/*
 * Keeps request records in three tables of an SQLCipher database: a main request table, an expire
 * table and a not-send table. Each write first runs the text fields through AES.encrypt with the
 * key from the native secretkey(), then stores them next to the plain numeric and flag fields.
 * Each read runs those columns back through AES.decrypt into DtoMobileRequest or
 * DtoMobileRequestForSave objects. Every method opens the database through DatabaseHelper with the
 * password from passdb(). Not-send rows are addressed by their table id: getRequestNotSend loads
 * them, getRequestNotSendUpdate fetches one, updateRequestNotSend rewrites one and
 * deleteRequestWithTableId removes one.
 */
package ir.mimelin.karaproject.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import ir.mimelin.karaproject.classPackage.AES;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Table names, column keys, passdb() and the password-taking
 * getWritableDatabase/getReadableDatabase all come from DatabaseHelper; this class adds only the
 * per-table read and write logic and the key lookup.
 */
public class RequestDbAccess extends DatabaseHelper  {
    static {
        System.loadLibrary("ndkproject");
    }
    /**
     * Hands the context to DatabaseHelper, which owns the database connection; nothing else is set
     * up here.
     */
    public RequestDbAccess(Context context) {
        super(context);
    }
    /**
     * Adds one row to the main request table and returns the new row id, or -1 if the insert
     * fails, as SQLiteDatabase.insert reports. The text fields are encrypted before they are
     * stored, while ids, times, duration, flags, transfer cost and the accept code are stored as
     * given.
     */
    public long insertRequest(DtoMobileRequest menu) {

        // secretkey() is called again for every field, and each call goes through JNI into the
        // native library; all calls must return the same key or the fields of one row could not be
        // decrypted together.
        String mCardTitle = AES.encrypt(menu.getCardTitle(),secretkey());
        AES.encrypt(menu.getName(),secretkey());
        AES.encrypt(menu.getFamily(),secretkey());
        String mStartDate = AES.encrypt(menu.getStartDate(),secretkey());
        String mEndDate = AES.encrypt(menu.getEndDate(),secretkey());
        String mDurationStr = AES.encrypt(menu.getDurationStr(),secretkey());
        // The approval value is stored only as ciphertext, and getRequestInProgress and
        // getRequestAccept find rows by comparing this column with the encryption of the text
        // "null" or "true". A row is therefore listed by those methods only if the value here is
        // exactly one of those strings.
        String mIsFinalApproved = AES.encrypt(menu.isFinalApproved(),secretkey());
        String mDescription = AES.encrypt(menu.getDescription(),secretkey());
        String mDistination = AES.encrypt(menu.getDistination(),secretkey());
        String mSource = AES.encrypt(menu.getSource(),secretkey());
        String mMissionTools = AES.encrypt(menu.getMissionTools(),secretkey());
        String mMissionTamin = AES.encrypt(menu.getMissionTamin(),secretkey());
        AES.encrypt(menu.getReviewDesc(),secretkey());
        AES.encrypt(menu.getReviewDate(),secretkey());

        // The database is opened with the password from passdb() on each call; a wrong password
        // means no row can be written.
        SQLiteDatabase db = this.getWritableDatabase(this.passdb());

        ContentValues values = new ContentValues();

        // Ids and numbers go in unencrypted, so they can be used directly in WHERE clauses, as
        // getRequestInProgressUpdate does with the request id.
        values.put(KEY_REQUEST_ID, menu.getRequestId());
        values.put(KEY_ACTION_ID, menu.getActionId());
        values.put(KEY_EMP_NO_REQUEST, menu.getEmpNo());
        values.put(KEY_CARD_NO, menu.getCardNo());
        values.put(KEY_CARD_TITLE, mCardTitle);
        values.put(KEY_START_DATE, mStartDate);
        values.put(KEY_END_DATE, mEndDate);
        values.put(KEY_START_TIME, menu.getStartTime());
        values.put(KEY_END_TIME, menu.getEndTime());
        values.put(KEY_DURATION, menu.getDuration());
        values.put(KEY_DURATION_STR, mDurationStr);
        values.put(KEY_IS_DAY, menu.getIsDay());
        values.put(KEY_ISFINAL_APPROVED, mIsFinalApproved);
        values.put(KEY_DESCRIPTION, mDescription);
        values.put(KEY_DEVICE_WENT, menu.getDeviceWent());
        values.put(KEY_DEVICE_BACK, menu.getDeviceBack());
        values.put(KEY_LOCATION_STATUS, menu.isLocationStatus());
        values.put(KEY_DESTINATION, mDistination);
        values.put(KEY_SOURCE, mSource);
        values.put(KEY_TRANSFER_COST, menu.getTransferCost());
        values.put(KEY_MISSION_TOOLS, mMissionTools);
        values.put(KEY_MISSION_TAMIN, mMissionTamin);
        values.put(KEY_EZ_REASONID, menu.geteZReasonId());
        values.put(KEY_TAKER_EMPNO, menu.getTakerEmpNo());
        // The start date in its Persian form is stored as a plain number and is read back with
        // getInt.
        values.put(KEY_PERSIAN_DATE, menu.getPersianStartDate());
        // Only the main table gets an accept code, and only getRequestAccept reads it back.
        values.put(KEY_ACCEPT_CODE, menu.getAcceptCode());

        // insert row
        return db.insert(TABLE_REQUEST, null, values);
    }
    /**
     * Works like insertRequest but writes to the expire table's own column set and returns its new
     * row id, or -1 on failure. This table gets no end time and no accept code, so
     * getRequestExpire returns objects with those fields left at their defaults.
     */
    public long insertRequestExpire(DtoMobileRequest menu) {
        String mCardTitle = AES.encrypt(menu.getCardTitle(),secretkey());
        AES.encrypt(menu.getName(),secretkey());
        AES.encrypt(menu.getFamily(),secretkey());
        String mStartDate = AES.encrypt(menu.getStartDate(),secretkey());
        String mEndDate = AES.encrypt(menu.getEndDate(),secretkey());
        String mDurationStr = AES.encrypt(menu.getDurationStr(),secretkey());
        String mIsFinalApproved = AES.encrypt(menu.isFinalApproved(),secretkey());
        String mDescription = AES.encrypt(menu.getDescription(),secretkey());
        String mDistination = AES.encrypt(menu.getDistination(),secretkey());
        String mSource = AES.encrypt(menu.getSource(),secretkey());
        String mMissionTools = AES.encrypt(menu.getMissionTools(),secretkey());
        String mMissionTamin = AES.encrypt(menu.getMissionTamin(),secretkey());
        AES.encrypt(menu.getReviewDesc(),secretkey());
        AES.encrypt(menu.getReviewDate(),secretkey());

        SQLiteDatabase db = this.getWritableDatabase(this.passdb());

        ContentValues values = new ContentValues();
        // The column keys carry the _EXPIRE suffix; mixing in a key from the main table would put
        // a value under a column this table may not have, and the insert would fail.
        values.put(KEY_REQUEST_ID_EXPIRE, menu.getRequestId());
        values.put(KEY_ACTION_ID_EXPIRE, menu.getActionId());
        values.put(KEY_EMP_NO_REQUEST_EXPIRE, menu.getEmpNo());
        values.put(KEY_CARD_NO_EXPIRE, menu.getCardNo());
        values.put(KEY_CARD_TITLE_EXPIRE, mCardTitle);
        values.put(KEY_START_DATE_EXPIRE, mStartDate);
        values.put(KEY_END_DATE_EXPIRE, mEndDate);
        // Only the start time is written here; no end time is stored for expired requests.
        values.put(KEY_START_TIME_EXPIRE, menu.getStartTime());
        values.put(KEY_DURATION_EXPIRE, menu.getDuration());
        values.put(KEY_DURATION_STR_EXPIRE, mDurationStr);
        values.put(KEY_IS_DAY_EXPIRE, menu.getIsDay());
        values.put(KEY_ISFINAL_APPROVED_EXPIRE, mIsFinalApproved);
        values.put(KEY_DESCRIPTION_EXPIRE, mDescription);
        values.put(KEY_DEVICE_WENT_EXPIRE, menu.getDeviceWent());
        values.put(KEY_DEVICE_BACK_EXPIRE, menu.getDeviceBack());
        values.put(KEY_LOCATION_STATUS_EXPIRE, menu.isLocationStatus());
        values.put(KEY_DESTINATION_EXPIRE, mDistination);
        values.put(KEY_SOURCE_EXPIRE, mSource);
        values.put(KEY_TRANSFER_COST_EXPIRE, menu.getTransferCost());
        values.put(KEY_MISSION_TOOLS_EXPIRE, mMissionTools);
        values.put(KEY_MISSION_TAMIN_EXPIRE, mMissionTamin);
        values.put(KEY_EZ_REASONID_EXPIRE, menu.geteZReasonId());
        values.put(KEY_TAKER_EMPNO_EXPIRE, menu.getTakerEmpNo());
        values.put(KEY_PERSIAN_DATE_EXPIRE, menu.getPersianStartDate());

        // insert row
        return db.insert(TABLE_REQUEST_EXPIRE, null, values);
    }
    /**
     * Adds one pending row to the not-send table and returns its row id cast to int, so -1 still
     * means failure. It fills no table-id column, although update, lookup and delete all key on
     * that column.
     */
    public int insertRequestNotSend(DtoMobileRequestForSave menu) {

        // The not-send table encrypts fewer fields than the main table: it has no card title and
        // no approval value, only the dates, duration text, description, places and mission
        // fields.
        String mStartDate = AES.encrypt(menu.getStartDate(),secretkey());
        String mEndDate = AES.encrypt(menu.getEndDate(),secretkey());
        String mDurationStr = AES.encrypt(menu.getDurationStr(),secretkey());
        String mDescription = AES.encrypt(menu.getDescription(),secretkey());
        String mDistination = AES.encrypt(menu.getDistination(),secretkey());
        String mSource = AES.encrypt(menu.getSource(),secretkey());
        String mMissionTools = AES.encrypt(menu.getMissionTools(),secretkey());
        String mMissionTamin = AES.encrypt(menu.getMissionTamin(),secretkey());

        SQLiteDatabase db = this.getWritableDatabase(this.passdb());

        ContentValues values = new ContentValues();
        values.put(KEY_REQUEST_ID_NOT_SEND, menu.getRequestId());
        values.put(KEY_ACTION_ID_NOT_SEND, menu.getActionId());
        values.put(KEY_EMP_NO_REQUEST_NOT_SEND, menu.getEmpNo());
        values.put(KEY_CARD_NO_NOT_SEND, menu.getCardNo());
        values.put(KEY_START_DATE_NOT_SEND, mStartDate);
        values.put(KEY_END_DATE_NOT_SEND, mEndDate);
        // The object's start and end hours are stored in the start-time and end-time columns and
        // are read back into the same hour fields by the not-send getters.
        values.put(KEY_START_TIME_NOT_SEND, menu.getStartHour());
        values.put(KEY_END_TIME_NOT_SEND, menu.getEndHour());
        values.put(KEY_DURATION_NOT_SEND, menu.getDuration());
        values.put(KEY_DURATION_STR_NOT_SEND, mDurationStr);
        values.put(KEY_DESCRIPTION_NOT_SEND, mDescription);
        // The boolean first-shift flag is stored as a number and is read back as true when the
        // stored value is greater than zero.
        values.put(KEY_IS_FIRST_TIME_SHIFT, menu.isFirstTimeShift());
        values.put(KEY_DEVICE_WENT_NOT_SEND, menu.getDeviceWent());
        values.put(KEY_DEVICE_BACK_NOT_SEND, menu.getDeviceBack());
        values.put(KEY_LOCATION_STATUS_NOT_SEND, menu.isLocationStatus());
        values.put(KEY_DESTINATION_NOT_SEND, mDistination);
        values.put(KEY_SOURCE_NOT_SEND, mSource);
        values.put(KEY_TRANSFER_COST_NOT_SEND, menu.getTransferCost());
        values.put(KEY_MISSION_TOOLS_NOT_SEND, mMissionTools);
        values.put(KEY_MISSION_TAMIN_NOT_SEND, mMissionTamin);
        values.put(KEY_EZ_REASONID_NOT_SEND, menu.geteZReasonId());
        values.put(KEY_TAKER_EMPNO_NOT_SEND, menu.getTakerEmpNo());
        // The day flag is written only on insert; updateRequestNotSend does not put it, so an
        // update keeps the stored value.
        values.put(KEY_IS_DAY_NOT_SEND, menu.getIsDay());

        // insert row
        return (int)db.insert(TABLE_REQUEST_NOT_SEND, null, values);
    }
    /**
     * Rewrites the not-send row whose table id equals menu.getTableId() and returns the number of
     * rows changed, 0 when no row has that id. The object should come from getRequestNotSend or
     * getRequestNotSendUpdate so that its table id is set. Every column except the day flag is
     * overwritten, including the request id and employee number.
     */
    public long updateRequestNotSend(DtoMobileRequestForSave menu) {

        String mStartDate = AES.encrypt(menu.getStartDate(),secretkey());
        String mEndDate = AES.encrypt(menu.getEndDate(),secretkey());
        String mDurationStr = AES.encrypt(menu.getDurationStr(),secretkey());
        String mDescription = AES.encrypt(menu.getDescription(),secretkey());
        String mDistination = AES.encrypt(menu.getDistination(),secretkey());
        String mSource = AES.encrypt(menu.getSource(),secretkey());
        String mMissionTools = AES.encrypt(menu.getMissionTools(),secretkey());
        String mMissionTamin = AES.encrypt(menu.getMissionTamin(),secretkey());

        SQLiteDatabase db = this.getWritableDatabase(this.passdb());

        // The values are built exactly as in insertRequestNotSend, so every encrypted column is
        // re-encrypted with the current key on each update.
        ContentValues values = new ContentValues();
        values.put(KEY_REQUEST_ID_NOT_SEND, menu.getRequestId());
        values.put(KEY_ACTION_ID_NOT_SEND, menu.getActionId());
        values.put(KEY_EMP_NO_REQUEST_NOT_SEND, menu.getEmpNo());
        values.put(KEY_CARD_NO_NOT_SEND, menu.getCardNo());
        values.put(KEY_START_DATE_NOT_SEND, mStartDate);
        values.put(KEY_END_DATE_NOT_SEND, mEndDate);
        values.put(KEY_START_TIME_NOT_SEND, menu.getStartHour());
        values.put(KEY_END_TIME_NOT_SEND, menu.getEndHour());
        values.put(KEY_DURATION_NOT_SEND, menu.getDuration());
        values.put(KEY_DURATION_STR_NOT_SEND, mDurationStr);
        values.put(KEY_DESCRIPTION_NOT_SEND, mDescription);
        values.put(KEY_IS_FIRST_TIME_SHIFT, menu.isFirstTimeShift());
        values.put(KEY_DEVICE_WENT_NOT_SEND, menu.getDeviceWent());
        values.put(KEY_DEVICE_BACK_NOT_SEND, menu.getDeviceBack());
        values.put(KEY_LOCATION_STATUS_NOT_SEND, menu.isLocationStatus());
        values.put(KEY_DESTINATION_NOT_SEND, mDistination);
        values.put(KEY_SOURCE_NOT_SEND, mSource);
        values.put(KEY_TRANSFER_COST_NOT_SEND, menu.getTransferCost());
        values.put(KEY_MISSION_TOOLS_NOT_SEND, mMissionTools);
        values.put(KEY_MISSION_TAMIN_NOT_SEND, mMissionTamin);
        values.put(KEY_EZ_REASONID_NOT_SEND, menu.geteZReasonId());
        values.put(KEY_TAKER_EMPNO_NOT_SEND, menu.getTakerEmpNo());

        // updating row
        return db.update(TABLE_REQUEST_NOT_SEND, values, KEY_TABLE_ID_NOT_SEND + "=" + menu.getTableId(), null);
    }
    /**
     * A null WHERE clause deletes every row of the main request table; the return value is the
     * number of rows removed, 0 when the table is already empty.
     */
    public long deleteAllRequest(){
        SQLiteDatabase db = this.getWritableDatabase(this.passdb());
        return db.delete(TABLE_REQUEST, null, null);
    }
    /**
     * Empties the expire table the same way and returns how many rows were deleted.
     */
    public long deleteRequestExpire(){
        SQLiteDatabase db = this.getWritableDatabase(this.passdb());
        return db.delete(TABLE_REQUEST_EXPIRE, null, null);
    }
    /**
     * The Range lint is suppressed because getColumnIndex can return -1 for an unknown name; the
     * code below relies on every named column existing in the main table.
     */
    @SuppressLint("Range")
    public List<DtoMobileRequest> getRequestInProgress() {
        SQLiteDatabase db = this.getReadableDatabase(this.passdb());

        List<DtoMobileRequest> List_request = new ArrayList<>();
        // The approval column holds ciphertext, so the filter cannot compare plain text in SQL;
        // instead the encrypted form of the wanted value is bound as the argument.
        String selectQuery = "select * from " + TABLE_REQUEST + " where " + KEY_ISFINAL_APPROVED + " = ? ";
        // Rows count as in progress when the stored approval equals the encryption of the text
        // "null". For example, a row inserted with approval "null" under key K matches only if
        // encrypting "null" with K here gives the same ciphertext as at insert time.
        Cursor cursor = db.rawQuery(selectQuery,new String[]{AES.encrypt("null",secretkey())});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // Runs once for each matching row; when nothing matches, moveToFirst is false and an
            // empty list is returned rather than null.
            do {
                // A fresh object per row, so the list entries do not share state.
                DtoMobileRequest request = new DtoMobileRequest();
                request.setRequestId(cursor.getInt(cursor.getColumnIndex(KEY_REQUEST_ID)));
                request.setActionId(cursor.getInt(cursor.getColumnIndex(KEY_ACTION_ID)));
                // Card number and the device-went and device-back values are read as short, so
                // they must fit in a short to come back unchanged.
                request.setCardNo(cursor.getShort(cursor.getColumnIndex(KEY_CARD_NO)));
                request.setCardTitle(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_CARD_TITLE)),secretkey()));
                request.setEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_EMP_NO_REQUEST)));
                request.setStartDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_START_DATE)),secretkey()));
                request.setEndDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_END_DATE)),secretkey()));
                request.setStartTime(cursor.getInt(cursor.getColumnIndex(KEY_START_TIME)));
                request.setEndTime(cursor.getInt(cursor.getColumnIndex(KEY_END_TIME)));
                request.setDuration(cursor.getInt(cursor.getColumnIndex(KEY_DURATION)));
                request.setDurationStr(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DURATION_STR)),secretkey()));
                // Flags stored as numbers become true for any value greater than zero and false
                // for zero.
                request.setIsDay(cursor.getInt(cursor.getColumnIndex(KEY_IS_DAY)) > 0);
                // The approval is decrypted back into its text form, so every item of this list
                // carries the text "null".
                request.setFinalApproved(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_ISFINAL_APPROVED)),secretkey()));
                request.setDescription(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION)),secretkey()));
                request.setDeviceWent(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_WENT)));
                request.setDeviceBack(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_BACK)));
                request.setLocationStatus(cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_STATUS)) > 0);
                request.setDistination(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESTINATION)),secretkey()));
                request.setSource(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_SOURCE)),secretkey()));
                // The transfer cost comes back as a double, whatever numeric form the object
                // stored.
                request.setTransferCost(cursor.getDouble(cursor.getColumnIndex(KEY_TRANSFER_COST)));
                request.setMissionTools(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TOOLS)),secretkey()));
                request.setMissionTamin(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TAMIN)),secretkey()));
                request.seteZReasonId(cursor.getInt(cursor.getColumnIndex(KEY_EZ_REASONID)));
                request.setTakerEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_TAKER_EMPNO)));
                // The accept code is not read here, so items from this list keep the object's
                // default accept code.
                request.setPersianStartDate(cursor.getInt(cursor.getColumnIndex(KEY_PERSIAN_DATE)));
                List_request.add(request);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before returning; the database handle stays open for later calls.
        cursor.close();
        return List_request;
    }
    /**
     * Same as getRequestInProgress, but it selects rows whose stored approval equals the
     * encryption of the text "true", and it also reads the accept code.
     */
    @SuppressLint("Range")
    public List<DtoMobileRequest> getRequestAccept() {
        SQLiteDatabase db = this.getReadableDatabase(this.passdb());

        List<DtoMobileRequest> List_request = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_REQUEST + " where " + KEY_ISFINAL_APPROVED + " = ? ";
        // The bound argument is the ciphertext of "true", so only rows inserted with exactly that
        // approval text are returned.
        Cursor cursor = db.rawQuery(selectQuery,new String[]{AES.encrypt("true",secretkey())});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DtoMobileRequest request = new DtoMobileRequest();
                request.setRequestId(cursor.getInt(cursor.getColumnIndex(KEY_REQUEST_ID)));
                request.setActionId(cursor.getInt(cursor.getColumnIndex(KEY_ACTION_ID)));
                request.setCardNo(cursor.getShort(cursor.getColumnIndex(KEY_CARD_NO)));
                request.setCardTitle(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_CARD_TITLE)),secretkey()));
                request.setEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_EMP_NO_REQUEST)));
                request.setStartDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_START_DATE)),secretkey()));
                request.setEndDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_END_DATE)),secretkey()));
                request.setStartTime(cursor.getInt(cursor.getColumnIndex(KEY_START_TIME)));
                request.setEndTime(cursor.getInt(cursor.getColumnIndex(KEY_END_TIME)));
                request.setDuration(cursor.getInt(cursor.getColumnIndex(KEY_DURATION)));
                request.setDurationStr(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DURATION_STR)),secretkey()));
                request.setIsDay(cursor.getInt(cursor.getColumnIndex(KEY_IS_DAY)) > 0);
                request.setFinalApproved(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_ISFINAL_APPROVED)),secretkey()));
                request.setDescription(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION)),secretkey()));
                request.setDeviceWent(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_WENT)));
                request.setDeviceBack(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_BACK)));
                request.setLocationStatus(cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_STATUS)) > 0);
                request.setDistination(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESTINATION)),secretkey()));
                request.setSource(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_SOURCE)),secretkey()));
                request.setTransferCost(cursor.getDouble(cursor.getColumnIndex(KEY_TRANSFER_COST)));
                request.setMissionTools(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TOOLS)),secretkey()));
                request.setMissionTamin(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TAMIN)),secretkey()));
                request.seteZReasonId(cursor.getInt(cursor.getColumnIndex(KEY_EZ_REASONID)));
                request.setTakerEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_TAKER_EMPNO)));
                request.setPersianStartDate(cursor.getInt(cursor.getColumnIndex(KEY_PERSIAN_DATE)));
                // The accept code is stored unencrypted in the main table, so it is read directly.
                request.setAcceptCode(cursor.getInt(cursor.getColumnIndex(KEY_ACCEPT_CODE)));
                List_request.add(request);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return List_request;
    }
    /**
     * Loads every row of the expire table without a filter and decrypts it into request objects;
     * an empty table gives an empty list.
     */
    @SuppressLint("Range")
    public List<DtoMobileRequest> getRequestExpire() {
        SQLiteDatabase db = this.getReadableDatabase(this.passdb());

        List<DtoMobileRequest> List_request = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_REQUEST_EXPIRE;
        // The query has no placeholders, so the selection arguments are null.
        Cursor cursor = db.rawQuery(selectQuery,null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DtoMobileRequest request = new DtoMobileRequest();
                request.setRequestId(cursor.getInt(cursor.getColumnIndex(KEY_REQUEST_ID_EXPIRE)));
                request.setActionId(cursor.getInt(cursor.getColumnIndex(KEY_ACTION_ID_EXPIRE)));
                request.setCardNo(cursor.getShort(cursor.getColumnIndex(KEY_CARD_NO_EXPIRE)));
                request.setCardTitle(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_CARD_TITLE_EXPIRE)),secretkey()));
                request.setEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_EMP_NO_REQUEST_EXPIRE)));
                request.setStartDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_START_DATE_EXPIRE)),secretkey()));
                request.setEndDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_END_DATE_EXPIRE)),secretkey()));
                // The expire table stores no end time, so the end time of each object is left at
                // its default.
                request.setStartTime(cursor.getInt(cursor.getColumnIndex(KEY_START_TIME_EXPIRE)));
                request.setDuration(cursor.getInt(cursor.getColumnIndex(KEY_DURATION_EXPIRE)));
                request.setIsDay(cursor.getInt(cursor.getColumnIndex(KEY_IS_DAY_EXPIRE)) > 0);
                request.setFinalApproved(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_ISFINAL_APPROVED_EXPIRE)),secretkey()));
                request.setDescription(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION_EXPIRE)),secretkey()));
                request.setDeviceWent(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_WENT_EXPIRE)));
                request.setDeviceBack(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_BACK_EXPIRE)));
                request.setLocationStatus(cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_STATUS_EXPIRE)) > 0);
                request.setDistination(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESTINATION_EXPIRE)),secretkey()));
                request.setSource(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_SOURCE_EXPIRE)),secretkey()));
                request.setTransferCost(cursor.getDouble(cursor.getColumnIndex(KEY_TRANSFER_COST_EXPIRE)));
                request.setMissionTools(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TOOLS_EXPIRE)),secretkey()));
                request.setMissionTamin(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TAMIN_EXPIRE)),secretkey()));
                request.seteZReasonId(cursor.getInt(cursor.getColumnIndex(KEY_EZ_REASONID_EXPIRE)));
                request.setTakerEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_TAKER_EMPNO_EXPIRE)));
                request.setPersianStartDate(cursor.getInt(cursor.getColumnIndex(KEY_PERSIAN_DATE_EXPIRE)));
                // The duration text is read last, but the setter order does not matter because
                // each setter fills its own field.
                request.setDurationStr(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DURATION_STR_EXPIRE)),secretkey()));

                List_request.add(request);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return List_request;
    }
    /**
     * Finds main-table rows by request id, whatever their approval value, and fills one object
     * with them. If no row matches, a new empty DtoMobileRequest is returned rather than null, so
     * callers cannot tell a miss from a match by null.
     */
    @SuppressLint("Range")
    public DtoMobileRequest getRequestInProgressUpdate(int requestId) {
        SQLiteDatabase db = this.getReadableDatabase(this.passdb());

        DtoMobileRequest request = new DtoMobileRequest();
        String selectQuery = "select * from " + TABLE_REQUEST + " where " + KEY_REQUEST_ID + " = ? ";
        // The request id is passed as a string argument to the placeholder.
        Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(requestId)});

        // looping through matching rows and filling the request
        if (cursor.moveToFirst()) {
            // All matching rows write into the same object, so when two rows share a request id
            // the last row read supplies every field.
            do {
                request.setRequestId(cursor.getInt(cursor.getColumnIndex(KEY_REQUEST_ID)));
                request.setActionId(cursor.getInt(cursor.getColumnIndex(KEY_ACTION_ID)));
                request.setCardNo(cursor.getShort(cursor.getColumnIndex(KEY_CARD_NO)));
                request.setCardTitle(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_CARD_TITLE)),secretkey()));
                request.setEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_EMP_NO_REQUEST)));
                request.setStartDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_START_DATE)),secretkey()));
                request.setEndDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_END_DATE)),secretkey()));
                request.setStartTime(cursor.getInt(cursor.getColumnIndex(KEY_START_TIME)));
                request.setEndTime(cursor.getInt(cursor.getColumnIndex(KEY_END_TIME)));
                request.setDuration(cursor.getInt(cursor.getColumnIndex(KEY_DURATION)));
                request.setDurationStr(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DURATION_STR)),secretkey()));
                request.setIsDay(cursor.getInt(cursor.getColumnIndex(KEY_IS_DAY)) > 0);
                request.setFinalApproved(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_ISFINAL_APPROVED)),secretkey()));
                request.setDescription(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION)),secretkey()));
                request.setDeviceWent(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_WENT)));
                request.setDeviceBack(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_BACK)));
                request.setLocationStatus(cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_STATUS)) > 0);
                request.setDistination(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESTINATION)),secretkey()));
                request.setSource(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_SOURCE)),secretkey()));
                request.setTransferCost(cursor.getDouble(cursor.getColumnIndex(KEY_TRANSFER_COST)));
                request.setMissionTools(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TOOLS)),secretkey()));
                request.setMissionTamin(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TAMIN)),secretkey()));
                request.seteZReasonId(cursor.getInt(cursor.getColumnIndex(KEY_EZ_REASONID)));
                request.setTakerEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_TAKER_EMPNO)));
                // The accept code is not read here, unlike in getRequestAccept.
                request.setPersianStartDate(cursor.getInt(cursor.getColumnIndex(KEY_PERSIAN_DATE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return request;
    }
    /**
     * Returns the not-send rows of one employee, matched on the plain employee-number column; each
     * object includes the table id that update and delete need.
     */
    @SuppressLint("Range")
    public List<DtoMobileRequestForSave> getRequestNotSend(int empNo) {
        SQLiteDatabase db = this.getReadableDatabase(this.passdb());

        List<DtoMobileRequestForSave> List_request = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_REQUEST_NOT_SEND + " where " + KEY_EMP_NO_REQUEST_NOT_SEND + " = ? ";
        // The employee number is passed as a string argument to the placeholder.
        Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(empNo)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DtoMobileRequestForSave request = new DtoMobileRequestForSave();
                // The table id is what updateRequestNotSend and deleteRequestWithTableId use to
                // find this row again.
                request.setTableId(cursor.getInt(cursor.getColumnIndex(KEY_TABLE_ID_NOT_SEND)));
                request.setRequestId(cursor.getInt(cursor.getColumnIndex(KEY_REQUEST_ID_NOT_SEND)));
                request.setActionId(cursor.getInt(cursor.getColumnIndex(KEY_ACTION_ID_NOT_SEND)));
                request.setCardNo(cursor.getShort(cursor.getColumnIndex(KEY_CARD_NO_NOT_SEND)));
                request.setEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_EMP_NO_REQUEST_NOT_SEND)));
                request.setStartDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_START_DATE_NOT_SEND)),secretkey()));
                request.setEndDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_END_DATE_NOT_SEND)),secretkey()));
                // The start-time and end-time columns go back into the object's hour fields,
                // matching how insertRequestNotSend stored them.
                request.setStartHour(cursor.getInt(cursor.getColumnIndex(KEY_START_TIME_NOT_SEND)));
                request.setEndHour(cursor.getInt(cursor.getColumnIndex(KEY_END_TIME_NOT_SEND)));
                request.setDuration(cursor.getInt(cursor.getColumnIndex(KEY_DURATION_NOT_SEND)));
                request.setDurationStr(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DURATION_STR_NOT_SEND)),secretkey()));
                request.setDescription(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION_NOT_SEND)),secretkey()));
                request.setFirstTimeShift(cursor.getInt(cursor.getColumnIndex(KEY_IS_FIRST_TIME_SHIFT)) > 0);
                request.setDeviceWent(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_WENT_NOT_SEND)));
                request.setDeviceBack(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_BACK_NOT_SEND)));
                request.setLocationStatus(cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_STATUS_NOT_SEND)) > 0);
                request.setDistination(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESTINATION_NOT_SEND)),secretkey()));
                request.setSource(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_SOURCE_NOT_SEND)),secretkey()));
                request.setTransferCost(cursor.getDouble(cursor.getColumnIndex(KEY_TRANSFER_COST_NOT_SEND)));
                request.setMissionTools(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TOOLS_NOT_SEND)),secretkey()));
                request.setMissionTamin(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TAMIN_NOT_SEND)),secretkey()));
                request.seteZReasonId(cursor.getInt(cursor.getColumnIndex(KEY_EZ_REASONID_NOT_SEND)));
                request.setTakerEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_TAKER_EMPNO_NOT_SEND)));
                // The day flag is read here even though updateRequestNotSend never changes it, so
                // it always reflects the value given at insert.
                request.setIsDay(cursor.getInt(cursor.getColumnIndex(KEY_IS_DAY_NOT_SEND)) > 0);

                List_request.add(request);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return List_request;
    }
    /**
     * Fetches one not-send row by table id and returns it decrypted; if no row matches, an empty
     * DtoMobileRequestForSave is returned, with its table id left at the default.
     */
    @SuppressLint("Range")
    public DtoMobileRequestForSave getRequestNotSendUpdate(int tableId) {
        SQLiteDatabase db = this.getReadableDatabase(this.passdb());

        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        String selectQuery = "select * from " + TABLE_REQUEST_NOT_SEND + " where " + KEY_TABLE_ID_NOT_SEND + " = ? ";
        Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(tableId)});

        // looping through matching rows and filling the request
        if (cursor.moveToFirst()) {
            // The table id picks out a single row, so the loop normally runs at most once; if
            // several rows shared an id, the last one would supply the values.
            do {
                request.setTableId(cursor.getInt(cursor.getColumnIndex(KEY_TABLE_ID_NOT_SEND)));
                request.setRequestId(cursor.getInt(cursor.getColumnIndex(KEY_REQUEST_ID_NOT_SEND)));
                request.setActionId(cursor.getInt(cursor.getColumnIndex(KEY_ACTION_ID_NOT_SEND)));
                request.setCardNo(cursor.getShort(cursor.getColumnIndex(KEY_CARD_NO_NOT_SEND)));
                request.setEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_EMP_NO_REQUEST_NOT_SEND)));
                request.setStartDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_START_DATE_NOT_SEND)),secretkey()));
                request.setEndDate(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_END_DATE_NOT_SEND)),secretkey()));
                request.setStartHour(cursor.getInt(cursor.getColumnIndex(KEY_START_TIME_NOT_SEND)));
                request.setEndHour(cursor.getInt(cursor.getColumnIndex(KEY_END_TIME_NOT_SEND)));
                request.setDuration(cursor.getInt(cursor.getColumnIndex(KEY_DURATION_NOT_SEND)));
                request.setDurationStr(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DURATION_STR_NOT_SEND)),secretkey()));
                request.setDescription(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION_NOT_SEND)),secretkey()));
                request.setFirstTimeShift(cursor.getInt(cursor.getColumnIndex(KEY_IS_FIRST_TIME_SHIFT)) > 0);
                request.setDeviceWent(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_WENT_NOT_SEND)));
                request.setDeviceBack(cursor.getShort(cursor.getColumnIndex(KEY_DEVICE_BACK_NOT_SEND)));
                request.setLocationStatus(cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_STATUS_NOT_SEND)) > 0);
                request.setDistination(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_DESTINATION_NOT_SEND)),secretkey()));
                request.setSource(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_SOURCE_NOT_SEND)),secretkey()));
                request.setTransferCost(cursor.getDouble(cursor.getColumnIndex(KEY_TRANSFER_COST_NOT_SEND)));
                request.setMissionTools(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TOOLS_NOT_SEND)),secretkey()));
                request.setMissionTamin(AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_MISSION_TAMIN_NOT_SEND)),secretkey()));
                request.seteZReasonId(cursor.getInt(cursor.getColumnIndex(KEY_EZ_REASONID_NOT_SEND)));
                request.setTakerEmpNo(cursor.getInt(cursor.getColumnIndex(KEY_TAKER_EMPNO_NOT_SEND)));
                request.setIsDay(cursor.getInt(cursor.getColumnIndex(KEY_IS_DAY_NOT_SEND)) > 0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return request;
    }
    /**
     * Deletes the not-send row with the given table id and returns the count removed, 0 when no
     * row has it.
     */
    public long deleteRequestWithTableId(int tableId){
        SQLiteDatabase db = this.getWritableDatabase(this.passdb());
        return db.delete(TABLE_REQUEST_NOT_SEND, KEY_TABLE_ID_NOT_SEND + " = " + tableId, null);
    }
    /**
     * Reports whether any row in the not-send table already has the candidate's start date, end
     * date and start hour. Every row is scanned, whatever its employee number, and the method
     * stops at the first match.
     */
    @SuppressLint("Range")
    public boolean checkRepeatRequestNotSend(DtoMobileRequestForSave newRequest) {
        // Stays false when the table is empty or nothing matches.
        boolean repeat = false;
        SQLiteDatabase db = this.getWritableDatabase(this.passdb());
        // The dates are stored encrypted, so they cannot be compared in SQL; each row is loaded
        // and decrypted in Java instead.
        String selectQuery = "select * from " + TABLE_REQUEST_NOT_SEND;
        Cursor cursor  = db.rawQuery(selectQuery, null);
        // looping through all rows looking for a request with the same start date, end date and start hour
        while (cursor.moveToNext()) {
            // The stored start date must decrypt to a non-null value, because it is the receiver
            // of equalsIgnoreCase below.
            String startDate = AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_START_DATE_NOT_SEND)),secretkey());
            String endDate = AES.decrypt(cursor.getString(cursor.getColumnIndex(KEY_END_DATE_NOT_SEND)),secretkey());
            // A missing end date is treated as empty. For example, a stored row with no end date
            // matches a candidate whose end date is "", but not one whose end date is null,
            // because "".equalsIgnoreCase(null) is false.
            if (endDate == null)
                endDate = "";
            // The start hour is compared as a plain int, with no decryption.
            int startHour = cursor.getInt(cursor.getColumnIndex(KEY_START_TIME_NOT_SEND));

            // The date comparison ignores letter case. For example, a stored row with start date
            // A, empty end date and start hour 8 matches a candidate with the same start date A,
            // end date "" and start hour 8, and the loop ends there.
            if (startDate.equalsIgnoreCase(newRequest.getStartDate()) && endDate.equalsIgnoreCase(newRequest.getEndDate()) && startHour == newRequest.getStartHour()){
                repeat = true;
                break;
            }
        }
        cursor.close();
        db.close();
        return repeat;
    }
    /**
     * Implemented in the native library loaded by the static block; the returned string is the key
     * for every AES call here. It must return the same value on every run, or stored fields cannot
     * be decrypted and the approval filters match nothing.
     */
    public native String secretkey();

}
