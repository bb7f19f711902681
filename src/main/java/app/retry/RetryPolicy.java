/*
 * Keeps the attempt counter, the delay floor and the attempt limit, which subclasses read and
 * update in next.
 */
package app.retry;

import app.log.ErrorCode;
import app.log.Logger;

public abstract class RetryPolicy {

    public int attempts;

    public int maxDelay;

    public int maxAttempts;

    public RetryPolicy() {
        attempts = 0;
        // maxAttempts stays 0 until it is set, so without setMaxAttempts the policy is exhausted
        // after one attempt.
        maxDelay = 10000;
    }

    public int getMaxDelay() {
        return maxDelay;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public int getAttempts() {
        return attempts;
    }

    public boolean isExhausted() {
        // The test is strictly greater than, so maxAttempts + 1 attempts run before exhaustion.
        return (attempts > maxAttempts);
    }

    public void reset() {
        Logger.write(16, ErrorCode.ERROR_3001, "");
        setAttempts(0);
    }

    abstract
    public RetryParameters next();

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public void setMaxDelay(int maxDelay) {
        this.maxDelay = maxDelay;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;

    }
}
