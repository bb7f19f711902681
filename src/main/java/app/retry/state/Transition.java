/*
 * Pairs a next RetryState with a delay in milliseconds. Both fields are public and writable, and
 * the getters return them as stored.
 */
package app.retry.state;

public class Transition {
    public RetryState state;
    public int delay;

    public Transition(final RetryState nextState, final int delayTimeMilliseconds) {
        this.state = nextState;
        this.delay = delayTimeMilliseconds;
    }

    public int getDelay() {
        return delay;
    }

    public RetryState getState() {
        return state;
    }

}
