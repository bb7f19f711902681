package app.retry.state;

/**
 * States a retry cycle moves between; Transition pairs each with a delay.
 */
public enum RetryState {
    NETWORKCHECK,
    RESUME,
    SLEEP,
    PAUSE,
    DONE,
    RETRY,
    SLEEP_NETWORKDOWN
}
