package app.sync;

import app.retry.state.Transition;

/**
 * Told each time the token fetch moves to another retry state.
 */
public interface StateListener {

    void onStateChanged(Transition transition);
}
