package app.retry.state;

/**
 * Builds a Transition pairing the next state with its delay in milliseconds.
 */
public abstract class TransitionFactory {
    public static Transition create(final RetryState newState, final int milliseconds) {
        return new Transition(newState, milliseconds);
    }
}
