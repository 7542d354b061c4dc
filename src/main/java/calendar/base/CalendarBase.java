/*
 * Gets, sets and adds calendar fields on a stored year, month and day-of-month, recomputing time
 * after each change. Subclasses supply per-field limit tables, and the parent's limits apply to
 * fields the tables omit. setField normalizes out-of-range input: month overflow carries into the
 * year, and day overflow is pinned to the bound with the remainder added through the parent's
 * addField. Week-based fields are solved on a scratch calendar from CalendarFactory, then its
 * year, month and day are copied back. addField and setDate both go through this normalization.
 */
package calendar.base;

import calendar.PrimeCalendar;

import dates.CalendarFactory;
import dates.DateFields;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class CalendarBase extends PrimeCalendar {
   public CalendarBase(TimeZone timeZone, Locale aLocale) {
      super(timeZone, aLocale);
      Intrinsics.checkNotNullParameter(timeZone, "timeZone");
      Intrinsics.checkNotNullParameter(aLocale, "locale");
   }

   /**
    * Both tables are keyed by field number and hold Number values. A field with no entry uses the
    * parent's limit.
    */
   public abstract Map getMinimumTable();
   public abstract Map getMaximumTable();

   @Override
   public void setField(int field, int value){
      // Field numbers outside 0 to 14 throw without a message, before any state changes.
      if(0 > field || field > 14)
         throw new IllegalArgumentException();
      switch (field) {
         case 3: // WEEK_OF_YEAR
            // Starts from January 1 and adds whole weeks plus the gap between this date's weekday
            // index (from field 7) and January 1's. For example, value 3 with January 1 at index 2
            // and the current date at index 5 adds 14 + 3 = 17 days, giving January 18. A negative
            // gap can move week 1 into the previous year, so year, month and day are all copied
            // back.
            PrimeCalendar calendar = CalendarFactory.create(getTimeZone());
            calendar.setDate(year(), 0, 1);
            int firstDayOfWeek = dayOfWeekIndex(calendar.getField(7));
            calendar.addField(5, (value - 1) * 7 + (dayOfWeekIndex(getField(7)) - firstDayOfWeek));
            setYear(calendar.getYear());
            setMonth(calendar.getMonth());
            setDayOfMonth(calendar.getDayOfMonth());
            computeTime();
            break;
         case 4: // WEEK_OF_MONTH
            calendar = CalendarFactory.create(getTimeZone());
            calendar.setDate(year(), month(), 1);
            firstDayOfWeek = dayOfWeekIndex(calendar.getField(7));
            calendar.addField(5, (value - 1) * 7 + (dayOfWeekIndex(getField(7)) - firstDayOfWeek));
            setYear(calendar.getYear());
            setMonth(calendar.getMonth());
            setDayOfMonth(calendar.getDayOfMonth());
            computeTime();
            break;
         case 1: // YEAR
            int min = getMinimumValue(field);
            int max = getMaximumValue(field);
            if (min > value || value > max) {
               throw new IllegalArgumentException(CALENDAR_FIELDS.get(field) + "=" + value + " is out of feasible range. [Min: " + min + " , Max: " + max + "]");
            }
            // The day is clamped to that month's length in the new year, so a day that no longer
            // exists becomes the month's last day instead of spilling over.
            int d = dayOfMonth();
            if (d > getDaysInMonth(value, month()))
               d = getDaysInMonth(value, month());
            setYear(value);
            setDayOfMonth(d);
            computeTime();
            break;
         case 2: // MONTH
            // Overflow carries into the year in both directions. From month 10 with value 13, inc
            // is 3, giving year + 1 and month 1. From month 1 with value -2, month() + inc is -2,
            // the year drops by 13 / 12 = 1, and the month becomes ((-2 % 12) + 12) % 12 = 10.
            int inc = value - month();
            d = dayOfMonth();
            int y, m;
            if (inc > 0) {
               y = year() + (month() + inc) / 12;
               m = (month() + inc) % 12;
            } else {
               y = year() - (12-((month() + inc) + 1)) / 12;
               m = ((month() + inc) % 12 + 12) % 12;
            }
            if (d > getDaysInMonth(y, m))
               d = getDaysInMonth(y, m);
            setYear(y);
            setMonth(m);
            setDayOfMonth(d);
            computeTime();
            break;
         case 5: // DATE
            min = getActualMinimumValue(field);
            max = getActualMaximumValue(field);
            if (min <= value && value <= max) {
               setDayOfMonth(value);
               computeTime();
            }
            else if(value >= min){
               setDayOfMonth(max);
               computeTime();
               super.addField(field, value - max);
               computeFields();
            } else {
               setDayOfMonth(min);
               computeTime();
               super.addField(field, value - min);
               computeFields();
            }
            break;
         case 6: // DAY_OF_YEAR
            min = getActualMinimumValue(field);
            max = getActualMaximumValue(field);
            if (min <= value && value <= max) {
               DateFields fields = dateOfDayOfYear(year(),value);
               setYear(fields.getYear());
               setMonth(fields.getMonth());
               setDayOfMonth(fields.getDay());
               computeTime();
            } else if(value >= min) {
               DateFields fields = dateOfDayOfYear(year(),max);
               setYear(fields.getYear());
               setMonth(fields.getMonth());
               setDayOfMonth(fields.getDay());
               computeTime();
               super.addField(field, value - max);
               computeFields();
            } else {
               DateFields fields = dateOfDayOfYear(year(),min);
               setYear(fields.getYear());
               setMonth(fields.getMonth());
               setDayOfMonth(fields.getDay());
               computeTime();
               super.addField(field, value - min);
               computeFields();
            }
            break;
         case 8: // DAY_OF_WEEK_IN_MONTH
            if (value > 0) {
               calendar = CalendarFactory.create(getTimeZone());
               calendar.setDate(year(), month(), dayOfMonth());
               // Moves by whole weeks from the current occurrence number that getField(8) reports.
               // For example, day 10 is occurrence 2, so value 4 adds 14 days to reach day 24.
               calendar.addField(5, (value - this.getField(field)) * 7);
               setYear(calendar.getYear());
               setMonth(calendar.getMonth());
               setDayOfMonth(calendar.getDayOfMonth());
               computeTime();
            } else if (value == 0) {
               calendar = CalendarFactory.create(getTimeZone());
               calendar.setDate(year(), month(), 1);
               firstDayOfWeek = dayOfWeekIndex(calendar.getField(7));
               // A non-negative gap from day 1 is pulled back 7 days, so the result is in the week
               // before day 1. For example, day 1 at index 3 and the current date at index 5 gives
               // 2 - 7 = -5. Equal indexes give -7.
               int beginShift = dayOfWeekIndex(getField(7)) - firstDayOfWeek;
               beginShift = beginShift >= 0 ? beginShift - 7 : beginShift;
               calendar.addField(5, beginShift);
               setYear(calendar.getYear());
               setMonth(calendar.getMonth());
               setDayOfMonth(calendar.getDayOfMonth());
               computeTime();
            } else if (value < 0) {
               calendar = CalendarFactory.create(getTimeZone());
               calendar.setDate(year(), month(), getLastDayOfMonth());
               firstDayOfWeek = dayOfWeekIndex(calendar.getField(7));
               int endShift = dayOfWeekIndex(getField(7)) - firstDayOfWeek;
               // Negative gaps are kept and positive gaps are reduced by 7, landing on the last
               // matching weekday on or before the last day. (value + 1) * 7 then steps further
               // back, so -1 is the last occurrence and -2 the one before it.
               endShift = endShift < 0 ? endShift : (endShift > 0 ? endShift - 7 : 0);
               calendar.addField(5, endShift + (value + 1) * 7);
               setYear(calendar.getYear());
               setMonth(calendar.getMonth());
               setDayOfMonth(calendar.getDayOfMonth());
               computeTime();
            }
            break;
         default:
            super.setField(field, value);
            computeFields();
            break;
      }
   }

   @Override
   public void setDate(int year, int month, int date) {
      int min = getMinimumValue(1);
      int max = getMaximumValue(1);
      if (min > year || year > max) throw new IllegalArgumentException(CALENDAR_FIELDS.get(1) + "=" + year + " is out of feasible range. [Min: " + min + " , Max: " + max + "]");
      setYear(year);
      if (0 <= month && month <= 11) {
         setMonth(month);
      } else if (month < 0) {
         setYear(year() - (12 - (month + 1)) / 12);
         setMonth((month % 12 + 12) % 12);
      } else if (month > 11) {
         setYear(year() + month / 12);
         setMonth(month % 12);
      }
      int d = getDaysInMonth(year(),month());
      int gap = 0;
      // Out-of-month days are clamped first, and the gap is added through the parent after
      // computeTime. For example, date 0 gives day 1 and gap -1, and date 35 in a 31-day month
      // gives day 31 and gap 4.
      if (1 <= date && date <= d) {
         setDayOfMonth(date);
      }
      else if(date < 1) {
         setDayOfMonth(1);
         gap = date - 1;
      } else if(date > d) {
         setDayOfMonth(d);
         gap = date - d;
      }
      computeTime();
      if(gap != 0) {
         super.addField(5, gap);
         computeFields();
      }
   }

   public int getActualMinimumValue(int field) {
      return getMinimumValue(field);
   }
   @Override
   public void addField(int field, int amount){
      // A zero amount returns without recomputing. Otherwise setField receives the sum and
      // normalizes it, so adding 5 to month 10 becomes setField(2, 15), which gives month 3 of the
      // next year.
      if (amount == 0)
         return;
      setField(field, getField(field) + amount);
   }

   @Override
   public int getField(int field){
      switch (field) {
         case 1:
            return year();
         case 2:
            return month();
         case 5:
            return dayOfMonth();
         case 3:
            return getWeekOfYear();
         case 4:
            return getWeekOfMonth();
         case 8:
            // The occurrence is the 7-day block containing the day: days 1-7 give 1, days 8-14
            // give 2, and days 29 and later give 5.
            int date = dayOfMonth();
            if (1 <= date && date < 8) {
               return 1;
            } else if(8 <= date && date < 15) {
               return 2;
            } else if(15 <= date && date < 22) {
               return 3;
            } else if(22 <= date && date < 29) {
               return 4;
            } else {
               return 5;
            }
         case 6:
            return getDayOfYear();
         case 7:
            return super.getField(7);
         case 0:
            return super.getField(0);
         default:
            return super.getField(field);
      }
   }
   @Override
   public int getActualMaximumValue(int field) {
      switch (field) {
         case 4: //WEEK_OF_MONTH
            PrimeCalendar calendar = CalendarFactory.create(getTimeZone());
            calendar.setDate(getYear(), getMonth(), getLastDayOfMonth());
            return calendar.getWeekOfMonth();
         case 3: //WEEK_OF_YEAR
            // Moves a copy to the year's last day by setting DAY_OF_YEAR to the year length, then
            // returns that day's week of year.
            calendar = CalendarFactory.create(getTimeZone());
            calendar.setDate(year(), month(), dayOfMonth());
            calendar.setField(6, getDaysInYear(getYear()));;
            return  (calendar.getWeekOfYear());
         case 6: // DAY_OF_YEAR
            return getDaysInYear(getYear());
         case 5: //DAY_OF_MONTH
            return getLastDayOfMonth();
         case 8: //DAY_OF_WEEK_IN_MONTH
            int date = getLastDayOfMonth();
            if(1 <= date && date < 8){
               return 1;
            } else if(8 <= date && date < 15) {
               return 2;
            } else if(15 <= date && date < 22) {
               return 3;
            } else if(22 <= date && date < 29) {
               return 4;
            } else {
               return 5;
            }
        default:
            return super.getActualMaximumValue(field);
      }
   }

   @Override
   public int getMaximumValue(int field) {
      Object value = this.getMaximumTable().get(field);
      if (value == null) {
         return super.getMaximumValue(field);
      }
      return ((Number) value).intValue();
   }

   @Override
   public int getMinimumValue(int field) {
      Object value = this.getMinimumTable().get(field);
      if (value == null) {
         return super.getMinimumValue(field);
      }
      return ((Number) value).intValue();
   }
}
