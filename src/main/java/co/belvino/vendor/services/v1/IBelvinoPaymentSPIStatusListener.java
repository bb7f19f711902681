/*
 * Defines a Binder interface with two one-way callbacks that report whether a card reader is
 * connected. A receiver subclasses Stub and implements connected and notConnected. Stub.onTransact
 * checks the interface token and dispatches on the transaction code. A caller turns an IBinder
 * into the interface with asInterface, which returns the local Stub when the binder lives in the
 * same process. Otherwise it wraps the binder in Proxy, whose methods write the token and send a
 * one-way transaction.
 */
package co.belvino.vendor.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One-way answer to IBelvinoPaymentSPI.isCardReaderConnected.
 */
public interface IBelvinoPaymentSPIStatusListener extends IInterface {
  void connected() throws RemoteException;
  void notConnected() throws RemoteException;

  abstract class Stub extends Binder implements IBelvinoPaymentSPIStatusListener {
    private static final String DESCRIPTOR = "co.belvino.vendor.services.v1.IBelvinoPaymentSPIStatusListener";
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, and Proxy and onTransact must agree on them.
     * Renumbering or reordering them breaks calls between processes built with different copies.
     */
    static final int TRANSACTION_connected = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_notConnected = IBinder.FIRST_CALL_TRANSACTION + 1;

    public Stub() {
      // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface return this
      // object for in-process callers.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoPaymentSPIStatusListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
      return iInterface instanceof IBelvinoPaymentSPIStatusListener ? (IBelvinoPaymentSPIStatusListener) iInterface : new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        // A descriptor query is answered with the descriptor string.
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_connected: {
          // enforceInterface rejects a parcel whose token differs from DESCRIPTOR before the
          // callback runs. No reply is written because the calls are one-way.
          data.enforceInterface(DESCRIPTOR);
          this.connected();
          return true;
        }
        case TRANSACTION_notConnected: {
          data.enforceInterface(DESCRIPTOR);
          this.notConnected();
          return true;
        }
        default:
          // Any other code falls through to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IBelvinoPaymentSPIStatusListener {
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public void connected() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // FLAG_ONEWAY makes transact return without waiting for the receiver. The reply parcel
          // is therefore null, and an exception thrown by the receiver is not reported back.
          mRemote.transact(Stub.TRANSACTION_connected, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void notConnected() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_notConnected, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }
}
