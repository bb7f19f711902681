/*
 * Delivers the progress and results of a card-reader transaction from one process to another over
 * Binder. Stub.asInterface returns the local Stub when the binder lives in the same process, and
 * otherwise a Proxy. Each Proxy method writes the interface token and its arguments into a pooled
 * Parcel and sends them one-way under its own transaction code. Stub.onTransact checks the token,
 * reads the arguments back in the same order and calls the matching abstract method. Nullable
 * objects travel behind a 1/0 presence flag, lists travel as typed lists and booleans as ints, and
 * nothing is returned to the sender.
 */
package co.belvino.vendor.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import co.belvino.cardreader.AcquirerItem;
import co.belvino.cardreader.ApplicationItem;
import co.belvino.cardreader.AvailableTracks;
import co.belvino.cardreader.TrackStatus;
import co.belvino.os.model.BelvinoError;
import co.belvino.vendor.model.CardReaderEvent;
import co.belvino.vendor.model.CardReaderResponse;
import java.util.List;

/**
 * One-way callbacks of a card-reader transaction started through IBelvinoPaymentSPI.
 */
public interface IBelvinoPaymentSPIListener extends IInterface {
  void onCheckCard(CardReaderResponse cardReaderResponse) throws RemoteException;
  void onComplete(CardReaderResponse cardReaderResponse) throws RemoteException;
  void onAppSelectionRequired(List<ApplicationItem> applications, boolean cardHolderConfirmationSupported, boolean retry, boolean contactless, boolean consumerDefinedApplicationPreference) throws RemoteException;
  void onOnlineAuthorizationRequired(CardReaderResponse cardReaderResponse) throws RemoteException;
  void onCardEntryTimeoout() throws RemoteException;
  void onMSRRetryRequired(TrackStatus trackStatus) throws RemoteException;
  void onAcquirerSelectionRequired(List<AcquirerItem> acquirers) throws RemoteException;
  void onEvent(CardReaderEvent event) throws RemoteException;
  void onTrackSelectionRequired(AvailableTracks availableTracks) throws RemoteException;
  void onError(BelvinoError error) throws RemoteException;

  abstract class Stub extends Binder implements IBelvinoPaymentSPIListener {
    private static final String DESCRIPTOR = "co.belvino.vendor.services.v1.IBelvinoPaymentSPIListener";
    /**
     * There are ten codes, FIRST_CALL_TRANSACTION plus 0 through 9, in the order of the interface
     * methods. Proxy and Stub must agree on every value, so inserting or reordering a method
     * shifts the numbers the peer expects.
     */
    static final int TRANSACTION_onCheckCard = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_onAppSelectionRequired = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_onOnlineAuthorizationRequired = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_onCardEntryTimeoout = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_onMSRRetryRequired = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_onAcquirerSelectionRequired = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_onTrackSelectionRequired = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 9;

    public Stub() {
      // Registering the descriptor lets queryLocalInterface on this binder return this object,
      // which asInterface relies on to avoid a Proxy within one process.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoPaymentSPIListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // A null binder yields null, and a binder whose local interface is not this type, such as
      // one from another process, is wrapped in a Proxy.
      IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
      return iInterface instanceof IBelvinoPaymentSPIListener ? (IBelvinoPaymentSPIListener) iInterface : new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION:
          // Answers the descriptor query with the interface name so that a peer can check which
          // interface this binder implements.
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_onCheckCard: {
          // Every case first verifies the interface token, throwing SecurityException on a
          // mismatch, before any argument is read.
          data.enforceInterface(DESCRIPTOR);
          // A leading int of 0 means the sender passed null, and any other value means a
          // CardReaderResponse follows and is rebuilt through its CREATOR.
          CardReaderResponse _arg0 = data.readInt() != 0 ? CardReaderResponse.CREATOR.createFromParcel(data) : null;
          this.onCheckCard(_arg0);
          return true;
        }
        case TRANSACTION_onComplete: {
          data.enforceInterface(DESCRIPTOR);
          CardReaderResponse _arg0 = data.readInt() != 0 ? CardReaderResponse.CREATOR.createFromParcel(data) : null;
          this.onComplete(_arg0);
          return true;
        }
        case TRANSACTION_onAppSelectionRequired: {
          data.enforceInterface(DESCRIPTOR);
          // Reads the list written by writeTypedList, where a length of -1 written for a null list
          // comes back as null rather than as an empty list.
          List<ApplicationItem> _arg0 = data.createTypedArrayList(ApplicationItem.CREATOR);
          // The four flags arrive as ints in declaration order, each true when non-zero, so
          // changing the order on either side silently swaps their meanings.
          boolean _arg1 = data.readInt() != 0;
          boolean _arg2 = data.readInt() != 0;
          boolean _arg3 = data.readInt() != 0;
          boolean _arg4 = data.readInt() != 0;
          this.onAppSelectionRequired(_arg0, _arg1, _arg2, _arg3, _arg4);
          return true;
        }
        case TRANSACTION_onOnlineAuthorizationRequired: {
          data.enforceInterface(DESCRIPTOR);
          CardReaderResponse _arg0 = data.readInt() != 0 ? CardReaderResponse.CREATOR.createFromParcel(data) : null;
          this.onOnlineAuthorizationRequired(_arg0);
          return true;
        }
        case TRANSACTION_onCardEntryTimeoout: {
          data.enforceInterface(DESCRIPTOR);
          // The timeout carries no payload, so only the token is checked before the call.
          this.onCardEntryTimeoout();
          return true;
        }
        case TRANSACTION_onMSRRetryRequired: {
          data.enforceInterface(DESCRIPTOR);
          TrackStatus _arg0 = data.readInt() != 0 ? TrackStatus.CREATOR.createFromParcel(data) : null;
          this.onMSRRetryRequired(_arg0);
          return true;
        }
        case TRANSACTION_onAcquirerSelectionRequired: {
          data.enforceInterface(DESCRIPTOR);
          // As with the application list, a null acquirer list arrives as null.
          List<AcquirerItem> _arg0 = data.createTypedArrayList(AcquirerItem.CREATOR);
          this.onAcquirerSelectionRequired(_arg0);
          return true;
        }
        case TRANSACTION_onEvent: {
          data.enforceInterface(DESCRIPTOR);
          CardReaderEvent _arg0 = data.readInt() != 0 ? CardReaderEvent.CREATOR.createFromParcel(data) : null;
          this.onEvent(_arg0);
          return true;
        }
        case TRANSACTION_onTrackSelectionRequired: {
          data.enforceInterface(DESCRIPTOR);
          AvailableTracks _arg0 = data.readInt() != 0 ? AvailableTracks.CREATOR.createFromParcel(data) : null;
          this.onTrackSelectionRequired(_arg0);
          return true;
        }
        case TRANSACTION_onError: {
          data.enforceInterface(DESCRIPTOR);
          BelvinoError _arg0 = data.readInt() != 0 ? BelvinoError.CREATOR.createFromParcel(data) : null;
          this.onError(_arg0);
          return true;
        }
        default:
          // Codes not listed here, including unknown ones, go to Binder.onTransact, which handles
          // the framework's own codes and returns false otherwise.
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IBelvinoPaymentSPIListener {
      /**
       * This is the listener's remote binder, and asBinder exposes it so the Proxy can be passed
       * on or compared like the binder it wraps.
       */
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public void onCheckCard(CardReaderResponse cardReaderResponse) throws RemoteException {
        // Parcel.obtain takes a Parcel from a shared pool, so it must be returned by recycle once
        // the call is made.
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Writes the presence flag the Stub reads: 1 followed by the object, or 0 alone for
          // null.
          if (cardReaderResponse != null) {
            data.writeInt(1);
            // Flags of 0 write the object without PARCELABLE_WRITE_RETURN_VALUE, as suits an
            // argument rather than a return value.
            cardReaderResponse.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // FLAG_ONEWAY and a null reply make transact return without waiting for onCheckCard to
          // run, so nothing the listener does or throws reaches this caller, though a dead binder
          // can still surface as RemoteException.
          mRemote.transact(Stub.TRANSACTION_onCheckCard, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          // Recycling in finally returns the Parcel to the pool even when transact throws.
          data.recycle();
        }
      }

      @Override
      public void onComplete(CardReaderResponse cardReaderResponse) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (cardReaderResponse != null) {
            data.writeInt(1);
            cardReaderResponse.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onComplete, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void onAppSelectionRequired(List<ApplicationItem> applications, boolean cardHolderConfirmationSupported, boolean retry, boolean contactless, boolean consumerDefinedApplicationPreference) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Writes the list length followed by each item, or -1 when the list is null, matching
          // createTypedArrayList in the Stub.
          data.writeTypedList(applications);
          // The four booleans are written as 1 or 0 in the exact order the Stub reads them back.
          data.writeInt(cardHolderConfirmationSupported ? 1 : 0);
          data.writeInt(retry ? 1 : 0);
          data.writeInt(contactless ? 1 : 0);
          data.writeInt(consumerDefinedApplicationPreference ? 1 : 0);
          mRemote.transact(Stub.TRANSACTION_onAppSelectionRequired, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void onOnlineAuthorizationRequired(CardReaderResponse cardReaderResponse) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (cardReaderResponse != null) {
            data.writeInt(1);
            cardReaderResponse.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onOnlineAuthorizationRequired, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void onCardEntryTimeoout() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Only the token is sent, since this callback takes no arguments.
          mRemote.transact(Stub.TRANSACTION_onCardEntryTimeoout, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void onMSRRetryRequired(TrackStatus trackStatus) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (trackStatus != null) {
            data.writeInt(1);
            trackStatus.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onMSRRetryRequired, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void onAcquirerSelectionRequired(List<AcquirerItem> acquirers) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // A null acquirer list is written as length -1 and read back as null.
          data.writeTypedList(acquirers);
          mRemote.transact(Stub.TRANSACTION_onAcquirerSelectionRequired, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void onEvent(CardReaderEvent event) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (event != null) {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onEvent, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void onTrackSelectionRequired(AvailableTracks availableTracks) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (availableTracks != null) {
            data.writeInt(1);
            availableTracks.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onTrackSelectionRequired, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void onError(BelvinoError error) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Errors use the same presence flag, so the listener can receive a null BelvinoError.
          if (error != null) {
            data.writeInt(1);
            error.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // The error is sent one-way like every other callback, so the listener never
          // acknowledges an error report.
          mRemote.transact(Stub.TRANSACTION_onError, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }
}
