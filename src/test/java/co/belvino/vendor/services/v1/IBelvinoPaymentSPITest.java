/*
 * Sends the payment service's AIDL calls through real Binder transactions under Robolectric.
 * remote wraps a stub in a plain Binder that forwards every transaction, so asInterface hands out
 * the generated Proxy and each argument is written to and read back from a Parcel. The service
 * stub records the request and calls its listener back at once; the listener, wrapped the same
 * way, records the response, so marshalling is checked in both directions.
 */
package co.belvino.vendor.services.v1;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.cardreader.AcquirerItem;
import co.belvino.cardreader.ApplicationItem;
import co.belvino.cardreader.AvailableTracks;
import co.belvino.cardreader.TrackStatus;
import co.belvino.os.model.APDUData;
import co.belvino.os.model.BelvinoError;
import co.belvino.os.model.ConnectionOptions;
import co.belvino.os.model.KernelType;
import co.belvino.os.services.v1.IBelvinoCardPresenceListener;
import co.belvino.os.services.v1.IBelvinoConfigurationUpdateListener;
import co.belvino.os.services.v1.IBelvinoConnectToCardListener;
import co.belvino.os.services.v1.IBelvinoDisconnectFromCardListener;
import co.belvino.os.services.v1.IBelvinoExchangeAPDUListListener;
import co.belvino.os.services.v1.IBelvinoKernelVersionListener;
import co.belvino.vendor.model.CardReaderEvent;
import co.belvino.vendor.model.CardReaderRequest;
import co.belvino.vendor.model.CardReaderResponse;
import co.belvino.vendor.model.DataEntrySkipReason;
import co.belvino.vendor.model.HostResponse;
import co.belvino.vendor.model.InvalidPANContinueOptions;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class IBelvinoPaymentSPITest {

    /** A binder with no local interface, so asInterface hands out the Proxy, which parcels each call. */
    private static Binder remote(Binder stub) {
        // This Binder has no attached interface, so asInterface cannot hand back the stub itself
        // and must build a Proxy.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding code, data, reply and flags unchanged lets the stub's generated
                // onTransact unmarshal the call and write the reply.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    /**
     * Set on the service side from the unmarshalled request, so its fields show what survived the
     * parcel.
     */
    private final AtomicReference<CardReaderRequest> received = new AtomicReference<>();
    /**
     * Set when onComplete arrives, after the response has crossed back through the listener's own
     * Binder.
     */
    private final AtomicReference<CardReaderResponse> completed = new AtomicReference<>();

    private final IBelvinoPaymentSPI.Stub service = new IBelvinoPaymentSPI.Stub() {
        // The callback happens inside the transaction, so both references are already set when the
        // proxy call returns.
        @Override public void startTransaction(CardReaderRequest request, IBelvinoPaymentSPIListener listener) throws RemoteException {
            received.set(request);
            CardReaderResponse response = new CardReaderResponse();
            // Picks a status by position; the assert uses the same index.
            response.setStatus(CardReaderResponse.Status.values()[1]);
            listener.onComplete(response);
        }
        // The interface requires a body for every method; the rest do nothing or return fixed
        // values.
        @Override public void continueTransaction(CardReaderRequest r, IBelvinoPaymentSPIListener l) { }
        @Override public void completeTransaction(HostResponse h, IBelvinoPaymentSPIListener l) { }
        @Override public void endTransaction() { }
        @Override public void cancelTransaction(IBelvinoPaymentSPICancelListener l) { }
        @Override public void collectManualEntryData(Bundle b, IBelvinoPaymentSPIListener l) { }
        @Override public void sendInvalidPANContinue(InvalidPANContinueOptions o) { }
        @Override public void sendNoCVVReason(DataEntrySkipReason r) { }
        @Override public void checkCardPresence(ConnectionOptions o, IBelvinoCardPresenceListener l) { }
        @Override public void connectToCard(ConnectionOptions o, IBelvinoConnectToCardListener l) { }
        @Override public void disconnectFromCard(ConnectionOptions o, IBelvinoDisconnectFromCardListener l) { }
        @Override public void exchangeAPDUList(List<APDUData> a, IBelvinoExchangeAPDUListListener l) { }
        @Override public void isCardReaderConnected(IBelvinoPaymentSPIStatusListener l) { }
        @Override public String getRTC() { return null; }
        @Override public void setRTC(String rtc, String time, IBelvinoConfigurationUpdateListener l) { }
        @Override public boolean playBuzzer() { return false; }
        @Override public boolean isDevicePCIEnabled() { return false; }
        // True, so the assert can tell a marshalled true from a default false.
        @Override public boolean isDeviceTampered() { return true; }
        @Override public boolean isKeyInjected() { return false; }
        @Override public boolean isDeviceObjectSigned() { return false; }
        @Override public String getFirmwareVersion() { return "fw-1"; }
        @Override public String getFirmwareComponentVersion() { return null; }
        @Override public String getConfigurationVersion() { return null; }
        @Override public void getKernelVersion(KernelType k, IBelvinoKernelVersionListener l) { }
    };

    /**
     * Only onComplete records anything.
     */
    private final IBelvinoPaymentSPIListener.Stub listener = new IBelvinoPaymentSPIListener.Stub() {
        @Override public void onCheckCard(CardReaderResponse r) { }
        @Override public void onComplete(CardReaderResponse r) { completed.set(r); }
        @Override public void onAppSelectionRequired(List<ApplicationItem> a, boolean b, boolean c, boolean d, boolean e) { }
        @Override public void onOnlineAuthorizationRequired(CardReaderResponse r) { }
        @Override public void onCardEntryTimeoout() { }
        @Override public void onMSRRetryRequired(TrackStatus t) { }
        @Override public void onAcquirerSelectionRequired(List<AcquirerItem> l) { }
        @Override public void onEvent(CardReaderEvent e) { }
        @Override public void onTrackSelectionRequired(AvailableTracks t) { }
        @Override public void onError(BelvinoError e) { }
    };

    @Test
    public void startTransactionCrossesTheBinderBothWays() throws RemoteException {
        // Every call below goes through Parcel writes and reads instead of reaching the stub
        // directly.
        IBelvinoPaymentSPI spi = IBelvinoPaymentSPI.Stub.asInterface(remote(service));
        CardReaderRequest request = new CardReaderRequest();
        request.setAmount(1234);

        // The listener is wrapped as well, so the service's callback also crosses a Binder.
        spi.startTransaction(request, IBelvinoPaymentSPIListener.Stub.asInterface(remote(listener)));

        // The amount read by the service shows the request was written and read back intact.
        assertEquals(1234, received.get().getAmount());
        assertEquals(CardReaderResponse.Status.values()[1], completed.get().getStatus());
        // Return values travel back through the reply parcel of the same proxy.
        assertEquals("fw-1", spi.getFirmwareVersion());
        assertEquals(true, spi.isDeviceTampered());
    }
}
