/*
 * Turns the first "Application Configuration" node of a card scheme profile into one binary TLV
 * record per application child. Each record is handed, together with its AID, to the inherited
 * sendSetApplicationConfig. Each child's entries are sorted by the shape of their keys. Plain
 * <tag> keys are written straight into the record, keys with a [<009C>…] qualifier go into one of
 * eight per-transaction-type buckets, and <tag>:FFFB keys go into an on-device bucket. After all
 * entries are read, each non-empty bucket is wrapped in its own constructed tag and appended in a
 * fixed order. Only loadApplications is overridden.
 */
package co.belvino.vendor.util;

import co.belvino.cardreader.BytesUtils;
import co.belvino.cardreader.TlvUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MasterCardConfigurationLoader extends ConfigurationLoader {

    public MasterCardConfigurationLoader(EMVConfigurationServiceFacade configurationService,
                                         ConfigurationLogger logger) {
        super(configurationService, logger);
    }

    @Override
    public void loadApplications(ConfigProfile cardSchemeProfile) {
        // Declared outside the try so that the finally block can close whichever record stream was
        // opened last, even when an exception ends the loop early.
        ByteArrayOutputStream tmpBytes = null;
        try {
            // Walks the scheme profile's child nodes looking for the one named "Application
            // Configuration"; the continue below skips every other child.
            Iterator<ConfigProfile> it = cardSchemeProfile.getNodes().iterator();
            while (it.hasNext()) {
                ConfigProfile aidConfig = null;
                if (it.hasNext()) {
                    aidConfig = it.next();
                    if (!aidConfig.getName().equals("Application Configuration")) {
                        continue;
                    }
                } else {
                    break;
                }
                // A matching node with null or empty children produces no records. The break after
                // this block still ends the search, so later matching nodes are never read.
                if (aidConfig != null && aidConfig.getNodes() != null && aidConfig.getNodes().size() > 0) {
                    Iterator<ConfigProfile> vars = aidConfig.getNodes().iterator();
                    while (vars.hasNext()) {
                        ConfigProfile appConfig = vars.next();
                        // A fresh stream for each application keeps each AID's record separate, so
                        // nothing written for one application reaches the next.
                        tmpBytes = new ByteArrayOutputStream();
                        byte[] aid = BytesUtils.fromString(appConfig.getEntries().get("<9F06>"));

                        // Eight buckets keyed by transaction type code, recreated for every
                        // application. Qualified entries are spread across them, and each
                        // non-empty bucket later becomes one constructed template.
                        Map<String, VirtualDataSet> appVars = new HashMap<String, VirtualDataSet>();
                        appVars.put("00", new VirtualDataSet("00"));
                        appVars.put("01", new VirtualDataSet("01"));
                        appVars.put("09", new VirtualDataSet("09"));
                        appVars.put("12", new VirtualDataSet("12"));
                        appVars.put("17", new VirtualDataSet("17"));
                        appVars.put("20", new VirtualDataSet("20"));
                        appVars.put("21", new VirtualDataSet("21"));
                        appVars.put("88", new VirtualDataSet("88"));

                        // Entries written as <tag>:assigner land here. FFFB is the only assigner
                        // key, so any other assigner makes get return null.
                        Map<String, VirtualDataSet> onDeviceVars = new HashMap<String, VirtualDataSet>();
                        onDeviceVars.put("FFFB", new VirtualDataSet("FFFB"));


                        // Each entry is classified by the shape of its key: the AID key, a
                        // [<009C>…] transaction-type qualifier, a >: assigner suffix, or a plain
                        // <tag> that is written directly.
                        Iterator<Map.Entry<String, String>> it2 = appConfig.getEntries().entrySet().iterator();
                        while (it2.hasNext()) {
                            Map.Entry<String, String> entry2 = it2.next();
                            String key = entry2.getKey();
                            String val = entry2.getValue();
                            // The AID entry was already read into aid and travels beside the
                            // record, so it is not written into the TLV bytes.
                            if (key.equals("<9F06>")) {
                                // tag is AID
                            } else if (key.contains("[<009C>")) {
                                String tagId = null;
                                String transType = null;
                                // For keys containing ENABLED, e.g. <X>[<009C>?00], splitting on
                                // "[<009C>" leaves "?00]". Dropping the last and then the first
                                // character gives 00. The value is stored as tag 1F8119 in that
                                // one bucket. A ! marker stores it in every other bucket instead.
                                if (key.contains("ENABLED")) {
                                    String[] parts = key.split("\\[\\<009C\\>");
                                    tagId = parts[0].substring(1);
                                    transType = parts[1].substring(0, parts[1].length() - 1).substring(1);
                                    if (parts[1].startsWith("!")) {
                                        for (String key4 : appVars.keySet()) {
                                            if (!key4.equals(transType)) {
                                                appVars.get(key4).addEntry("1F8119", val);
                                            }
                                        }
                                    } else {
                                        // transType must be one of the eight bucket keys. An
                                        // unknown code makes get return null, and the resulting
                                        // NullPointerException is not caught by the IOException
                                        // handler.
                                        appVars.get(transType).addEntry("1F8119", val);
                                    }
                                } else {
                                    // Here the split pattern includes the closing >. For
                                    // <9F1A>[<009C>?00], parts[0] is <9F1A, giving tagId 9F1A, and
                                    // parts[1] is ?00], which loses its ] to become ?00.
                                    String[] parts = key.split("\\>\\[\\<009C\\>");
                                    tagId = parts[0].substring(1);
                                    transType = parts[1].substring(0, parts[1].length() - 1);
                                    // A ? prefix stores the value only in the named bucket, which
                                    // is 00 in the example above.
                                    if (transType.startsWith("?")) {
                                        appVars.get(transType.substring(1)).addEntry(tagId, val);
                                    } else if (transType.startsWith("!")) {
                                        transType = transType.substring(1);
                                        Iterator<String> it4 = appVars.keySet().iterator();
                                        while (it4.hasNext()) {
                                            String key4 = it4.next();
                                            if (!key4.equals(transType)) {
                                                appVars.get(key4).addEntry(tagId, val);
                                            }
                                        }
                                    }
                                }
                            } else if (key.contains(">:")) {
                                String tagId = null;
                                String assigner = null;
                                // For <DF01>:FFFB the split gives <DF01 and FFFB, so tagId is DF01
                                // and the value goes into the on-device bucket.
                                String[] parts = key.split(">:");
                                tagId = parts[0].substring(1);
                                assigner = parts[1];
                                onDeviceVars.get(assigner).addEntry(tagId, val);
                            } else {
                                // A plain key such as <9F1A> has both angle brackets cut off. Its
                                // tag, encoded length and value are appended at the top level of
                                // the record, ahead of all bucket templates.
                                byte[] tagId = BytesUtils.fromString(key.substring(1, key.length() - 1));
                                byte[] tagVal = BytesUtils.fromString(entry2.getValue());
                                tmpBytes.write(tagId);
                                tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                                tmpBytes.write(tagVal);
                            }
                        }

                        // Buckets are emitted only after all entries are read, in a fixed order
                        // that does not depend on the map. The keys 00, 01, 09, 20, 21, 88, 12 and
                        // 17 map to 3F8000, 3F8001, 3F8002, 3F8003, 3F8006, 3F8007, 3F8008 and
                        // 3F8009. An empty bucket emits nothing.
                        VirtualDataSet parent = appVars.get("00");
                        if (parent.getEntries().size() > 0) {
                            tmpBytes.write(BytesUtils.fromString("3F8000"));
                            // The inner TLVs are collected in a separate stream first because the
                            // template's length must be written before them, and it is known only
                            // once they are all encoded.
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            // Inner order follows HashMap iteration, so it is unspecified and need
                            // not match the order in which the entries were read.
                            Iterator<Map.Entry<String, String>> it2nd = parent.getEntries().entrySet().iterator();
                            while (it2nd.hasNext()) {
                                Map.Entry<String, String> entry2 = it2nd.next();
                                String key2 = entry2.getKey();
                                byte[] tagId = BytesUtils.fromString(key2);
                                os.write(tagId);
                                byte[] val = BytesUtils.fromString(entry2.getValue());
                                os.write(TlvUtil.encodeLength(val.length));
                                os.write(val);
                            }
                            // Worked example: if bucket 00 holds entries that encode to 12 bytes,
                            // the output is 3F8000, then TlvUtil.encodeLength(12), then those 12
                            // bytes.
                            byte[] tagVal = os.toByteArray();
                            tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                            tmpBytes.write(tagVal);
                            os.close();
                        }

                        parent = appVars.get("01");
                        if (parent.getEntries().size() > 0) {
                            // Built the same way as the 00 template, here for transaction type 01.
                            tmpBytes.write(BytesUtils.fromString("3F8001"));
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            Iterator<Map.Entry<String, String>> it2nd = parent.getEntries().entrySet().iterator();
                            while (it2nd.hasNext()) {
                                Map.Entry<String, String> entry2 = it2nd.next();
                                String key2 = entry2.getKey();
                                byte[] tagId = BytesUtils.fromString(key2);
                                os.write(tagId);
                                byte[] val = BytesUtils.fromString(entry2.getValue());
                                os.write(TlvUtil.encodeLength(val.length));
                                os.write(val);
                            }
                            byte[] tagVal = os.toByteArray();
                            tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                            tmpBytes.write(tagVal);
                            os.close();
                        }

                        parent = appVars.get("09");
                        if (parent.getEntries().size() > 0) {
                            // Transaction type 09 goes under 3F8002.
                            tmpBytes.write(BytesUtils.fromString("3F8002"));
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            Iterator<Map.Entry<String, String>> it2nd = parent.getEntries().entrySet().iterator();
                            while (it2nd.hasNext()) {
                                Map.Entry<String, String> entry2 = it2nd.next();
                                String key2 = entry2.getKey();
                                byte[] tagId = BytesUtils.fromString(key2);
                                os.write(tagId);
                                byte[] val = BytesUtils.fromString(entry2.getValue());
                                os.write(TlvUtil.encodeLength(val.length));
                                os.write(val);
                            }
                            byte[] tagVal = os.toByteArray();
                            tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                            tmpBytes.write(tagVal);
                            os.close();
                        }

                        parent = appVars.get("20");
                        if (parent.getEntries().size() > 0) {
                            // Transaction type 20 is emitted fourth, as 3F8003, before the 12 and
                            // 17 buckets.
                            tmpBytes.write(BytesUtils.fromString("3F8003"));
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            Iterator<Map.Entry<String, String>> it2nd = parent.getEntries().entrySet().iterator();
                            while (it2nd.hasNext()) {
                                Map.Entry<String, String> entry2 = it2nd.next();
                                String key2 = entry2.getKey();
                                byte[] tagId = BytesUtils.fromString(key2);
                                os.write(tagId);
                                byte[] val = BytesUtils.fromString(entry2.getValue());
                                os.write(TlvUtil.encodeLength(val.length));
                                os.write(val);
                            }
                            byte[] tagVal = os.toByteArray();
                            tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                            tmpBytes.write(tagVal);
                            os.close();
                        }

                        parent = appVars.get("21");
                        if (parent.getEntries().size() > 0) {
                            // Transaction type 21 maps to 3F8006.
                            tmpBytes.write(BytesUtils.fromString("3F8006"));
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            Iterator<Map.Entry<String, String>> it2nd = parent.getEntries().entrySet().iterator();
                            while (it2nd.hasNext()) {
                                Map.Entry<String, String> entry2 = it2nd.next();
                                String key2 = entry2.getKey();
                                byte[] tagId = BytesUtils.fromString(key2);
                                os.write(tagId);
                                byte[] val = BytesUtils.fromString(entry2.getValue());
                                os.write(TlvUtil.encodeLength(val.length));
                                os.write(val);
                            }
                            byte[] tagVal = os.toByteArray();
                            tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                            tmpBytes.write(tagVal);
                            os.close();
                        }

                        parent = appVars.get("88");
                        if (parent.getEntries().size() > 0) {
                            // Transaction type 88 maps to 3F8007.
                            tmpBytes.write(BytesUtils.fromString("3F8007"));
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            Iterator<Map.Entry<String, String>> it2nd = parent.getEntries().entrySet().iterator();
                            while (it2nd.hasNext()) {
                                Map.Entry<String, String> entry2 = it2nd.next();
                                String key2 = entry2.getKey();
                                byte[] tagId = BytesUtils.fromString(key2);
                                os.write(tagId);
                                byte[] val = BytesUtils.fromString(entry2.getValue());
                                os.write(TlvUtil.encodeLength(val.length));
                                os.write(val);
                            }
                            byte[] tagVal = os.toByteArray();
                            tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                            tmpBytes.write(tagVal);
                            os.close();
                        }

                        parent = appVars.get("12");
                        if (parent.getEntries().size() > 0) {
                            // Transaction type 12 is emitted after 88, as 3F8008.
                            tmpBytes.write(BytesUtils.fromString("3F8008"));
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            Iterator<Map.Entry<String, String>> it2nd = parent.getEntries().entrySet().iterator();
                            while (it2nd.hasNext()) {
                                Map.Entry<String, String> entry2 = it2nd.next();
                                String key2 = entry2.getKey();
                                byte[] tagId = BytesUtils.fromString(key2);
                                os.write(tagId);
                                byte[] val = BytesUtils.fromString(entry2.getValue());
                                os.write(TlvUtil.encodeLength(val.length));
                                os.write(val);
                            }
                            byte[] tagVal = os.toByteArray();
                            tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                            tmpBytes.write(tagVal);
                            os.close();
                        }

                        parent = appVars.get("17");
                        if (parent.getEntries().size() > 0) {
                            // Transaction type 17 is the last transaction-type template, as
                            // 3F8009.
                            tmpBytes.write(BytesUtils.fromString("3F8009"));
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            Iterator<Map.Entry<String, String>> it2nd = parent.getEntries().entrySet().iterator();
                            while (it2nd.hasNext()) {
                                Map.Entry<String, String> entry2 = it2nd.next();
                                String key2 = entry2.getKey();
                                byte[] tagId = BytesUtils.fromString(key2);
                                os.write(tagId);
                                byte[] val = BytesUtils.fromString(entry2.getValue());
                                os.write(TlvUtil.encodeLength(val.length));
                                os.write(val);
                            }
                            byte[] tagVal = os.toByteArray();
                            tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                            tmpBytes.write(tagVal);
                            os.close();
                        }

                        //do on devices

                        parent = onDeviceVars.get("FFFB");
                        // The on-device bucket is appended last, under 3F8109, after every
                        // transaction-type template.
                        if (parent.getEntries().size() > 0) {
                            tmpBytes.write(BytesUtils.fromString("3F8109"));
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            Iterator<Map.Entry<String, String>> it2nd = parent.getEntries().entrySet().iterator();
                            while (it2nd.hasNext()) {
                                Map.Entry<String, String> entry2 = it2nd.next();
                                String key2 = entry2.getKey();
                                byte[] tagId = BytesUtils.fromString(key2);
                                os.write(tagId);
                                byte[] val = BytesUtils.fromString(entry2.getValue());
                                os.write(TlvUtil.encodeLength(val.length));
                                os.write(val);
                            }
                            byte[] tagVal = os.toByteArray();
                            tmpBytes.write(TlvUtil.encodeLength(tagVal.length));
                            tmpBytes.write(tagVal);
                            os.close();
                        }


                        // One call per application child, with the top-level tags first and the
                        // templates after them in the order above.
                        sendSetApplicationConfig(cardSchemeProfile, appConfig, aid, tmpBytes.toByteArray());
                        tmpBytes.close();

                    }

                }
                // only the first application configuration node is loaded
                break;
            }
        } catch (IOException e) {
            // An IOException stops processing: applications already sent stay sent, and the rest
            // of the node is skipped.
            e.printStackTrace();
        } finally {
            // Closes the stream of the last application reached, since earlier streams were closed
            // right after their send.
            if (tmpBytes != null) {
                try {
                    tmpBytes.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
