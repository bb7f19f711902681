package io.mobileshield.sdk.logger;

/**
 * Receives the shield's log events (app.log.Logger) at or below the level set in Logger.init.
 */
public abstract class LoggerHandler {

    public abstract void log(LogEvent event);
}
