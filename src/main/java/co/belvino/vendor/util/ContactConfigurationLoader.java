/*
 * Loads two named lists from a profile's child nodes into the payment service. From "Exception
 * List" it pairs each child's "PAN" entry with its other entry, treated as the sequence number,
 * and sends each complete pair through sendAddEmvExceptionListEntry. From "Revocation List" it
 * sends every entry value through sendAddRecovationListEntry. A missing or empty list is only
 * logged.
 */
package co.belvino.vendor.util;

import android.util.Log;

import co.belvino.cardreader.BytesUtils;

import java.util.HashMap;
import java.util.Map;

public class ContactConfigurationLoader extends ConfigurationLoader {

    private static final String TAG = ContactConfigurationLoader.class.getName();

    public ContactConfigurationLoader(EMVConfigurationServiceFacade paymentServiceFacade, ConfigurationLogger configurationLogger) {
        super(paymentServiceFacade, configurationLogger);
    }

    @Override
    public void addEmvExceptionListEntries(ConfigProfile profile) {
        ConfigProfile emvExceptionList = null;
        for (ConfigProfile p : profile.getNodes()) {
            if (p.getName().equals("Exception List")) {
                emvExceptionList = p;
                break;
            }
        }
        if (emvExceptionList != null && emvExceptionList.getNodes() != null && emvExceptionList.getNodes().size() > 0) {
            Map<String, String> panMap = new HashMap<>();
            Map<String, String> panSeqMap = new HashMap<>();
            for (ConfigProfile exception : emvExceptionList.getNodes()) {
                // Both maps are keyed by the child node's name; if a child has more than one
                // non-PAN entry, the last one iterated overwrites the others.
                for (Map.Entry<String, String> entry : exception.getEntries().entrySet()) {
                    String value = entry.getValue();
                    if (entry.getKey().equals("PAN")) {
                        panMap.put(exception.getName(), value);
                    } else {
                        panSeqMap.put(exception.getName(), value);
                    }
                }
            }
            // The loop is driven by PANs, so a child with a sequence number but no PAN sends
            // nothing.
            for (Map.Entry<String, String> panSeqValue : panMap.entrySet()) {
                String panValue = panSeqValue.getValue();
                String seqValue = panSeqMap.get(panSeqValue.getKey());
                if (seqValue == null) {
                    Log.d(TAG, "No sequence number for exception list entry " + panSeqValue.getKey());
                    continue;
                }
                // pad the PAN hex string with F to a length of 20
                byte[] panBytes = BytesUtils.fromString(rightPad(panValue, 20, 'F'));
                byte[] seqBytes = BytesUtils.fromString(seqValue);
                if (seqBytes == null || seqBytes.length == 0) {
                    Log.d(TAG, "Empty sequence number for exception list entry " + panSeqValue.getKey());
                    continue;
                }
                // Only the first byte of the sequence number is sent: "01" gives 0x01, and "0102"
                // would also give 0x01.
                sendAddEmvExceptionListEntry(panBytes, seqBytes[0]);
            }
        } else {
            Log.d(TAG, "No Exception list in the selected configuration profile");
        }
    }

    @Override
    public void addRevocationEntries(ConfigProfile profile) {
        ConfigProfile recovationList = null;
        // Now get the revocation list entries
        for (ConfigProfile p : profile.getNodes()) {
            if (p.getName().equals("Revocation List")) {
                recovationList = p;
                Log.d(TAG, "Found Revocation File " + recovationList.toString());
                break;
            }
        }

        if (recovationList != null && recovationList.getEntries() != null && recovationList.getEntries().size() > 0) {
            // Keys are ignored; each value is sent separately, in the map's iteration order.
            for (Map.Entry<String, String> entry : recovationList.getEntries().entrySet()) {
                sendAddRecovationListEntry(entry.getValue());
            }
        } else {
            Log.d(TAG, "No revocation list found in the selected configuration profile");
        }
    }
}
