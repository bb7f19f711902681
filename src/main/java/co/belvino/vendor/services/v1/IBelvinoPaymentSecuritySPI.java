/*
 * Carries a set of key, message-cryptography, certificate and remote-key-loading calls across a
 * process boundary using Android Binder. A client calls Stub.asInterface and gets either the Stub
 * object itself, when the service runs in the same process, or a Proxy that writes each call's
 * arguments into a Parcel and sends it under a numeric transaction code. On the service side
 * Stub.onTransact checks the interface token, reads the arguments back in the same order and calls
 * the abstract method that a concrete subclass implements. Each call is sent one-way with no reply
 * parcel, so results come back only through the listener binder passed as the last argument. For
 * every method, the Proxy writer and the onTransact reader must agree on the code number and on
 * the order and type of each argument.
 */
package co.belvino.vendor.services.v1;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.DukptData;
import co.belvino.os.services.v1.IBelvinoDataEncryptionListener;
import co.belvino.os.services.v1.IBelvinoDeleteAcquirerConfigKeysListener;
import co.belvino.os.services.v1.IBelvinoKeyIndicesValidationListener;
import co.belvino.os.services.v1.IBelvinoKeyUpdateListener;
import co.belvino.os.services.v1.IBelvinoMutualAuthenticationListener;
import co.belvino.os.services.v1.IBelvinoMutualAuthenticationVerificationListener;
import co.belvino.os.services.v1.IBelvinoSelectMessageProcessingKeyListener;
import co.belvino.os.services.v1.IBelvinoServiceFinMessageDecryptionListener;
import co.belvino.os.services.v1.IBelvinoServiceFinMessageEncryptionListener;
import co.belvino.os.services.v1.IBelvinoServiceMessageDecryptionListener;
import co.belvino.os.services.v1.IBelvinoServiceMessageEncryptionListener;

/**
 * Every operation returns void and reports its outcome through the listener it is handed.
 * RemoteException signals that the binder transaction itself failed, for example because the
 * service process has died, not that the requested operation failed.
 */
public interface IBelvinoPaymentSecuritySPI extends IInterface {

    /**
     * The first three operations carry nothing but a listener, so their wire format is the
     * interface token followed by one binder.
     */
    void eraseAllKeys(IBelvinoKeyUpdateListener belvinoKeyUpdateListener) throws RemoteException;

    void resetCardReader(IBelvinoKeyUpdateListener belvinoKeyUpdateListener) throws RemoteException;

    void enablePciSecurity(IBelvinoKeyUpdateListener belvinoKeyUpdateListener) throws RemoteException;

    /**
     * dukptData may be null; it crosses the process boundary behind an int presence marker rather
     * than as a bare object.
     */
    void encryptDukpt(DukptData dukptData, IBelvinoDataEncryptionListener belvinoDataEncryptionListener) throws RemoteException;

    /**
     * The int and the three byte arrays go over the wire in declaration order, and a null array
     * arrives at the service as null rather than as an empty array.
     */
    void updateSessionKey(int type, byte[] firstData, byte[] secondData, byte[] thirdData, IBelvinoKeyUpdateListener belvinoKeyUpdateListener) throws RemoteException;

    /**
     * Same layout as updateSessionKey but with one array fewer and its own transaction code. A
     * caller cannot swap one method for the other, because the service reads a different number of
     * arrays for each code.
     */
    void updateSessionKeyLegacy(int type, byte[] firstData, byte[] secondData, IBelvinoKeyUpdateListener belvinoKeyUpdateListener) throws RemoteException;

    /**
     * The Bundle-based operations send their keys and values as an opaque Bundle. This layer
     * checks none of its contents, so the caller and the service implementation must agree on the
     * Bundle keys between themselves.
     */
    void initMutualAuthentication(Bundle bundle, IBelvinoMutualAuthenticationListener belvinoMutualAuthenticationListener) throws RemoteException;

    void verifyMutualAuthentication(Bundle bundle, IBelvinoMutualAuthenticationVerificationListener belvinoMutualAuthenticationVerificationListener) throws RemoteException;

    void injectKeys(Bundle bundle, IBelvinoKeyUpdateListener belvinoKeyUpdateListener) throws RemoteException;

    void decryptServiceMessage(Bundle bundle, IBelvinoServiceMessageDecryptionListener belvinoServiceMessageDecryptionListener) throws RemoteException;

    void encryptServiceMessage(Bundle bundle, IBelvinoServiceMessageEncryptionListener belvinoServiceMessageEncryptionListener) throws RemoteException;

    void selectServiceMessageProcessingKey(Bundle bundle, IBelvinoSelectMessageProcessingKeyListener belvinoSelectMessageProcessingKeyListener) throws RemoteException;

    void decryptFinancialServiceMessage(Bundle bundle, IBelvinoServiceFinMessageDecryptionListener belvinoServiceMessageDecryptionListener) throws RemoteException;

    void encryptFinancialServiceMessage(Bundle bundle, IBelvinoServiceFinMessageEncryptionListener belvinoServiceMessageEncryptionListener) throws RemoteException;

    void validateKeyIndices(Bundle bundle, IBelvinoKeyIndicesValidationListener belvinoKeyIndicesValidationListener) throws RemoteException;

    void injectTerminalKey(Bundle bundle, IBelvinoKeyUpdateListener belvinoKeyUpdateListener) throws RemoteException;

    void loadBancomatCertificates(Bundle bundle, IBelvinoKeyUpdateListener belvinoKeyUpdateListener) throws RemoteException;

    void deleteAcquirerConfigKeys(Bundle bundle, IBelvinoDeleteAcquirerConfigKeysListener belvinoDeleteAcquirerConfigKeysListener) throws RemoteException;

    /**
     * The certificate, remote-key and key-status listener types from here on are used without
     * imports, so they resolve in this same package. The listeners imported above come from a
     * different package.
     */
    void getDeviceCSR(String value, IBelvinoDeviceCertificateListener belvinoDeviceCertificateListener) throws RemoteException;

    void setDeviceSigningCertificate(String certificate, IBelvinoDeviceCertificateUpdateListener belvinoDeviceCertificateWriteListener) throws RemoteException;

    void getDeviceSigningCertificate(IBelvinoDeviceCertificateListener belvinoDeviceCertificateListener) throws RemoteException;

    void loadTrustedSourceCertificate(String certificate, IBelvinoDeviceCertificateUpdateListener belvinoDeviceCertificateWriteListener) throws RemoteException;

    void getDeviceCertificatesStatus(IBelvinoDeviceCertificatesSummaryListener belvinoDeviceCertificatesSummaryListener) throws RemoteException;

    void getDeviceTrustedCertificatesSummary(IBelvinoDeviceCertificatesSummaryListener belvinoDeviceCertificatesSummaryListener) throws RemoteException;

    void getDeviceSigningCertificateSummary(IBelvinoDeviceCertificatesSummaryListener belvinoDeviceCertificatesSummaryListener) throws RemoteException;

    /**
     * The three strings arrive at the service in this order. Reordering parameters here without
     * changing both the Proxy writer and the onTransact reader would silently swap their values.
     */
    void initiateRemoteKeyLoading(String firstValue, String secondValue, String thirdValue, IBelvinoRemoteKeyLoadListener belvinoRemoteKeyLoadListener) throws RemoteException;

    void generateDeviceKeyRequest(IBelvinoRemoteKeyRequestListener belvinoRemoteKeyRequestListener) throws RemoteException;

    /**
     * Wire order is one int, four strings, one long and then the listener binder. Any change must
     * be made in the same place in both the Proxy method and the case 28 reader.
     */
    void loadDeviceKeyResponse(int intValue, String firstValue, String secondValue, String thirdValue, String fourthValue, long longValue, IBelvinoRemoteKeyLoadListener belvinoRemoteKeyLoadListener) throws RemoteException;

    void generateDeviceKeyValidationRequest(IBelvinoRemoteKeyValidationRequestListener belvinoRemoteKeyValidationRequestListener) throws RemoteException;

    /**
     * The boolean has no direct Parcel form in this code. It is sent as an int, 1 or 0, and
     * rebuilt from that int on the service side.
     */
    void validateDeviceKeyValidationResponse(boolean flag, String firstValue, String secondValue, String thirdValue, long longValue, IBelvinoRemoteKeyLoadListener belvinoRemoteKeyLoadListener) throws RemoteException;

    void getPCIKeyStatus(IBelvinoPCIKeyStatusListener belvinoPCIKeyStatusListener) throws RemoteException;

    void getPCIKeyNames(IBelvinoPCIKeyNamesListener belvinoPCIKeyNamesListener) throws RemoteException;

    /**
     * Service-side base class: it is itself the Binder object that the service hands out. A
     * concrete subclass supplies the 32 operations declared above, and onTransact turns incoming
     * parcels into calls on those methods.
     */
    public static abstract class Stub extends Binder implements IBelvinoPaymentSecuritySPI {
        /**
         * Shared identity string. It is written as the token at the start of every parcel, checked
         * by enforceInterface, registered by attachInterface, looked up by queryLocalInterface and
         * returned to descriptor queries, so client and service must use the same value.
         */
        private static final String DESCRIPTOR = "co.belvino.vendor.services.v1.IBelvinoPaymentSecuritySPI";
        /**
         * Transaction codes 1 to 32, one per method and none repeated. Proxy sends them and
         * onTransact switches on them, so renumbering one breaks any client built against the old
         * numbers.
         */
        static final int TRANSACTION_decryptFinancialServiceMessage = 13;
        static final int TRANSACTION_decryptServiceMessage = 10;
        static final int TRANSACTION_deleteAcquirerConfigKeys = 18;
        static final int TRANSACTION_enablePciSecurity = 3;
        static final int TRANSACTION_encryptDukpt = 4;
        static final int TRANSACTION_encryptFinancialServiceMessage = 14;
        static final int TRANSACTION_encryptServiceMessage = 11;
        static final int TRANSACTION_eraseAllKeys = 1;
        static final int TRANSACTION_generateDeviceKeyRequest = 27;
        static final int TRANSACTION_generateDeviceKeyValidationRequest = 29;
        static final int TRANSACTION_getDeviceCSR = 19;
        static final int TRANSACTION_getDeviceCertificatesStatus = 23;
        static final int TRANSACTION_getDeviceSigningCertificate = 21;
        static final int TRANSACTION_getDeviceSigningCertificateSummary = 25;
        static final int TRANSACTION_getDeviceTrustedCertificatesSummary = 24;
        static final int TRANSACTION_getPCIKeyNames = 32;
        static final int TRANSACTION_getPCIKeyStatus = 31;
        static final int TRANSACTION_initMutualAuthentication = 7;
        static final int TRANSACTION_initiateRemoteKeyLoading = 26;
        static final int TRANSACTION_injectKeys = 9;
        static final int TRANSACTION_injectTerminalKey = 16;
        static final int TRANSACTION_loadBancomatCertificates = 17;
        static final int TRANSACTION_loadDeviceKeyResponse = 28;
        static final int TRANSACTION_loadTrustedSourceCertificate = 22;
        static final int TRANSACTION_resetCardReader = 2;
        static final int TRANSACTION_selectServiceMessageProcessingKey = 12;
        static final int TRANSACTION_setDeviceSigningCertificate = 20;
        static final int TRANSACTION_updateSessionKey = 5;
        static final int TRANSACTION_updateSessionKeyLegacy = 6;
        static final int TRANSACTION_validateDeviceKeyValidationResponse = 30;
        static final int TRANSACTION_validateKeyIndices = 15;
        static final int TRANSACTION_verifyMutualAuthentication = 8;

        /**
         * attachInterface records this object under DESCRIPTOR, so a later queryLocalInterface
         * with the same string in this process returns the object directly and no marshalling is
         * needed.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when the binder lives in this
         * process, and otherwise a new Proxy wrapping the remote binder.
         */
        public static IBelvinoPaymentSecuritySPI asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test means a local object registered under the same descriptor but of
            // another type still gets a Proxy instead of causing a ClassCastException.
            if (localInterface == null || !(localInterface instanceof IBelvinoPaymentSecuritySPI)) {
                return new Proxy(binder);
            }
            return (IBelvinoPaymentSecuritySPI) localInterface;
        }

        /**
         * The stub is its own binder, so passing this object to another process hands out the
         * service endpoint itself.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * parcel holds the caller's data; reply is used only by the descriptor query near the end.
         * Each handled code returns true after calling the implementation and writes nothing back,
         * which matches the one-way sends in Proxy.
         */
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface reads the token that Proxy wrote first and throws
                    // SecurityException if it is not DESCRIPTOR. It must come before any argument
                    // read, because the token sits at the front of the parcel.
                    parcel.enforceInterface(DESCRIPTOR);
                    // readStrongBinder yields the caller's listener binder, and the listener's own
                    // Stub.asInterface wraps it so the implementation can call back across
                    // processes.
                    eraseAllKeys(co.belvino.os.services.v1.IBelvinoKeyUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    resetCardReader(co.belvino.os.services.v1.IBelvinoKeyUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    enablePciSecurity(co.belvino.os.services.v1.IBelvinoKeyUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The presence marker is read first: a non-zero value means a DukptData
                    // follows and CREATOR rebuilds it. For example, a null dukptData on the client
                    // becomes marker 0, the implementation receives null, and the next read is the
                    // listener binder.
                    encryptDukpt(parcel.readInt() != 0 ? DukptData.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoDataEncryptionListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 5:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates method arguments left to right, so these reads run in exactly
                    // the order Proxy wrote them: the int, the three byte arrays, then the binder.
                    // Moving a read would misalign every value after it.
                    updateSessionKey(parcel.readInt(), parcel.createByteArray(), parcel.createByteArray(), parcel.createByteArray(), co.belvino.os.services.v1.IBelvinoKeyUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 6:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Reads two arrays, not three; reading a third here would consume the listener
                    // binder's bytes as array data.
                    updateSessionKeyLegacy(parcel.readInt(), parcel.createByteArray(), parcel.createByteArray(), co.belvino.os.services.v1.IBelvinoKeyUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 7:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The same presence marker pattern is used for the Bundle as for DukptData: 0
                    // gives the implementation a null Bundle, and non-zero makes Bundle.CREATOR
                    // read the contents.
                    initMutualAuthentication(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoMutualAuthenticationListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 8:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Only the listener type differs from case 7; the Bundle arrives the same way.
                    verifyMutualAuthentication(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoMutualAuthenticationVerificationListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 9:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Cases 9 to 18 all share the Bundle-then-listener layout and differ only in
                    // the method called and the listener type.
                    injectKeys(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoKeyUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 10:
                    parcel.enforceInterface(DESCRIPTOR);
                    decryptServiceMessage(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoServiceMessageDecryptionListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 11:
                    parcel.enforceInterface(DESCRIPTOR);
                    encryptServiceMessage(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoServiceMessageEncryptionListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 12:
                    parcel.enforceInterface(DESCRIPTOR);
                    selectServiceMessageProcessingKey(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoSelectMessageProcessingKeyListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 13:
                    parcel.enforceInterface(DESCRIPTOR);
                    decryptFinancialServiceMessage(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoServiceFinMessageDecryptionListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 14:
                    parcel.enforceInterface(DESCRIPTOR);
                    encryptFinancialServiceMessage(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoServiceFinMessageEncryptionListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 15:
                    parcel.enforceInterface(DESCRIPTOR);
                    validateKeyIndices(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoKeyIndicesValidationListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 16:
                    parcel.enforceInterface(DESCRIPTOR);
                    injectTerminalKey(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoKeyUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 17:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The certificates arrive inside the Bundle, and success or failure goes back
                    // through a key-update listener, the same listener type that the key
                    // operations use.
                    loadBancomatCertificates(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoKeyUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 18:
                    parcel.enforceInterface(DESCRIPTOR);
                    deleteAcquirerConfigKeys(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, co.belvino.os.services.v1.IBelvinoDeleteAcquirerConfigKeysListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 19:
                    parcel.enforceInterface(DESCRIPTOR);
                    // readString returns null when the client wrote null, so the implementation
                    // must accept a null value here.
                    getDeviceCSR(parcel.readString(), IBelvinoDeviceCertificateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 20:
                    parcel.enforceInterface(DESCRIPTOR);
                    setDeviceSigningCertificate(parcel.readString(), IBelvinoDeviceCertificateUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 21:
                    parcel.enforceInterface(DESCRIPTOR);
                    // No arguments precede the listener, so the binder is read immediately after
                    // the token check.
                    getDeviceSigningCertificate(IBelvinoDeviceCertificateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 22:
                    parcel.enforceInterface(DESCRIPTOR);
                    loadTrustedSourceCertificate(parcel.readString(), IBelvinoDeviceCertificateUpdateListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 23:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Cases 23 to 25 share one listener type, so the implementation decides from
                    // the method called which summary to report.
                    getDeviceCertificatesStatus(IBelvinoDeviceCertificatesSummaryListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 24:
                    parcel.enforceInterface(DESCRIPTOR);
                    getDeviceTrustedCertificatesSummary(IBelvinoDeviceCertificatesSummaryListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 25:
                    parcel.enforceInterface(DESCRIPTOR);
                    getDeviceSigningCertificateSummary(IBelvinoDeviceCertificatesSummaryListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                // From this case on the labels are the named TRANSACTION_ constants rather than
                // literals; each constant equals the number in its comment, so dispatch works the
                // same way.
                case TRANSACTION_initiateRemoteKeyLoading: /* 26 */
                    parcel.enforceInterface(DESCRIPTOR);
                    initiateRemoteKeyLoading(parcel.readString(), parcel.readString(), parcel.readString(), IBelvinoRemoteKeyLoadListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case TRANSACTION_generateDeviceKeyRequest: /* 27 */
                    parcel.enforceInterface(DESCRIPTOR);
                    generateDeviceKeyRequest(IBelvinoRemoteKeyRequestListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case TRANSACTION_loadDeviceKeyResponse: /* 28 */
                    parcel.enforceInterface(DESCRIPTOR);
                    // Reads follow the Proxy's write order: int, four strings, long, binder.
                    loadDeviceKeyResponse(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), IBelvinoRemoteKeyLoadListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case TRANSACTION_generateDeviceKeyValidationRequest: /* 29 */
                    parcel.enforceInterface(DESCRIPTOR);
                    generateDeviceKeyValidationRequest(IBelvinoRemoteKeyValidationRequestListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case TRANSACTION_validateDeviceKeyValidationResponse: /* 30 */
                    parcel.enforceInterface(DESCRIPTOR);
                    // The boolean is rebuilt from an int before the strings are read: the client
                    // writes 1 for true, so readInt gives 1 and flag becomes true. Any non-zero
                    // value would also count as true.
                    boolean flag = false;
                    if (parcel.readInt() != 0) {
                        flag = true;
                    }
                    // The flag has to be decoded in the statements above because its int precedes
                    // the strings in the parcel and must be consumed first.
                    validateDeviceKeyValidationResponse(flag, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), IBelvinoRemoteKeyLoadListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case TRANSACTION_getPCIKeyStatus: /* 31 */
                    parcel.enforceInterface(DESCRIPTOR);
                    getPCIKeyStatus(IBelvinoPCIKeyStatusListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case TRANSACTION_getPCIKeyNames: /* 32 */
                    parcel.enforceInterface(DESCRIPTOR);
                    getPCIKeyNames(IBelvinoPCIKeyNamesListener.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                // Answers a descriptor query by writing DESCRIPTOR into reply, without a token
                // check. This lets a remote caller ask which interface this binder implements;
                // Proxy.getInterfaceDescriptor answers the same question locally without a
                // transaction.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not handled above go to Binder's default handling, which returns false
                    // for codes it does not recognise.
                    return super.onTransact(code, parcel, reply, flags);
            }
        }

        /**
         * Client-side implementation used when the service lives in another process. Each method
         * obtains a pooled Parcel, writes the token, the arguments and the listener binder, sends
         * the parcel one-way with no reply, and recycles it.
         */
        private static class Proxy implements IBelvinoPaymentSecuritySPI {
            /**
             * Remote endpoint passed in by Stub.asInterface; every transaction goes to this
             * binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not the Proxy, so passing this object on to
             * another call forwards the original service endpoint.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answers from the shared constant without contacting the service.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Sends code 1 with only the listener; returning from this call says nothing about
             * whether any keys were erased.
             */
            public void eraseAllKeys(IBelvinoKeyUpdateListener iBelvinoKeyUpdateListener) throws RemoteException {
                IBinder binder = null;
                // Parcel.obtain takes a parcel from a shared pool, so it must be recycled exactly
                // once after use; the finally block below does this.
                Parcel parcel = Parcel.obtain();
                try {
                    // The token is written first because enforceInterface on the service side
                    // reads it before anything else.
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null listener is sent as a null binder, which writeStrongBinder accepts,
                    // so the service may receive no listener at all.
                    if (iBelvinoKeyUpdateListener != null) {
                        binder = iBelvinoKeyUpdateListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    // Code 1 matches TRANSACTION_eraseAllKeys. A null reply together with flag 1,
                    // IBinder.FLAG_ONEWAY, makes transact return once the call is dispatched,
                    // without waiting for the service to run it.
                    this.mRemote.transact(1, parcel, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws RemoteException.
                    parcel.recycle();
                }
            }

            /**
             * Same shape as eraseAllKeys, under code 2; the service tells the two operations apart
             * only by that code.
             */
            public void resetCardReader(IBelvinoKeyUpdateListener iBelvinoKeyUpdateListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (iBelvinoKeyUpdateListener != null) {
                        binder = iBelvinoKeyUpdateListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(2, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 3 with a key-update listener; as with the other one-way calls, completion is
             * known only when the listener is called.
             */
            public void enablePciSecurity(IBelvinoKeyUpdateListener iBelvinoKeyUpdateListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (iBelvinoKeyUpdateListener != null) {
                        binder = iBelvinoKeyUpdateListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(3, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Writes a presence marker before the optional DukptData so the service can tell a
             * null argument from a present one.
             */
            public void encryptDukpt(DukptData dukptData, IBelvinoDataEncryptionListener iBelvinoDataEncryptionListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (dukptData != null) {
                        // Marker 1 tells the service that a DukptData follows; the else branch
                        // writes 0 and nothing else, so the listener binder comes next.
                        parcel.writeInt(1);
                        // Flags 0 because the object is a call argument, not a return value.
                        dukptData.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoDataEncryptionListener != null) {
                        binder = iBelvinoDataEncryptionListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    // Code 4, one-way; any encrypted result reaches the client only through the
                    // data-encryption listener.
                    this.mRemote.transact(4, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Unlike the methods above, this one builds the listener binder inline instead of
             * through a local variable; the bytes on the wire have the same layout either way.
             */
            public void updateSessionKey(int type, byte[] firstData, byte[] secondData, byte[] thirdData, IBelvinoKeyUpdateListener iBelvinoKeyUpdateListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeInt(type);
                    // writeByteArray writes the length followed by the bytes; a null array is
                    // written as length -1, which createByteArray on the service side turns back
                    // into null. For example, a 16-byte array becomes the length 16 followed by
                    // its 16 bytes.
                    parcel.writeByteArray(firstData);
                    parcel.writeByteArray(secondData);
                    parcel.writeByteArray(thirdData);
                    parcel.writeStrongBinder(iBelvinoKeyUpdateListener != null ? iBelvinoKeyUpdateListener.asBinder() : null);
                    // Code 5 tells the service to read three arrays; sending code 6 with this
                    // layout would leave one array unread.
                    this.mRemote.transact(5, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Two arrays under code 6; the service reads two arrays for this code and then the
             * listener binder.
             */
            public void updateSessionKeyLegacy(int type, byte[] firstData, byte[] secondData, IBelvinoKeyUpdateListener iBelvinoKeyUpdateListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeInt(type);
                    parcel.writeByteArray(firstData);
                    parcel.writeByteArray(secondData);
                    parcel.writeStrongBinder(iBelvinoKeyUpdateListener != null ? iBelvinoKeyUpdateListener.asBinder() : null);
                    this.mRemote.transact(6, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Same marker pattern as encryptDukpt, here applied to a Bundle.
             */
            public void initMutualAuthentication(Bundle bundle, IBelvinoMutualAuthenticationListener iBelvinoMutualAuthenticationListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        // The Bundle writes its own contents, which the service side reads back
                        // through Bundle.CREATOR.
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoMutualAuthenticationListener != null) {
                        binder = iBelvinoMutualAuthenticationListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    // Code 7, one-way; the mutual-authentication listener receives the outcome.
                    this.mRemote.transact(7, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Identical layout to initMutualAuthentication under code 8; the service uses a
             * different listener type to report the verification result.
             */
            public void verifyMutualAuthentication(Bundle bundle, IBelvinoMutualAuthenticationVerificationListener iBelvinoMutualAuthenticationVerificationListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoMutualAuthenticationVerificationListener != null) {
                        binder = iBelvinoMutualAuthenticationVerificationListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(8, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 9 with a Bundle and a key-update listener; the layout matches cases 16 and 17.
             */
            public void injectKeys(Bundle bundle, IBelvinoKeyUpdateListener iBelvinoKeyUpdateListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoKeyUpdateListener != null) {
                        binder = iBelvinoKeyUpdateListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(9, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Codes 10 and 11 carry the same Bundle layout; only the code decides whether the
             * service decrypts or encrypts.
             */
            public void decryptServiceMessage(Bundle bundle, IBelvinoServiceMessageDecryptionListener iBelvinoServiceMessageDecryptionListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoServiceMessageDecryptionListener != null) {
                        binder = iBelvinoServiceMessageDecryptionListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(10, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * As above with code 11; the caller supplies an encryption listener instead of a
             * decryption one.
             */
            public void encryptServiceMessage(Bundle bundle, IBelvinoServiceMessageEncryptionListener iBelvinoServiceMessageEncryptionListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoServiceMessageEncryptionListener != null) {
                        binder = iBelvinoServiceMessageEncryptionListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(11, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 12; the outcome of the key selection comes back through the select-key
             * listener, not as a return value.
             */
            public void selectServiceMessageProcessingKey(Bundle bundle, IBelvinoSelectMessageProcessingKeyListener iBelvinoSelectMessageProcessingKeyListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoSelectMessageProcessingKeyListener != null) {
                        binder = iBelvinoSelectMessageProcessingKeyListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(12, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Codes 13 and 14 mirror 10 and 11 but call separate service methods with their own
             * listener types.
             */
            public void decryptFinancialServiceMessage(Bundle bundle, IBelvinoServiceFinMessageDecryptionListener iBelvinoServiceFinMessageDecryptionListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoServiceFinMessageDecryptionListener != null) {
                        binder = iBelvinoServiceFinMessageDecryptionListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(13, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 14 with the financial encryption listener.
             */
            public void encryptFinancialServiceMessage(Bundle bundle, IBelvinoServiceFinMessageEncryptionListener iBelvinoServiceFinMessageEncryptionListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoServiceFinMessageEncryptionListener != null) {
                        binder = iBelvinoServiceFinMessageEncryptionListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(14, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 15; the listener type shows the service answers with a validation result for
             * the indices it finds in the Bundle.
             */
            public void validateKeyIndices(Bundle bundle, IBelvinoKeyIndicesValidationListener iBelvinoKeyIndicesValidationListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoKeyIndicesValidationListener != null) {
                        binder = iBelvinoKeyIndicesValidationListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(15, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 16; the same key-update listener type as injectKeys, but routed to a separate
             * service method.
             */
            public void injectTerminalKey(Bundle bundle, IBelvinoKeyUpdateListener iBelvinoKeyUpdateListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoKeyUpdateListener != null) {
                        binder = iBelvinoKeyUpdateListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(16, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 17; the certificates travel inside the Bundle.
             */
            public void loadBancomatCertificates(Bundle bundle, IBelvinoKeyUpdateListener iBelvinoKeyUpdateListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoKeyUpdateListener != null) {
                        binder = iBelvinoKeyUpdateListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(17, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 18; this is the only Bundle call that uses the delete-config listener type.
             */
            public void deleteAcquirerConfigKeys(Bundle bundle, IBelvinoDeleteAcquirerConfigKeysListener iBelvinoDeleteAcquirerConfigKeysListener) throws RemoteException {
                IBinder binder = null;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (iBelvinoDeleteAcquirerConfigKeysListener != null) {
                        binder = iBelvinoDeleteAcquirerConfigKeysListener.asBinder();
                    }
                    parcel.writeStrongBinder(binder);
                    this.mRemote.transact(18, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * The string may be null; writeString records null distinctly, so the service's
             * readString returns null rather than an empty string.
             */
            public void getDeviceCSR(String value, IBelvinoDeviceCertificateListener iBelvinoDeviceCertificateListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeString(value);
                    parcel.writeStrongBinder(iBelvinoDeviceCertificateListener != null ? iBelvinoDeviceCertificateListener.asBinder() : null);
                    this.mRemote.transact(19, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * The certificate goes over as a single string, so any encoding it uses must be agreed
             * between caller and service.
             */
            public void setDeviceSigningCertificate(String certificate, IBelvinoDeviceCertificateUpdateListener iBelvinoDeviceCertificateUpdateListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeString(certificate);
                    parcel.writeStrongBinder(iBelvinoDeviceCertificateUpdateListener != null ? iBelvinoDeviceCertificateUpdateListener.asBinder() : null);
                    this.mRemote.transact(20, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 21 carries only the listener; the certificate itself comes back through the
             * listener.
             */
            public void getDeviceSigningCertificate(IBelvinoDeviceCertificateListener iBelvinoDeviceCertificateListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeStrongBinder(iBelvinoDeviceCertificateListener != null ? iBelvinoDeviceCertificateListener.asBinder() : null);
                    this.mRemote.transact(21, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Same layout as setDeviceSigningCertificate but under code 22, so the service stores
             * or handles the string through a different method.
             */
            public void loadTrustedSourceCertificate(String certificate, IBelvinoDeviceCertificateUpdateListener iBelvinoDeviceCertificateUpdateListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeString(certificate);
                    parcel.writeStrongBinder(iBelvinoDeviceCertificateUpdateListener != null ? iBelvinoDeviceCertificateUpdateListener.asBinder() : null);
                    this.mRemote.transact(22, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Codes 23 to 25 send only a summary listener; the code alone selects which summary
             * the service produces.
             */
            public void getDeviceCertificatesStatus(IBelvinoDeviceCertificatesSummaryListener iBelvinoDeviceCertificatesSummaryListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeStrongBinder(iBelvinoDeviceCertificatesSummaryListener != null ? iBelvinoDeviceCertificatesSummaryListener.asBinder() : null);
                    this.mRemote.transact(23, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 24; same wire format as code 23.
             */
            public void getDeviceTrustedCertificatesSummary(IBelvinoDeviceCertificatesSummaryListener iBelvinoDeviceCertificatesSummaryListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeStrongBinder(iBelvinoDeviceCertificatesSummaryListener != null ? iBelvinoDeviceCertificatesSummaryListener.asBinder() : null);
                    this.mRemote.transact(24, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 25; same wire format as codes 23 and 24.
             */
            public void getDeviceSigningCertificateSummary(IBelvinoDeviceCertificatesSummaryListener iBelvinoDeviceCertificatesSummaryListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeStrongBinder(iBelvinoDeviceCertificatesSummaryListener != null ? iBelvinoDeviceCertificatesSummaryListener.asBinder() : null);
                    this.mRemote.transact(25, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Three strings in declaration order, then the listener.
             */
            public void initiateRemoteKeyLoading(String firstValue, String secondValue, String thirdValue, IBelvinoRemoteKeyLoadListener iBelvinoRemoteKeyLoadListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeString(firstValue);
                    parcel.writeString(secondValue);
                    parcel.writeString(thirdValue);
                    parcel.writeStrongBinder(iBelvinoRemoteKeyLoadListener != null ? iBelvinoRemoteKeyLoadListener.asBinder() : null);
                    // The named constant equals 26, the code matched by the corresponding case in
                    // onTransact.
                    this.mRemote.transact(Stub.TRANSACTION_initiateRemoteKeyLoading, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 27; only the listener is sent, and the generated request comes back through it.
             */
            public void generateDeviceKeyRequest(IBelvinoRemoteKeyRequestListener iBelvinoRemoteKeyRequestListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeStrongBinder(iBelvinoRemoteKeyRequestListener != null ? iBelvinoRemoteKeyRequestListener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_generateDeviceKeyRequest, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * The writes below must match case 28's read sequence exactly: int, four strings,
             * long, then binder.
             */
            public void loadDeviceKeyResponse(int intValue, String firstValue, String secondValue, String thirdValue, String fourthValue, long longValue, IBelvinoRemoteKeyLoadListener iBelvinoRemoteKeyLoadListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeInt(intValue);
                    parcel.writeString(firstValue);
                    parcel.writeString(secondValue);
                    parcel.writeString(thirdValue);
                    parcel.writeString(fourthValue);
                    // The long follows the four strings; moving it ahead of them would
                    // desynchronise every later read on the service side.
                    parcel.writeLong(longValue);
                    parcel.writeStrongBinder(iBelvinoRemoteKeyLoadListener != null ? iBelvinoRemoteKeyLoadListener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_loadDeviceKeyResponse, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 29 with only the listener; the layout matches the other listener-only calls.
             */
            public void generateDeviceKeyValidationRequest(IBelvinoRemoteKeyValidationRequestListener iBelvinoRemoteKeyValidationRequestListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeStrongBinder(iBelvinoRemoteKeyValidationRequestListener != null ? iBelvinoRemoteKeyValidationRequestListener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_generateDeviceKeyValidationRequest, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Shares its listener type with initiateRemoteKeyLoading and loadDeviceKeyResponse, so
             * the listener may receive results from any of the three calls.
             */
            public void validateDeviceKeyValidationResponse(boolean flag, String firstValue, String secondValue, String thirdValue, long longValue, IBelvinoRemoteKeyLoadListener iBelvinoRemoteKeyLoadListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Encodes the boolean as 1 or 0, which case 30 turns back into a boolean
                    // before reading the strings.
                    parcel.writeInt(flag ? 1 : 0);
                    parcel.writeString(firstValue);
                    parcel.writeString(secondValue);
                    parcel.writeString(thirdValue);
                    parcel.writeLong(longValue);
                    parcel.writeStrongBinder(iBelvinoRemoteKeyLoadListener != null ? iBelvinoRemoteKeyLoadListener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_validateDeviceKeyValidationResponse, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 31; the key status comes back through the listener.
             */
            public void getPCIKeyStatus(IBelvinoPCIKeyStatusListener iBelvinoPCIKeyStatusListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeStrongBinder(iBelvinoPCIKeyStatusListener != null ? iBelvinoPCIKeyStatusListener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getPCIKeyStatus, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Code 32, the highest transaction code; like every other Proxy method it sends
             * one-way and recycles the parcel in finally.
             */
            public void getPCIKeyNames(IBelvinoPCIKeyNamesListener iBelvinoPCIKeyNamesListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeStrongBinder(iBelvinoPCIKeyNamesListener != null ? iBelvinoPCIKeyNamesListener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getPCIKeyNames, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }
        }
    }
}
