package app.readiness;

import app.log.Logger2;
import app.sync.StateListener;
import app.retry.state.RetryState;
import app.retry.state.Transition2;

import io.mobileshield.sdk.MobileShieldReadinessListener;

public class ReadinessAdapter implements StateListener {

    public final MobileShieldReadinessListener listener;

    public ReadinessAdapter(MobileShieldReadinessListener listener) {
        this.listener = listener;
    }

    /**
     * PAUSE gives 1, SLEEP_NETWORKDOWN gives 2, and any other state gives 3.
     */
    private int reasonCode(Transition2 transition) {
        if (transition.getState() == RetryState.PAUSE)
            return 1;
        if (transition.getState() == RetryState.SLEEP_NETWORKDOWN)
            return 2;
        return 3;
    }

    private void dispatch(Transition2 transition) {
        if (listener == null)
            return;
        // Cases are the ordinals of the RetryState constants.
        switch (transition.getState().ordinal()) {
            case 0:
            case 1:
            case 5:
                Logger2.write(16, 8004L, "");
                listener.onInitialisationInProgress();
                break;

            case 2:
            case 3:
            case 6:
                Logger2.write(16, 8002L, Integer.toString(transition.getDelay()));
                reportUnreachable(transition);
                break;

            case 4:
                Logger2.write(16, 8001L, "");
                listener.onReady();
                break;

            // Ordinals above 6 fire no callback.
            default:
                break;
        }
    }

    @Override
    public void onStateChanged(Transition2 transition) {
        // getState() must not return null.
        Logger2.write(16, 8000L, transition.getState().name());
        dispatch(transition);
    }

    /**
     * Unlike dispatch, this assumes the listener is not null.
     */
    public void reportUnreachable(Transition2 transition) {
        Logger2.write(16, 8003L, "");
        listener.onUnreachableServer(reasonCode(transition));
    }

}
