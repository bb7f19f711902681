/*
 * Binder plumbing for an interface with no methods of its own. Stub registers a local object under
 * the descriptor, asInterface returns that object or a Proxy around a remote binder, and
 * onTransact answers only the interface-descriptor query.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface passed to the card-reader services; no call on it is made in this app.
 */
public interface IBelvinoDeleteAcquirerConfigKeysListener extends IInterface {

  abstract class Stub extends Binder implements IBelvinoDeleteAcquirerConfigKeysListener {
    private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoDeleteAcquirerConfigKeysListener";

    /**
     * Registration under the descriptor lets queryLocalInterface in asInterface return this very
     * object to callers in the same process.
     */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBelvinoDeleteAcquirerConfigKeysListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
      // Null gives null; a local match under the descriptor is returned as is, and any other
      // binder is wrapped in a Proxy that only gives it back.
      return iInterface instanceof IBelvinoDeleteAcquirerConfigKeysListener ? (IBelvinoDeleteAcquirerConfigKeysListener) iInterface : new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // INTERFACE_TRANSACTION replies with the descriptor; other codes go to Binder.onTransact
      // because this interface adds none.
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IBelvinoDeleteAcquirerConfigKeysListener {
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }
    }
  }
}
