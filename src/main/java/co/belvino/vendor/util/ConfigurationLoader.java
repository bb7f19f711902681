/*
 * Turns a tree of configuration profiles into calls on an EMV configuration service, and reads
 * parts back to check them. loadConfig sends a profile named "PublicKeys" down the CA public key
 * path; any other profile sends its terminal configuration, then one AID configuration per
 * application, then revocation entries, then exception list entries. Each remote call registers a
 * listener stub and blocks on a CountDownLatch for up to 10 seconds. Every remote call can clear
 * the shared configLoadSuccess flag that the check methods return, and the merchant and terminal
 * fields are read only when the terminal configuration is sent.
 */
package co.belvino.vendor.util;

import android.os.RemoteException;
import android.util.Log;

import co.belvino.cardreader.BytesUtils;
import co.belvino.cardreader.CardInterfaceType;
import co.belvino.cardreader.PaymentTags;
import co.belvino.cardreader.TLV;
import co.belvino.cardreader.TlvUtil;
import co.belvino.os.model.EmvCAPublicKey;
import co.belvino.os.services.v1.IBelvinoConfigurationReadListener;
import co.belvino.os.services.v1.IBelvinoConfigurationUpdateListener;
import co.belvino.os.services.v2.IBelvinoEmvCAPublicKeyReadListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Each send and check method blocks the calling thread until a listener callback arrives or 10
 * seconds pass, so one loadConfig call can take several multiples of 10 seconds when the service
 * does not answer; run it off any thread that must stay responsive.
 */
public abstract class ConfigurationLoader {

    /**
     * Identity values appended as TLV tags by setTerminalConfiguration and read nowhere else here,
     * so they have to be set before that call to be sent. That call may also shorten terminalId
     * and merchantCategoryCode in place.
     */
    private String merchantId;
    private String terminalId;
    private String merchantName;
    private String serialNumber;
    private String merchantCategoryCode;

    private static final String TAG = ConfigurationLoader.class.getName();

    /**
     * Gets one readable line before each remote request and then "SUCCESS", "FAILED" or "TIME
     * OUT". Response lines come from inside the listener stubs as well as from the waiting thread,
     * so an implementation may be called from more than one thread.
     */
    public interface ConfigurationLogger {
        void logRequest(String s);

        void logResponse(String s);
    }

    /**
     * Target of every send and check method; deleteConfig alone uses the facade passed to it
     * instead.
     */
    private EMVConfigurationServiceFacade configurationService;
    /**
     * Called without a null check by every remote method, so it must be non-null.
     */
    protected  ConfigurationLogger logger;
    /**
     * Starts true and is only ever set to false, by a failure callback or a 10 second timeout in
     * any remote call, or by an error while sending the terminal configuration. Nothing here sets
     * it back, so after one failure every later check method
     * returns false.
     */
    private boolean configLoadSuccess = true;


    public ConfigurationLoader(EMVConfigurationServiceFacade configurationService,
                               ConfigurationLogger logger) {
        this.configurationService = configurationService;
        this.logger = logger;
    }

    /**
     * rootNode is not read. The profile and its card interface type must be non-null, since both
     * are used in the log line. For a non-key profile the four steps run in order regardless of
     * earlier failures, because failures only clear configLoadSuccess; an uncaught runtime
     * exception, such as one from a short revocation entry, skips the steps after it.
     */
    public void loadConfig(ConfigProfile rootNode, ConfigProfile profile) {

        Log.d(TAG, "LOADING CONFIG " + profile.getName() + " interface:" + profile.getCardInterfaceType().toString());

        // Only the exact name "PublicKeys" selects the CA key path; the same test in isLoaded must
        // match it.
        if (profile.getName().equals("PublicKeys")) {
            setEMVCAPublicKey(profile);
        } else {
            setTerminalConfiguration(profile);
            loadApplications(profile);
            addRevocationEntries(profile);
            addEmvExceptionListEntries(profile);
        }
    }

    /**
     * For each child of the first node named "Application Configuration" it builds one TLV buffer
     * from that child's entries and sends it with the child's AID. Keys in angle brackets become
     * the tag bytes, "Selection Indicator" and "Advice Supported" get fixed tags, and descriptive
     * keys and the AID itself are skipped. Values are hex unless they start with "_". Returns
     * without sending when no such node or no children exist.
     */
    public void loadApplications(ConfigProfile profile) {
        ByteArrayOutputStream buffer = null;
        try {
            // find the application config profile
            ConfigProfile appConfigProfile = null;
            // profile.getNodes() is not null checked, unlike the application node's children
            // below.
            List<ConfigProfile> applicationNodes = profile.getNodes();
            for (ConfigProfile n : applicationNodes) {
                if (n.getName().equals("Application Configuration")) {
                    Log.d(TAG, "Found Application Configuration" + n.toString());
                    appConfigProfile = n;
                    break;
                }
            }
            if (appConfigProfile == null || appConfigProfile.getNodes() == null ||
                    appConfigProfile.getNodes().size() <= 0) {
                Log.d(TAG, "No Application Configuration found - ignorning!");
                return;
            }
            // An IOException from any child ends this loop, so the applications after it are not
            // sent.
            for (ConfigProfile sp : appConfigProfile.getNodes()) {

                // A fresh buffer per application keeps one AID's tags out of the next. Closing a
                // ByteArrayOutputStream has no effect, so closing only the last one in finally
                // loses nothing.
                buffer = new ByteArrayOutputStream();
                // We have to add all tags to a buffer
                byte[] aid =
                        BytesUtils.fromString(sp.getEntries().get("<9F06>"));
                // iterate through all the entries and build the entry
                for (Map.Entry<String, String> entry : sp.getEntries().entrySet()) {
                    String key = entry.getKey();
                    byte[] valueBytes = null;

                    // Written under the fixed tag 1F8113 with its length. For example, "_AB"
                    // becomes the UTF-8 bytes 41 42 with length 2, while "AB" becomes the single
                    // byte AB.
                    if (key.equals("Selection Indicator")) {
                        if (entry.getValue().startsWith("_")) {
                            // a leading '_' marks a plain string value: strip it and use its bytes
                            valueBytes = entry.getValue().substring(1).getBytes("UTF-8");
                        } else {
                            valueBytes = BytesUtils.fromString(entry.getValue());
                        }

                        buffer.write(BytesUtils.fromString("1F8113"));
                        // The length field counts value bytes, not characters of the string, so
                        // "_AB" and "4142" both give length 2.
                        buffer.write(TlvUtil.encodeLength(valueBytes.length));
                        buffer.write(valueBytes);

                    } else if (key.equals("Description")) {
                        // This key and the next two are descriptive and add no bytes to the
                        // buffer.
                        continue;
                    } else if (key.equals("Order")) {
                        continue;
                    } else if (key.equals("Supported Languages")) {
                        continue;
                    } else if (key.equals("Advice Supported")) {
                        // Same value rules as the selection indicator, but written under the fixed
                        // tag DFD6.
                        valueBytes = null;
                        if (entry.getValue().startsWith("_")) {
                            // a leading '_' marks a plain string value: strip it and use its bytes
                            valueBytes = entry.getValue().substring(1).getBytes("UTF-8");
                        } else {
                            valueBytes = BytesUtils.fromString(entry.getValue());
                        }

                        buffer.write(BytesUtils.fromString("DFD6"));
                        buffer.write(TlvUtil.encodeLength(valueBytes.length));
                        buffer.write(valueBytes);

                    } else if (key.equals("<9F06>")) {
                        // this is the AID - it is passed separately
                        continue;
                    } else {
                        // Any other key is taken as a tag in angle brackets. For example, key
                        // "<9F1A>" with value "0840" writes 9F 1A, the length from
                        // TlvUtil.encodeLength(2), then 08 40. The first and last characters are
                        // always dropped, so a key without brackets loses real characters, and a
                        // key shorter than 2 characters throws StringIndexOutOfBoundsException,
                        // which the IOException catch does not handle.
                        valueBytes = null;
                        if (entry.getValue().startsWith("_")) {
                            // a leading '_' marks a plain string value: strip it and use its bytes
                            valueBytes = entry.getValue().substring(1).getBytes("UTF-8");
                        } else {
                            valueBytes = BytesUtils.fromString(entry.getValue());
                        }
                        // the rest should just be the key as tag id
                        buffer.write(BytesUtils.fromString(key.substring(1, key.length() - 1)));
                        buffer.write(TlvUtil.encodeLength(valueBytes.length));
                        buffer.write(valueBytes);
                    }
                }

                // The parent profile is passed so the interface type can be taken from it; sp
                // supplies only the name for the log.
                sendSetApplicationConfig(profile, sp, aid, buffer.toByteArray());
            }

        } catch (IOException e) {
            // getBytes("UTF-8") and OutputStream.write declare IOException, so this catch covers
            // both; it only logs.
            Log.e(TAG, "Couldn't write bytes" + e);
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Sends one TLV buffer for the profile's interface: the entries of the first "Terminal
     * Configuration" child, encoded by the same rules as in loadApplications except that no key is
     * skipped as the AID, followed by TLVs for the identity fields that are set. Returns without
     * any call when that child is missing or has no entries.
     */
    public void setTerminalConfiguration(ConfigProfile profile) {
        ByteArrayOutputStream buffer = null;
        try {

            // The first byte is always 1; the second comes from the card interface type and stays
            // 0 for a type outside the three checked here. sendSetApplicationConfig uses the same
            // mapping.
            byte[] interfaceBytes = new byte[2];
            ConfigProfile terminalConfig = null;
            interfaceBytes[0] = 01;

            if (profile.getCardInterfaceType() == CardInterfaceType.MSR) {
                Log.d(TAG, "TerminalConfig for MSR");
                interfaceBytes[1] = 01;
            } else if (profile.getCardInterfaceType() == CardInterfaceType.CL) {
                Log.d(TAG, "TerminalConfig for CL");
                interfaceBytes[1] = 02;
            } else if (profile.getCardInterfaceType() == CardInterfaceType.CT) {
                Log.d(TAG, "TerminalConfig for CT");
                interfaceBytes[1] = 04;
            }

            // Created before the search so the finally block also runs for it on the early return
            // below.
            buffer = new ByteArrayOutputStream();
            // profile.getNodes() must be non-null.
            for (ConfigProfile p : profile.getNodes()) {
                if (p.getName().equals("Terminal Configuration")) {
                    Log.d(TAG, "Found terminal config: " + p.toString());
                    terminalConfig = p;
                    break;
                }
            }
            // getEntries() must be non-null here. An empty node also skips the identity TLVs
            // below, so nothing at all is sent.
            if (terminalConfig == null || terminalConfig.getEntries().size() <= 0) {
                Log.d(TAG, "Empty Terminal Configuration - ignoring it!");
                return;
            }
            for (Map.Entry<String, String> entry : terminalConfig.getEntries().entrySet()) {

                // Every key and value is written to the log before it is encoded.
                Log.d(TAG, String.format("key (%s) value (%s)", entry.getKey(), entry.getValue()));
                String key = entry.getKey();
                byte[] valueBytes = null;
                if (key.equals("Selection Indicator")) {
                    if (entry.getValue().startsWith("_")) {
                        // a leading '_' marks a plain string value: strip it and use its bytes
                        valueBytes = entry.getValue().substring(1).getBytes("UTF-8");
                    } else {
                        valueBytes = BytesUtils.fromString(entry.getValue());
                    }

                    buffer.write(BytesUtils.fromString("1F8113"));
                    buffer.write(TlvUtil.encodeLength(valueBytes.length));
                    buffer.write(valueBytes);

                } else if (key.equals("Description")) {
                    continue;
                } else if (key.equals("Order")) {
                    continue;
                } else if (key.equals("Supported Languages")) {
                    continue;
                } else if (key.equals("Advice Supported")) {
                    valueBytes = null;
                    if (entry.getValue().startsWith("_")) {
                        // a leading '_' marks a plain string value: strip it and use its bytes
                        valueBytes = entry.getValue().substring(1).getBytes("UTF-8");
                    } else {
                        valueBytes = BytesUtils.fromString(entry.getValue());
                    }

                    buffer.write(BytesUtils.fromString("DFD6"));
                    buffer.write(TlvUtil.encodeLength(valueBytes.length));
                    buffer.write(valueBytes);

                } else {
                    valueBytes = null;
                    if (entry.getValue().startsWith("_")) {
                        // a leading '_' marks a plain string value: strip it and use its bytes
                        valueBytes = entry.getValue().substring(1).getBytes("UTF-8");
                    } else {
                        valueBytes = BytesUtils.fromString(entry.getValue());
                    }
                    // the rest should just be the key as tag id
                    buffer.write(BytesUtils.fromString(key.substring(1, key.length() - 1)));
                    buffer.write(TlvUtil.encodeLength(valueBytes.length));
                    buffer.write(valueBytes);
                }
            }

            // Identity TLVs follow the profile's entries, so a tag present in both appears twice
            // in the buffer. A merchant id over 15 characters is left out entirely rather than
            // shortened.
            if (merchantId != null && merchantId.length() <= 15) {
                TLV merchantIdTlv = new TLV(PaymentTags.MERCHANT_IDENTIFIER,merchantId.getBytes("UTF-8"));
                buffer.write(merchantIdTlv.toBytes());
            }

            if (terminalId != null) {

                // Cut to 8 characters and stored back in the field, e.g. "TERM123456" becomes
                // "TERM1234" here and for getTerminalId afterwards.
                if (terminalId.length() > 8) {
                    terminalId = terminalId.substring(0, 8);
                }

                TLV terminalIdTlv = new TLV(PaymentTags.TERMINAL_IDENTIFICATION,terminalId.getBytes("UTF-8"));
                buffer.write(terminalIdTlv.toBytes());
            }

            // Unlike the terminal id, a serial number over 8 characters is left out, not
            // shortened.
            if (serialNumber != null && serialNumber.length() <= 8) {
                TLV deviceIdTlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER,serialNumber.getBytes("UTF-8"));
                buffer.write(deviceIdTlv.toBytes());
            }

            // No length limit is applied to the merchant name.
            if(merchantName != null) {
                TLV merchantNameTlv = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION,merchantName.getBytes("UTF-8"));
                buffer.write(merchantNameTlv.toBytes());
            }

            if(merchantCategoryCode != null) {
                // Cut to 4 characters and stored back, then left padded: "59" becomes "0059", read
                // as the two bytes 00 59, and "58121" becomes "5812".
                if(merchantCategoryCode.length() > 4) {
                    merchantCategoryCode = merchantCategoryCode.substring(0,4);
                }
                // the MCC is n4 - left pad it with zeros
                byte [] merchantCategoryCodeBytes = BytesUtils.fromString(padLeftZeros(merchantCategoryCode, 4));

                TLV mccTlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE,merchantCategoryCodeBytes);
                buffer.write(mccTlv.toBytes());
            }

            // Logs the interface byte as a number, e.g. "Set Terminal Configuration: 4" for a
            // contact profile.
            logger.logRequest("Set Terminal Configuration: " + interfaceBytes[1]);
            // The latch lets this thread block until onSuccess or onFailure runs. Both callbacks
            // count down before logging, so a logger that throws cannot leave the caller waiting.
            final CountDownLatch waitForResponse = new CountDownLatch(1);
            configurationService.setTerminalConfiguration(
                    interfaceBytes[0], interfaceBytes[1], buffer.toByteArray(),
                    new IBelvinoConfigurationUpdateListener.Stub() {
                        @Override
                        public void onSuccess() throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("SUCCESS");
                        }

                        @Override
                        public void onFailure() throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("FAILED");
                            configLoadSuccess = false;
                        }
                    });
            // await returns false only when no callback came within 10 seconds. A callback that
            // arrives later still runs, logs and may clear the flag after this method has
            // returned.
            if (!waitForResponse.await(10, TimeUnit.SECONDS)) {
                logger.logResponse("TIME OUT");
                configLoadSuccess = false;
            }

        } catch (IOException e) {
            e.getStackTrace();
            // Failing to build or send the buffer clears the flag, as the RemoteException case
            // below also does.
            configLoadSuccess = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.getStackTrace();
            configLoadSuccess = false;
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Pairs each PAN entry of the first "Exception File" child with the other entry that has the
     * same index and sends one exception list entry per pair. For example, "<5A>:1" = "123456"
     * with another tag at ":1" = "01" sends the PAN bytes 12 34 56 followed by seven FF bytes and
     * the initiator byte 01. Returns without sending when the child is missing or empty.
     */
    public void addEmvExceptionListEntries(ConfigProfile profile) {
        // Index to PAN value; a repeated index keeps the last value seen.
        Map<String,String> pansToKsnMap = new HashMap<String, String>();
        // Index to the value of the non-PAN entry with that index; when several non-PAN tags share
        // an index, the one iterated last wins.
        Map<String,String> ksnToInitiatorMap = new HashMap<String, String>();
        // get the exception file entries
        ConfigProfile exceptionFileProfile = null;
        // profile.getNodes() must be non-null.
        List<ConfigProfile> childNodes = profile.getNodes();
        for (ConfigProfile n : childNodes) {
            if (n.getName().equals("Exception File")) {
                Log.d(TAG, "Found Exception File (%s)" + n.toString());
                exceptionFileProfile = n;
                break;
            }
        }

        if(exceptionFileProfile == null || exceptionFileProfile.getEntries().size() <= 0) {
            Log.d(TAG, "No Exception list in the selected configuration profile");
            return;
        }

        // keys look like <tag>:index. They are not necessarily in order, so PAN entries (tag 5A)
        // and the other entries go into two maps keyed by index and are matched up afterwards
        for (Map.Entry<String, String> entry : exceptionFileProfile.getEntries().entrySet()) {
            String value = entry.getValue();
            String key = entry.getKey();
            // Keys that do not split into exactly two parts on ':' are ignored, including those
            // with nothing after the colon. For "<5A>:3" the tag is "5A" and the index "3".
            if (key.contains(":")) {
                String[] tagParts = key.split(":");
                if (tagParts != null && tagParts.length == 2) {
                    // remove the <> from first part
                    String tagId = tagParts[0].substring(1, tagParts[0].length()-1);
                    String idx = tagParts[1];
                    if (tagId.equals("5A")) {
                        // PAN entry, keyed by index
                        pansToKsnMap.put(idx, value);
                    } else {
                        ksnToInitiatorMap.put(idx, value);
                    }
                }
            }
        }

        // HashMap iteration order is unspecified, so pairs are sent in no particular index order.
        // A PAN with no partner is skipped without a log line.
        for ( Map.Entry<String, String> entry : pansToKsnMap.entrySet()) {
            Log.d(TAG, "Loading exception list for set Id (%s)" + entry.getKey());
            String pan = entry.getValue();
            String ksn = ksnToInitiatorMap.get(entry.getKey());
            if (ksn == null) {
                continue;
            }
            // The PAN is right padded with 'F' to 20 hex digits, i.e. 10 bytes; a longer PAN is
            // passed unchanged. Only the first byte of the partner value is used as the initiator.
            sendAddEmvExceptionListEntry(BytesUtils.fromString(rightPad(pan,20,'F')), BytesUtils.fromString(ksn)[0]);
        }

    }

    /**
     * Sends one exception list entry and waits up to 10 seconds. A failure callback or timeout
     * clears configLoadSuccess; a RemoteException or interrupt is only printed.
     */
    public void sendAddEmvExceptionListEntry(byte[] pan , byte initiator) {
        try {
            logger.logRequest("Add EMV Exception List Entry: " + BytesUtils.bytesToString(pan));

            final CountDownLatch waitForResponse = new CountDownLatch(1);
            configurationService.addEMVExceptionListEntry(
                    pan, initiator,
                    new IBelvinoConfigurationUpdateListener.Stub() {
                        @Override
                        public void onSuccess() throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("SUCCESS");

                        }

                        @Override
                        public void onFailure() throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("FAILED");
                            configLoadSuccess = false;
                        }
                    });
            if (!waitForResponse.await(10, TimeUnit.SECONDS)) {
                logger.logResponse("TIME OUT");
                configLoadSuccess = false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the value of every entry of the first "Revocation File" child as one revocation entry;
     * keys are not read. Returns when that child is missing or has no entries.
     */
    public void addRevocationEntries(ConfigProfile profile) {
        // get the revocation file entries
        ConfigProfile revocationFileProfile = null;
        List<ConfigProfile> childNodes = profile.getNodes();
        for (ConfigProfile n : childNodes) {
            if (n.getName().equals("Revocation File")) {
                Log.d(TAG, "Found Revocation File (%s)" + n.toString());
                revocationFileProfile = n;
                break;
            }
        }

        if(revocationFileProfile == null || revocationFileProfile.getEntries().size() <= 0) {
            Log.d(TAG, "No revocation list found in the selected configuration profile");
            return;
        }

        // An exception from a short value leaves this loop, so the later entries, and in
        // loadConfig the exception list step, are not sent.
        for ( Map.Entry<String, String> entry : revocationFileProfile.getEntries().entrySet()) {
            sendAddRecovationListEntry(entry.getValue());
        }
    }


    /**
     * The profile's children are RID groups: each needs an "RID" entry and child nodes, one per
     * key. Every key in a group is sent with that group's RID bytes and the fixed interface value
     * 3, waiting up to 10 seconds each. Returns without sending when the profile is null or has no
     * children.
     */
    public void setEMVCAPublicKey(ConfigProfile profile) {
        ByteArrayOutputStream buffer = null;

        try {
            // The same value 3 is passed when reading keys back in checkEMVCAPublicKey.
            byte[] interfaceBytes = new byte[]{3};
            if (profile == null || profile.getNodes() == null || profile.getNodes().size() <= 0) {
                Log.d(TAG, "No EMV CA Public key entries found - ignoring!");
                return;
            }
            for (ConfigProfile sp : profile.getNodes()) {
                // The buffer only ever holds the RID bytes; toByteArray hands each key a fresh
                // copy of them.
                buffer = new ByteArrayOutputStream();
                String ridIdx = sp.getEntry("RID");
                Log.d(TAG, "Loading EMV CA Public keys for RID" +ridIdx);
                // The RID entry is read as hex, e.g. "0102030405" gives the five bytes 01 02 03 04
                // 05.
                byte[] ridBytes = BytesUtils.fromString(ridIdx);

                StringBuilder b = new StringBuilder();
                b.append("static unsigned char sRID[] = {");
                boolean first = true;
                for (byte n : ridBytes) {
                    if (first) {
                        first = false;
                    } else {
                        b.append(", ");
                    }
                    b.append(String.format("0x%02X", n));
                }
                b.append("};");
                buffer.write(ridBytes);

                // iterate through all keys and send set command
                for (ConfigProfile keyProfile : sp.getNodes()) {

                        Log.d(TAG, String.format("Loading key (%s)", keyProfile.getName()));
                        sendSetEMVCAPublicKey(interfaceBytes[0], keyProfile,buffer.toByteArray());
                }
                buffer.close();
            }

        } catch (IOException e) {
            Log.e(TAG, "Couldn't write bytes" + e);
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Sends one revocation entry and waits up to 10 seconds. For example, "0102AB05" gives RID
     * bytes 01 02, key index AB and revocation byte 05; characters after the eighth are ignored. A
     * failure callback or timeout clears configLoadSuccess.
     */
    protected void sendAddRecovationListEntry(String entry) {
        try {
            // The entry is a hex string read at fixed offsets. Characters 0-3 give the RID bytes,
            // characters 4-5 give the key index, and characters 6-7
            // give the revocation bytes. A string shorter than 8 characters throws
            // StringIndexOutOfBoundsException, which is not caught here.
            byte[] ridIdBytes = BytesUtils.fromString(entry.substring(0,4));
            byte[] keyIdxBytes = BytesUtils.fromString(entry.substring(4,6));
            byte[] revocationBytes = BytesUtils.fromString(entry.substring(6,8));
            logger.logRequest("Add EMV Revocation List Entry: " + BytesUtils.bytesToString(ridIdBytes));

            final CountDownLatch waitForResponse = new CountDownLatch(1);
            configurationService.addEMVRevocationListEntry(
                    ridIdBytes, keyIdxBytes[0], revocationBytes,
                    new IBelvinoConfigurationUpdateListener.Stub() {
                        @Override
                        public void onSuccess() throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("SUCCESS");

                        }

                        @Override
                        public void onFailure() throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("FAILED");
                            configLoadSuccess = false;
                        }
                    });
            if (!waitForResponse.await(10, TimeUnit.SECONDS)) {
                logger.logResponse("TIME OUT");
                configLoadSuccess = false;
            }

        } catch (RemoteException e) {
            e.getStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "Index", "Hash Algorithm", "Sign Algorithm", "Hash", "Exponent" and "Modulus"
     * entries of one key node as hex and sends them with the RID bytes for the given interface.
     * Only the first byte of the index and of each algorithm entry is sent. Waits up to 10
     * seconds; a failure callback or timeout clears the flag.
     */
    protected void sendSetEMVCAPublicKey(byte interfaceIdx,ConfigProfile keyProfile , byte[] ridIdxBytes) {
        try {
            String keyIdxStr = keyProfile.getEntry("Index");
            byte[] keyIndexBytes = BytesUtils.fromString(keyIdxStr);
            Log.d(TAG, "Index: " + keyIdxStr);

            byte[] hashBytes = BytesUtils.fromString(keyProfile.getEntry("Hash Algorithm"));
            byte[] signBytes = BytesUtils.fromString(keyProfile.getEntry("Sign Algorithm"));
            byte[] hashValueBytes = BytesUtils.fromString(keyProfile.getEntry("Hash"));
            StringBuilder b = new StringBuilder();
            b.append("static unsigned char sHash" +keyIdxStr + "[] = {");
            boolean first = true;
            for (byte n : hashValueBytes) {
                if (first) {
                    first = false;
                } else {
                    b.append(", ");
                }
                b.append(String.format("0x%02X", n));
            }
            b.append("};");
            // The exponent is left padded to 8 hex digits, giving 4 bytes: "03" becomes 00 00 00
            // 03 and "010001" becomes 00 01 00 01. String.valueOf turns a null entry into the text
            // "null" before padding, and a value longer than 8 digits is kept whole.
            String expUnpadded = keyProfile.getEntry("Exponent");
            byte[] expBytes =
                    BytesUtils.fromString(padLeftZeros(String.valueOf(expUnpadded), 8));

            StringBuilder b2 = new StringBuilder();
            b2.append("static unsigned char sExp" + keyIdxStr + "[] = {");
            first = true;
            for (byte n : expBytes) {
                if (first) {
                    first = false;
                } else {
                    b2.append(", ");
                }
                b2.append(String.format("0x%02X", n));
            }
            b2.append("};");

            byte[] modulusBytes = BytesUtils.fromString(keyProfile.getEntry("Modulus"));

            b2 = new StringBuilder();
            b2.append("static unsigned char sMod"+keyIdxStr + "[] = {");
            first = true;
            for (byte n : modulusBytes) {
                if (first) {
                    first = false;
                } else {
                    b2.append(", ");
                }
                b2.append(String.format("0x%02X", n));
            }
            b2.append("};");

            // The interface byte goes through CardInterfaceType.find for this log line only.
            logger.logRequest("Set EMV CA Public Key: " +
                    CardInterfaceType.find(interfaceIdx) + " " + keyProfile.getName());

            final CountDownLatch waitForResponse = new CountDownLatch(1);
            configurationService.setEMVCAPublicKey(
                interfaceIdx, ridIdxBytes, keyIndexBytes[0], hashBytes[0], signBytes[0],
                    modulusBytes,expBytes,hashValueBytes,
                new IBelvinoConfigurationUpdateListener.Stub() {
                    @Override
                    public void onSuccess() throws RemoteException {
                        waitForResponse.countDown();
                        logger.logResponse("SUCCESS");

                    }

                    @Override
                    public void onFailure() throws RemoteException {
                        waitForResponse.countDown();
                        logger.logResponse("FAILED");
                        configLoadSuccess = false;
                    }
                });
        if (!waitForResponse.await(10, TimeUnit.SECONDS)) {
            logger.logResponse("TIME OUT");
            configLoadSuccess = false;
        }

    } catch (RemoteException e) {
        e.getStackTrace();
    } catch (InterruptedException e) {
        e.printStackTrace();
    }
    }

    /**
     * Sends one application's TLV buffer and AID for the parent profile's interface and waits up
     * to 10 seconds. The interface mapping repeats the one in setTerminalConfiguration and
     * isLoaded, so a change to one must be made in all three; a type outside the three leaves the
     * second byte 0.
     */
    protected void sendSetApplicationConfig(ConfigProfile profile, ConfigProfile sp, byte[] aid, byte[] appBytes) {
        try {
            final byte[] interfaceBytes = new byte[2];
            interfaceBytes[0] = 01;
            if (profile.getCardInterfaceType() == CardInterfaceType.MSR) {
                interfaceBytes[1] = 01;
            } else if (profile.getCardInterfaceType() == CardInterfaceType.CL) {
                interfaceBytes[1] = 02;
            } else if (profile.getCardInterfaceType() == CardInterfaceType.CT) {
                interfaceBytes[1] = 04;
            }

            logger.logRequest("SET AID Configuration for " + sp.getName() + " interface: " + profile.getCardInterfaceType());
            final CountDownLatch waitForResponse = new CountDownLatch(1);
            configurationService.setAIDConfiguration(interfaceBytes[0],
                    interfaceBytes[1], aid, appBytes,
                    new IBelvinoConfigurationUpdateListener.Stub() {
                        @Override
                        public void onSuccess() throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("SUCCESS");

                        }

                        @Override
                        public void onFailure() throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("FAILED");
                            configLoadSuccess = false;
                        }
                    });
            if (!waitForResponse.await(10, TimeUnit.SECONDS)) {
                logger.logResponse("TIME OUT");
                configLoadSuccess = false;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the given facade, not the loader's own, to delete all configurations and waits up to 10
     * seconds; a failure callback or timeout clears configLoadSuccess.
     */
    public void deleteConfig(EMVConfigurationServiceFacade configService) {
        try {
            logger.logRequest("Deleting configurations...");

            final CountDownLatch waitForResponse = new CountDownLatch(1);
            configService.deleteAllConfigs(new IBelvinoConfigurationUpdateListener.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    waitForResponse.countDown();
                    logger.logResponse("SUCCESS");
                }

                @Override
                public void onFailure() throws RemoteException {
                    waitForResponse.countDown();
                    logger.logResponse("FAILED");
                    configLoadSuccess = false;
                }
            });
            if (!waitForResponse.await(10, TimeUnit.SECONDS)) {
                logger.logResponse("TIME OUT");
                configLoadSuccess = false;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts any onSuccess as loaded, whatever the returned list holds, even when it is empty. The
     * result is the shared flag, not this call's outcome alone.
     */
    public boolean checkEMVCAPublicKey() {
        try {
            logger.logRequest("Get EMV CA Public Keys...");

            final CountDownLatch waitForResponse = new CountDownLatch(1);
            configurationService.getEMVCAPublicKeyList(
                    (byte) 3, new IBelvinoEmvCAPublicKeyReadListener.Stub() {
                        @Override
                        public void onSuccess(List<EmvCAPublicKey> list) throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("SUCCESS");
                        }

                        @Override
                        public void onFailure() throws RemoteException {
                            // Cleared before countDown, so the thread reading the flag right after
                            // await sees the change; the other check methods keep this order too.
                            configLoadSuccess = false;
                            waitForResponse.countDown();
                            logger.logResponse("FAILED");
                        }
                    });
            if (!waitForResponse.await(10, TimeUnit.SECONDS)) {
                logger.logResponse("TIME OUT");
                configLoadSuccess = false;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return configLoadSuccess;
    }


    /**
     * Any onSuccess counts, whatever bytes come back; the shared flag is returned.
     */
    public boolean checkTerminalConfiguration(byte interfaceType) {
        try {
            logger.logRequest("Get Terminal Configuration: " + CardInterfaceType.find(interfaceType));

            final CountDownLatch waitForResponse = new CountDownLatch(1);
            configurationService.getTerminalConfiguration(interfaceType,
                    new IBelvinoConfigurationReadListener.Stub() {
                        @Override
                        public void onSuccess(byte[] bytes) throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("SUCCESS");
                        }

                        @Override
                        public void onFailure() throws RemoteException {
                            configLoadSuccess = false;
                            waitForResponse.countDown();
                            logger.logResponse("FAILED");
                        }
                    });
            if (!waitForResponse.await(10, TimeUnit.SECONDS)) {
                logger.logResponse("TIME OUT");
                configLoadSuccess = false;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return configLoadSuccess;
    }

    /**
     * Asks for one AID's configuration on the given interface; any onSuccess counts, and the
     * shared flag is returned.
     */
    public boolean checkAIDConfiguration(byte interfaceType, byte[] aid) {

        try {
            logger.logRequest("Get AID Configuration: " + CardInterfaceType.find(interfaceType)
                    + " AID:" + BytesUtils.bytesToString(aid));

            final CountDownLatch waitForResponse = new CountDownLatch(1);
            configurationService.getAIDConfiguration(interfaceType, aid,
                    new IBelvinoConfigurationReadListener.Stub() {
                        @Override
                        public void onSuccess(byte[] bytes) throws RemoteException {
                            waitForResponse.countDown();
                            logger.logResponse("SUCCESS");
                        }

                        @Override
                        public void onFailure() throws RemoteException {
                            configLoadSuccess = false;
                            waitForResponse.countDown();
                            logger.logResponse("FAILED");
                        }
                    });
            if (!waitForResponse.await(10, TimeUnit.SECONDS)) {
                logger.logResponse("TIME OUT");
                configLoadSuccess = false;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return configLoadSuccess;
    }

    protected Random randomGenerator = new Random();

    /**
     * For "PublicKeys" only the key list request is made. Otherwise it checks the terminal
     * configuration for the profile's interface, then the AID configuration of one application
     * under "Application Configuration", and returns true only when both pass. A missing or empty
     * application node gives false.
     */
    public boolean isLoaded(ConfigProfile profile) {
        Log.d(TAG, "CHECKING CONFIG " + profile.getName());
        if (profile.getName().equals("PublicKeys")) {
            Log.d(TAG, "Checking EMV CA Public keys");
            return checkEMVCAPublicKey();
        } else {
            // interface type: 1 = MSR, 2 = contactless, 4 = contact
            byte interfaceType = 1;
            // A type outside the three keeps the starting value 1, while the send methods leave
            // their interface byte 0 in that case.
            if (profile.getCardInterfaceType() == CardInterfaceType.MSR) {
                interfaceType = 1;
            } else if (profile.getCardInterfaceType() == CardInterfaceType.CL) {
                interfaceType = 2;
            } else if (profile.getCardInterfaceType() == CardInterfaceType.CT) {
                interfaceType = 4;
            }
            // A failed terminal check returns before any AID request is made.
            boolean check = checkTerminalConfiguration(interfaceType);

            if (!check) {
                return false;
            }
            // find the application config profile
            ConfigProfile appConfigProfile = null;
            List<ConfigProfile> applicationNodes = profile.getNodes();
            for (ConfigProfile n : applicationNodes) {
                if (n.getName().equals("Application Configuration")) {
                    appConfigProfile = n;
                    break;
                }
            }
            if (appConfigProfile == null || appConfigProfile.getNodes() == null ||
                    appConfigProfile.getNodes().size() <= 0) {
                return false;
            }

            // only the first application is checked
            Iterator<ConfigProfile> iterator = appConfigProfile.getNodes().iterator();
            // The node list's order decides which application is checked.
            if (iterator.hasNext()) {
                // The AID is read from the application's "<9F06>" entry, as in loadApplications.
                byte[] appBytes =
                        BytesUtils.fromString(iterator.next().getEntries().get("<9F06>"));
                check = checkAIDConfiguration(interfaceType, appBytes);
                if (check) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Pads with leading zeros up to length, e.g. ("59", 4) gives "0059"; a string already that
     * long or longer comes back unchanged, not cut. A null input throws NullPointerException.
     */
    public String padLeftZeros(String inputString, int length) {
        if (inputString.length() >= length) {
            return inputString;
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length - inputString.length()) {
            sb.append('0');
        }
        sb.append(inputString);
        return sb.toString();
    }

    /**
     * Appends padChar up to size, e.g. ("123456", 20, 'F') gives "123456" followed by fourteen F
     * characters. Null gives null, and a string of size or more comes back unchanged.
     */
    public String rightPad(String str, int size, char padChar){
        if(str==null){
            return null;
        }
        if(str.length()>=size){
            return str;
        }

        StringBuilder padding = new StringBuilder();
        for(int i=0;i<size-str.length();i++){
            padding.append(padChar);
        }
        return str.concat(padding.toString());
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Takes effect at the next setTerminalConfiguration, which may shorten the stored value to 8
     * characters.
     */
    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    /**
     * Takes effect at the next setTerminalConfiguration, which may shorten the stored value to 4
     * characters.
     */
    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }
}
