/*
 * Defines the card-reader payment service contract and carries it over Binder. A client hands a
 * service binder to Stub.asInterface and calls the result like a local object. Proxy writes each
 * call's token and arguments into a parcel under a numbered code, and the service's
 * Stub.onTransact reads the same fields in the same order before calling its own implementation.
 * Every Proxy call is synchronous and waits for the reply. Calls that take a listener return void,
 * so their outcome has to come back through that listener, while the clock, status and version
 * queries return their value in the reply.
 */
package co.belvino.vendor.services.v1;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import co.belvino.os.model.APDUData;
import co.belvino.os.model.ConnectionOptions;
import co.belvino.os.model.KernelType;
import co.belvino.os.services.v1.IBelvinoCardPresenceListener;
import co.belvino.os.services.v1.IBelvinoConfigurationUpdateListener;
import co.belvino.os.services.v1.IBelvinoConnectToCardListener;
import co.belvino.os.services.v1.IBelvinoDisconnectFromCardListener;
import co.belvino.os.services.v1.IBelvinoExchangeAPDUListListener;
import co.belvino.os.services.v1.IBelvinoKernelVersionListener;
import co.belvino.vendor.model.CardReaderRequest;
import co.belvino.vendor.model.DataEntrySkipReason;
import co.belvino.vendor.model.HostResponse;
import co.belvino.vendor.model.InvalidPANContinueOptions;
import java.util.List;

/**
 * The card-reader payment SPI a reader service exposes through its binder.
 */
public interface IBelvinoPaymentSPI extends IInterface {
  /**
   * The request may be null, because the proxy marks its absence with a leading 0. With a void
   * return, the caller hears about the transaction only through the listener or a thrown
   * exception.
   */
  void startTransaction(CardReaderRequest cardReaderRequest, IBelvinoPaymentSPIListener listener) throws RemoteException;
  void continueTransaction(CardReaderRequest cardReaderRequest, IBelvinoPaymentSPIListener listener) throws RemoteException;
  void completeTransaction(HostResponse hostResponse, IBelvinoPaymentSPIListener listener) throws RemoteException;
  /**
   * Unlike startTransaction, continueTransaction, completeTransaction and cancelTransaction, this
   * call carries neither data nor a listener, only the interface token.
   */
  void endTransaction() throws RemoteException;
  void cancelTransaction(IBelvinoPaymentSPICancelListener listener) throws RemoteException;
  void collectManualEntryData(Bundle bundle, IBelvinoPaymentSPIListener listener) throws RemoteException;
  /**
   * This call and sendNoCVVReason each pass one nullable parcelable and no listener. The caller
   * therefore learns only whether the service raised an exception.
   */
  void sendInvalidPANContinue(InvalidPANContinueOptions options) throws RemoteException;
  void sendNoCVVReason(DataEntrySkipReason reason) throws RemoteException;
  void checkCardPresence(ConnectionOptions connectionOptions, IBelvinoCardPresenceListener listener) throws RemoteException;
  void connectToCard(ConnectionOptions connectionOptions, IBelvinoConnectToCardListener listener) throws RemoteException;
  void disconnectFromCard(ConnectionOptions connectionOptions, IBelvinoDisconnectFromCardListener listener) throws RemoteException;
  void exchangeAPDUList(List<APDUData> apduDataList, IBelvinoExchangeAPDUListListener listener) throws RemoteException;
  /**
   * Despite the is-prefix it returns void, so the connection state can reach the caller only
   * through the status listener.
   */
  void isCardReaderConnected(IBelvinoPaymentSPIStatusListener listener) throws RemoteException;
  /**
   * Returns the reader clock directly as a string, possibly null. setRTC, by contrast, answers
   * through a configuration listener.
   */
  String getRTC() throws RemoteException;
  void setRTC(String rtc, String rtcTime, IBelvinoConfigurationUpdateListener listener) throws RemoteException;
  /**
   * This call and the four is-queries after it send no arguments and get back one boolean, encoded
   * in the reply as an int.
   */
  boolean playBuzzer() throws RemoteException;
  boolean isDevicePCIEnabled() throws RemoteException;
  boolean isDeviceTampered() throws RemoteException;
  boolean isKeyInjected() throws RemoteException;
  boolean isDeviceObjectSigned() throws RemoteException;
  String getFirmwareVersion() throws RemoteException;
  String getFirmwareComponentVersion() throws RemoteException;
  String getConfigurationVersion() throws RemoteException;
  void getKernelVersion(KernelType kernelType, IBelvinoKernelVersionListener listener) throws RemoteException;

  /**
   * Service side of the contract. An implementation extends Stub, and the Binder framework invokes
   * onTransact on it for every incoming call. The class stays abstract because all 24 interface
   * methods are left to the subclass.
   */
  abstract class Stub extends Binder implements IBelvinoPaymentSPI {
    private static final String DESCRIPTOR = "co.belvino.vendor.services.v1.IBelvinoPaymentSPI";
    /**
     * Each code is FIRST_CALL_TRANSACTION, which is 1, plus the method's position:
     * startTransaction is 1, endTransaction is 4 and getKernelVersion is 24. Proxy and Stub read
     * the same table, so a method inserted mid-list shifts every later code. A peer that numbers
     * them differently would run the wrong method.
     */
    static final int TRANSACTION_startTransaction = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_continueTransaction = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_completeTransaction = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_endTransaction = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_cancelTransaction = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_collectManualEntryData = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_sendInvalidPANContinue = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_sendNoCVVReason = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_checkCardPresence = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_connectToCard = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int TRANSACTION_disconnectFromCard = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int TRANSACTION_exchangeAPDUList = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int TRANSACTION_isCardReaderConnected = IBinder.FIRST_CALL_TRANSACTION + 12;
    static final int TRANSACTION_getRTC = IBinder.FIRST_CALL_TRANSACTION + 13;
    static final int TRANSACTION_setRTC = IBinder.FIRST_CALL_TRANSACTION + 14;
    static final int TRANSACTION_playBuzzer = IBinder.FIRST_CALL_TRANSACTION + 15;
    static final int TRANSACTION_isDevicePCIEnabled = IBinder.FIRST_CALL_TRANSACTION + 16;
    static final int TRANSACTION_isDeviceTampered = IBinder.FIRST_CALL_TRANSACTION + 17;
    static final int TRANSACTION_isKeyInjected = IBinder.FIRST_CALL_TRANSACTION + 18;
    static final int TRANSACTION_isDeviceObjectSigned = IBinder.FIRST_CALL_TRANSACTION + 19;
    static final int TRANSACTION_getFirmwareVersion = IBinder.FIRST_CALL_TRANSACTION + 20;
    static final int TRANSACTION_getFirmwareComponentVersion = IBinder.FIRST_CALL_TRANSACTION + 21;
    static final int TRANSACTION_getConfigurationVersion = IBinder.FIRST_CALL_TRANSACTION + 22;
    static final int TRANSACTION_getKernelVersion = IBinder.FIRST_CALL_TRANSACTION + 23;

    /**
     * Registering under DESCRIPTOR lets queryLocalInterface find this object, which is what routes
     * same-process callers past the parcel path.
     */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder created in this process yields the Stub itself, so calls
     * go straight to the implementation with arguments passed by reference and nothing parceled. A
     * remote binder gets a Proxy that marshals every call.
     */
    public static IBelvinoPaymentSPI asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
      return iInterface instanceof IBelvinoPaymentSPI ? (IBelvinoPaymentSPI) iInterface : new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Each case reads arguments in exactly the order the matching Proxy method wrote them. Any
      // mismatch would misread the parcel.
      switch (code) {
        // Answers the descriptor query directly, reading nothing from data.
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_startTransaction: {
          // enforceInterface checks the token the Proxy wrote first and throws SecurityException
          // on a mismatch. No argument is read from a parcel meant for another interface.
          data.enforceInterface(DESCRIPTOR);
          // A leading int of 0 stands for a null request. Any other value means a
          // CardReaderRequest follows, which its CREATOR rebuilds. For example, Proxy sends 1 plus
          // the fields for a request, or just 0 for null.
          CardReaderRequest _arg0 = data.readInt() != 0 ? CardReaderRequest.CREATOR.createFromParcel(data) : null;
          // A null strong binder becomes a null listener through asInterface, so the
          // implementation can be handed no listener at all.
          IBelvinoPaymentSPIListener _arg1 = IBelvinoPaymentSPIListener.Stub.asInterface(data.readStrongBinder());
          this.startTransaction(_arg0, _arg1);
          // This is written only after the method returns. If the method throws, this line is
          // skipped and the Binder framework writes the exception into the reply instead, where
          // the Proxy's readException rethrows it.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_continueTransaction: {
          data.enforceInterface(DESCRIPTOR);
          // Same layout as startTransaction: presence int, request, then listener binder.
          CardReaderRequest _arg0 = data.readInt() != 0 ? CardReaderRequest.CREATOR.createFromParcel(data) : null;
          IBelvinoPaymentSPIListener _arg1 = IBelvinoPaymentSPIListener.Stub.asInterface(data.readStrongBinder());
          this.continueTransaction(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_completeTransaction: {
          data.enforceInterface(DESCRIPTOR);
          // The host response uses the same presence-int encoding and is rebuilt by
          // HostResponse.CREATOR.
          HostResponse _arg0 = data.readInt() != 0 ? HostResponse.CREATOR.createFromParcel(data) : null;
          IBelvinoPaymentSPIListener _arg1 = IBelvinoPaymentSPIListener.Stub.asInterface(data.readStrongBinder());
          this.completeTransaction(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_endTransaction: {
          // Nothing follows the token, so only the interface check runs before the call.
          data.enforceInterface(DESCRIPTOR);
          this.endTransaction();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_cancelTransaction: {
          data.enforceInterface(DESCRIPTOR);
          // The cancel listener is the sole argument, and a null binder reaches the implementation
          // as null.
          IBelvinoPaymentSPICancelListener _arg0 = IBelvinoPaymentSPICancelListener.Stub.asInterface(data.readStrongBinder());
          this.cancelTransaction(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_collectManualEntryData: {
          data.enforceInterface(DESCRIPTOR);
          // A platform Bundle is framed with the same presence int as the custom parcelables and
          // rebuilt by Bundle.CREATOR.
          Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
          IBelvinoPaymentSPIListener _arg1 = IBelvinoPaymentSPIListener.Stub.asInterface(data.readStrongBinder());
          this.collectManualEntryData(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendInvalidPANContinue: {
          data.enforceInterface(DESCRIPTOR);
          // No listener follows here or in the next case; only the optional parcelable is read.
          InvalidPANContinueOptions _arg0 = data.readInt() != 0 ? InvalidPANContinueOptions.CREATOR.createFromParcel(data) : null;
          this.sendInvalidPANContinue(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendNoCVVReason: {
          data.enforceInterface(DESCRIPTOR);
          DataEntrySkipReason _arg0 = data.readInt() != 0 ? DataEntrySkipReason.CREATOR.createFromParcel(data) : null;
          this.sendNoCVVReason(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_checkCardPresence: {
          data.enforceInterface(DESCRIPTOR);
          // The three card-connection calls share one layout: optional ConnectionOptions, then a
          // listener whose type differs per call.
          ConnectionOptions _arg0 = data.readInt() != 0 ? ConnectionOptions.CREATOR.createFromParcel(data) : null;
          IBelvinoCardPresenceListener _arg1 = IBelvinoCardPresenceListener.Stub.asInterface(data.readStrongBinder());
          this.checkCardPresence(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_connectToCard: {
          data.enforceInterface(DESCRIPTOR);
          ConnectionOptions _arg0 = data.readInt() != 0 ? ConnectionOptions.CREATOR.createFromParcel(data) : null;
          IBelvinoConnectToCardListener _arg1 = IBelvinoConnectToCardListener.Stub.asInterface(data.readStrongBinder());
          this.connectToCard(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_disconnectFromCard: {
          data.enforceInterface(DESCRIPTOR);
          ConnectionOptions _arg0 = data.readInt() != 0 ? ConnectionOptions.CREATOR.createFromParcel(data) : null;
          IBelvinoDisconnectFromCardListener _arg1 = IBelvinoDisconnectFromCardListener.Stub.asInterface(data.readStrongBinder());
          this.disconnectFromCard(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_exchangeAPDUList: {
          data.enforceInterface(DESCRIPTOR);
          // createTypedArrayList returns null when the Proxy wrote a null list and an empty list
          // for a count of 0. Otherwise it rebuilds each present APDUData through its CREATOR.
          List<APDUData> _arg0 = data.createTypedArrayList(APDUData.CREATOR);
          IBelvinoExchangeAPDUListListener _arg1 = IBelvinoExchangeAPDUListListener.Stub.asInterface(data.readStrongBinder());
          this.exchangeAPDUList(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isCardReaderConnected: {
          data.enforceInterface(DESCRIPTOR);
          // Only the listener is read; this call carries no other arguments.
          IBelvinoPaymentSPIStatusListener _arg0 = IBelvinoPaymentSPIStatusListener.Stub.asInterface(data.readStrongBinder());
          this.isCardReaderConnected(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getRTC: {
          data.enforceInterface(DESCRIPTOR);
          // The result goes after the no-exception header because the Proxy reads that header
          // first. A null string round-trips as null.
          String _result = this.getRTC();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_setRTC: {
          data.enforceInterface(DESCRIPTOR);
          // rtc is read before rtcTime, the order the Proxy writes them. Both are strings, so
          // swapping either side would exchange them without any error.
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          IBelvinoConfigurationUpdateListener _arg2 = IBelvinoConfigurationUpdateListener.Stub.asInterface(data.readStrongBinder());
          this.setRTC(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_playBuzzer: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.playBuzzer();
          reply.writeNoException();
          // true is sent as 1 and false as 0, and the Proxy counts any nonzero int as true. The
          // next three cases use the same encoding.
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_isDevicePCIEnabled: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.isDevicePCIEnabled();
          reply.writeNoException();
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_isDeviceTampered: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.isDeviceTampered();
          reply.writeNoException();
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_isKeyInjected: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.isKeyInjected();
          reply.writeNoException();
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_isDeviceObjectSigned: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.isDeviceObjectSigned();
          reply.writeNoException();
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_getFirmwareVersion: {
          data.enforceInterface(DESCRIPTOR);
          // This case and the two after it return a string the same way getRTC does.
          String _result = this.getFirmwareVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getFirmwareComponentVersion: {
          data.enforceInterface(DESCRIPTOR);
          String _result = this.getFirmwareComponentVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getConfigurationVersion: {
          data.enforceInterface(DESCRIPTOR);
          String _result = this.getConfigurationVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getKernelVersion: {
          data.enforceInterface(DESCRIPTOR);
          // KernelType travels with the presence int, so a null kernel type reaches the
          // implementation as null.
          KernelType _arg0 = data.readInt() != 0 ? KernelType.CREATOR.createFromParcel(data) : null;
          IBelvinoKernelVersionListener _arg1 = IBelvinoKernelVersionListener.Stub.asInterface(data.readStrongBinder());
          this.getKernelVersion(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
          // Codes outside this table go to Binder.onTransact, which returns false for any it does
          // not handle itself.
          return super.onTransact(code, data, reply, flags);
      }
    }

    /**
     * Client side of the contract. Each method fills a data parcel and sends it with flags 0, so
     * the calling thread blocks until the service replies. It then checks the exception header and
     * reads any result.
     */
    private static class Proxy implements IBelvinoPaymentSPI {
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public void startTransaction(CardReaderRequest cardReaderRequest, IBelvinoPaymentSPIListener listener) throws RemoteException {
        // Both parcels come from the shared pool and are recycled in finally, reply then data, so
        // they go back even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // The token has to go first, because Stub.enforceInterface reads it before any argument.
          data.writeInterfaceToken(DESCRIPTOR);
          // Writes 1 followed by the request's fields, or only 0 for null. The Stub mirrors this
          // test on the first int.
          if (cardReaderRequest != null) {
            data.writeInt(1);
            cardReaderRequest.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // A listener is sent as its binder so the service can call back into this process. A
          // null listener is sent as a null binder.
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_startTransaction, data, reply, 0);
          // readException throws whatever exception the service side recorded in the reply, so a
          // failure inside the service surfaces here rather than being lost.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void continueTransaction(CardReaderRequest cardReaderRequest, IBelvinoPaymentSPIListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (cardReaderRequest != null) {
            data.writeInt(1);
            cardReaderRequest.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Same parcel layout as startTransaction, sent under its own code.
          mRemote.transact(Stub.TRANSACTION_continueTransaction, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void completeTransaction(HostResponse hostResponse, IBelvinoPaymentSPIListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // hostResponse uses the same 1/0 presence framing.
          if (hostResponse != null) {
            data.writeInt(1);
            hostResponse.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_completeTransaction, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void endTransaction() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Only the token is sent, yet the call still waits for the reply and checks it for an
          // exception.
          mRemote.transact(Stub.TRANSACTION_endTransaction, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void cancelTransaction(IBelvinoPaymentSPICancelListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The cancel listener is the only argument.
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_cancelTransaction, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void collectManualEntryData(Bundle bundle, IBelvinoPaymentSPIListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // A Bundle is written with its own writeToParcel after the presence int, matching
          // Bundle.CREATOR on the Stub side.
          if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_collectManualEntryData, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void sendInvalidPANContinue(InvalidPANContinueOptions options) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (options != null) {
            data.writeInt(1);
            options.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // There is no listener, so a normal return from readException is the only confirmation
          // this call gets.
          mRemote.transact(Stub.TRANSACTION_sendInvalidPANContinue, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void sendNoCVVReason(DataEntrySkipReason reason) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (reason != null) {
            data.writeInt(1);
            reason.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Same as sendInvalidPANContinue: one optional parcelable and no listener.
          mRemote.transact(Stub.TRANSACTION_sendNoCVVReason, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void checkCardPresence(ConnectionOptions connectionOptions, IBelvinoCardPresenceListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (connectionOptions != null) {
            data.writeInt(1);
            connectionOptions.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // checkCardPresence, connectToCard and disconnectFromCard build identical parcels and
          // differ only in code and listener type.
          mRemote.transact(Stub.TRANSACTION_checkCardPresence, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void connectToCard(ConnectionOptions connectionOptions, IBelvinoConnectToCardListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (connectionOptions != null) {
            data.writeInt(1);
            connectionOptions.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_connectToCard, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void disconnectFromCard(ConnectionOptions connectionOptions, IBelvinoDisconnectFromCardListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (connectionOptions != null) {
            data.writeInt(1);
            connectionOptions.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_disconnectFromCard, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void exchangeAPDUList(List<APDUData> apduDataList, IBelvinoExchangeAPDUListListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // writeTypedList writes -1 for a null list; otherwise it writes the element count,
          // followed by each element behind its own presence int. For example, an empty list sends
          // just 0, and a two-item list sends 2 and then both entries.
          data.writeTypedList(apduDataList);
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_exchangeAPDUList, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void isCardReaderConnected(IBelvinoPaymentSPIStatusListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // The reply holds no connection state; it only confirms the call did not throw.
          mRemote.transact(Stub.TRANSACTION_isCardReaderConnected, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getRTC() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getRTC, data, reply, 0);
          reply.readException();
          // Read after readException has confirmed success. The return value is taken before the
          // finally block recycles the reply.
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setRTC(String rtc, String rtcTime, IBelvinoConfigurationUpdateListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // rtc is written before rtcTime, and the Stub reads them back in this order.
          data.writeString(rtc);
          data.writeString(rtcTime);
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_setRTC, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean playBuzzer() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_playBuzzer, data, reply, 0);
          reply.readException();
          // Any nonzero int counts as true. For example, a reply int of 1 gives true and 0 gives
          // false.
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isDevicePCIEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isDevicePCIEnabled, data, reply, 0);
          reply.readException();
          // Same int-to-boolean decoding as playBuzzer.
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isDeviceTampered() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isDeviceTampered, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isKeyInjected() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isKeyInjected, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isDeviceObjectSigned() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isDeviceObjectSigned, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getFirmwareVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getFirmwareVersion, data, reply, 0);
          reply.readException();
          // Decoded like getRTC: header first, then a possibly null string.
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getFirmwareComponentVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getFirmwareComponentVersion, data, reply, 0);
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getConfigurationVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getConfigurationVersion, data, reply, 0);
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void getKernelVersion(KernelType kernelType, IBelvinoKernelVersionListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // kernelType uses the same presence framing as the other optional parcelables.
          if (kernelType != null) {
            data.writeInt(1);
            kernelType.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_getKernelVersion, data, reply, 0);
          // The kernel version is not in the reply; it can only arrive through the listener.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
