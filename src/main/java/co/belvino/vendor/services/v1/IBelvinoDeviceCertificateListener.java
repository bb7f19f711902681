/*
 * Binder callback that delivers device certificate data or an error across processes. A caller
 * gets an instance through Stub.asInterface: the local object when it lives in the same process,
 * or a Proxy that wraps a remote binder. The Proxy writes the interface token and then the
 * arguments, and sends them as one-way transactions. On the receiving side, Stub.onTransact checks
 * the token, reads the arguments in the same order and calls the matching method. Transaction
 * codes 1 and 2 must match on both sides.
 */
package co.belvino.vendor.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;

public interface IBelvinoDeviceCertificateListener extends IInterface {
  //method to call on receiving response
  void onResponse(final String deviceCertificateData) throws RemoteException;
  //method to call on receiving error
  void onError(final BelvinoError error) throws RemoteException;

  abstract class Stub extends Binder implements IBelvinoDeviceCertificateListener {
    /**
     * The Proxy writes this token first and enforceInterface checks it on receipt, so a parcel
     * meant for another interface is rejected.
     */
    private static final String DESCRIPTOR =
        "co.belvino.vendor.services.v1.IBelvinoDeviceCertificateListener";
    static final int TRANSACTION_onResponse = 1;
    static final int TRANSACTION_onError = 2;


    /**
     * Attaching itself lets queryLocalInterface return this object, so callers in the same process
     * skip parceling.
     */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoDeviceCertificateListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        // A local match is returned directly. Otherwise the binder is wrapped in a Proxy that
        // marshals every call.
        return (IBelvinoDeviceCertificateListener) (iInterface != null && iInterface instanceof IBelvinoDeviceCertificateListener ? (IBelvinoDeviceCertificateListener) iInterface : new Proxy(binder));
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      String deviceCertificateData;
      BelvinoError error;
      switch(code) {
        case TRANSACTION_onResponse:
          data.enforceInterface(descriptor);
          // readString mirrors the Proxy's writeString, so a null string sent arrives as null.
          deviceCertificateData = data.readString();
          this.onResponse(deviceCertificateData);
          return true;
        case TRANSACTION_onError:
          data.enforceInterface(descriptor);
          // A leading int of 0 means a null error. Any other value means a BelvinoError follows.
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
          // Unknown codes fall through to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    private static class Proxy implements IBelvinoDeviceCertificateListener {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onResponse(final String deviceCertificateData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(deviceCertificateData);
          // Flag 1 is IBinder.FLAG_ONEWAY: transact returns without waiting, no reply parcel is
          // used, and exceptions thrown by the receiver do not come back here.
          mRemote.transact(TRANSACTION_onResponse, data, null, 1);
        } finally {
          // Recycling in finally returns the parcel to the pool even when transact throws.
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
