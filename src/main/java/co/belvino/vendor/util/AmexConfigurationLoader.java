/*
 * Builds one binary TLV configuration per application and hands it on through
 * sendSetApplicationConfig. It finds the child node named "Application Configuration" and, for
 * each of its children that has entries, reads the application id from key "<9F06>" and sorts the
 * other entries by key form. Plain "<TAG>" keys are written straight into the output as tag,
 * length, value; "<TAG>[<009C>?id>" and "!id" keys go into virtual data sets 00, 01, 09 and 20;
 * "<TAG>:id" keys go into DRL sets 01 to 16. Non-empty DRL sets are then appended as 3F8005
 * templates, followed by sets 01, 09 and 20 as 3F8001, 3F8002 and 3F8003.
 */
package co.belvino.vendor.util;

import co.belvino.cardreader.BytesUtils;
import co.belvino.cardreader.TlvUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AmexConfigurationLoader extends ConfigurationLoader {

    /**
     * The sixteen DRL set ids; the loop near the end walks this array, so its order fixes the
     * order of the 3F8005 templates.
     */
    private final String[] DRL_SET_ID = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16"};

    public AmexConfigurationLoader(EMVConfigurationServiceFacade paymentServiceFacade, ConfigurationLogger configurationLogger) {
        super(paymentServiceFacade, configurationLogger);
    }

    @Override
    public void loadApplications(ConfigProfile profile) {
        ByteArrayOutputStream bos = null;
        try {
            ConfigProfile applicationNode = null;
            if (profile.getNodes() != null) {
                for (ConfigProfile p : profile.getNodes()) {
                    if (p.getName().equals("Application Configuration")) {
                        applicationNode = p;
                        break;
                    }
                }
            }
            // Application nodes with no entries produce no blob and no send.
            if (applicationNode != null && applicationNode.getNodes() != null && applicationNode.getNodes().size() > 0) {
                for (ConfigProfile appNode : applicationNode.getNodes()) {
                    if (appNode.getEntries() != null && appNode.getEntries().size() > 0) {
                        // A fresh stream per application keeps each blob to that application's own
                        // tags.
                        bos = new ByteArrayOutputStream();

                        // get Application identifier, this is common for all child entries
                        String appIdHexString = appNode.getEntries().get("<9F06>");
                        byte[] appIdBytes = BytesUtils.fromString(appIdHexString);
                        Map<String, VirtualDataSet> virtualDataSetMap = new HashMap<>();
                        // Set 00 collects entries like the others but is never written out, so
                        // tags routed to it end up only in the other sets that "!" routing
                        // reaches.
                        virtualDataSetMap.put("00", new VirtualDataSet("00"));
                        virtualDataSetMap.put("01", new VirtualDataSet("01"));
                        virtualDataSetMap.put("09", new VirtualDataSet("09"));
                        virtualDataSetMap.put("20", new VirtualDataSet("20"));

                        Map<String, VirtualDataSet> drlVirtualDataSetMap = new HashMap<>();
                        for (int i = 0; i < DRL_SET_ID.length; i++) {
                            drlVirtualDataSetMap.put(DRL_SET_ID[i], new VirtualDataSet(DRL_SET_ID[i]));
                        }

                        for (Map.Entry<String, String> entry : appNode.getEntries().entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // Ignore <9F06>, it is passed separately as the application identifier
                            if (key.equals("<9F06>")) {
                                continue;
                            } else if (key.contains(">[<009C>")) {
                                // key: <TAG>[<009C>?setId> or <TAG>[<009C>!setId>
                                String[] tagAndVds = key.split("\\>\\[\\<009C\\>");
                                // Example: "<9F1A>[<009C>?01>" splits into "<9F1A" and "?01>",
                                // giving tag "9F1A" and vsetId "?01", so the value goes to set 01.
                                String tag = tagAndVds[0].substring(1);
                                String vsetId = tagAndVds[1].substring(0, tagAndVds[1].length() - 1);
                                if (vsetId.startsWith("?")) {
                                    virtualDataSetMap.get(vsetId.substring(1)).addEntry(tag, value);
                                } else if (vsetId.startsWith("!")) {
                                    // append all sets other than listed
                                    for (String k : virtualDataSetMap.keySet()) {
                                        // Example: "!20" adds the tag to sets 00, 01 and 09 but
                                        // not 20.
                                        String excludeVdsId = vsetId.substring(1);
                                        if (!k.equals(excludeVdsId)) {
                                            virtualDataSetMap.get(k).addEntry(tag, value);
                                        }
                                    }
                                }
                            } else if (key.contains(">:")) {
                                // key: <TAG>:drlSetId
                                String[] tagAndVds = key.split(">:");
                                // Example: "<DF8120>:03" splits into "<DF8120" and "03", so tag
                                // DF8120 goes to DRL set 03.
                                String tag = tagAndVds[0].substring(1);
                                String vsetId = tagAndVds[1];
                                drlVirtualDataSetMap.get(vsetId).addEntry(tag, value);
                            } else {
                                // Example: key "<9F09>" with value "0002" writes bytes 9F 09, then
                                // the encoded length of 2, then 00 02.
                                byte[] tagBytes = BytesUtils.fromString(key.substring(1, key.length() - 1));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                bos.write(tagBytes);
                                bos.write(TlvUtil.encodeLength(valueBytes.length));
                                bos.write(valueBytes);
                            }
                        }
                        // Walking DRL_SET_ID rather than the map gives id order 01 to 16
                        // regardless of HashMap order.
                        for (int i = 0; i < DRL_SET_ID.length; i++) {
                            VirtualDataSet vds = drlVirtualDataSetMap.get(DRL_SET_ID[i]);
                            if (vds.getEntries().size() > 0) {
                                // Each non-empty DRL set becomes its own 3F8005 template, so
                                // several sets give several repeated templates.
                                bos.write(BytesUtils.fromString("3F8005"));
                                // Inner TLVs are built in a separate stream first because the
                                // template's length must be written before them and is known only
                                // once they are complete.
                                ByteArrayOutputStream ds = new ByteArrayOutputStream();
                                for (Map.Entry<String, String> entry : vds.getEntries().entrySet()) {
                                    ds.write(BytesUtils.fromString(entry.getKey()));
                                    byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                    ds.write(TlvUtil.encodeLength(valueBytes.length));
                                    ds.write(valueBytes);
                                }
                                byte[] _b = ds.toByteArray();
                                bos.write(TlvUtil.encodeLength(_b.length));
                                bos.write(_b);
                                ds.close();
                            }
                        }
                        // Fixed mapping: set 01 becomes 3F8001, set 09 becomes 3F8002 and set 20
                        // becomes 3F8003, written in that order after all DRL templates.
                        VirtualDataSet dfSetA = virtualDataSetMap.get("01");
                        if (dfSetA.getEntries().size() > 0) {
                            bos.write(BytesUtils.fromString("3F8001"));
                            ByteArrayOutputStream ds = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : dfSetA.getEntries().entrySet()) {
                                ds.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                ds.write(TlvUtil.encodeLength(valueBytes.length));
                                ds.write(valueBytes);
                            }
                            byte[] _b1 = ds.toByteArray();
                            bos.write(TlvUtil.encodeLength(_b1.length));
                            bos.write(_b1);
                            ds.close();
                        }
                        VirtualDataSet dfSetB = virtualDataSetMap.get("09");
                        if (dfSetB.getEntries().size() > 0) {
                            bos.write(BytesUtils.fromString("3F8002"));
                            ByteArrayOutputStream ds = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : dfSetB.getEntries().entrySet()) {
                                ds.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                ds.write(TlvUtil.encodeLength(valueBytes.length));
                                ds.write(valueBytes);
                            }
                            byte[] _b2 = ds.toByteArray();
                            bos.write(TlvUtil.encodeLength(_b2.length));
                            bos.write(_b2);
                            ds.close();
                        }
                        VirtualDataSet dfSetC = virtualDataSetMap.get("20");
                        if (dfSetC.getEntries().size() > 0) {
                            bos.write(BytesUtils.fromString("3F8003"));
                            ByteArrayOutputStream ds = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : dfSetC.getEntries().entrySet()) {
                                ds.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                ds.write(TlvUtil.encodeLength(valueBytes.length));
                                ds.write(valueBytes);
                            }
                            byte[] _b3 = ds.toByteArray();
                            bos.write(TlvUtil.encodeLength(_b3.length));
                            bos.write(_b3);
                            ds.close();
                        }
                        // Finally, send the application configuration
                        sendSetApplicationConfig(profile, appNode, appIdBytes, bos.toByteArray());
                        bos.close();
                    }
                }
            }
        } catch (IOException e) {
            e.getStackTrace();
        } finally {
            // Closes the stream of the last application that was built.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ex) {
                    //ignore
                }
            }
        }
    }
}
