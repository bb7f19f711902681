/*
 * Declares the operations a loader uses to read and change EMV terminal data: terminal
 * configuration, per-AID application records, CA public keys, revocation list entries and
 * exception list entries. Every method returns nothing, so any result has to come back through the
 * listener passed as the last argument. Every method except broadcastConfigUpdate takes such a
 * listener and declares RemoteException.
 */
package co.belvino.vendor.util;

import android.os.Bundle;
import android.os.RemoteException;

import co.belvino.os.services.v1.IBelvinoConfigurationReadListener;
import co.belvino.os.services.v1.IBelvinoConfigurationUpdateListener;
import co.belvino.os.services.v2.IBelvinoEmvApplicationReadListener;
import co.belvino.os.services.v2.IBelvinoEmvCAPublicKeyReadListener;
import co.belvino.os.services.v2.IBelvinoEmvExceptionListener;
import co.belvino.os.services.v2.IBelvinoEmvRevocationListener;

public interface EMVConfigurationServiceFacade {

    /**
     * configType selects which terminal configuration is read, and the data arrives only through
     * the read listener.
     */
    void getTerminalConfiguration(byte configType, IBelvinoConfigurationReadListener listener) throws RemoteException;


    void setTerminalConfiguration(byte configType, byte updateAction, byte[] configData,
                                  IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    /**
     * Reads a single AID record, addressed by kernel type and AID bytes together.
     */
    void getAIDConfiguration(byte kernelType, byte[] aid, IBelvinoConfigurationReadListener listener)
            throws RemoteException;

    void getAIDConfigurationList(byte configType, IBelvinoEmvApplicationReadListener listener)
            throws RemoteException;

    /**
     * configTLV carries the application settings as already encoded bytes, while action and
     * kernelType are passed through as raw bytes.
     */
    void setAIDConfiguration(byte action, byte kernelType, byte[] AID, byte[] configTLV,
                             IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    void deleteAIDConfiguration(byte kernelType, byte[] AID, IBelvinoConfigurationUpdateListener listener)
            throws RemoteException;

    void deleteAllAIDConfigurations(IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    /**
     * The whole CA key is given in one call: its RID, index, checksum and key algorithm
     * identifiers, modulus, exponent and checksum.
     */
    void setEMVCAPublicKey(byte action, byte[] rid, byte publicKeyIndex, byte chksumAlgo,
                           byte publicKeyAlgo, byte[] publicKeyModulus, byte[] publicKeyExponent,
                           byte[] chksum, IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    void getEMVCAPublicKeyList(byte kernelType, IBelvinoEmvCAPublicKeyReadListener listener)
            throws RemoteException;

    /**
     * Deletion addresses a key by index, RID and kernel type rather than by its full contents.
     */
    void deleteEMVCAPublicKey(byte publicKeyIndex, byte[] rid, byte kernelType,
                              IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    void deleteAllEMVCAPublicKeys(IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    void getEMVRevocationList(IBelvinoEmvRevocationListener listener) throws RemoteException;

    /**
     * A revocation entry is identified by registry ID, key index and certificate serial, and
     * deleteEMVRevocationListEntry takes the same three values.
     */
    void addEMVRevocationListEntry(byte[] registryID, byte publicKeyIndex, byte[] certSN,
                                   IBelvinoConfigurationUpdateListener listener)
            throws RemoteException;

    void deleteEMVRevocationListEntry(byte[] registryID, byte publicKeyIndex, byte[] certSN,
                                      IBelvinoConfigurationUpdateListener listener)
            throws RemoteException;

    void deleteAllEMVRevocationListEntries(IBelvinoConfigurationUpdateListener listener)
            throws RemoteException;

    void getEMVExceptionList(IBelvinoEmvExceptionListener listener) throws RemoteException;

    /**
     * An exception list entry pairs raw data bytes with a digit count, and the same pair
     * identifies an entry for deletion.
     */
    void addEMVExceptionListEntry(byte[] data, byte digitCount,
                                  IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    void deleteEMVExceptionListEntry(byte[] data, byte digitCount,
                                     IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    void deleteAllEMVExceptionListEntries(IBelvinoConfigurationUpdateListener listener)
            throws RemoteException;

    void broadcastConfigUpdate();

    void destroyConfigs(IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    void deleteAllConfigs(IBelvinoConfigurationUpdateListener listener) throws RemoteException;

    /**
     * Besides kernel ID and AID, this takes a tag list and a Bundle of criteria, whereas
     * deleteAIDConfiguration takes only kernel type and AID.
     */
    void deleteAIDConfigurationWithMatchingTLVs(byte kernelID, byte[] AID, byte[] tags, Bundle criteria, IBelvinoConfigurationUpdateListener listener) throws RemoteException;
}
