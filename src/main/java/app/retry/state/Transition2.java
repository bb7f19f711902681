package app.retry.state;

/**
 * Pairs the state to move to with the delay, in milliseconds, before moving there.
 */
public class Transition2 {
    public RetryState state;
    public int delay;

    public Transition2(final RetryState nextState, final int delayTimeMilliseconds) {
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
