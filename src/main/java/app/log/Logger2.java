package app.log;

import io.mobileshield.sdk.logger.LogEvent;
import io.mobileshield.sdk.logger.LoggerHandler;

public final class Logger2 {

    public Logger2(LoggerHandler handler){
        this.handler = handler;
    }

    public static Logger2 instance;
    public static LoggerHandler handler;

    public static int level = 16;

    public static final String TAG = "MobileShield";


    public static Logger2 init(LoggerHandler handler, int level) {
        if (instance == null) {
            instance = new Logger2(handler);
        }
        Logger2.handler = handler;
        Logger2.level = level;
        return instance;
    }



    public static void log(int type, long errorCode, String output){
        write(type, errorCode, output);
    }

    public static Logger2 getInstance(){
        if(instance==null)
            instance = new Logger2(null);
        return instance;
    }

    static public void write(int type, long errorCode, String output){
        LogEvent event = new LogEvent(LogClock.getCalendar().getTimeInMillis(), type, errorCode, output);

        if(level>=type && Logger2.handler!=null)
            Logger2.handler.log(event);
    }

}
