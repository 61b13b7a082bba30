/*
 * Date and time helpers fixed to the Asia/Shanghai zone: the current date or time as int arrays,
 * pattern formatting and parsing, epoch-millisecond conversion, and a weekday bitmask for a date
 * range. getWeekdaysMask builds on getWeekdaysBetween, which yields ISO day numbers (1 = Monday to
 * 7 = Sunday). Parse and format failures are printed and reported as null.
 */
package com.brirebex.smarthome.base.util;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Period;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * 日期工具类.
 *
 */
public class DateUtils {

  /**
   * Returns {year, month 1-12, day of month}.
   */
  public static int[] getCurrentDate() {
    ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
    ZonedDateTime time = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
    return new int[]{time.getYear(), time.getMonthValue(), time.getDayOfMonth()};
  }

  /**
   * Returns {hour 0-23, minute, second}.
   */
  public static int[] getCurrentTime() {
    ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
    ZonedDateTime time = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
    return new int[]{time.getHour(), time.getMinute(), time.getSecond()};
  }

  /**
   * A DateTimeException while formatting returns null, but a malformed pattern makes ofPattern
   * throw IllegalArgumentException, which propagates.
   */
  public static String formatDateString(String pattern) {
    String str = null;
    try {
      str = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"))
          .format(DateTimeFormatter.ofPattern(pattern));
    } catch (DateTimeException e) {
      e.printStackTrace();
    }
    return str;
  }

  /**
   * Returns null when str does not fit the pattern, because DateTimeParseException is a
   * DateTimeException.
   */
  public static LocalDate parseLocalDate(String str, String pattern) {
    LocalDate result = null;
    try {
      DateTimeFormatter fmt = DateTimeFormatter.ofPattern(pattern);
      fmt.withZone(ZoneId.of("Asia/Shanghai"));
      result = LocalDate.parse(str, fmt);
    } catch (DateTimeException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static LocalTime parseLocalTime(String str, String pattern) {
    LocalTime result = null;
    try {
      DateTimeFormatter fmt = DateTimeFormatter.ofPattern(pattern);
      fmt.withZone(ZoneId.of("Asia/Shanghai"));
      result = LocalTime.parse(str, fmt);
    } catch (DateTimeException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static ZonedDateTime fromMillis(long millis) {
    return ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(millis),
        ZoneId.of("Asia/Shanghai")
    );
  }

  /**
   * Sunday (7) goes to bit 0 and Monday to Saturday to bits 1-6. For example, Friday to Sunday
   * gives days {5, 6, 7} and mask 32 + 64 + 1 = 97; the mask is 0 when min is after max.
   */
  public static int getWeekdaysMask(LocalDate min, LocalDate max) {
    int mask = 0;
    int[] daysOfWeek = DateUtils.getWeekdaysBetween(min, max);

    if (daysOfWeek != null) {
      for (int i : daysOfWeek) {
        if (i == 7) {
          i = 0;
        }
        mask |= 1 << i;
      }
    }

    return mask;
  }

  /**
   * Lists the ISO weekday of each date from min to max inclusive, returns all seven once the gap
   * reaches six days, and returns null when min is after max.
   */
  public static int[] getWeekdaysBetween(LocalDate min, LocalDate max) {
    if (min.equals(max)) {
      return new int[] {min.getDayOfWeek().getValue()};
    }

    if (min.isAfter(max)) {
      return null;
    }

    final Period period = Period.between(min, max);
    final int daysAmount;

    // Any gap of a month or more covers every weekday; the Period day field alone would miss this,
    // e.g. Jan 1 to Feb 1 is 1 month and 0 days.
    if (period.getYears() >= 1 || period.getMonths() >= 1) {
      daysAmount = 7;
    } else {
      daysAmount = period.getDays();
    }

    if (daysAmount >= 6) {
      return new int[] {1, 2, 3, 4, 5, 6, 7};
    } else {
      // For example, Monday to Wednesday gives daysAmount 2 and yields {1, 2, 3}.
      int[] c = new int[daysAmount + 1];

      for (int i = 0; i < daysAmount + 1; i++) {
        LocalDate d = min.plusDays(i);
        c[i] = d.getDayOfWeek().getValue();
      }

      return c;
    }
  }

  /**
   * Same as {@link #formatDateString(String)}.
   */
  public static String formatNow(String pattern) {
    return formatDateString(pattern);
  }

  /**
   * Same as {@link #fromMillis(long)}.
   */
  public static ZonedDateTime toDateTime(long millis) {
    return fromMillis(millis);
  }

  /**
   * Same as {@link #getWeekdaysMask(LocalDate, LocalDate)}.
   */
  public static int getWeekdayBitmask(LocalDate min, LocalDate max) {
    return getWeekdaysMask(min, max);
  }
}
