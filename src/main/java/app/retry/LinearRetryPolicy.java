/*
 * Gives the same retry timing on every attempt: timeOutMs is always fixedDelayMs, nextDelayMs is
 * currentDelayMs and the multiplier is 0.
 */
package app.retry;

import app.log.ErrorCode;
import app.log.Logger;

public class LinearRetryPolicy extends RetryPolicy {

    public static final int DEFAULT_ATTEMPTS = 5;
    public static final long    MAX_DELAY_MS      = 20000;
    public static final long    DEFAULT_DELAY_MS  = 5000;
    public long currentDelayMs;
    public final         long   fixedDelayMs;

    public LinearRetryPolicy() {
        // The default passes MAX_DELAY_MS as the starting currentDelayMs, so the defaults yield a
        // 5000 timeout and a 20000 delay.
        this(DEFAULT_DELAY_MS, MAX_DELAY_MS, DEFAULT_ATTEMPTS);
    }

    public LinearRetryPolicy(long fixedDelayMs, long currentDelayMs, int maxAttempts) {
        this.fixedDelayMs = fixedDelayMs;
        this.currentDelayMs = currentDelayMs;
        setMaxAttempts(maxAttempts);
    }

    @Override
    public void setMaxDelay(int maxDelay) {
        super.setMaxDelay(maxDelay);
    }

    @Override
    public boolean isExhausted() {
        return super.isExhausted();
    }

    @Override
    public RetryParameters next() {
        if (isExhausted()) {
            Logger.write(16, ErrorCode.ERROR_3002, "");
            reset();
        }
        setAttempts(getAttempts() + 1);
        // currentDelayMs is only ever raised to the floor and then kept; it is never lowered, even
        // across reset. With the default floor of 10000, a starting value of 20000 stays as it is.
        if (currentDelayMs < getMaxDelay()) {
            currentDelayMs = getMaxDelay();
        }
        RetryParameters retryParameters = new RetryParameters(getAttempts(), 0, fixedDelayMs, currentDelayMs);
        Logger.write(16, ErrorCode.ERROR_3000, retryParameters.toString());
        return retryParameters;
    }

    @Override
    public void reset() {
        super.reset();
    }
}
