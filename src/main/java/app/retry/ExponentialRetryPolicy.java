/*
 * Produces retry timings that grow with the square of the attempt number, because BACKOFF_BASE is
 * used as the exponent in Math.pow.
 */
package app.retry;

import app.log.ErrorCode;
import app.log.Logger;

public class ExponentialRetryPolicy extends RetryPolicy {

    public static final  int    MAX_DELAY_MS      = 60000;
    public static final  double BACKOFF_BASE      = 2.0;
    public static final  long   DEFAULT_UPPER_MS  = 7000;
    public static final  long   DEFAULT_LOWER_MS  = 3000;
    public static final  int    DEFAULT_ATTEMPTS  = 20;
    public final         long   upperBaseMs;
    public final         long   lowerBaseMs;

    public ExponentialRetryPolicy() {
        this(DEFAULT_UPPER_MS, DEFAULT_LOWER_MS, DEFAULT_ATTEMPTS);
    }

    public ExponentialRetryPolicy(long upperBaseMs, long lowerBaseMs, int maxAttempts) {
        this.upperBaseMs = upperBaseMs;
        this.lowerBaseMs = lowerBaseMs;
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
        long timeOutMs;
        long nextDelayMs;
        // A count above maxAttempts starts again, so with 20 attempts the 22nd call goes back to
        // attempt 1.
        if (isExhausted()) {
            Logger.write(16, ErrorCode.ERROR_3002, "");
            reset();
        }
        setAttempts(getAttempts() + 1);
        double multiplier = Math.pow(getAttempts(), BACKOFF_BASE);
        timeOutMs = (long) (upperBaseMs * multiplier);
        nextDelayMs = (long) (lowerBaseMs * multiplier);
        if (nextDelayMs > MAX_DELAY_MS) {
            nextDelayMs = MAX_DELAY_MS;
        }
        // The floor from getMaxDelay is applied after the 60000 cap, so a floor above 60000 wins.
        // With the defaults (7000, 3000 and a floor of 10000), attempt 1 gives timeout 7000 and a
        // delay of 3000 raised to 10000. Attempt 3 gives multiplier 9, timeout 63000 and delay
        // 27000. Attempt 5 gives a delay of 75000, capped to 60000.
        if (nextDelayMs < getMaxDelay()) {
            nextDelayMs = getMaxDelay();
        }
        RetryParameters retryParameters = new RetryParameters(getAttempts(), multiplier, timeOutMs, nextDelayMs);
        Logger.write(16, ErrorCode.ERROR_3000, retryParameters.toString());
        return retryParameters;
    }

    @Override
    public void reset() {
        super.reset();
    }
}
