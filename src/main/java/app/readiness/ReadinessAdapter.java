/*
 * Translates retry state transitions into calls on a MobileShieldReadinessListener. onStateChanged
 * logs the new state's name and hands the transition to dispatch, which picks a callback by the
 * state's ordinal. In the unreachable case, dispatch goes through reportUnreachable, which adds a
 * reason code from reasonCode.
 */
package app.readiness;

import app.log.ErrorCode;
import app.log.Logger;
import app.sync.StateListener;
import app.retry.state.RetryState;
import app.retry.state.Transition;

import io.mobileshield.sdk.MobileShieldReadinessListener;

public class ReadinessAdapter implements StateListener {

    public final MobileShieldReadinessListener listener;

    public ReadinessAdapter(MobileShieldReadinessListener listener) {
        this.listener = listener;
    }

    /**
     * PAUSE maps to 1, SLEEP_NETWORKDOWN to 2 and any other state to 3; the code reaches the
     * listener only through reportUnreachable.
     */
    private int reasonCode(Transition transition) {
        if (transition.getState() == RetryState.PAUSE)
            return 1;
        if (transition.getState() == RetryState.SLEEP_NETWORKDOWN)
            return 2;
        return 3;
    }

    private void dispatch(Transition transition) {
        // With a null listener, every transition does nothing apart from the log line in
        // onStateChanged.
        if (listener == null)
            return;
        // Cases are the ordinals of the RetryState constants.
        switch (transition.getState().ordinal()) {
            case 0:
            case 1:
            case 5:
                Logger.write(16, ErrorCode.ERROR_8004, "");
                listener.onInitialisationInProgress();
                break;

            case 2:
            case 3:
            case 6:
                Logger.write(16, ErrorCode.ERROR_8002, Integer.toString(transition.getDelay()));
                reportUnreachable(transition);
                break;

            case 4:
                Logger.write(16, ErrorCode.ERROR_8001, "");
                listener.onReady();
                break;

            // Ordinals not listed above, such as 7 or higher, produce no callback.
            default:
                break;
        }
    }

    @Override
    public void onStateChanged(Transition transition) {
        Logger.write(16, ErrorCode.ERROR_8000, transition.getState().name());
        dispatch(transition);
    }

    public void reportUnreachable(Transition transition) {
        Logger.write(16, ErrorCode.ERROR_8003, "");
        listener.onUnreachableServer(reasonCode(transition));
    }

}
