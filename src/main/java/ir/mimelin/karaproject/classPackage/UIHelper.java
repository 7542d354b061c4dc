/*
 * Static helpers for an Android app. They cover view and font setup, swapping ASCII and Persian
 * digits, reshaping and converting date and time strings, checking the device position against
 * stored circular regions, looking up status colours and building a section tree. The class keeps
 * no state, so each method works only from its arguments and the context or activity it is given.
 * Most date methods repeat one pattern: cut the text at "T", split on "/" or "-", parse three ints
 * and pass them to a conversion call. The time formatters reuse number2persian, and
 * getStartAndEndDates relies on checkMonth, checkDay, copyPersianDate and getDayOfWeek.
 */
package ir.mimelin.karaproject.classPackage;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import badge.DrawableBadge;

import banner.Banner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.config.CardListManagement;
import ir.mimelin.karaproject.config.CheckWhitinRegionManagement;
import ir.mimelin.karaproject.config.DownloadManagement;
import ir.mimelin.karaproject.database.LocationsDbAccess;
import ir.mimelin.karaproject.enumPackage.DecimalBinaryEnum;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoPoint;
import ir.mimelin.karaproject.model.DtoSection;
import ir.mimelin.karaproject.model.SectionNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import calendar.PrimeCalendar;
import calendar.theme.DefaultCalendarColors;
import persiancalendar.PersianCalendar;
import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;
import theme.BackgroundShapeType;
import theme.CalendarTheme;

/**
 * Every member is static and there are no fields, so one call never depends on an earlier call
 * into this class.
 */
public class UIHelper {


    /**
     * Loads the font from the app's assets with Typeface.createFromAsset on every call and applies
     * it to the TextView with id_view; if that id is missing from the layout, findViewById returns
     * null and setTypeface throws NullPointerException.
     */
    public static void setFont(Activity activity, Context mContext, int id_view){
        Typeface type = Typeface.createFromAsset(mContext.getAssets(),"fonts/IRANSansMobile_Light.ttf");
        TextView textView = activity.findViewById(id_view);
        textView.setTypeface(type);
    }
    /**
     * Applies the solid icon font from assets, obtained through FontManager.getTypeface, to a
     * TextView; nothing is returned, the call only changes the view.
     */
    public static void getIcon(Activity activity, int id_view){
        String iconsBold = "fonts/FontAwesomeSolid900.otf";
        Typeface fontAwesomeBold = FontManager.getTypeface(activity, iconsBold);
        TextView textView = activity.findViewById(id_view);
        textView.setTypeface(fontAwesomeBold);
    }

    /**
     * The id must name a TextView, or a subclass of one, in the activity's current layout.
     */
    public static void displayText(Activity activity, int id_view, String message){
        TextView showMsg = activity.findViewById(id_view);
        showMsg.setText(message);
    }
    public static void displayImage(Activity activity, int id_view, Drawable icon){
        ImageView showIcon = activity.findViewById(id_view);
        showIcon.setImageDrawable(icon);
    }

    /**
     * Returns the EditText content with leading and trailing whitespace removed, so input made
     * only of spaces gives an empty string.
     */
    public static String getText(Activity activity, int id_view){
        EditText editText = activity.findViewById(id_view);

        return editText.getText().toString().trim();
    }

    /**
     * Left-pads a one-digit month with a zero so that date parts join into fixed-width digit
     * strings, e.g. 7 gives "07" and 11 stays "11".
     */
    private static String checkMonth(int month){
        String str_month;
        if(month <= 9) {
            str_month = "0" + month;
        }else
            str_month = String.valueOf(month);

        return str_month;
    }

    /**
     * Same padding for the day: 5 gives "05".
     */
    private static String checkDay(int day){
        String str_day;
        if(day <= 9) {
            str_day = "0" + day;
        }else
            str_day = String.valueOf(day);

        return str_day;
    }

    /**
     * Turns a minute count into hours:minutes written in Persian digits through number2persian.
     */
    public static String formatDayAndHoursAndMinutes(int min){

        // For non-negative input the remainder lies in 0..59 and is zero-padded to two characters
        // just below.
        int minutes = min % 60;
        String minutes_str = Integer.toString(minutes);
        if(minutes_str.length() == 1)
            minutes_str = "0" + minutes_str;
        int hour_total = (min) / 60;
        String dayHours = null;
        // Under 60 minutes the hours part is a padded "00": 30 gives 00:30 in Persian digits.
        if(hour_total == 0 || hour_total < 0)
            dayHours = number2persian("00")+":"+number2persian(minutes_str);
        // A whole number of hours gets "00" minutes: 120 gives hour_total 2 and minutes 0, so
        // 2:00.
        if(minutes == 0 || minutes < 0)
            dayHours = number2persian(String.valueOf(hour_total))+":"+number2persian("00");
        // Zero passes both tests above, and this later assignment replaces their result with "_",
        // so these checks must stay in this order.
        if(hour_total == 0 && minutes == 0)
            dayHours = "_";
        // The padded minutes are used together with the hour only when both parts are positive:
        // 125 gives hour_total 2 and minutes 5, so 2:05.
        if(hour_total > 0 && minutes > 0)
            dayHours = number2persian(String.valueOf(hour_total))+":"+number2persian(minutes_str);

        return dayHours;
    }

    /**
     * Maps each digit U+06F0..U+06F9 back to ASCII 0..9 with one replaceAll per digit; all other
     * characters pass through unchanged.
     */
    public static String number2english(String number){
        return number.replaceAll("\u06f0", "0").replaceAll("\u06f1", "1").replaceAll("\u06f2", "2").replaceAll("\u06f3", "3")
                .replaceAll("\u06f4", "4").replaceAll("\u06f5", "5").replaceAll("\u06f6", "6").replaceAll("\u06f7", "7")
                .replaceAll("\u06f8", "8").replaceAll("\u06f9", "9");
    }

    /**
     * Each replaceAll touches only ASCII digits, and its output is never ASCII, so no later step
     * rewrites an earlier result and the chain's order does not matter; "12:05" comes back with
     * every digit swapped.
     */
    public static String number2persian(String number){
        return number.replaceAll("0", "\u06f0").replaceAll("1", "\u06f1").replaceAll("2", "\u06f2").replaceAll("3", "\u06f3")
                .replaceAll("4", "\u06f4").replaceAll("5", "\u06f5").replaceAll("6", "\u06f6").replaceAll("7", "\u06f7")
                .replaceAll("8", "\u06f8").replaceAll("9", "\u06f9");
    }

    /**
     * Calls show() on toastToShow once at once and then on every tick of a 30000 ms CountDownTimer
     * with 1000 ms ticks, which is about thirty more calls; onFinish does nothing, so the repeats
     * simply stop. showToast returns an object of the type this method accepts.
     */
    public static void showToastWithCustomDuration(final Banner toastToShow) {
        long toastDurationInMilliSeconds = 30000;

        final CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(toastDurationInMilliSeconds, 1000 /*Tick duration*/) {
            public void onTick(long millisUntilFinished) {
                toastToShow.show();
            }
            public void onFinish() {
            }
        };

        // Show the toast and starts the countdown
        toastToShow.show();
        // CountDownTimer posts its ticks through a Handler created with the timer, so this must
        // run on a thread that has a Looper, such as the main thread.
        toastCountDown.start();
    }

    /**
     * Every value in the DrawableBadge.Builder chain is fixed except count, which only the last call,
     * get, receives.
     */
    public static Drawable setDrawableCount(Context mContext, int count) {

        return new DrawableBadge.Builder(mContext)
                .drawableResId(R.drawable.requests_me)
                .badgeColor(R.color.white)
                .badgeSize(R.dimen.drawble_size)
                .textColor(R.color.messageUpdate)
                .showBorder(true)
                .badgeBorderColor(R.color.messageUpdate)
                .badgeBorderSize(R.dimen.standard_padding)
                .maximumCounter(99)
                .build()
                .get(count);
    }

    /**
     * Parses a bracketed, comma-separated list: "[3, 10, 7]" loses its brackets, splits into "3",
     * " 10" and " 7", and each piece is trimmed and parsed, giving {3, 10, 7}. Brackets are
     * removed wherever they appear, not only at the ends.
     */
    public static int[] changeStringToInteger(String string) {

        String strLabels = string;
        strLabels = strLabels.replaceAll("\\[", "");
        strLabels = strLabels.replaceAll("]", "");
        String[] labels = strLabels.split(",");
        int[] variables = new int[labels.length];
        for(int counter=0; counter<labels.length; counter++){
            // Integer.valueOf throws NumberFormatException for any piece that is not numeric,
            // including the single empty piece that "[]" splits into.
            variables[counter] = Integer.valueOf(labels[counter].trim());
        }

        return variables;
    }

    /**
     * Puts slashes into an eight-digit string: "12345678" becomes "1234/56/78". The space appended
     * before slicing lets a seven-character input pass, with the space left in its last slice.
     * Anything shorter throws StringIndexOutOfBoundsException.
     */
    public static String changeFormatDate(String string_date) {
        String strChangeDate ="";
        strChangeDate = string_date + " ";
        strChangeDate = strChangeDate.substring(0,4) + "/" +
                strChangeDate.substring(4,6) + "/" +
                strChangeDate.substring(6,8);

        return strChangeDate;
    }

    /**
     * matches() needs the whole string to fit android.util.Patterns.PHONE, a general phone-number
     * pattern, so extra text around a valid number makes it fail.
     */
    public static boolean isValidMobile(String phone) {
        return android.util.Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Looks up DecimalBinaryEnum by bit and returns true only when every bit of its decimal value
     * is set in num; e.g. num 6 with a value of 4 gives 6 & 4 = 4, so true.
     */
    public static boolean isBitSet(int num, int bit) {
        DecimalBinaryEnum decimalBinary = DecimalBinaryEnum.fromIndex(bit);
        decimalBinary.getDecimalValue();
        return (num & decimalBinary.getDecimalValue()) == decimalBinary.getDecimalValue();
    }

    /**
     * toggleSoftInput flips the current state, so calling this while the soft keyboard is already
     * showing hides it.
     */
    public static void showKeyboard(Context mContext){
        InputMethodManager imm =(InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    /**
     * The keyboard is hidden for the window that view belongs to, so view must be attached for its
     * window token to exist.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Margins are changed only when the view's layout params support them; otherwise the call does
     * nothing. The values are pixels, and requestLayout makes the new margins take effect.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Returns 1 only when NetworkUtil reports one of the two connected status strings, compared
     * ignoring case; any other text, whatever it says, gives 0.
     */
    public static int checkInternetConnect(Activity activity) {
        String status = NetworkUtil.getConnectivityStatusString(activity);
        int isConnected = 1;
        if (!status.equalsIgnoreCase("Wifi enabled") && !status.equalsIgnoreCase("Mobile data enabled")) {
            status.equalsIgnoreCase("Not connected to Internet");
            isConnected = 0;
        }
        return isConnected;
    }

    // XORs the bits of the QR number with the bits of 2024 and reads the result back as a binary number
    public static int changeQRToInt(String qrCode){

        // qrCode must be a decimal integer within int range, or parseInt throws
        // NumberFormatException; a negative value gives a binary string that starts with "-".
        int integerValue = Integer.parseInt(qrCode);
        String binaryQR = Integer.toString(integerValue, 2);
        int decimalValue = 2024;
        // 2024 needs 11 binary digits, so the loop below always covers at least 11 positions.
        String binaryDecimal = Integer.toString(decimalValue, 2);
        int binaryValueLength = binaryQR.length();
        int baseNumberLength = binaryDecimal.length();
        int lengthDiff;
        if (binaryValueLength > baseNumberLength) {
            lengthDiff = binaryValueLength - baseNumberLength;
            binaryDecimal = addZeros(binaryDecimal,lengthDiff);
        } else if (baseNumberLength > binaryValueLength) {
            lengthDiff = baseNumberLength - binaryValueLength;
            // A shorter QR binary string is left-padded to the width of binaryDecimal so that both
            // strings line up from the lowest bit; 5 becomes "00000000101".
            binaryQR = addZeros(binaryQR,lengthDiff);
        }
        int length = Math.max(binaryValueLength, baseNumberLength);
        String binaryValue = "";
        // Equal characters give '0' and different ones give '1', so binaryValue is the XOR of the
        // aligned bits, built as text.
        for (int i = 0; i < length; i++) {
            char char1 = binaryQR.charAt(i);
            char char2 = binaryDecimal.charAt(i);
            if (char1 == char2) {
                binaryValue = binaryValue + '0';
            } else {
                binaryValue = binaryValue + '1';
            }
        }

        int decimalValue2Int = Integer.parseInt(binaryValue, 2);
        // The integer division truncates before the fixed offset is subtracted.
        int qrFinalValue = (decimalValue2Int / 3)- 133903;

        return qrFinalValue;
    }

    /**
     * Prepends lengthDiff zeros: ("101", 2) gives "00101", and a zero or negative lengthDiff
     * returns the input unchanged.
     */
    public static String addZeros(String binary, int lengthDiff){
        for(int i = 0 ; i< lengthDiff ; i++){
            binary = "0"+binary;
        }
        return binary;
    }

    /**
     * Returns whatever location the MyGetCurrentLocation listener has stored by the time the
     * method returns, or null otherwise.
     */
    public static Location getCurrentLocation(Activity activity, Context mContext){
        // Uses a one-element array because the anonymous listener can capture only effectively
        // final locals: the array reference stays fixed while its slot can change.
        Location[] location = new Location[1];
        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // If fine-location permission is missing on API 23 or later, the method only asks for
            // it with request code 1 and returns null; the activity's permission callback receives
            // code 1.
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            MyGetCurrentLocation myLocation = new MyGetCurrentLocation(mContext);
            myLocation.getCurrentLocation(new MyGetCurrentLocation.LocationResultListener() {

                @Override
                    public void onLocationResult(Location locationResult) {
                        if (locationResult != null) {
                            location[0] = locationResult;
                        }
                    }
                }
            );
        }

        return location[0];
    }

    /**
     * Inside the MyLocation callback, every stored location marked circular has its points JSON
     * parsed into a DtoPoint and its distance to the fix measured. A location within range is
     * recorded through CheckWhitinRegionManagement.saveData. Nothing is returned.
     */
    public static void getDistanceToCurrentLocation(Activity activity) {

        CheckWhitinRegionManagement checkWhitinRegionManagement = new CheckWhitinRegionManagement(activity);

        // These are one-element arrays so that the anonymous callback can assign them.
        final boolean[] isCheck = {false};
        final String[] locationName = {""};
        final int[] locationId = {0};

        final LocationsDbAccess locationsDbAccess = new LocationsDbAccess(activity);
        // distanceBetween writes the distance in metres to results[0]; the second slot lets it
        // also store the initial bearing.
        final float[] results = new float[2];
        // Without permission on API 23 or later the method only requests it, with code 1, and
        // checks nothing; it must be called again once permission is granted.
        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            MyLocation.LocationResult locationResult = new MyLocation.LocationResult(){
                @Override
                public void gotLocation(Location location){
                    final double myLat;
                    final double myLng;
                    // A null fix means no location is checked and nothing is saved.
                    if(location != null) {
                        myLat = location.getLatitude();
                        myLng = location.getLongitude();

                        List<DtoLocation> locations = new ArrayList<DtoLocation>();
                        locations = locationsDbAccess.getLocations();
                        if (locations != null && locations.size() > 0) {
                            for (int i = 0; i < locations.size(); i++) {

                                if (locations.get(i).isCircle()) {
                                    if (locations.get(i).getPoints() != null && !locations.get(i).getPoints().equalsIgnoreCase("")) {

                                        JsonElement jsonElement;
                                        Gson gson = new Gson();
                                        DtoPoint dtoPoint = null;

                                        try {
                                            // The points text may hold a single JSON object or an
                                            // array; for an array, only the first element is used
                                            // as the point the distance is measured from.
                                            jsonElement = JsonParser.parseString(locations.get(i).getPoints());

                                            if (jsonElement.isJsonObject()) {
                                                JsonObject jsonObject = jsonElement.getAsJsonObject();

                                                // Deserialize  from JSON object
                                                dtoPoint = gson.fromJson(jsonObject.toString(), DtoPoint.class);
                                                Log.d("LocationAdapter", new Gson().toJson(jsonObject));
                                            } else if (jsonElement.isJsonArray() && jsonElement.getAsJsonArray().size() > 0) {
                                                JsonArray jsonArray = jsonElement.getAsJsonArray();

                                                //Deserialize  from JSON array
                                                dtoPoint = gson.fromJson(jsonArray.get(0).toString(), DtoPoint.class);
                                                Log.d("LocationAdapter", new Gson().toJson(jsonArray));

                                            } else {
                                                Log.d("LocationAdapter", "Invalid JSON string");
                                            }
                                        } catch (JsonSyntaxException e) {
                                            // JsonParser throws JsonSyntaxException on malformed
                                            // text, and the catch logs it under the
                                            // LocationAdapter tag.
                                            Log.e("LocationAdapter", "Failed to parse JSON string", e);
                                        }
                                        if (dtoPoint == null) continue;
                                        Location.distanceBetween(dtoPoint.getLatitude(), dtoPoint.getLongitude(), myLat, myLng, results);
                                        // Distance and radius are both rounded before the
                                        // comparison: with radius 100, a distance of 100.4 rounds
                                        // to 100 and counts as inside, while 100.6 rounds to 101
                                        // and is outside.
                                        if (Math.round(results[0]) > Math.round(locations.get(i).getRadius())) {
                                            isCheck[0] = false;
                                        } else {
                                            isCheck[0] = true;
                                            locationName[0] = locations.get(i).getTitle();
                                            locationId[0] = locations.get(i).getLocationId();
                                            // saveData runs for every location in range and never
                                            // for a miss, so a later location out of range does
                                            // not clear a match saved earlier.
                                            checkWhitinRegionManagement.saveData(isCheck[0], locationName[0], locationId[0]);
                                        }
                                    }
                                } else {

                                    isCheck[0] = false;
                                }
                            }
                        }
                    }
                }
            };
            MyLocation myLocation = new MyLocation();
            myLocation.getLocation(activity, locationResult);
        }
    }
    public static boolean checkIsWithinInArea(Activity activity, double myLat, double myLng) {
        boolean[] isCheck = {false};

        LocationsDbAccess locationsDbAccess = new LocationsDbAccess(activity);

        float[] results = new float[2];

        List<DtoLocation> locations = new ArrayList<DtoLocation>();
        locations = locationsDbAccess.getLocations();

            // Only circular locations change the flag, and the loop stops at the first circular
            // location that contains the device.
            for (int i = 0; i < locations.size(); i++) {

                if (locations.get(i).isCircle()) {
                    DtoPoint dtoPoint = parsePoint(locations.get(i).getPoints());
                    if (dtoPoint == null) continue;
                    Location.distanceBetween(dtoPoint.getLatitude(), dtoPoint.getLongitude(), myLat, myLng, results);
                    if (results[0] > locations.get(i).getRadius()) {
                        isCheck[0] = false;
                    } else {
                        isCheck[0] = true;
                        break;
                    }
                }
            }

        Log.i("CurrentLocation", "IsCheck: " + isCheck[0]);

        return isCheck[0];
    }

    private static DtoPoint parsePoint(String points) {
        if (points == null || points.trim().isEmpty()) return null;
        try {
            JsonElement element = JsonParser.parseString(points);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                element = array.size() > 0 ? array.get(0) : null;
            }
            return (element != null && element.isJsonObject()) ? new Gson().fromJson(element, DtoPoint.class) : null;
        } catch (JsonSyntaxException e) {
            Log.e("CurrentLocation", "Failed to parse JSON string", e);
            return null;
        }
    }


    /**
     * Splits a packed version code by decimal places: 10203 gives major 1, minor (10203 - 10000) /
     * 100 = 2 and build 3, so "1.2.3".
     */
    public static String getVersionName(int versionCode)
    {
        int majorVersion = versionCode / 10000;
        int minorVersion = (versionCode - majorVersion * 10000) / 100;
        int buildVersion = versionCode - (majorVersion * 10000 + minorVersion * 100);
        return majorVersion + "." + minorVersion + "." + buildVersion;
    }

    /**
     * Reports the native heap allocated and the Java heap in use, each in whole megabytes
     * truncated by integer division, as two labelled lines.
     */
    public static String getInfoMemory(Context mContext){
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long allocatedHeapSizeMB = Debug.getNativeHeapAllocatedSize() / (1024 *1024 );
        Runtime runtime = Runtime.getRuntime();
        // totalMemory minus freeMemory is what the Java heap holds at this moment, not its limit.
        long usedMemoryInMB=(runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
        return " حافظه اختصاص داده شده:"+ allocatedHeapSizeMB+ "\n" + "حافظه مصرف شده:"+ usedMemoryInMB;
    }

    /**
     * Keeps the part before "T", splits it on "/" or "-" and zero-pads a one-digit month and day:
     * "1234-5-6T00:00" gives "1234/05/06". The output always uses "/".
     */
    public static String changeDateToWithZero(String date){

        String[] dateParts;
        date = date.split("T")[0];
        if(date.contains("/")){
            dateParts = date.split("/");
        }else if(date.contains("-")){
            dateParts = date.split("-");
        }else{
            dateParts = null;
        }
        // At least three parts are needed; fewer throw ArrayIndexOutOfBoundsException.
        String yearS = dateParts[0];
        String monthS = dateParts[1];
        String dayS = dateParts[2];
        if(monthS.length() == 1)
            monthS = "0" + monthS;
        if(dayS.length() == 1)
            dayS = "0" + dayS;

        return yearS + "/" + monthS + "/" + dayS;
    }

    /**
     * Drops the time part, splits on "/" or "-", parses the three pieces and passes them to Z on a
     * new PersianDate. The first three entries of the returned array are joined with "/" without zero
     * padding.
     */
    public static String changeMiladiToShamsi(String date){
        PersianDate pdate = new PersianDate();
        String   yearS, monthS, dayS;
        if(date.contains("T")) {
            date = date.split("T")[0];
        }
        if(date.contains("/")){
            yearS = date.split("/")[0];
            monthS = date.split("/")[1];
            dayS = date.split("/")[2];
        }else if(date.contains("-")){
            yearS = date.split("-")[0];
            monthS = date.split("-")[1];
            dayS = date.split("-")[2];
        }else{
            yearS = "";
            monthS = "";
            dayS = "";
        }

        int[] persian = pdate.toJalali(Integer.parseInt(yearS),Integer.parseInt(monthS),Integer.parseInt(dayS));
        String shamsi = persian[0] +"/"+ persian[1]+"/"+ persian[2];
        return shamsi;
    }

    /**
     * Works like changeMiladiToShamsi, but the first entry keeps only its third and fourth
     * characters, so it must have at least four digits; 1234 becomes "34".
     */
    public static String changeMiladiToShamsiٌiWithtwoDigitYear(String date){
        PersianDate pdate = new PersianDate();
        String   yearS, monthS, dayS;
        if(date.contains("T")) {
            date = date.split("T")[0];
        }
        if(date.contains("/")){
            yearS = date.split("/")[0];
            monthS = date.split("/")[1];
            dayS = date.split("/")[2];
        }else if(date.contains("-")){
            yearS = date.split("-")[0];
            monthS = date.split("-")[1];
            dayS = date.split("-")[2];
        }else{
            yearS = "";
            monthS = "";
            dayS = "";
        }

        int[] persian = pdate.toJalali(Integer.parseInt(yearS),Integer.parseInt(monthS),Integer.parseInt(dayS));
        return String.valueOf(persian[0]).substring(2,4) +"/"+ persian[1]+"/"+ persian[2];
    }

    /**
     * Same steps as changeMiladiToShamsi, but only the second and third entries are returned,
     * joined by "/".
     */
    public static String changeMiladiToShamsiWithoutYear(String date){
        PersianDate pdate = new PersianDate();
        String   yearS, monthS, dayS;
        if(date.contains("T")) {
            date = date.split("T")[0];
        }
        if(date.contains("/")){
            yearS = date.split("/")[0];
            monthS = date.split("/")[1];
            dayS = date.split("/")[2];
        }else if(date.contains("-")){
            yearS = date.split("-")[0];
            monthS = date.split("-")[1];
            dayS = date.split("-")[2];
        }else{
            yearS = "";
            monthS = "";
            dayS = "";
        }

        int[] persian = pdate.toJalali(Integer.parseInt(yearS),Integer.parseInt(monthS),Integer.parseInt(dayS));
        return persian[1]+"/"+ persian[2];
    }

    /**
     * Parses the three parts and passes them to JalaliCalendar.MiladiToJalali as a gDate with the
     * month lowered by one, returning that result's string form. getDayUntilToday later splits
     * this string on "/".
     */
    public static String changeDateShamsiToMiladi(String date){
        String  miladi, yearS, monthS, dayS;
        if(date.contains("T")) {
            date = date.split("T")[0];
        }
        if(date.contains("/")){
            yearS = date.split("/")[0];
            monthS = date.split("/")[1];
            dayS = date.split("/")[2];
        }else if(date.contains("-")){
            yearS = date.split("-")[0];
            monthS = date.split("-")[1];
            dayS = date.split("-")[2];
        }else{
            yearS = "";
            monthS = "";
            dayS = "";
        }
        miladi = "" + JalaliCalendar.MiladiToJalali(new JalaliCalendar.gDate(Integer.parseInt(yearS), Integer.parseInt(monthS) - 1, Integer.parseInt(dayS)));

        return miladi;

    }

    /**
     * Converts the date through JalaliCalendar.MiladiToJalali, rebuilds it with initJalaliDate, shifts it by
     * calls to k, and returns top and bottom labels taken before and after a further k call with
     * 6.
     */
    public static String[] changeFormatDateForPresaleList(String selectedDate, boolean isShowYear, int view_selection, int numWeek) {
        String str_year = "";
        String str_month = "";
        String str_day = "";
        String str_dateForPresaleTop = "";
        String str_dateForPresaleBottom = "";
        String str_miladi = selectedDate;
        String str_shamsi = "";

        if (str_miladi.contains("T"))
            str_miladi = str_miladi.split("T")[0];

        if(str_miladi.contains("/")){
            str_year = str_miladi.split("/")[0];
            str_month = str_miladi.split("/")[1];
            str_day = str_miladi.split("/")[2];
        }else if(str_miladi.contains("-")){
            str_year = str_miladi.split("-")[0];
            str_month = str_miladi.split("-")[1];
            str_day = str_miladi.split("-")[2];
        }
        String str_x = "";
        str_x = "" + JalaliCalendar.MiladiToJalali(new JalaliCalendar.gDate(Integer.parseInt(str_year), Integer.parseInt(str_month) - 1, Integer.parseInt(str_day)));
        String[] aNumber = str_x.split("/");

        PersianDate persianDate = new PersianDate().initJalaliDate(Integer.parseInt(aNumber[0]), Integer.parseInt(aNumber[1]), Integer.parseInt(aNumber[2]));
        // addDate receives the negation of dayOfWeek() as its third argument, and only when dayOfWeek() is not zero.
        if (persianDate.dayOfWeek() != 0) {
            persianDate.addDate(0L, 0L, -persianDate.dayOfWeek());
        }

        // view_selection chooses the third argument of k: 0 gives -7, 2 gives 7, 1 depends on
        // numWeek, and any other value adds no call.
        if(view_selection == 0){
            persianDate.addDate(0L, 0L, -7L);
        }else if(view_selection == 1){
            // Both branches pass the same amount, since numWeek * -7 equals -numWeek * 7: numWeek
            // -2 gives 14 and 3 gives -21. A numWeek of 0 makes no call.
            if(numWeek < 0 ) {
                persianDate.addDate(0L, 0L, numWeek * -7);
            } else if (numWeek > 0 ) {
                persianDate.addDate(0L, 0L, -numWeek * 7);
            }
        }else if(view_selection == 2){
            persianDate.addDate(0L, 0L, 7L);
        }

        // The top label and dayName() are read before addDate(0, 0, 6) and the bottom label after it, so this
        // order decides which state each part shows.
        str_dateForPresaleTop = persianDate.getShMonth() + "/" + persianDate.getShDay();
        str_shamsi = persianDate.dayName();

        persianDate.addDate(0L, 0L, 6L);
        str_dateForPresaleBottom = persianDate.getShMonth() + "/" + persianDate.getShDay();

        String[] dateReturn = new String[2];
        // When isShowYear is false, only the first element is filled and the second stays null.
        if(isShowYear) {
            dateReturn[0] = str_shamsi + " " + str_dateForPresaleTop;
            dateReturn[1] = persianDate.dayName() + " " + str_dateForPresaleBottom;
        } else
            dateReturn[0] = str_dateForPresaleTop;

        return dateReturn;
    }

    /**
     * Converts like the four-argument overload but applies no shifts: month and day come straight
     * from the MiladiToJalali string, and when isShowYear is true the dayName() text of the initJalaliDate object
     * and a space go in front.
     */
    public static String changeFormatDateForPresaleList(String selectedDate, boolean isShowYear){
        String str_year = "";
        String str_month = "";
        String str_day = "";
        String str_dateForPresale = "";
        String str_miladi = selectedDate;
        String str_shamsi = "";

        if (str_miladi.contains("T"))
            str_miladi = str_miladi.split("T")[0];

        if(str_miladi.contains("/")){
            str_year = str_miladi.split("/")[0];
            str_month = str_miladi.split("/")[1];
            str_day = str_miladi.split("/")[2];
        }else if(str_miladi.contains("-")){
            str_year = str_miladi.split("-")[0];
            str_month = str_miladi.split("-")[1];
            str_day = str_miladi.split("-")[2];
        }

        String str_x = "";
        str_x = "" + JalaliCalendar.MiladiToJalali(new JalaliCalendar.gDate(Integer.parseInt(str_year), Integer.parseInt(str_month) - 1, Integer.parseInt(str_day)));
        String[] aNumber = str_x.split("/");

        str_dateForPresale = aNumber[1] + "/" + aNumber[2];
        str_shamsi = new PersianDate().initJalaliDate(Integer.parseInt(aNumber[0]), Integer.parseInt(aNumber[1]), Integer.parseInt(aNumber[2])).dayName();

        return (isShowYear ? (str_shamsi + " " + str_dateForPresale) : str_dateForPresale);
    }

    /**
     * Zero-pads month and day of a slash-separated date: "1234/5/6" gives "1234/05/06". Parts that
     * are not numeric throw NumberFormatException.
     */
    public static String changeDateShamsiToWithZero(String date){

        String[] aNumber = date.split("/");
        String str_year = aNumber[0];
        String str_month = aNumber[1];
        if(Integer.parseInt(str_month) <= 9)
            str_month = "0" + str_month;
        String str_day = aNumber[2];
        if(Integer.parseInt(str_day) <= 9)
            str_day = "0" + str_day;

        return str_year + "/" + str_month + "/" + str_day;
    }

    /**
     * Converts like changeFormatDateForPresaleList, then formats the initJalaliDate object through format of a
     * PersianDateFormat built from the pattern "l j F Y".
     */
    public static String changeFormatDateForFoodMenu(String selectedDate){
        String str_year = "";
        String str_month = "";
        String str_day = "";
        String str_miladi = selectedDate;

        if (str_miladi.contains("T"))
            str_miladi = str_miladi.split("T")[0];

        if(str_miladi.contains("/")){
            str_year = str_miladi.split("/")[0];
            str_month = str_miladi.split("/")[1];
            str_day = str_miladi.split("/")[2];
        }else if(str_miladi.contains("-")){
            str_year = str_miladi.split("-")[0];
            str_month = str_miladi.split("-")[1];
            str_day = str_miladi.split("-")[2];
        }

        String str_x = "";
        str_x = "" + JalaliCalendar.MiladiToJalali(new JalaliCalendar.gDate(Integer.parseInt(str_year), Integer.parseInt(str_month) - 1, Integer.parseInt(str_day)));
        String[] aNumber_S = str_x.split("/");
        str_year = aNumber_S[0];
        str_month = aNumber_S[1];
        str_day = aNumber_S[2];

        PersianDate persianDate = new PersianDate().initJalaliDate(Integer.parseInt(str_year), Integer.parseInt(str_month), Integer.parseInt(str_day));
        return new PersianDateFormat("l j F Y").format(persianDate);
    }

    /**
     * Five characters give two hour characters and the next two as minutes, so "12345" gives
     * "12:34". Four characters give one hour character and the next two. In both cases the last
     * character is dropped, and any other length returns ":" alone.
     */
    public static String setTime(String time){
        String str_time = time;
        String str_hour = "";
        String str_minute = "";
        if (time.length()==4) {
            str_hour = str_time.substring(0, 1);
            str_minute = str_time.substring(1, 3);
        }else if (time.length()==5){
            str_hour = str_time.substring(0, 2);
            str_minute = str_time.substring(2, 4);
        }

        return str_hour + ":" + str_minute;
    }

    /**
     * The first three entries from toGregorian are joined with "/" and "T00:00:00" is appended, without
     * padding: entries 1234, 5 and 6 give "1234/5/6T00:00:00".
     */
    public static String getDateWithT(int year, int month, int day){
        PersianDate pdate = new PersianDate();
        int[] persian = pdate.toGregorian(year,month,day);
        String shamsi = String.valueOf(persian[0]) +"/"+ String.valueOf(persian[1])+"/"+ String.valueOf(persian[2]) + "T00:00:00";
        return shamsi;
    }

    /**
     * Calendar.MONTH counts from zero, so January is 0. The time fields are cleared so the Date is
     * the start of that day in the default time zone. The lenient default Calendar rolls
     * out-of-range values over instead of throwing.
     */
    public static Date getDate(int year, int month, int day){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Reads fixed positions, so the input needs at least ten characters laid out as "1234-05-06"
     * with single-character separators. The month goes to gDate unchanged, unlike the callers in
     * this class that pass month minus one.
     */
    public static JalaliCalendar.gDate getDateMiladi(String date){
        String yearS = date.substring(0, 4);
        String monthS = date.substring(5, 7);
        String dayS = date.substring(8, 10);
        return new JalaliCalendar.gDate(Integer.parseInt(yearS), Integer.parseInt(monthS), Integer.parseInt(dayS));
    }

    /**
     * Returns an anonymous subclass of DefaultCalendarColors, typed as CalendarTheme, that overrides the font asset
     * path, several colours fetched by resource id through getColor, the label sizes 42, 42 and
     * 40, and the adjacent-days flag, set to true.
     */
    public static CalendarTheme getDefaultTheme() {
        return new DefaultCalendarColors() {
            @Override
            public String getTypefacePath() {
                return "fonts/IRANSansMobile_Light.ttf";
            }
            @Override public int getCalendarViewBackgroundColor() { return getColor(R.color.white);}
            @Override public BackgroundShapeType getPickedDayBackgroundShapeType() { return BackgroundShapeType.CIRCLE; }
            @Override public int getCalendarViewPickedDayBackgroundColor() { return getColor(R.color.colorAccent); }
            @Override public int getCalendarViewPickedDayInRangeBackgroundColor() { return getColor(R.color.white); }
            @Override public int getCalendarViewTodayLabelTextColor() { return getColor(R.color.calendar_today_label); }
            @Override public int getCalendarViewPickedDayInRangeLabelTextColor() { return getColor(R.color.calendar_range_label); }
            @Override public int getSelectionBarRangeDaysItemBackgroundColor() { return getColor(R.color.colorAccent); }
            @Override public int getDialogBackgroundColor() { return getColor(R.color.white); }
            @Override public int getSelectionBarBackgroundColor() { return getColor(R.color.colorPrimary); }

            @Override
            public int getCalendarViewDayLabelTextSize(){
                return 42;
            }

            @Override
            public int getCalendarViewWeekLabelTextSize(){
                return 42;
            }

            @Override
            public int getCalendarViewMonthLabelTextSize(){
                return 40;
            }

            @Override
            public boolean getCalendarViewShowAdjacentMonthDays() {
                return true;
            }
        };
    }

    /**
     * Shows a title-less dialog listing the messages one per line, with the cancel button hidden
     * and OK dismissing it. listMessage needs at least one entry, or get(0) throws
     * IndexOutOfBoundsException.
     */
    public static void showDialogInfo(Context context, List<String> listMessage) {
        Dialog dialogInfo = new Dialog(context);
        // requestWindowFeature must come before setContentView, because window features cannot be
        // requested once content is added.
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
        dialogInfo.setCancelable(true);
        dialogInfo.setContentView(R.layout.dialog_exit_acount);

        TextView textView = dialogInfo.findViewById(R.id.tv_sucess_message);
        textView.setText(listMessage.get(0));
        if(listMessage.size() > 1) {
            // Every message after the first is appended on a new line.
            for(int i = 1; i < listMessage.size(); i++) {
                textView.append("\n" + listMessage.get(i));
            }
        }

        Button btnOK = (Button) dialogInfo.findViewById(R.id.btn_success);
        Button btnCancel = (Button) dialogInfo.findViewById(R.id.btn_cancel_success_dialog);
        btnCancel.setVisibility(View.GONE);

        btnOK.setText("باشه");

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener can use dialogInfo because the local is never reassigned and is
                // therefore effectively final.
                dialogInfo.dismiss();
            }
        });

        dialogInfo.show();
    }

    /**
     * Configures a new Banner with the message, size 18.0 and white for both colour calls, picks
     * two resource ids by type, then calls setStyle with Toast.LENGTH_LONG and show. type is compared
     * ignoring case, and an unknown type skips the background and icon calls. The object is returned so that
     * it can be handed to showToastWithCustomDuration.
     */
    public static Banner showToast(Context mContext, String message, String type) {
        Banner toast1 = new Banner(mContext);
        toast1.setText(message);
        toast1.setTextSize(18.0F);
        toast1.setBackgroundColor(Color.WHITE);
        toast1.setTextColor(Color.WHITE);
        if(type.equalsIgnoreCase("info")) {
            toast1.setBackgroundResource(R.drawable.toast_info_background);
            toast1.setIcon(R.drawable.toast_info_icon, "left");
        } else if(type.equalsIgnoreCase("error")) {
            toast1.setBackgroundResource(R.drawable.toast_error_background);
            toast1.setIcon(R.drawable.icon_error, "left");
        } else if(type.equalsIgnoreCase("success")) {
            toast1.setBackgroundResource(R.drawable.toast_success_background);
            toast1.setIcon(R.drawable.toast_success_icon, "left");
        } else if(type.equalsIgnoreCase("warning")) {
            toast1.setBackgroundResource(R.drawable.toast_warning_background);
            toast1.setIcon(R.drawable.toast_warning_icon, "left");
        }
        toast1.setStyle(Toast.LENGTH_LONG);
        toast1.show();
        return toast1;
    }


    /**
     * Returns true, after storing the current date number and time, when no date is saved (date 0)
     * or the saved date differs from today. On the same date it returns true, storing only the new
     * time, when more than an hour has passed; otherwise it returns false and stores nothing.
     */
    public static boolean compareDateForDownload(Context context, int date, int time) {
        boolean res = false;
        DownloadManagement downloadManagement = new DownloadManagement(context);

        PersianDate pDate = new PersianDate();
        int year = pDate.getShYear();
        int month = pDate.getShMonth();
        String str_month = (month < 10 ? "0" + month : String.valueOf(month));
        int day = pDate.getShDay();
        String str_day = (day < 10 ? "0" + day : String.valueOf(day));

        // V, the padded U and the padded T are joined into one int, so 1234, 5 and 6 give 12340506
        // and equal days give equal ints.
        String str = String.valueOf(year) + str_month + str_day ;
        int dateNow = Integer.parseInt(str);
        // timeNow is (J * 60 + K) scaled by 60,000: J 9 and K 30 give 570 * 60,000 = 34,200,000.
        int timeNow = (pDate.getHour() * 60 + pDate.getMinute()) * 60 * 1000;

        if(date==0)
        {
            downloadManagement.saveDate(dateNow);
            downloadManagement.saveTimeDownload(timeNow);
            res = true;
        }
        else
        {
            if(date == 0 || dateNow != date )
            {
                downloadManagement.saveDate(dateNow);
                downloadManagement.saveTimeDownload(timeNow);
                res = true;
            }
            else
            {
                int diffTime = (timeNow - time);
                // The limit is 3,600,000: a saved 34,200,000 and a current 37,800,000 are exactly
                // that far apart and return false, while one more gives true. A saved time later
                // than now gives a negative difference and false.
                if(diffTime > 1 * 60 * 60 * 1000 )
                {
                    downloadManagement.saveTimeDownload(timeNow);
                    res = true;
                }
            }
        }
        return res;
    }

    public static String getTimeSplit(String time){
        String hour = "";
        String minute = "";
        // One character is prefixed with the Persian zero so that the minutes keep two characters
        // under the hour "00".
        if (time.length() == 1) {
            time = number2persian("0") + time;
            hour = "00";
            minute = time;
        } else if (time.length() == 2) {
            hour = "00";
            minute = time;
        }else if (time.length() == 3) {
            hour = time.substring(0, 1);
            minute = time.substring(1, 3);
            // A one-character hour is always 9 or less when it is a digit, so it always gets the
            // Persian zero prefix: "930" gives hour "9" with that prefix and minutes "30".
            // Integer.parseInt reads characters through Character.digit, so Persian digits parse
            // too.
            if (Integer.parseInt(hour) <= 9) {
                hour = number2persian("0") + hour;
            }
        } else if (time.length() == 4) {
            hour = time.substring(0, 2);
            minute = time.substring(2, 4);

        }else if (time.length() == 5) {
            hour = time.substring(0, 2);
            minute = time.substring(2, 4);

        } else {
            hour = "";
            minute = "";
        }

        return hour + ":" + minute + "  ";
    }

    /**
     * Works like getTimeSplit without the trailing spaces and without a one-character case. Five
     * characters split three and two, so "12345" gives "123:45" and a three-digit hour is kept
     * whole.
     */
    public static String getTimeSplitKardex(String time){
        String hour = "";
        String minute = "";
        if (time.length() == 2) {
            hour = "00";
            minute = time;
        }else if (time.length() == 3) {
            hour = time.substring(0, 1);
            minute = time.substring(1, 3);
            if (Integer.parseInt(hour) <= 9) {
                hour = number2persian("0") + hour;
            }
        } else if (time.length() == 4) {
            hour = time.substring(0, 2);
            minute = time.substring(2, 4);

        }else if (time.length() == 5) {
            hour = time.substring(0, 3);
            minute = time.substring(3, 5);
        } else {
            hour = "";
            minute = "";
        }

        return hour + ":" + minute;
    }

    /**
     * Splits like getTimeSplitKardex, then carries minutes of 60 or more into the hours: "175"
     * splits into "1" and "75", hours become 1 + 75 / 60 = 2 and the remainder 15 gives "2:15".
     * Minutes under 60 keep their original text.
     */
    public static String changeNumberToTime(String time){
        String hour;
        if (time.length() == 2) {
            hour = "00";
        } else if (time.length() == 3) {
            hour = time.substring(0, 1);
            time = time.substring(1, 3);
            if (Integer.parseInt(hour) <= 9) {
                hour = number2persian("0") + hour;
            }
        } else if (time.length() == 4) {
            hour = time.substring(0, 2);
            time = time.substring(2, 4);
        } else if (time.length() == 5) {
            hour = time.substring(0, 3);
            time = time.substring(3, 5);
        } else {
            time = "";
            hour = "";
        }

        // Integer.parseInt also accepts the Persian-zero prefix, because Character.digit reads
        // Unicode digits. Lengths outside 2 to 5 leave empty strings, which throw
        // NumberFormatException here. Hours are printed as a plain int, so that prefix is dropped
        // from the result.
        int hours = Integer.parseInt(hour);
        int minutes = Integer.parseInt(time);
        // carry whole hours out of the minutes part
        if (minutes >= 60) {
            hours += minutes / 60;
            int remainder = minutes % 60;
            if (remainder < 10) {
                time = "0" + remainder;
            } else {
                time = String.valueOf(remainder);
            }
        }
        return hours + ":" + time;
    }

    /**
     * Adds two times written as HHMM ints: 130 and 145 give 30 + 45 = 75 minutes, carried as one
     * hour plus 15, so "03:15". Hours are never wrapped at 24.
     */
    public static String sumTimes(int time1, int time2){
        int hours1 = time1 / 100;
        int minutes1 = time1 % 100;
        int hours2 = time2 / 100;
        int totalMinutes = minutes1 + time2 % 100;
        int totalHours = hours1 + hours2 + totalMinutes / 60;
        int minutes = totalMinutes % 60;
        return String.format("%02d:%02d", totalHours, minutes);
    }

    /**
     * Returns true if either the GPS or the network provider is enabled; an exception from
     * isProviderEnabled is swallowed and counted as disabled.
     */
    public static boolean checkLocation(Context context) {
        boolean gps_enabled = false;
        boolean network_enabled = false;

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (gps_enabled || network_enabled) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses str_date in the default time zone and compares it with toDate() of a new PersianDate. Returns
     * true when at least 15 whole days lie between them, counted by integer division, so 14 days
     * and 23 hours gives false. A date in the future gives a negative difference and false.
     */
    public static boolean compareDateMiladiMoreThanWeek(String str_date) {

        boolean isCheck = false;

        PersianDate persianDate = new PersianDate();
        Date date_current = persianDate.toDate();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date_object = null;

        try {
            date_object = df.parse(str_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = date_current.getTime() - date_object.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000);
        if (diffDays >= 15) {
            isCheck = true;
        }

        return isCheck;
    }

    /**
     * Builds today's number from I, the padded F and the padded E, turns the input's date part
     * into an int by removing dashes, and returns 0 if the input is smaller, 1 if equal and 2 if
     * larger. The input's month and day must be zero-padded for the numbers to sort like dates:
     * "1234-5-6" becomes 123456, far below any eight-digit value.
     */
    public static int compareDateMiladiWithToday(String str_miladi){

        PersianDate pdate = new PersianDate();
        int twoYear = pdate.getGrgYear();

        int twoMonth = pdate.getGrgMonth();
        String twoMonthStr;
        if (twoMonth < 10)
            twoMonthStr = "0" + twoMonth;
        else
            twoMonthStr = String.valueOf(twoMonth);

        int twoDay = pdate.getGrgDay();
        String twoDayStr;
        if (twoDay < 10)
            twoDayStr = "0" + twoDay;
        else
            twoDayStr = String.valueOf(twoDay);

        String strMonthDay = String.valueOf(twoYear) + twoMonthStr + twoDayStr;
        int monthDayCurrentMiladi = Integer.parseInt(strMonthDay);

        int monthDayBestMiladi = 0;

        String date = str_miladi;
        String yearMonthDay = date.split("T")[0].replace("-", "");
        monthDayBestMiladi = Integer.parseInt(yearMonthDay);

        int result = 0;
        if(monthDayBestMiladi >= monthDayCurrentMiladi){
            if(monthDayBestMiladi == monthDayCurrentMiladi){
                result = 1;
            } else if (monthDayBestMiladi > monthDayCurrentMiladi) {
                result = 2;
            }
        } else
            result = 0;

        return result;
    }

    /**
     * Encodes both dates the same way and returns 2 when secondDate is later, 1 when they are
     * equal and 0 when it is earlier. Slash-separated input is not converted, so parseInt throws.
     */
    public static int compareTwoDateMiladi(String firstDate, String secondDate){
        int firstDateInt = Integer.parseInt(firstDate.split("T")[0].replace("-", ""));
        int secondDateInt = Integer.parseInt(secondDate.split("T")[0].replace("-", ""));

        int result = 0;
        if(secondDateInt >= firstDateInt){
            if(secondDateInt == firstDateInt){
                result = 1;
            } else if (secondDateInt > firstDateInt) {
                result = 2;
            }
        }

        return result;
    }

    /**
     * Returns the first five characters after "T", so "xT08:30:15" gives "08:30"; input without a
     * "T" throws ArrayIndexOutOfBoundsException.
     */
    public static String splitDateTime(String datetime){

        String timeOfIn = datetime.split("T")[1];
        String showHours = timeOfIn.substring(0,5);

        return showHours;
    }

    /**
     * Drops the time part and the dashes and parses what remains: "1234-05-06T10:00:00" gives
     * 12340506.
     */
    public static int changeDateStringToInt(String str){
        int intDate = 0;
        String monthDayBestMiladi = str;
        String yearMonthDay = monthDayBestMiladi.split("T")[0].replace("-", "");

        return intDate = Integer.parseInt(yearMonthDay);
    }

    /**
     * Slices the number's digits into "1234/56/78" for 12345678, then prefixes the dayName() text of a
     * PersianDate built by initJalaliDate from the same three numbers, followed by a space.
     */
    public static String getDatefromNumber(int number) {
        String strDate = "";
        String strChangeDate ="";
        strChangeDate = number + " ";
        String yearS = strChangeDate.substring(0,4);
        String monthS = strChangeDate.substring(4,6);
        String dayS = strChangeDate.substring(6,8);
        strDate = yearS+ "/"+ monthS+"/" +dayS;
        PersianDate persianDate = new PersianDate();
        strDate =persianDate.initJalaliDate(Integer.parseInt(yearS), Integer.parseInt(monthS), Integer.parseInt(dayS)).dayName() + " "+strDate;
        return strDate;
    }
    /**
     * Unlike splitDateTime, this splits the time on ":", so unpadded parts come through whole:
     * "xT8:5:0" gives "8:5".
     */
    public static String getTimefromDateTime(String dateTime){
        String chunkTime = dateTime.split("T")[1];
        String[] splitTime = chunkTime.split(":");

        return splitTime[0] + ":" + splitTime[1];
    }

    /**
     * Each value from 1 to 7 maps to a fixed string; any other value returns an empty string.
     */
    public static String getNameOfDay(int day){
        String nameOfDay = "";
        switch (day) {
            case 1:
                nameOfDay = "\u067e\u0646\u062c\u0634\u0646\u0628\u0647";
                break;
            case 2:
                nameOfDay = "\u062c\u0645\u0639\u0647";
                break;
            case 3:
                nameOfDay = "\u0634\u0646\u0628\u0647";
                break;
            case 4:
                nameOfDay = "\u06cc\u06a9\u0634\u0646\u0628\u0647";
                break;
            case 5:
                nameOfDay = "\u062f\u0648\u0634\u0646\u0628\u0647";
                break;
            case 6:
                nameOfDay = "\u0633\u0647 \u0634\u0646\u0628\u0647";
                break;
            case 7:
                nameOfDay = "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647";
                break;
        }

        return nameOfDay;
    }

    /**
     * Passes the input through changeDateShamsiToMiladi, feeds its slash-separated parts to initJalaliDate and
     * returns getDayUntilToday() plus one.
     */
    public static long getDayUntilToday(String str_shamsi) {
        String str_miladi = changeDateShamsiToMiladi(str_shamsi);
        String[] aNumber = str_miladi.split("/");
        PersianDate pdate = new PersianDate();
        pdate = pdate.initJalaliDate(Integer.parseInt(aNumber[0]), Integer.parseInt(aNumber[1]), Integer.parseInt(aNumber[2]));
        return pdate.getDayUntilToday() + 1L;
    }

    /**
     * The difference of getTimeInMillis() on a new PersianCalendar and on date2 is converted with
     * TimeUnit.MILLISECONDS.toDays, which truncates toward zero, so a difference just short of one
     * day gives 0.
     */
    public static long dateDifferenceCalculator(PrimeCalendar date2) {

        long difference = new PersianCalendar().getTimeInMillis() - date2.getTimeInMillis();

        return  TimeUnit.MILLISECONDS.toDays(difference);
    }

    /**
     * Merges the two card lists and returns the title of the last card whose number, cut to a
     * short, equals cardNo; no match returns "". shortValue stays within -32768 to 32767, so a
     * cardNo outside that range can never match.
     */
    public static String getCardNoRoozanehTitle(Context context, int cardNo) {

        CardListManagement cardListManagement = new CardListManagement(context);

        List<DtoMobileCard> listCard = new ArrayList<>();
        if(cardListManagement.getListMamooriat().size() != 0)
            listCard.addAll(cardListManagement.getListMamooriat());
        if(cardListManagement.getListMorakhasi().size() != 0)
            listCard.addAll(cardListManagement.getListMorakhasi());

        String str_title = "";
        for(int i = 0; i < listCard.size(); i++){
            // The loop does not stop at a match, so when card numbers repeat the later entry's
            // title wins.
            if(listCard.get(i).getCardNo().shortValue() == cardNo){
                str_title = listCard.get(i).getTitle();
            }
        }
        return str_title;
    }

    /**
     * Same search as getCardNoRoozanehTitle, but over getListSaati only.
     */
    public static String getCardNoSaatiTitle(Context context, int cardNo) {

        CardListManagement cardListManagement = new CardListManagement(context);

        List<DtoMobileCard> listCard = new ArrayList<>();
        if(cardListManagement.getListSaati().size() != 0)
            listCard.addAll(cardListManagement.getListSaati());

        String str_title = "";
        for(int i = 0; i < listCard.size(); i++){
            if(listCard.get(i).getCardNo().shortValue() == cardNo){
                str_title = listCard.get(i).getTitle();
            }
        }
        return str_title;
    }

    /**
     * Looks up colours through ContextCompat.getColor with fixed resource ids: codes 51 to 54 share one, 57 to 68
     * share another, and every other code, including 55 and 56, returns 0.
     */
    public static int getColorStatusRoozaneh(Context context, int dailyStatus) {
        int color = 0;
        switch (dailyStatus) {
            case 51:
            case 52:
            case 53:
            case 54:
                color = ContextCompat.getColor(context, R.color.mamooriatEdariSaati);
                break;
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
                color = ContextCompat.getColor(context, R.color.morakhasiSaatiShakhsi);
                break;
        }
        return color;
    }

    /**
     * Codes 0 to 3 each map to their own resource, and any other code falls back to the same entry
     * as 0.
     */
    public static int getColorRestCode(Context context, int restCode){
        int color = 0;
        switch (restCode){
            case (0):
                color = ContextCompat.getColor(context, R.color.white);
                break;
            case (1):
                color = ContextCompat.getColor(context, R.color.rest2);
                break;
            case (2):
                color = ContextCompat.getColor(context, R.color.rest3);
                break;
            case (3):
                color = ContextCompat.getColor(context, R.color.rest4);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.white);
                break;
        }
        return color;
    }

    /**
     * Parallel table to getColorRestCode with a second set of ids and the same fallback to code
     * 0's entry.
     */
    public static int getColorRestCodeWithTransparent(Context context, int restCode){
        int color = 0;
        switch (restCode){
            case (0):
                color = ContextCompat.getColor(context, R.color.rest_transparetn_1);
                break;
            case (1):
                color = ContextCompat.getColor(context, R.color.rest_transparetn_2);
                break;
            case (2):
                color = ContextCompat.getColor(context, R.color.rest_transparetn_3);
                break;
            case (3):
                color = ContextCompat.getColor(context, R.color.rest_transparetn_4);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.rest_transparetn_1);
                break;
        }
        return color;
    }

    /**
     * Groups 2, 3 and 5; 9 to 14; 17 to 20; 25 to 28; then single codes 30 and 31. Codes outside
     * these, such as 1 or 4, return 0. The 9 to 14 and 17 to 20 groups use the same ids as
     * getColorStatusRoozaneh.
     */
    public static int getColorStatus(Context context, int status){
        int color = 0;

        switch (status){
            case 2:
            case 3:
            case 5:
                color = ContextCompat.getColor(context, R.color.ezafeCar);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                color = ContextCompat.getColor(context, R.color.mamooriatEdariSaati);
                break;
            case 17:
            case 18:
            case 19:
            case 20:
                color = ContextCompat.getColor(context, R.color.morakhasiSaatiShakhsi);
                break;
            case 25:
            case 26:
            case 27:
            case 28:
                color = ContextCompat.getColor(context, R.color.morakhasiSaatiWithoutHoghoogh);
                break;
            case 30:
            color = ContextCompat.getColor(context, R.color.row_cacel_spinner);
            break;
            case 31:
            color = ContextCompat.getColor(context, R.color.row_erja_spinner);
            break;


        }

        return color;

    }
    /**
     * Uses the values read into day, month and year: above day 1 it calls setShDay with day minus one.
     * Otherwise month steps back, wrapping from 1 to 12 with the year lowered, and setShMonth and setShYear are
     * called before setShDay receives getMonthLength().
     */
    public static PersianDate subtractOneDay(PersianDate date) {
        int day = date.getShDay();
        int month = date.getShMonth();
        int year = date.getShYear();

        // اگر روزی که می‌خواهید کم کنید بزرگتر از 1 باشد، فقط روز را کم کنید.
        if (day > 1) {
            date.setShDay(day - 1);
        } else {
            // اگر روز در واقع 1 باشد، باید به ماه یا سال قبلی بروید.
            if (month > 1) {
                month--;
            } else { // اگر ماه 1 باشد، باید به سال قبل بروید
                month = 12;
                year--;
            }

            // setShMonth and setShYear run before getMonthLength() is read, so getMonthLength() comes from the object after its month and
            // year have changed.
            date.setShMonth(month);
            date.setShYear(year);
            date.setShDay(date.getMonthLength());
        }

        return date;
    }

    /**
     * Applies subtractOneDay seven times, each time to the result of the previous call.
     */
    public static PersianDate subtractSevenDays(PersianDate persianDate){
        for (int i = 0; i<7; i++){
            persianDate = subtractOneDay(persianDate);
        }
        return persianDate;
    }

    /**
     * Passes days as the third argument of subDate, with zeros in the first two.
     */
    private static PersianDate addDays(PersianDate date, int days){
        return date.subDate(0L, 0L, days);
    }


    ///Tree views
    public static List<SectionNode> buildSectionTree(List<Map<String, Object>> list) {
        // Mapping each Sec_No to its node lets a later row find a parent that appeared earlier.
        Map<Integer, SectionNode> map = new HashMap<>();
        Map<Integer, List<SectionNode>> tempList = new HashMap<>();
        List<Integer> listSection = new ArrayList<>();

        Log.i("treeViewActivity","method buildSectionTree");
        // Null or empty input returns a new empty list.
        if (list == null || list.isEmpty())
            return new ArrayList<>();

        for (Map<String, Object> object: list) {
            // Each row needs Integer values under "Sec_No" and "TFather", a String under "Title"
            // and a DtoSection under "section"; other types throw ClassCastException, and a
            // missing int key throws NullPointerException on unboxing.
            int sec_no = (int) object.get("Sec_No");
            String str_title = (String) object.get("Title");
            DtoSection dtoSection = (DtoSection) object.get("section");

            SectionNode sectionNode = new SectionNode(sec_no, str_title, dtoSection);
            // A repeated Sec_No replaces the earlier node, so later children attach to the newer
            // one.
            map.put(sec_no, sectionNode);
            List<SectionNode> pending = tempList.remove(sec_no);
            if (pending != null)
                sectionNode.getChildren().addAll(pending);

            int father_no = (int) object.get("TFather");
            // TFather 0 marks a root. A child whose parent's row has not come yet waits in tempList
            // and is linked when the parent's row arrives.
            if(father_no != 0){
                SectionNode parent = map.get(father_no);
                if(parent == null){
                    List<SectionNode> tempSectionList = tempList.get(father_no);
                    if(tempSectionList == null){
                        tempSectionList = new ArrayList<>();
                        tempList.put(father_no, tempSectionList);
                    }
                    tempSectionList.add(sectionNode);
                } else {
                    parent.getChildren().add(sectionNode);
                }
            } else {
                listSection.add(sec_no);
            }
        }

        List<SectionNode> sectionTree = new ArrayList<>();
        // Roots are returned in input order.
        for (Integer sec_no : listSection) {
            sectionTree.add(map.get(sec_no));
        }

        Log.i("treeViewActivity","sectionTree");
        return sectionTree;
    }

    /**
     * Returns {start, end} as compact digit strings built from V, checkMonth(U) and checkDay(T):
     * 1234, 5 and 6 give "12340506". A weekPick outside 2 to 7 leaves both as empty strings.
     */
    public static String[] getStartAndEndDates(int weekPick) {
        String[] startAndEndDate = new String[2];
        PersianDate persianDate = new PersianDate();
        String startDate = "";
        String endDate = "";
        switch (weekPick){
            case 2:
                // getDayOfWeek minus one goes to subDate, so a day numbered 1 gives 0 and one numbered
                // 7 gives 6; the end comes from addDate(0, 0, 6) called on persianDate itself.
                PersianDate startOfWeekDate = persianDate.subDate(0L, 0L, getDayOfWeek(persianDate) - 1);
                startDate = String.valueOf(startOfWeekDate.getShYear()) + checkMonth(startOfWeekDate.getShMonth()) + checkDay(startOfWeekDate.getShDay());
                PersianDate endOfWeekDate = persianDate.addDate(0L, 0L, 6L);
                endDate = String.valueOf(endOfWeekDate.getShYear()) + checkMonth(endOfWeekDate.getShMonth()) + checkDay(endOfWeekDate.getShDay());
                break;
            case 3:
                // A second subDate with 7 is chained onto that result, and the end comes from addDate(0, 0,
                // 6) on the start object.
                PersianDate startLastWeekDate = persianDate.subDate(0L, 0L, getDayOfWeek(persianDate) - 1).subDate(0L, 0L, 7L);
                startDate = String.valueOf(startLastWeekDate.getShYear()) + checkMonth(startLastWeekDate.getShMonth()) + checkDay(startLastWeekDate.getShDay());
                PersianDate endLastWeekDate = startLastWeekDate.addDate(0L, 0L, 6L);
                endDate = String.valueOf(endLastWeekDate.getShYear()) + checkMonth(endLastWeekDate.getShMonth()) + checkDay(endLastWeekDate.getShDay());
                break;
            case 4:
                // Start uses setShDay(1) and end uses setShDay(getMonthLength()), both called directly on persianDate.
                PersianDate startOfMonthDate = persianDate.setShDay(1);
                startDate = String.valueOf(startOfMonthDate.getShYear()) + checkMonth(startOfMonthDate.getShMonth()) + checkDay(startOfMonthDate.getShDay());
                PersianDate endOfMonthDate = persianDate.setShDay(persianDate.getMonthLength());
                endDate = String.valueOf(endOfMonthDate.getShYear()) + checkMonth(endOfMonthDate.getShMonth()) + checkDay(endOfMonthDate.getShDay());
                break;
            case 5:
                PersianDate prevMonthDate;
                // getShMonth() == 1 chooses between subDate with 1 in the first argument followed by setShMonth(12), and
                // subDate with 1 in the second argument. Either way, copyPersianDate builds a fresh
                // object before setShMonth and setShDay are applied.
                if(persianDate.getShMonth() == 1){
                    prevMonthDate = copyPersianDate(persianDate.subDate(1L, 0L, 0L)).setShMonth(12).setShDay(1);
                } else {
                    prevMonthDate = copyPersianDate(persianDate.subDate(0L, 1L, 0L)).setShDay(1);
                }
                startDate = String.valueOf(prevMonthDate.getShYear()) + checkMonth(prevMonthDate.getShMonth()) + checkDay(prevMonthDate.getShDay());

                prevMonthDate = prevMonthDate.setShDay(prevMonthDate.getMonthLength());
                endDate = String.valueOf(prevMonthDate.getShYear()) + checkMonth(prevMonthDate.getShMonth()) + checkDay(prevMonthDate.getShDay());
                break;
            case 6:
                // Cases 6 and 7 call setShMonth(1).setShDay(1) for the start and setShMonth(12) with the month's length as the day for the end, on
                // copies; in case 6 the year digits come from persianDate.getShYear(), not from the
                // copies.
                PersianDate startYearDate = copyPersianDate(persianDate).setShMonth(1).setShDay(1);
                startDate = String.valueOf(persianDate.getShYear()) + checkMonth(startYearDate.getShMonth()) + checkDay(startYearDate.getShDay());
                PersianDate endYearDate = copyPersianDate(persianDate).setShMonth(12).setShDay(29);
                endYearDate.setShDay(endYearDate.getMonthLength());
                endDate = String.valueOf(persianDate.getShYear()) + checkMonth(endYearDate.getShMonth()) + checkDay(endYearDate.getShDay());
                break;
            case 7:
                PersianDate prevYearDate = persianDate.subDate(1L, 0L, 0L);
                startYearDate = copyPersianDate(prevYearDate).setShMonth(1).setShDay(1);
                startDate = String.valueOf(startYearDate.getShYear()) + checkMonth(startYearDate.getShMonth()) + checkDay(startYearDate.getShDay());
                endYearDate = copyPersianDate(prevYearDate).setShMonth(12).setShDay(29);
                endYearDate.setShDay(endYearDate.getMonthLength());
                endDate = String.valueOf(endYearDate.getShYear()) + checkMonth(endYearDate.getShMonth()) + checkDay(endYearDate.getShDay());
                break;
        }
        startAndEndDate[0] = startDate;
        startAndEndDate[1] = endDate;
        return startAndEndDate;
    }

    /**
     * Builds a new PersianDate and passes it the argument's getShYear, getShMonth, getShDay, getHour, getMinute and getSecond values through setShYear, setShMonth,
     * setShDay, setHour, setMinute and setSecond.
     */
    private static PersianDate copyPersianDate(PersianDate persianDate) {
        return new PersianDate()
                .setShYear(persianDate.getShYear())
                .setShMonth(persianDate.getShMonth())
                .setShDay(persianDate.getShDay())
                .setHour(persianDate.getHour())
                .setMinute(persianDate.getMinute())
                .setSecond(persianDate.getSecond());
    }

    /**
     * getStartAndEndDates subtracts 1 from this result, so its offsets run 0 to 6.
     */
    private static int getDayOfWeek(PersianDate persianDate) {
        int year = persianDate.getGrgYear();
        int month = persianDate.getGrgMonth();
        int day = persianDate.getGrgDay();

        // Java Date of this day, built from its Gregorian parts
        Date gregorianDate = persianDate.initGrgDate(year, month, day).toDate();

        // Create a Calendar instance and set it to the Gregorian date
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so the weekday is that of the Date as
        // seen in the device's zone.
        calendar.setTime(gregorianDate);

        // Get the day of the week from the Calendar
        // Calendar.SUNDAY = 1, Calendar.MONDAY = 2, ..., Calendar.SATURDAY = 7
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Adjust so that Saturday is 1, Sunday is 2, Monday is 3, ..., Friday is 7
        int persianDayOfWeek;
        switch (dayOfWeek) {
            case Calendar.SATURDAY:
                persianDayOfWeek = 1; // شنبه
                break;
            case Calendar.SUNDAY:
                persianDayOfWeek = 2; // یکشنبه
                break;
            case Calendar.MONDAY:
                persianDayOfWeek = 3; // دوشنبه
                break;
            case Calendar.TUESDAY:
                persianDayOfWeek = 4; // سه شنبه
                break;
            case Calendar.WEDNESDAY:
                persianDayOfWeek = 5; // چهارشنبه
                break;
            case Calendar.THURSDAY:
                persianDayOfWeek = 6; // پنجشنبه
                break;
            case Calendar.FRIDAY:
                persianDayOfWeek = 7; // جمعه
                break;
            default:
                persianDayOfWeek = 0; // هیچ‌کدام (هرگز نباید اتفاق بیفتد)
                break;
        }

        return persianDayOfWeek;
    }



}
