/*
 * Binder callback with two one-way methods: onSuccess carries a byte array and onFailure carries
 * nothing. The Proxy writes the descriptor token and the arguments into a Parcel and sends it with
 * FLAG_ONEWAY. The Stub on the receiving side checks the token, reads the arguments in the same
 * order and calls its own implementation.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One-way result of a configuration read: the TLV bytes read back.
 */
public interface IBelvinoConfigurationReadListener extends IInterface {
  void onSuccess(byte[] configData) throws RemoteException;
  void onFailure() throws RemoteException;

  abstract class Stub extends Binder implements IBelvinoConfigurationReadListener {
    private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoConfigurationReadListener";
    /**
     * Codes count up from FIRST_CALL_TRANSACTION by position, so reordering or inserting a method
     * changes the numbers the other side must match.
     */
    static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoConfigurationReadListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
      // Null gives null; a local object under the descriptor is returned as itself, and anything
      // else is wrapped in a Proxy.
      return iInterface instanceof IBelvinoConfigurationReadListener ? (IBelvinoConfigurationReadListener) iInterface : new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_onSuccess: {
          // enforceInterface throws SecurityException if the token in the parcel is not this
          // descriptor, before any argument is read.
          data.enforceInterface(DESCRIPTOR);
          // A null array sent by the proxy comes back as null here.
          byte[] _arg0 = data.createByteArray();
          this.onSuccess(_arg0);
          // No reply is written, because the proxy sends one-way with no reply parcel.
          return true;
        }
        case TRANSACTION_onFailure: {
          data.enforceInterface(DESCRIPTOR);
          this.onFailure();
          return true;
        }
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IBelvinoConfigurationReadListener {
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public void onSuccess(byte[] configData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeByteArray(configData);
          // With FLAG_ONEWAY the call returns without waiting for the receiver, so an exception
          // thrown by onSuccess on the other side never reaches this caller.
          mRemote.transact(Stub.TRANSACTION_onSuccess, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          // Recycling in finally returns the parcel to the pool even when transact throws.
          data.recycle();
        }
      }

      @Override
      public void onFailure() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onFailure, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }
}
