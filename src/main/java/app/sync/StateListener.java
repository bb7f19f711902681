package app.sync;

import app.retry.state.Transition2;

/**
 * Told each time the token fetch moves to another retry state.
 */
public interface StateListener {

    void onStateChanged(Transition2 transition);
}
