package ir.mimelin.karaproject.classPackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.time.ZoneId;

import saman.zamani.persiandate.PersianDate;

/**
 * UIHelper's Shamsi/Miladi conversions, range helpers and the "l j F Y" text, around the end of the leap Jalali
 * year 1403 (30 Esfand 1403 = 2025-03-20, 1 Farvardin 1404 = 2025-03-21). The range helpers read "now" through
 * PersianDate; its package is instrumented so that it reads Robolectric's clock. That makes a sandbox of its own,
 * so nothing here may load the native ndkproject library (the JVM loads it in one sandbox only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "saman.zamani.persiandate")
public class DatesTest {

    /** Sets the device clock to noon of the given Gregorian day, in the default time zone. */
    private static void today(int year, int month, int day) {
        SystemClock.setCurrentTimeMillis(LocalDateTime.of(year, month, day, 12, 0)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    @Test
    public void serverDatesBecomeShamsiAcrossTheLeapYearEnd() {
        assertEquals("1403/12/30", UIHelper.changeMiladiToShamsi("2025-03-20T08:30:00"));
        assertEquals("1404/1/1", UIHelper.changeMiladiToShamsi("2025/03/21"));
        assertEquals("1402/12/10", UIHelper.changeMiladiToShamsi("2024-02-29"));
        // the reversed name converts the same way, through JalaliCalendar
        assertEquals("1403/12/30", UIHelper.changeDateShamsiToMiladi("2025-03-20T00:00:00"));
        assertEquals("1404/1/1", UIHelper.changeDateShamsiToMiladi("2025/3/21"));
        assertEquals("1404/12/29", UIHelper.changeDateShamsiToMiladi("2026-03-20"));
        assertEquals("1405/1/1", UIHelper.changeDateShamsiToMiladi("2026-03-21"));
    }

    @Test
    public void pickedShamsiDaysAreSentAsMiladi() {
        assertEquals("2025/3/20T00:00:00", UIHelper.getDateWithT(1403, 12, 30));
        assertEquals("2025/3/21T00:00:00", UIHelper.getDateWithT(1404, 1, 1));
        assertEquals("2024/2/29T00:00:00", UIHelper.getDateWithT(1402, 12, 10));
    }

    @Test
    public void thisWeekRunsFromSaturdayOverTheNewYear() {
        today(2025, 3, 21); // Friday, 1 Farvardin 1404
        assertArrayEquals(new String[]{"14031225", "14040101"}, UIHelper.getStartAndEndDates(2));
    }

    @Test
    public void lastWeekEndsOnNewYearsDay() {
        today(2025, 3, 24); // Monday, 4 Farvardin 1404
        assertArrayEquals(new String[]{"14031225", "14040101"}, UIHelper.getStartAndEndDates(3));
    }

    @Test
    public void monthRangesKnowTheLeapEsfand() {
        today(2025, 3, 10); // 20 Esfand 1403, a leap year
        assertArrayEquals(new String[]{"14031201", "14031230"}, UIHelper.getStartAndEndDates(4));
        today(2025, 4, 5); // 16 Farvardin 1404: the previous month is Esfand of the year before
        assertArrayEquals(new String[]{"14031201", "14031230"}, UIHelper.getStartAndEndDates(5));
        today(2026, 3, 10); // 19 Esfand 1404, not a leap year
        assertArrayEquals(new String[]{"14041201", "14041229"}, UIHelper.getStartAndEndDates(4));
    }

    @Test
    public void stepsBackOverTheNewYearIntoTheLeapDay() {
        PersianDate back = UIHelper.subtractOneDay(new PersianDate().initJalaliDate(1404, 1, 1));
        assertEquals("1403/12/30 = 2025-03-20", back.getShYear() + "/" + back.getShMonth() + "/" + back.getShDay()
                + " = " + back.getGrgYear() + "-0" + back.getGrgMonth() + "-" + back.getGrgDay());
        back = UIHelper.subtractOneDay(new PersianDate().initJalaliDate(1405, 1, 1));
        assertEquals("1404/12/29", back.getShYear() + "/" + back.getShMonth() + "/" + back.getShDay());
        back = UIHelper.subtractSevenDays(new PersianDate().initJalaliDate(1404, 1, 3));
        assertEquals("1403/12/26", back.getShYear() + "/" + back.getShMonth() + "/" + back.getShDay());
    }

    @Test
    public void presaleWeekOfNewYearsDayStartsInEsfand() {
        // Saturday 25 Esfand 1403 to Friday 1 Farvardin 1404, with their day names
        assertArrayEquals(new String[]{"\u0634\u0646\u0628\u0647 12/25", "\u062c\u0645\u0639\u0647 1/1"},
                UIHelper.changeFormatDateForPresaleList("2025-03-21T00:00:00", true, 3, 0));
    }

    @Test
    public void previousYearIsTheOneBeforeNow() {
        today(2025, 3, 21);
        assertArrayEquals(new String[]{"14030101", "14031230"}, UIHelper.getStartAndEndDates(7));
    }

    @Test
    public void foodMenuDateIsWrittenInFarsi() {
        // "l j F Y": day name, day, month name, year
        assertEquals("\u067e\u0646\u062c\u0634\u0646\u0628\u0647 30 \u0627\u0633\u0641\u0646\u062f 1403",
                UIHelper.changeFormatDateForFoodMenu("2025-03-20T00:00:00"));
        assertEquals("\u062c\u0645\u0639\u0647 1 \u0641\u0631\u0648\u0631\u062f\u06cc\u0646 1404",
                UIHelper.changeFormatDateForFoodMenu("2025/3/21"));
    }
}
