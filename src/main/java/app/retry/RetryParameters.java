/*
 * Holds the result of one RetryPolicy.next call: the attempt number, the multiplier, and the
 * timeout and delay before the next try, both in milliseconds.
 */
package app.retry;

public class RetryParameters {

    public double multiplier;

    public long nextDelayMs;

    public long timeOutMs;

    public int totalAttempts;

    public RetryParameters(int totalAttempts, double multiplier, long timeOutMs, long nextDelayMs) {
        this.totalAttempts = totalAttempts;
        this.multiplier = multiplier;
        this.timeOutMs = timeOutMs;
        this.nextDelayMs = nextDelayMs;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public long getNextDelayMs() {
        return nextDelayMs;
    }

    public long getTimeOutMs() {
        return timeOutMs;
    }

    public int getTotalAttempts() {
        return totalAttempts;
    }

    @Override
    public String toString() {
        // This text is what the retry policies write to the log for each attempt.
        return "Parameter{" +
            "totalAttempts=" + totalAttempts +
            ", timeOutMs=" + timeOutMs +
            ", nextDelayMs=" + nextDelayMs +
            ", multiplier=" + multiplier +
            '}';
    }

}
