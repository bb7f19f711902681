/*
 * Binder callback that returns PCI key names as one string, or an error. A caller turns an IBinder
 * into this interface with Stub.asInterface, which yields the same-process implementation or a
 * Proxy. The Proxy packs the interface token and the call's argument into a parcel and sends it
 * one-way. Stub.onTransact checks the token, unpacks the argument and invokes onResponse or
 * onError according to codes 1 and 2, which both sides must share.
 */
package co.belvino.vendor.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;

public interface IBelvinoPCIKeyNamesListener extends IInterface {
  //method to call on receiving response
  void onResponse(final String response) throws RemoteException;
  //method to call on receiving error
  void onError(final BelvinoError error) throws RemoteException;

  abstract class Stub extends Binder implements IBelvinoPCIKeyNamesListener {
    /**
     * Identifies this interface on the wire. A parcel whose leading token differs fails
     * enforceInterface.
     */
    private static final String DESCRIPTOR =
        "co.belvino.vendor.services.v1.IBelvinoPCIKeyNamesListener";
    static final int TRANSACTION_onResponse = 1;
    static final int TRANSACTION_onError = 2;


    public Stub() {
      // Lets asInterface find this object locally instead of building a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoPCIKeyNamesListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        // Returns null for a null binder, the local object when available, and otherwise a Proxy.
        return (IBelvinoPCIKeyNamesListener) (iInterface != null && iInterface instanceof IBelvinoPCIKeyNamesListener ? (IBelvinoPCIKeyNamesListener) iInterface : new Proxy(binder));
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      String certsNames;
      BelvinoError error;
      switch(code) {
        case TRANSACTION_onResponse:
          data.enforceInterface(descriptor);
          // The string is read back in the slot where the Proxy wrote it, and a null string stays
          // null.
          certsNames = data.readString();
          this.onResponse(certsNames);
          return true;
        case TRANSACTION_onError:
          data.enforceInterface(descriptor);
          // A leading 0 stands for a null error. Otherwise a BelvinoError is read next.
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
          // Codes this interface does not define are left to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    private static class Proxy implements IBelvinoPCIKeyNamesListener {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onResponse(final String response) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(response);
          // Flag 1 is FLAG_ONEWAY, so the call does not wait, has no reply parcel, and never
          // learns of exceptions thrown by the receiver.
          mRemote.transact(TRANSACTION_onResponse, data, null, 1);
        } finally {
          // The parcel is recycled in finally so it returns to the pool on every path.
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
