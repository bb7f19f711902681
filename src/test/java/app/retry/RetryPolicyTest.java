/*
 * Pins the numbers of both retry policies: exponential growth and capping, attempt counts that
 * wrap, and the linear delay and timeout.
 */
package app.retry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RetryPolicyTest {

    @Test
    public void exponentialGrowsTimeoutAndFloorsThenCapsDelay() {
        ExponentialRetryPolicy policy = new ExponentialRetryPolicy();
        RetryParameters first = policy.next();
        assertEquals(7000, first.getTimeOutMs());
        assertEquals(10000, first.getNextDelayMs());
        RetryParameters fifth = first;
        for (int attempt = 2; attempt <= 5; attempt++) fifth = policy.next();
        // By the fifth call the timeout is 25 times the first, 175000 ms, and the delay has
        // reached its cap.
        assertEquals(25 * 7000, fifth.getTimeOutMs());
        assertEquals(ExponentialRetryPolicy.MAX_DELAY_MS, fifth.getNextDelayMs());
    }

    @Test
    public void attemptsStartAgainOnceExhausted() {
        ExponentialRetryPolicy policy = new ExponentialRetryPolicy(7000, 3000, 2);
        assertEquals(1, policy.next().getTotalAttempts());
        assertEquals(2, policy.next().getTotalAttempts());
        assertEquals(3, policy.next().getTotalAttempts());
        // After three attempts the count starts again at 1.
        assertEquals(1, policy.next().getTotalAttempts());
    }

    @Test
    public void linearKeepsDelayAboveFloorAndFixedTimeout() {
        RetryParameters parameters = new LinearRetryPolicy(5000, 2000, 5).next();
        // The first delay is 10000 ms although 2000 was passed, while the timeout stays the 5000
        // given.
        assertEquals(10000, parameters.getNextDelayMs());
        assertEquals(5000, parameters.getTimeOutMs());
    }
}
