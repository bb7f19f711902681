/*
 * Binder callback that returns a list of BelvinoKeyInfo entries on success, or a BelvinoError on
 * failure, across processes. Stub.asInterface gives the local implementation or a Proxy wrapping a
 * remote binder. The Proxy writes the interface token, then the typed list or the error marker and
 * error, and sends the call one-way. Stub.onTransact checks the token, rebuilds the same values in
 * the same order and dispatches on transaction codes 1 and 2. Those codes must match on both ends.
 */
package co.belvino.vendor.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;
import co.belvino.os.model.BelvinoKeyInfo;

import java.util.List;

/**
 * Interface to listen to information about PCI key status
 */
public interface IBelvinoPCIKeyStatusListener extends IInterface {
  //method to call on success
  void onSuccess(final List<BelvinoKeyInfo> responseInfo) throws RemoteException;
  //method to call on failure
  void onError(final BelvinoError error) throws RemoteException;

  abstract class Stub extends Binder implements IBelvinoPCIKeyStatusListener {
    /**
     * Written first by the Proxy and enforced on receipt, so a stray parcel cannot be read as this
     * interface.
     */
    private static final String DESCRIPTOR =
        "co.belvino.vendor.services.v1.IBelvinoPCIKeyStatusListener";
    static final int TRANSACTION_onSuccess = 1;
    static final int TRANSACTION_onError = 2;


    public Stub() {
      // Attaching the descriptor makes queryLocalInterface return this object, which skips
      // marshaling within one process.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoPCIKeyStatusListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        // Falls back to a Proxy whenever no matching local interface is attached to the binder.
        return (IBelvinoPCIKeyStatusListener) (iInterface != null && iInterface instanceof IBelvinoPCIKeyStatusListener ? (IBelvinoPCIKeyStatusListener) iInterface : new Proxy(binder));
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      List<BelvinoKeyInfo> responseInfo;
      BelvinoError error;
      switch(code) {
        case TRANSACTION_onSuccess:
          data.enforceInterface(descriptor);
          // createTypedArrayList reads the format writeTypedList produces: a count and then each
          // element through BelvinoKeyInfo.CREATOR. A null list sent arrives as null.
          responseInfo = data.createTypedArrayList(BelvinoKeyInfo.CREATOR);
          this.onSuccess(responseInfo);
          return true;
        case TRANSACTION_onError:
          data.enforceInterface(descriptor);
          // 0 means the error was null. Any other int means a BelvinoError was written after it.
          if (0 != data.readInt()) {
            error = BelvinoError.CREATOR.createFromParcel(data);
          } else {
            error = null;
          }
          this.onError(error);
          return true;
          // reply with the interface descriptor
        case INTERFACE_TRANSACTION:
          reply.writeString(descriptor);
          return true;
        default:
          // Unrecognized codes fall to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    private static class Proxy implements IBelvinoPCIKeyStatusListener {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onSuccess(final List<BelvinoKeyInfo> responseInfo) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // writeTypedList writes a count and then each element. A null list is written as a count
          // of -1.
          data.writeTypedList(responseInfo);
          // Flag 1 (FLAG_ONEWAY) sends without waiting for the receiver, so no reply parcel is
          // used and receiver exceptions are not returned.
          mRemote.transact(TRANSACTION_onSuccess, data, null, 1);
        } finally {
          // Recycled in finally whether the send succeeds or throws.
          data.recycle();
        }
      }

      @Override
      public void onError(final BelvinoError error) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (error != null) {
            data.writeInt(1);
            error.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          mRemote.transact(TRANSACTION_onError, data, null, 1);
        } finally {
          data.recycle();
        }
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
    }
  }
}
