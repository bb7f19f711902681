package com.landeto.gdm.shared.javalog;

import android.content.Context;
import android.util.Log;

import com.landeto.gdm.shared.core.GdmSharedRuntimeException;
import com.landeto.gdm.shared.logging.GdmLogException;
import com.landeto.gdm.shared.logging.GdmLogger;
import com.landeto.gdm.shared.logging.GdmLoggerFactory;
import com.landeto.gdm.shared.util.GdmStringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Logger factory backed by java.util.logging, configured from a logging properties file in the assets folder.
 * If a user log file is given, all existing file handlers are removed and a new one writing to that file in the
 * app's internal storage is attached to the "com.landeto" logger.
 */
public class JavaUtilLoggerFactory implements GdmLoggerFactory {
	
	public static final String TAG = JavaUtilLoggerFactory.class.getName();
	/**
	 * The user file handler hangs on this logger. Loggers named below it reach the handler through
	 * parent handlers, which java.util.logging uses by default.
	 */
	public static final String GD_CLASS_PREFIX = "com.landeto";

    private final Context context;
    private final String loggingConfigFile;
    private String userLogFile;
    /**
     * One wrapper per class name, filled lazily by getLogger.
     */
    private Map<String, JavaUtilLogger> loggerMap = new HashMap<String, JavaUtilLogger>();
    /**
     * Set only after configureJavaLogging finishes without an exception.
     */
    private boolean initSuccess = false;
    private boolean userLogSupported = false;

    /**
     * @param ctx
     *            Your activity
     * @param loggingConfigFile
     *            The name of your java.util.logging configuration file contained in your asset directory.
     */
    public JavaUtilLoggerFactory(Context ctx, String loggingConfigFile) {
        this.context = ctx;
        this.loggingConfigFile = loggingConfigFile;
    }

    /**
     * @param ctx
     *            Your activity
     * @param loggingConfigFile
     *            The name of your java.util.logging configuration file contained in your asset directory.
     * @param userLogFile
     *            The name of your user logging file, relative to the app's internal files directory.
     */
    public JavaUtilLoggerFactory(Context ctx, String loggingConfigFile, String userLogFile) {
        this.context = ctx;
        this.loggingConfigFile = loggingConfigFile;
        this.userLogFile = userLogFile;
    }

    @Override
    public GdmLogger getLogger(Class klass) {
        if (klass == null)
            throw new GdmSharedRuntimeException("Class cannot be null in getLogger");

        // Later calls for the same class return the cached wrapper.
        JavaUtilLogger gdmLogger = loggerMap.get(klass.getName());

        if (gdmLogger == null) {
            Logger logger = Logger.getLogger(klass.getName());
            gdmLogger = new JavaUtilLogger(klass.getName(), logger);
            Log.i(TAG, "created java.util logger: " + gdmLogger);
            loggerMap.put(klass.getName(), gdmLogger);
        }
        return gdmLogger;
    }

    /**
     * Do all setup from the config file, this is required to be called before you can actually use the factory.
     * 
     * @return true if initialization was a success.
     */
    @Override
    public boolean init() {

        // Must run before any JavaUtilLogger logs, because the levels are null until then.
        JavaUtilLogging.initCustomLoggingLevels();

        // A missing asset or a file handler that cannot open is logged and leaves initSuccess
        // false, so the result reports the failure.
        try {
            configureJavaLogging(context, loggingConfigFile);
        } catch (IOException ex) {
            Log.e(TAG, "unable to config java.util.logging. ", ex);
        }
        return initSuccess;
    }

    @Override
    public boolean isUserLogSupported() {
        // Needs both a user log file name and a completed configuration.
        return (null != userLogFile) && userLogSupported;
    }

    /**
     * Call isUserLogSupported() first; with no user log file the path ends in "null".
     */
    @Override
    public String getUserLog() throws GdmLogException {

        final File file = new File(getFullInternalStoragePath(userLogFile));

        BufferedReader br;
        final StringBuilder sb = new StringBuilder();
        try {
            br = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException e) {
            throw new GdmLogException("Unable to create user log reader around file: " + file, e);
        }
        try {
            String line;
            // Line endings come back as '\n', with one after every line including the last.
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
        } catch (IOException e) {
            // A read error after some lines returns the partial log with a marker; an error before
            // any line throws.
            if (sb.length() > 0) { // return the log we read if we got some
                sb.append("\n\n!! exception reading line at this point!! : " + e);
                Log.e(TAG, "Exception reading line from logfile: " + file + ".  Will return what we have");
            } else {
                throw new GdmLogException("Unable to read line from user log. (file: " + file + ")", e);
            }
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    private void configureJavaLogging(Context ctx, String configFile) throws IOException {

        InputStream is = ctx.getAssets().open(configFile);
        // Reading the configuration resets java.util.logging, so this comes before the user
        // handler is added, or the reset would drop it.
        try {
            LogManager.getLogManager().readConfiguration(is);
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("TestApp", "Could not close logging.properties inputStream!");
                }
            }
        }

        if (userLogFile != null) {
            // Drops file handlers declared in the config so that only the user file is written.
            removeFileHandlers();

            createFileHandler(userLogFile);

            userLogSupported = true;
        }

        initSuccess = true;
    }

    /**
     * Adds a new file handler to java.util.logging that writes to the given file within the app's internal files
     * directory, at DEBUG level, attached to the "com.landeto" logger.
     * 
     * @param filePath
     *            file name relative to the app's internal files directory
     * @throws IOException
     */
    private void createFileHandler(String filePath) throws IOException {

        String logFilePath = getFullInternalStoragePath(filePath);
        Log.d(TAG, "user logfile path: " + logFilePath);
        // The path is a java.util.logging pattern, so '%' sequences in it are expanded. With this
        // constructor the file is overwritten, not appended to, on each init.
        FileHandler fileHandler = new FileHandler(logFilePath);
        // DEBUG has FINE's value, so the handler passes DEBUG, INFO, WARN and ERROR and drops
        // VERBOSE (FINEST).
        fileHandler.setLevel(JavaUtilLogging.DEBUG);
        fileHandler.setFormatter(new GdmFormatter());

        Logger logger = Logger.getLogger(GD_CLASS_PREFIX);
        logger.addHandler(fileHandler);
    }

    private String getFullInternalStoragePath(String filePath) {

        String absoluteUserLogfilePath = context.getFilesDir().getAbsolutePath();

        // Example: files dir "/data/app/files" plus "logs/user.log" gives
        // "/data/app/files/logs/user.log".
        if (!absoluteUserLogfilePath.endsWith("/")) {
            absoluteUserLogfilePath += "/";
        }

        absoluteUserLogfilePath += filePath;
        // A name starting with "/" would leave "files//user.log"; this collapses it to
        // "files/user.log".
        absoluteUserLogfilePath = absoluteUserLogfilePath.replaceAll("//", "/");

        return absoluteUserLogfilePath;
    }

    private void removeFileHandlers() {

        for (Enumeration<String> loggerNames = LogManager.getLogManager().getLoggerNames(); loggerNames.hasMoreElements();) {
            String name = loggerNames.nextElement();
            // The root logger's name is empty, so its handlers are never removed.
            if (GdmStringUtil.isNullOrEmpty(name))
                continue;

            Logger logger = LogManager.getLogManager().getLogger(name);
            if (logger != null) {
                Log.d(TAG, "logger [" + name + "] " + logger);
                Handler[] handlers = logger.getHandlers();
                if (handlers != null) {
                    for (Handler handler : handlers) {
                        if (handler instanceof FileHandler) {
                            logger.removeHandler(handler);
                            handler.close();
                        }
                    }
                } else {
                    Log.d(TAG, "Logger [" + name + "] had no associated handlers ");
                }
            } else {
                Log.d(TAG, "failed to find logger for " + name);
            }
        }
    }

}
