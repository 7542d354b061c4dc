/*
 * Provides the app's encrypted SQLite store through SQLCipher. A single shared helper, obtained
 * with getInstance, names nine tables and their columns as public string constants that other code
 * uses to build queries. createDatabase runs first. When no file exists in the app's databases
 * directory, it opens once to create the directory and then copies a bundled asset of the same
 * name into place; otherwise it checks the stored schema version. The helper's own connection
 * comes from getReadableDatabase with the key returned by the native passdb. openDatabase keeps a
 * second, separate connection in a field, and close shuts both.
 */
package ir.mimelin.karaproject.database;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Extends SQLCipher's SQLiteOpenHelper, whose getReadableDatabase(password) runs onCreate on a
 * file whose stored version is 0 and onUpgrade when the stored version is below the 19 passed to
 * super.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    static
    {
        // Loads the native library during class initialization, before any instance exists, so
        // passdb is bound before it can be called; if loading fails, the class cannot initialize
        // and no helper can be built.
        System.loadLibrary("ndkproject");
    }

    /**
     * Serves both as the on-disk file name and as the asset name opened in copyDatabase, so the
     * bundled asset must carry this same name.
     */
    public static String DATABASE_NAME = "karadb.sqlite";
    public static int DATABASE_VERSION = 1;
    /**
     * Shared object returned by getInstance; createDatabase may replace it, so callers that kept
     * an earlier reference still hold the replaced object.
     */
    private static DatabaseHelper instance;


    /**
     * Implemented in the native library; its result is the key for every open in this class, so
     * the copied asset and every later open must agree on it for the file to be readable.
     */
    public native String passdb();

    /**
     * Application context rather than the caller's, so the long-lived singleton keeps no Activity
     * reachable; copyDatabase uses it to reach the assets.
     */
    private Context context;
    /**
     * Connection opened by openDatabase, separate from the one SQLiteOpenHelper manages; it stays
     * null until openDatabase succeeds.
     */
    private SQLiteDatabase database;
    /**
     * Static and rewritten by each constructor; it ends with a slash, so appending DATABASE_NAME
     * gives a full path of the form <dataDir>/databases/karadb.sqlite.
     */
    private static String DB_PATH = "";


    //TABLE_USER
    public static String TABLE_USER = "tbl_user";
    /**
     * Column names for tbl_user; the string values, not the Java names, are what SQL sees.
     */
    public static String KEY_USER_ID = "userId";
    public static String KEY_USERNAME = "username";
    public static String KEY_NAME = "name";
    public static String KEY_FAMILY = "family";
    public static String KEY_FULLNAME = "fullName";
    public static String KEY_PASSWORD = "password";
    public static String KEY_EMP_NO = "empNo";
    public static String KEY_EMP_IMG = "empImg";
    public static String KEY_IS_MANAGER = "isManager";
    public static String KEY_USER_ACCESS_SETTING = "userAccessSetting";
    /**
     * Declared after KEY_USER_ACCESS_SETTING here but placed before it in the CREATE statement, so
     * cursor column positions follow onCreate's order, not this list.
     */
    public static String KEY_UAA = "uAA";
    public static String KEY_CONNECT_USER = "connectUser";
    public static String KEY_CONNECT_SELF = "connectSelf";
    public static String KEY_KUPC = "kupc";
    /**
     * The stored column name is exactly this string, so raw SQL should reach the column through
     * this constant.
     */
    public static String KEY_PASSWORD_MUST_BE_CHANGE = "passworMustBeChange";
    public static String KEY_GENDER = "gender";
    public static String KEY_AD = "ad";
    public static String KEY_SHOW_REMAIN_KARDEX = "showRemainKardex";
    public static String KEY_IS_SUBSTITUTE = "isSubstitute";
    public static String KEY_IS_PARALLELKARTABLE = "isParallelKartable";
    public static String KEY_IS_PARALLELSECTIONKARTABLE = "isParallelSectionKartable";
    //END.TABLE_USER



    //TABLE_REQUEST
    public static String TABLE_REQUEST = "tbl_request";
    public static String KEY_REQUEST_ID = "requestId";
    public static String KEY_ACTION_ID = "actionId";
    /**
     * Same value as KEY_EMP_NO; they do not clash because each names a column in a different
     * table.
     */
    public static String KEY_EMP_NO_REQUEST = "empNo";
    public static String KEY_CARD_NO = "cardNo";
    public static String KEY_CARD_TITLE = "cardTitle";
    public static String KEY_START_DATE = "startDate";
    public static String KEY_END_DATE = "endDate";
    public static String KEY_START_TIME = "startTime";
    /**
     * tbl_request has this end-time column and an accept-code column that tbl_request_expire
     * lacks, so rows cannot move between the two tables column for column.
     */
    public static String KEY_END_TIME = "endTime";
    public static String KEY_DURATION = "duration";
    public static String KEY_IS_DAY = "isDay";
    public static String KEY_ISFINAL_APPROVED = "isFinalApproved";
    public static String KEY_DESCRIPTION = "description";
    public static String KEY_DEVICE_WENT = "deviceWent";
    public static String KEY_DEVICE_BACK = "deviceBack";
    public static String KEY_LOCATION_STATUS = "locationStatus";
    public static String KEY_DESTINATION = "destination";
    public static String KEY_SOURCE = "source";
    public static String KEY_TRANSFER_COST = "transferCost";
    public static String KEY_MISSION_TOOLS = "missionTools";
    public static String KEY_MISSION_TAMIN = "missionTamin";
    public static String KEY_EZ_REASONID = "eZReasonId";
    public static String KEY_TAKER_EMPNO = "takerEmpNo";
    public static String KEY_PERSIAN_DATE = "persianStartDate";
    /**
     * Placed directly after KEY_DURATION in the CREATE statement, not near the end as here.
     */
    public static String KEY_DURATION_STR = "durationStr";
    public static String KEY_ACCEPT_CODE = "acceptCode";
    //END.TABLE_REQUEST


    //TABLE_REQUEST_EXPIRE
    public static String TABLE_REQUEST_EXPIRE = "tbl_request_expire";
    /**
     * Every tbl_request_expire column name ends in Expire, so queries on this table need these
     * constants rather than the tbl_request ones.
     */
    public static String KEY_REQUEST_ID_EXPIRE = "requestIdExpire";
    public static String KEY_ACTION_ID_EXPIRE = "actionIdExpire";
    public static String KEY_EMP_NO_REQUEST_EXPIRE = "empNoExpire";
    public static String KEY_CARD_NO_EXPIRE = "cardNoExpire";
    public static String KEY_CARD_TITLE_EXPIRE = "cardTitleExpire";
    public static String KEY_START_DATE_EXPIRE = "startDateExpire";
    public static String KEY_END_DATE_EXPIRE = "endDateExpire";
    public static String KEY_START_TIME_EXPIRE = "startTimeExpire";
    public static String KEY_DURATION_EXPIRE = "durationExpire";
    public static String KEY_IS_DAY_EXPIRE = "isDayExpire";
    public static String KEY_ISFINAL_APPROVED_EXPIRE = "isFinalApprovedExpire";
    public static String KEY_DESCRIPTION_EXPIRE = "descriptionExpire";
    public static String KEY_DEVICE_WENT_EXPIRE = "deviceWentExpire";
    public static String KEY_DEVICE_BACK_EXPIRE = "deviceBackExpire";
    public static String KEY_LOCATION_STATUS_EXPIRE = "locationStatusExpire";
    public static String KEY_DESTINATION_EXPIRE = "destinationExpire";
    public static String KEY_SOURCE_EXPIRE = "sourceExpire";
    public static String KEY_TRANSFER_COST_EXPIRE = "transferCostExpire";
    public static String KEY_MISSION_TOOLS_EXPIRE = "missionToolsExpire";
    public static String KEY_MISSION_TAMIN_EXPIRE = "missionTaminExpire";
    public static String KEY_EZ_REASONID_EXPIRE = "eZReasonIdExpire";
    public static String KEY_TAKER_EMPNO_EXPIRE = "takerEmpNoExpire";
    public static String KEY_PERSIAN_DATE_EXPIRE = "persianStartDateExpire";
    public static String KEY_DURATION_STR_EXPIRE = "durationStrExpire";
    //END.TABLE_REQUEST_EXPIRE


    //TABLE_REQUEST_NOT_SEND
    public static String TABLE_REQUEST_NOT_SEND = "tbl_request_not_send";
    /**
     * The only column in the schema declared INTEGER PRIMARY KEY AUTOINCREMENT; SQLite fills it on
     * insert with a value above any used before in the table, so rows stay distinct even when all
     * other fields match.
     */
    public static String KEY_TABLE_ID_NOT_SEND = "tableIdNotSend";
    public static String KEY_REQUEST_ID_NOT_SEND = "requestIdNotSend";
    public static String KEY_ACTION_ID_NOT_SEND = "actionIdNotSend";
    public static String KEY_EMP_NO_REQUEST_NOT_SEND = "empNoNotSend";
    public static String KEY_CARD_NO_NOT_SEND = "cardNoNotSend";
    public static String KEY_START_DATE_NOT_SEND = "startDateNotSend";
    public static String KEY_END_DATE_NOT_SEND = "endDateNotSend";
    public static String KEY_START_TIME_NOT_SEND = "startTimeNotSend";
    public static String KEY_END_TIME_NOT_SEND = "endTimeNotSend";
    public static String KEY_DURATION_NOT_SEND = "durationNotSend";
    public static String KEY_DURATION_STR_NOT_SEND = "durationStrNotSend";
    public static String KEY_DESCRIPTION_NOT_SEND = "descriptionNotSend";
    /**
     * Stored under the column name isFirstTimeNotSend.
     */
    public static String KEY_IS_FIRST_TIME_SHIFT = "isFirstTimeNotSend";
    public static String KEY_DEVICE_WENT_NOT_SEND = "deviceWentNotSend";
    public static String KEY_DEVICE_BACK_NOT_SEND = "deviceBackNotSend";
    public static String KEY_LOCATION_STATUS_NOT_SEND = "locationStatusNotSend";
    public static String KEY_DESTINATION_NOT_SEND = "destinationNotSend";
    public static String KEY_SOURCE_NOT_SEND = "sourceNotSend";
    public static String KEY_TRANSFER_COST_NOT_SEND = "transferCostNotSend";
    public static String KEY_MISSION_TOOLS_NOT_SEND = "missionToolsNotSend";
    public static String KEY_MISSION_TAMIN_NOT_SEND = "missionTaminNotSend";
    public static String KEY_EZ_REASONID_NOT_SEND = "eZReasonIdNotSend";
    public static String KEY_TAKER_EMPNO_NOT_SEND = "takerEmpNoNotSend";
    public static String KEY_IS_DAY_NOT_SEND = "isDayNotSend";
    //END.TABLE_REQUEST_NOT_SEND



   //TABLE_MEAL_IMG
    public static String TABLE_MEAL_IMG = "tbl_meal_img";
    /**
     * tbl_meal_img has no key or unique constraint, so the same meal code can appear in several
     * rows.
     */
    public static String KEY_MEAL_CODE = "mealCode";
    public static String KEY_MEAL_TITLE = "mealTitle";
    public static String KEY_MEAL_IMG = "mealImg";
    public static String KEY_MEAL_DATE = "mealDate";
    //END.TABLE_MEAL_IMG


    //TABLE_USER_STATUS
    public static String TABLE_USER_STATUS = "tbl_user_status";
    public static String KEY_RISK_CODE = "wRiskCode";
    public static String KEY_RISK_TITLE = "wRiskTitle";
    /**
     * Values match KEY_EMP_NO, KEY_NAME and KEY_FAMILY, but each of these names a column in
     * tbl_user_status.
     */
    public static String KEY_EMP_NO_USER_STATUS = "empNo";
    public static String KEY_NAME_USER_STATUS = "name";
    public static String KEY_FAMILY_USER_STATUS = "family";
    public static String KEY_WEIGHT = "weight";
    public static String KEY_HEIGHT = "height";
    public static String KEY_BASE_CALORY = "baseCalory";
    public static String KEY_LUNCH_CALORY = "lunchCalory";
    public static String KEY_BMI = "bmi";
    public static String KEY_MAX_MEALS = "maxMeals";
    public static String KEY_MAX_DESERT = "maxDesert";
    /**
     * Capitalised, unlike the other column names; SQLite matches column names without regard to
     * case, so either spelling reaches it.
     */
    public static String KEY_PRESALE = "Presale";
    //END.TABLE_USER_STATUS


    //TABLE_MEAL_LIST
    public static String TABLE_MEAL_LIST = "tbl_meal_list";
    public static String KEY_MEAL_CODE_LIST = "mealCodeList";
    public static String KEY_BRANCH_CODE = "branchCode";
    public static String KEY_MEAL_TITLE_LIST = "mealTitleList";
    public static String KEY_IS_MAIN = "isMain";
    public static String KEY_PRICE = "price";
    public static String KEY_EMP_PRICE = "empPrice";
    public static String KEY_SUB_PRICE = "subPrice";
    /**
     * Same value as KEY_ISACTIVE, which names the column in tbl_locations.
     */
    public static String KEY_IS_ACTIVE = "isActive";
    public static String KEY_CALORY = "calory";
    public static String KEY_PROTEIN = "protein";
    public static String KEY_CARBOHIDRAT = "carboHidrat";
    public static String KEY_FAT = "fat";
    public static String KEY_COLESTROL = "colestrol";
    public static String KEY_SATURATEFAT = "saturateFat";
    public static String KEY_SUDIUM = "sudium";
    public static String KEY_RISK_FACTOR = "riskFactor";
    //END.TABLE_MEAL_LIST


    //TABLE_LOCATIONS
    public static String TABLE_LOCATIONS = "tbl_locations";
    public static String KEY_ID_LOCATION = "tableIdLocation";
    public static String KEY_AUTHORIZEDEMPLOYEECOUNT = "authorizedEmployeeCount";
    public static String KEY_TITLE_LOCATION = "titleLocation";
    public static String KEY_IS_CIRCLE = "isCircle";
    /**
     * Declared TEXT, so a set of points is stored as one string that readers have to parse
     * themselves.
     */
    public static String KEY_POINTS = "points";
    public static String KEY_RADIUS = "radius";
    public static String KEY_ISACTIVE = "isActive";
    //END.TABLE_LOCATIONS


    //TABLE_ATTENDANCE
    public static String TABLE_ATTENDANCE = "tbl_attendance";
    public static String KEY_ATTENDANCE_EMPNO = "attendanceEmpNo";
    public static String KEY_ATTENDANCE_NAME = "attendanceName";
    public static String KEY_ATTENDANCE_DATE = "attendanceDate";
    public static String KEY_ATTENDANCE_TIME = "attendanceTime";
    public static String KEY_ATTENDANCE_LOCATION_NAME = "attendanceLocationName";
    /**
     * Declared INTEGER in onCreate, so the send state is kept as a number.
     */
    public static String KEY_ATTENDANCE_STATE_SEND = "attendanceStateSend";
    //END.TABLE_ATTENDANCE


    public DatabaseHelper(Context context) {
        // Version 19 is the value createDatabase compares the stored version with; the null cursor
        // factory selects SQLCipher's default cursors.
        super(context.getApplicationContext(), DATABASE_NAME, null, 19);
        // Recomputed on every construction, including the replacement instance built in
        // createDatabase.
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context.getApplicationContext();
    }


    /**
     * Checks only that the file exists, not its contents or version, so even a zero-length file
     * counts as present.
     */
    private boolean checkExistingDB() {
        File dbFile = new File(DB_PATH + DATABASE_NAME);
        return dbFile.exists();
    }


    /**
     * Copies the bundled asset byte for byte without re-encrypting it, so the asset has to be
     * readable with the key passdb returns.
     */
    private void copyDatabase() {
        String outFileName = DB_PATH + DATABASE_NAME;
        // Try-with-resources closes both streams even if the copy throws. The asset is opened
        // first, so a missing asset fails before the output stream exists, and the catch still
        // deletes whatever file is at the path.
        try (InputStream myInput = context.getAssets().open(DATABASE_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; for example, a 1324-byte
            // asset takes one full 1024-byte read plus one read of 300, and 1324 bytes are
            // written.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Removing the partly written file makes checkExistingDB report no database next time,
            // so createDatabase repeats the copy instead of opening a truncated file.
            new File(outFileName).delete();
        }
    }

    /**
     * The class-level lock stops two threads from each building a helper; the first caller's
     * context fixes the instance, and later contexts are ignored until createDatabase replaces it.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if(instance == null)
            instance = new DatabaseHelper(context);

        return instance;
    }


    @Override
    public synchronized void close () {
        // Null until openDatabase succeeds, so close works whether or not openDatabase ever ran.
        if(database != null) {
            database.close();
        }
        // Closes the connection the parent opened through getReadableDatabase; the two connections
        // are independent, so both steps are needed.
        super.close();
    }

    /**
     * If there is no file, this opens once to create the databases directory and an empty file,
     * closes it, then copies the asset over it. If a file exists, its stored version is compared
     * with 19, the version the helper opens with.
     */
    public void createDatabase() throws IOException {
        boolean dbExist = checkExistingDB();
        if(!dbExist) {
            // passdb's key is applied to this empty file and onCreate runs on it, but the copy
            // that follows overwrites the whole file.
            this.getReadableDatabase(passdb());
            this.close();
            // copyDatabase handles IOException itself, so this catch absorbs only unchecked
            // exceptions, and the method returns normally either way.
            try {
                copyDatabase();
            } catch (Exception ignored) {
            }

        } else {
            SQLiteDatabase db = this.getReadableDatabase(passdb());
            // 19 must match the version passed to super in the constructor.
            if (db.getVersion() != 19) {
                this.close();
                // The replacement is built from the stored application context and is what later
                // getInstance calls return.
                instance = new DatabaseHelper(context);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite accepts declared types such as BOOLEAN and DOUBLE through type affinity (NUMERIC
        // and REAL), so no value is rejected because of its declared type.
        String CREATE_USER_TABLE = "CREATE TABLE "+ TABLE_USER + " (" +
                KEY_USER_ID + " Text," +
                KEY_USERNAME+ " Text," +
                KEY_NAME + " Text," +
                KEY_FAMILY + " TEXT," +
                KEY_FULLNAME + " TEXT," +
                KEY_PASSWORD + " Text," +
                KEY_EMP_NO + " INTEGER," +
                KEY_EMP_IMG + " Text," +
                KEY_IS_MANAGER+ " BOOLEAN," +
                KEY_UAA + " INTEGER," +
                KEY_CONNECT_USER + " BOOLEAN," +
                KEY_CONNECT_SELF + " BOOLEAN," +
                KEY_USER_ACCESS_SETTING+ " INTEGER," +
                KEY_KUPC + " BOOLEAN," +
                KEY_PASSWORD_MUST_BE_CHANGE + " BOOLEAN," +
                KEY_GENDER + " INTEGER," +
                KEY_AD + " INTEGER," +
                KEY_SHOW_REMAIN_KARDEX + " BOOLEAN," +
                KEY_IS_SUBSTITUTE + " BOOLEAN," +
                KEY_IS_PARALLELKARTABLE + " BOOLEAN," +
                KEY_IS_PARALLELSECTIONKARTABLE + " BOOLEAN)";

//////////////////////////////////////////////////

        String CREATE_REQUEST_TABLE = "CREATE TABLE "+ TABLE_REQUEST + " (" +
                KEY_REQUEST_ID + " INTEGER," +
                KEY_ACTION_ID + " INTEGER," +
                KEY_EMP_NO_REQUEST + " INTEGER," +
                KEY_CARD_NO + " INTEGER," +
                KEY_CARD_TITLE + " TEXT," +
                KEY_START_DATE + " TEXT," +
                KEY_END_DATE + " TEXT," +
                KEY_START_TIME+ " INTEGER," +
                KEY_END_TIME + " INTEGER," +
                KEY_DURATION + " INTEGER," +
                KEY_DURATION_STR + " TEXT," +
                KEY_IS_DAY + " INTEGER," +
                KEY_ISFINAL_APPROVED + " BOOLEAN," +
                KEY_DESCRIPTION + " TEXT," +
                KEY_DEVICE_WENT + " INTEGER," +
                KEY_DEVICE_BACK + " INTEGER," +
                KEY_LOCATION_STATUS + " BOOLEAN," +
                KEY_DESTINATION+ " TEXT," +
                KEY_SOURCE + " TEXT," +
                KEY_TRANSFER_COST + " DOUBLE," +
                KEY_MISSION_TOOLS + " TEXT," +
                KEY_MISSION_TAMIN + " TEXT," +
                KEY_EZ_REASONID + " INTEGER," +
                KEY_TAKER_EMPNO + " INTEGER," +
                KEY_PERSIAN_DATE + " INTEGER," +
                KEY_ACCEPT_CODE + " INTEGER)";
///////////////////////////////////////

        String CREATE_REQUEST_EXPIRE_TABLE = "CREATE TABLE "+ TABLE_REQUEST_EXPIRE + " (" +
                KEY_REQUEST_ID_EXPIRE + " INTEGER," +
                KEY_ACTION_ID_EXPIRE + " INTEGER," +
                KEY_EMP_NO_REQUEST_EXPIRE + " INTEGER," +
                KEY_CARD_NO_EXPIRE + " INTEGER," +
                KEY_CARD_TITLE_EXPIRE + " TEXT," +
                KEY_START_DATE_EXPIRE + " TEXT," +
                KEY_END_DATE_EXPIRE + " TEXT," +
                KEY_START_TIME_EXPIRE + " INTEGER," +
                KEY_DURATION_EXPIRE + " INTEGER," +
                KEY_DURATION_STR_EXPIRE + " TEXT," +
                KEY_IS_DAY_EXPIRE + " INTEGER," +
                KEY_ISFINAL_APPROVED_EXPIRE + " BOOLEAN," +
                KEY_DESCRIPTION_EXPIRE + " TEXT," +
                KEY_DEVICE_WENT_EXPIRE + " INTEGER," +
                KEY_DEVICE_BACK_EXPIRE + " INTEGER," +
                KEY_LOCATION_STATUS_EXPIRE + " BOOLEAN," +
                KEY_DESTINATION_EXPIRE+ " TEXT," +
                KEY_SOURCE_EXPIRE + " TEXT," +
                KEY_TRANSFER_COST_EXPIRE + " DOUBLE," +
                KEY_MISSION_TOOLS_EXPIRE + " TEXT," +
                KEY_MISSION_TAMIN_EXPIRE + " TEXT," +
                KEY_EZ_REASONID_EXPIRE + " INTEGER," +
                KEY_TAKER_EMPNO_EXPIRE + " INTEGER," +
                KEY_PERSIAN_DATE_EXPIRE + " INTEGER)";
///////////////////////////////////////////////////////////////////

        String CREATE_REQUEST_NOT_SEND_TABLE = "CREATE TABLE "+ TABLE_REQUEST_NOT_SEND + " (" +
                KEY_TABLE_ID_NOT_SEND + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_REQUEST_ID_NOT_SEND + " INTEGER," +
                KEY_ACTION_ID_NOT_SEND + " INTEGER," +
                KEY_EMP_NO_REQUEST_NOT_SEND+ " INTEGER," +
                KEY_CARD_NO_NOT_SEND + " INTEGER," +
                KEY_START_DATE_NOT_SEND + " TEXT," +
                KEY_END_DATE_NOT_SEND + " TEXT," +
                KEY_START_TIME_NOT_SEND + " INTEGER," +
                KEY_END_TIME_NOT_SEND + " INTEGER," +
                KEY_DURATION_NOT_SEND + " INTEGER," +
                KEY_DURATION_STR_NOT_SEND + " TEXT," +
                KEY_DESCRIPTION_NOT_SEND + " TEXT," +
                KEY_IS_FIRST_TIME_SHIFT + " BOOLEAN," +
                KEY_DEVICE_WENT_NOT_SEND + " INTEGER," +
                KEY_DEVICE_BACK_NOT_SEND + " INTEGER," +
                KEY_LOCATION_STATUS_NOT_SEND + " BOOLEAN," +
                KEY_DESTINATION_NOT_SEND+ " TEXT," +
                KEY_SOURCE_NOT_SEND + " TEXT," +
                KEY_TRANSFER_COST_NOT_SEND + " DOUBLE," +
                KEY_MISSION_TOOLS_NOT_SEND + " TEXT," +
                KEY_MISSION_TAMIN_NOT_SEND + " TEXT," +
                KEY_EZ_REASONID_NOT_SEND + " INTEGER," +
                KEY_TAKER_EMPNO_NOT_SEND + " INTEGER," +
                KEY_IS_DAY_NOT_SEND + " INTEGER)";

////////////////////////////////////////////////////////////////

        String CREATE_MEAL_IMG_TABLE = "CREATE TABLE "+ TABLE_MEAL_IMG + " (" +
                KEY_MEAL_CODE + " INTEGER," +
                KEY_MEAL_TITLE + " TEXT," +
                KEY_MEAL_IMG + " TEXT," +
                KEY_MEAL_DATE +" TEXT)";

/////////////////////////////////////////////////////////
        String CREATE_USER_STATUS_TABLE = "CREATE TABLE "+ TABLE_USER_STATUS + " (" +
                KEY_RISK_CODE + " INTEGER," +
                KEY_RISK_TITLE + " TEXT," +
                KEY_EMP_NO_USER_STATUS + " INTEGER," +
                KEY_NAME_USER_STATUS + " TEXT," +
                KEY_FAMILY_USER_STATUS + " TEXT," +
                KEY_WEIGHT + " DOUBLE," +
                KEY_HEIGHT + " DOUBLE," +
                KEY_BASE_CALORY + " INTEGER," +
                KEY_LUNCH_CALORY + " INTEGER," +
                KEY_BMI + " DOUBLE," +
                KEY_MAX_MEALS + " INTEGER," +
                KEY_MAX_DESERT + " INTEGER," +
                KEY_PRESALE + " BOOLEAN)";

///////////////////////////////////////////////////////////

        String CREATE_MEAL_LIST_TABLE = "CREATE TABLE "+ TABLE_MEAL_LIST + " (" +
                KEY_MEAL_CODE_LIST + " INTEGER," +
                KEY_BRANCH_CODE + " INTEGER," +
                KEY_MEAL_TITLE_LIST + " TEXT," +
                KEY_IS_MAIN + " BOOLEAN," +
                KEY_PRICE + " INTEGER," +
                KEY_EMP_PRICE +  " INTEGER," +
                KEY_SUB_PRICE + " INTEGER," +
                KEY_IS_ACTIVE+ " BOOLEAN," +
                KEY_CALORY + " INTEGER," +
                KEY_PROTEIN + " INTEGER," +
                KEY_CARBOHIDRAT + " INTEGER," +
                KEY_FAT + " INTEGER," +
                KEY_COLESTROL + " INTEGER," +
                KEY_SATURATEFAT + " INTEGER," +
                KEY_SUDIUM + " INTEGER," +
                KEY_RISK_FACTOR + " BOOLEAN)";
///////////////////////////////////////////////////////////////////
        String CREATE_LOCATIONS_TABLE = "CREATE TABLE "+ TABLE_LOCATIONS + " (" +
                KEY_ID_LOCATION + " INTEGER," +
                KEY_AUTHORIZEDEMPLOYEECOUNT + " INTEGER," +
                KEY_TITLE_LOCATION + " TEXT," +
                KEY_IS_CIRCLE + " BOOLEAN," +
                KEY_POINTS + " TEXT," +
                KEY_RADIUS + " DOUBLE," +
                KEY_ISACTIVE + " BOOLEAN)";
////////////////////////////////////////////////////////////////////////

        String CREATE_ATTENDANCE_TABLE = "CREATE TABLE "+ TABLE_ATTENDANCE + " (" +
                KEY_ATTENDANCE_EMPNO + " INTEGER," +
                KEY_ATTENDANCE_NAME + " TEXT," +
                KEY_ATTENDANCE_DATE + " TEXT," +
                KEY_ATTENDANCE_TIME + " TEXT," +
                KEY_ATTENDANCE_LOCATION_NAME + " TEXT," +
                KEY_ATTENDANCE_STATE_SEND + " INTEGER)";

        // No table refers to another, so the order of these nine statements does not matter; if
        // one throws, the statements after it do not run.
        db.execSQL(CREATE_USER_TABLE);
        db.execSQL(CREATE_REQUEST_TABLE);
        db.execSQL(CREATE_REQUEST_EXPIRE_TABLE);
        db.execSQL(CREATE_MEAL_IMG_TABLE);
        db.execSQL(CREATE_USER_STATUS_TABLE);
        db.execSQL(CREATE_MEAL_LIST_TABLE);
        db.execSQL(CREATE_REQUEST_NOT_SEND_TABLE);
        db.execSQL(CREATE_LOCATIONS_TABLE);
        db.execSQL(CREATE_ATTENDANCE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all nine tables whatever the old and new versions are, so every stored row is lost
        // before onCreate rebuilds the schema; IF EXISTS lets a missing table pass without error.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REQUEST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REQUEST_EXPIRE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEAL_IMG);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEAL_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REQUEST_NOT_SEND);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATTENDANCE);
        // Recreates the tables on the same connection, so callers see the full empty schema once
        // the upgrade returns.
        onCreate(db);
    }



    /**
     * Opens a second connection straight from the file path rather than through the helper, so
     * onCreate and onUpgrade never run for it.
     */
    public boolean openDatabase() {
        try {
            // CREATE_IF_NECESSARY creates an empty file when none exists, so this succeeds even
            // before createDatabase has copied the asset.
            database = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, passdb(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reports whether the field holds a connection; an exception above is printed and
        // swallowed, and the field keeps its earlier value.
        return database != null;
    }
}
