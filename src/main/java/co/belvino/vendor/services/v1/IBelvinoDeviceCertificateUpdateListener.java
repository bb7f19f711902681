/*
 * Binder callback that reports whether a device certificate update succeeded, or passes back a
 * BelvinoError. Stub.asInterface hands out the local implementation or a Proxy around a remote
 * binder. The Proxy writes the interface token, plus an error marker and the error for onError,
 * and sends each call one-way. Stub.onTransact validates the token, decodes in the same order and
 * dispatches by transaction code. Codes 1 and 2 must agree on both sides.
 */
package co.belvino.vendor.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;

public interface IBelvinoDeviceCertificateUpdateListener extends IInterface {
  //method to call on success
  void onSuccess() throws RemoteException;
  //method to call on receiving error
  void onError(final BelvinoError error) throws RemoteException;

  abstract class Stub extends Binder implements IBelvinoDeviceCertificateUpdateListener {
    /**
     * Checked by enforceInterface before any argument is read, so mismatched callers fail at once.
     */
    private static final String DESCRIPTOR =
        "co.belvino.vendor.services.v1.IBelvinoDeviceCertificateUpdateListener";
    static final int TRANSACTION_onSuccess = 1;
    static final int TRANSACTION_onError = 2;


    public Stub() {
      // Registering this object as its own local interface is what lets asInterface skip the Proxy
      // within one process.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoDeviceCertificateUpdateListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        // A null binder gives null. A binder from another process gets a new Proxy on each call.
        return (IBelvinoDeviceCertificateUpdateListener) (iInterface != null && iInterface instanceof IBelvinoDeviceCertificateUpdateListener ? (IBelvinoDeviceCertificateUpdateListener) iInterface : new Proxy(binder));
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      BelvinoError error;
      switch(code) {
        case TRANSACTION_onSuccess:
          // onSuccess carries no arguments, so after the token check there is nothing left to
          // read.
          data.enforceInterface(descriptor);
          this.onSuccess();
          return true;
        case TRANSACTION_onError:
          data.enforceInterface(descriptor);
          // Null marker: 0 means no error object was written, and anything else means a BelvinoError
          // follows.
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
          // Codes other than 1, 2 and INTERFACE_TRANSACTION go to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    private static class Proxy implements IBelvinoDeviceCertificateUpdateListener {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onSuccess() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The parcel holds only the interface token. Flag 1 (FLAG_ONEWAY) means no reply is
          // awaited, and receiver-side exceptions are not propagated.
          mRemote.transact(TRANSACTION_onSuccess, data, null, 1);
        } finally {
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
            // BelvinoError writes its own fields after the marker, and onTransact reads them back
            // through BelvinoError.CREATOR.
            error.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          mRemote.transact(TRANSACTION_onError, data, null, 1);
        } finally {
          // Releases the pooled parcel whether or not transact succeeds.
          data.recycle();
        }
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
    }
  }
}
