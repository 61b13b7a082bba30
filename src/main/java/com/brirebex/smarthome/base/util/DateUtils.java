package com.brirebex.smarthome.base.util;

import org.b.a.b_2;
import org.b.a.e_2;
import org.b.a.f;
import org.b.a.h;
import org.b.a.m;
import org.b.a.q;
import org.b.a.t;

/**
 * 日期工具类.
 *
 */
public class DateUtils {

  public static int[] getCurrentDate() {
    t.a(q.a("Asia/Shanghai"));
    t time = t.a(q.a("Asia/Shanghai"));
    return new int[]{time.c(), time.d(), time.e()};
  }

  public static int[] getCurrentTime() {
    t.a(q.a("Asia/Shanghai"));
    t time = t.a(q.a("Asia/Shanghai"));
    return new int[]{time.f(), time.g(), time.h()};
  }

  public static String formatDateString(String pattern) {
    String str = null;
    try {
      str = t.a(q.a("Asia/Shanghai"))
          .a(org.b.a.b.b_2.a(pattern));
    } catch (b_2 e) {
      e.printStackTrace();
    }
    return str;
  }

  public static f parseLocalDate(String str, String pattern) {
    f result = null;
    try {
      org.b.a.b.b_2 fmt = org.b.a.b.b_2.a(pattern);
      fmt.a(q.a("Asia/Shanghai"));
      result = f.a(str, fmt);
    } catch (b_2 e) {
      e.printStackTrace();
    }
    return result;
  }

  public static h parseLocalTime(String str, String pattern) {
    h result = null;
    try {
      org.b.a.b.b_2 fmt = org.b.a.b.b_2.a(pattern);
      fmt.a(q.a("Asia/Shanghai"));
      result = h.a(str, fmt);
    } catch (b_2 e) {
      e.printStackTrace();
    }
    return result;
  }

  public static t fromMillis(long millis) {
    return t.a(
        e_2.b(millis),
        q.a("Asia/Shanghai")
    );
  }

  public static int getWeekdaysMask(f min, f max) {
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

  public static int[] getWeekdaysBetween(f min, f max) {
    if (min.equals(max)) {
      return new int[] {min.i().a()};
    }

    if (min.c(max)) {
      return null;
    }

    final m period = m.a(min, max);
    final int daysAmount;

    if (period.c() >= 1 || period.d() >= 1) {
      daysAmount = 7;
    } else {
      daysAmount = period.e();
    }

    if (daysAmount >= 6) {
      return new int[] {1, 2, 3, 4, 5, 6, 7};
    } else {
      int[] c = new int[daysAmount + 1];

      for (int i = 0; i < daysAmount + 1; i++) {
        f d = min.e(i);
        c[i] = d.i().a();
      }

      return c;
    }
  }
}
