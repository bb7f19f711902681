/*
 * Carries the outcome of a CA public key read back to the caller as one of two one-way Binder
 * calls: onSuccess with the key list, or onFailure with nothing. A sender uses Proxy, which
 * parcels the call and returns without waiting. The receiver extends Stub, whose onTransact
 * unpacks the parcel and calls its own implementation.
 */
package co.belvino.os.services.v2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import co.belvino.os.model.EmvCAPublicKey;
import java.util.List;

/**
 * One-way result of a CA public key list read.
 */
public interface IBelvinoEmvCAPublicKeyReadListener extends IInterface {
  void onSuccess(List<EmvCAPublicKey> keys) throws RemoteException;
  void onFailure() throws RemoteException;

  abstract class Stub extends Binder implements IBelvinoEmvCAPublicKeyReadListener {
    private static final String DESCRIPTOR = "co.belvino.os.services.v2.IBelvinoEmvCAPublicKeyReadListener";
    /**
     * Codes are positions counted from FIRST_CALL_TRANSACTION, so onSuccess is 1 and onFailure is
     * 2. Sender and receiver must number them alike.
     */
    static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoEmvCAPublicKeyReadListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
      return iInterface instanceof IBelvinoEmvCAPublicKeyReadListener ? (IBelvinoEmvCAPublicKeyReadListener) iInterface : new Proxy(binder);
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
          data.enforceInterface(DESCRIPTOR);
          // The list arrives as writeTypedList produced it. A negative count gives null, a count
          // of 0 gives an empty list, and each element is rebuilt through EmvCAPublicKey.CREATOR.
          // Nothing is written to reply, because one-way callers pass none.
          List<EmvCAPublicKey> _arg0 = data.createTypedArrayList(EmvCAPublicKey.CREATOR);
          this.onSuccess(_arg0);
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

    private static class Proxy implements IBelvinoEmvCAPublicKeyReadListener {
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public void onSuccess(List<EmvCAPublicKey> keys) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeTypedList(keys);
          // FLAG_ONEWAY with a null reply makes transact return once the parcel is sent.
          // Exceptions thrown by the receiver's onSuccess are therefore not reported back here.
          mRemote.transact(Stub.TRANSACTION_onSuccess, data, null, IBinder.FLAG_ONEWAY);
        } finally {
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
