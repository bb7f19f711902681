/*
 * Binder callback that returns a certificates summary string or an error to a caller in another
 * process. asInterface picks the local implementation when one is attached, and otherwise a Proxy.
 * Each Proxy method parcels the interface token followed by its argument and fires a one-way
 * transaction. Stub.onTransact on the far side verifies the token, unpacks the same fields in the
 * same order and calls onSuccess or onError. Renumbering either transaction code on one side alone
 * would route calls to the wrong method.
 */
package co.belvino.vendor.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;

public interface IBelvinoDeviceCertificatesSummaryListener extends IInterface {
  //method to call on receiving response
  void onSuccess(final String certificatesSummaryData) throws RemoteException;
  //method to call on receiving error
  void onError(final BelvinoError error) throws RemoteException;

  abstract class Stub extends Binder implements IBelvinoDeviceCertificatesSummaryListener {
    /**
     * The same string is written by the Proxy, enforced by onTransact and returned for
     * INTERFACE_TRANSACTION, so all three must stay equal.
     */
    private static final String DESCRIPTOR =
        "co.belvino.vendor.services.v1.IBelvinoDeviceCertificatesSummaryListener";
    static final int TRANSACTION_onSuccess = 1;
    static final int TRANSACTION_onError = 2;


    public Stub() {
      // After this, queryLocalInterface on this binder returns the object itself.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoDeviceCertificatesSummaryListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        // The instanceof test guards the cast. Any binder without a matching local interface is
        // wrapped in a Proxy.
        return (IBelvinoDeviceCertificatesSummaryListener) (iInterface != null && iInterface instanceof IBelvinoDeviceCertificatesSummaryListener ? (IBelvinoDeviceCertificatesSummaryListener) iInterface : new Proxy(binder));
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      String certificatesSummaryData;
      BelvinoError error;
      switch(code) {
        case TRANSACTION_onSuccess:
          data.enforceInterface(descriptor);
          // The summary is read as a single string, exactly as Proxy.onSuccess wrote it, and may
          // be null.
          certificatesSummaryData = data.readString();
          this.onSuccess(certificatesSummaryData);
          return true;
        case TRANSACTION_onError:
          data.enforceInterface(descriptor);
          // 0 marks a null error. Non-zero means BelvinoError fields follow and are read in the
          // order the Proxy wrote them.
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
          // Anything unrecognized is handed to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    private static class Proxy implements IBelvinoDeviceCertificatesSummaryListener {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onSuccess(final String certificatesSummaryData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(certificatesSummaryData);
          // Sent with flag 1 (FLAG_ONEWAY): the caller does not block, no reply parcel is passed,
          // and failures inside the receiver stay on its side.
          mRemote.transact(TRANSACTION_onSuccess, data, null, 1);
        } finally {
          // The finally block recycles the parcel even if transact throws RemoteException.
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
            // The marker is written before the error's fields, matching the order onTransact reads
            // them.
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
