package app.retry.state;

/**
 * Builds a Transition2 pairing the next state with its delay in milliseconds.
 */
public abstract class TransitionFactory {
    public static Transition2 create(final RetryState newState, final int milliseconds) {
        return new Transition2(newState, milliseconds);
    }
}
