/*
 * Static logging front: write stamps a LogEvent with LogClock's time and passes it to the static
 * handler when the static level is at least the event type. init sets both, and log only forwards
 * to write.
 */
package app.log;

import io.mobileshield.sdk.logger.LogEvent;
import io.mobileshield.sdk.logger.LoggerHandler;

public final class Logger {

    public Logger(LoggerHandler handler){
        this.handler = handler;
    }

    public static Logger instance;
    public static LoggerHandler handler;

    public static int level = 16;

    public static final String TAG = "MobileShield";


    public static Logger init(LoggerHandler handler, int level) {
        if (instance == null) {
            instance = new Logger(handler);
        }
        // Replaces handler and level even when an instance already exists.
        Logger.handler = handler;
        Logger.level = level;
        return instance;
    }



    public static void log(int type, long errorCode, String output){
        write(type, errorCode, output);
    }

    public static Logger getInstance(){
        if(instance==null)
            instance = new Logger(null);
        return instance;
    }

    static public void write(int type, long errorCode, String output){
        LogEvent event = new LogEvent(LogClock.getCalendar().getTimeInMillis(), type, errorCode, output);

        // Nothing is logged until a handler is set; a level of 16 passes types up to 16.
        if(level>=type && Logger.handler!=null)
            Logger.handler.log(event);
    }

}
