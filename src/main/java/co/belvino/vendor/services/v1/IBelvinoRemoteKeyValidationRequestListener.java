/*
 * Binder contract through which a key validation request reports back asynchronously: success
 * carries a key reference, a checksum, a long public key id and two strings for the public key
 * exponent and modulus, while failure carries a BelvinoError. Stub receives transactions, checks
 * the interface token and calls the abstract methods; Proxy writes the same fields into a Parcel
 * and sends them one-way. asInterface returns the local Stub when the binder is in this process,
 * otherwise a Proxy. The read order in onTransact must match the write order in Proxy.
 */
package co.belvino.vendor.services.v1;

public interface IBelvinoRemoteKeyValidationRequestListener extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements co.belvino.vendor.services.v1.IBelvinoRemoteKeyValidationRequestListener {
        /**
         * Must match on sender and receiver; it is both the token written into each Parcel and the
         * key queryLocalInterface looks up.
         */
        private static final java.lang.String DESCRIPTOR = "co.belvino.vendor.services.v1.IBelvinoRemoteKeyValidationRequestListener";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Attaching lets same-process callers get this object back from asInterface instead of
            // a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an co.belvino.vendor.services.v1.IBelvinoRemoteKeyValidationRequestListener interface,
         * generating a proxy if needed.
         */
        public static co.belvino.vendor.services.v1.IBelvinoRemoteKeyValidationRequestListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A local hit means direct calls without Parcels; a miss means the binder is remote
            // and gets wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof co.belvino.vendor.services.v1.IBelvinoRemoteKeyValidationRequestListener))) {
                return ((co.belvino.vendor.services.v1.IBelvinoRemoteKeyValidationRequestListener) iin);
            }
            return new co.belvino.vendor.services.v1.IBelvinoRemoteKeyValidationRequestListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Unknown codes are passed to Binder's default onTransact.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    // Fails fast if the Parcel was not written by a sender of this interface.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    // The id travels as a long, so it is read with readLong; reading an int here
                    // would shift every later field.
                    long _arg2;
                    _arg2 = data.readLong();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    // Nothing is written back, matching the one-way send in Proxy.
                    this.onSuccess(_arg0, _arg1, _arg2, _arg3, _arg4);
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    co.belvino.os.model.BelvinoError _arg0;
                    // A leading int says whether a BelvinoError follows. 0 means the caller passed
                    // null, and onError then receives null.
                    if ((0 != data.readInt())) {
                        _arg0 = co.belvino.os.model.BelvinoError.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onError(_arg0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements co.belvino.vendor.services.v1.IBelvinoRemoteKeyValidationRequestListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess(java.lang.String keyRef, java.lang.String keyChecksum, long publicKeyId, java.lang.String publicKeyExponent, java.lang.String publicKeyModulus) throws android.os.RemoteException {
                // The pooled Parcel is recycled in finally whether or not transact succeeds.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyRef);
                    _data.writeString(keyChecksum);
                    // Written as a long to match readLong in onTransact.
                    _data.writeLong(publicKeyId);
                    _data.writeString(publicKeyExponent);
                    _data.writeString(publicKeyModulus);
                    // One-way: the caller does not block on the remote onSuccess and receives no
                    // reply.
                    mRemote.transact(Stub.TRANSACTION_onSuccess, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onError(co.belvino.os.model.BelvinoError cloudResponseError) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag lets a null error travel; the Stub turns a 0 flag back
                    // into null.
                    if ((cloudResponseError != null)) {
                        _data.writeInt(1);
                        cloudResponseError.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onError, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Shared codes that both sides dispatch on; they must stay stable across peers.
         */
        static final int TRANSACTION_onSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onSuccess(java.lang.String keyRef, java.lang.String keyChecksum, long publicKeyId, java.lang.String publicKeyExponent, java.lang.String publicKeyModulus) throws android.os.RemoteException;

    public void onError(co.belvino.os.model.BelvinoError cloudResponseError) throws android.os.RemoteException;
}
