/*
 * Makes Espresso pause for a given number of minutes by registering an elapsed-time idling
 * resource and raising both idling timeouts to the same length.
 */
package com.landeto.gdm.espresso.helpers;

import android.support.annotation.NonNull;
import android.support.test.espresso.Espresso;
import android.support.test.espresso.IdlingPolicies;
import android.support.test.espresso.IdlingResource;

import java.util.concurrent.TimeUnit;

public class EspressoCoreHelpers {

    @NonNull
    public static IdlingResource makeEspressoWait(long waitTimeInMins) {
        // Both timeouts are set to the same length as the wait; for 2 minutes, the resource below
        // waits 120000 ms.
        IdlingPolicies.setMasterPolicyTimeout(waitTimeInMins, TimeUnit.MINUTES);
        IdlingPolicies.setIdlingResourceTimeout(waitTimeInMins, TimeUnit.MINUTES);
        // the idling resource measures its waiting time in milliseconds
        IdlingResource idlingResource = new ElapsedTimeIdlingResource(TimeUnit.MINUTES.toMillis(waitTimeInMins));
        Espresso.registerIdlingResources(idlingResource);
        return idlingResource;
    }
}
