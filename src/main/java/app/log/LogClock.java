/*
 * Formats log timestamps into readable text, hands out a shared Calendar set to the current time,
 * and maps numeric log levels to names. All state is static and reused across calls.
 */
package app.log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class LogClock {
  public static Calendar calendar;
  public static Date date = new Date();
  public static SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy 'at' h:mm a");
  static public String format(long eventTimestamp){
    // One shared Date is overwritten on every call instead of allocating a new one.
    date.setTime(eventTimestamp);
    return dateFormat.format(date);
  }
  static public Calendar getCalendar(){
    if(calendar==null)
      calendar = Calendar.getInstance();
    // the instance is reused, so move it to the current time
    calendar.setTimeInMillis(System.currentTimeMillis());
    return calendar;
  }

  /**
   * Levels 2, 4, 8 and 16 have names; any other value also reads as ERROR. For example,
   * ProofOfWork logs at 16, which shows as VERBOSE.
   */
  static public String levelName(int level) {
    switch(level) {
      case 8:
        return "INFO";
      case 2:
        return "ERROR";
      case 16:
        return "VERBOSE";
      case 4:
        return "WARNING";
      default:
        return "ERROR";
    }
  }
}
