/*
 * Turns the Visa application entries of a configuration profile into one TLV byte block per
 * application and passes each block, with its AID, to the inherited sendSetApplicationConfig. The
 * single method finds the "Application Configuration" child node, walks its application nodes,
 * writes plain entries directly as tag-length-value, and sorts bracketed vendor entries into two
 * maps of VirtualDataSet groups. After all entries are read, each non-empty group is wrapped as a
 * nested TLV template under a fixed 3F80xx tag and appended in a fixed order. The output stream is
 * created anew for every application, so no bytes carry over between applications.
 */
package co.belvino.vendor.util;

import co.belvino.cardreader.BytesUtils;
import co.belvino.cardreader.TlvUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Visa profile loader
 */
public class VisaConfigurationLoader extends ConfigurationLoader {
    /**
     * Hands the facade and logger to ConfigurationLoader unchanged; this class keeps no state of
     * its own.
     */
    public VisaConfigurationLoader(EMVConfigurationServiceFacade emvConfigurationServiceFacade, ConfigurationLogger configurationLogger) {
        super(emvConfigurationServiceFacade, configurationLogger);
    }

    /**
     * Builds and sends one configuration block per application node, in the order the "Application
     * Configuration" node lists them; a profile without that node, or with no application
     * children, sends nothing.
     */
    @Override
    public void loadApplications(ConfigProfile configProfile) {
        // Declared outside the try so the finally block can close the stream of the application
        // being built when the loop is left.
        ByteArrayOutputStream bout = null;
        // Any IOException from a write ends the whole loop, so applications after the failing one
        // are not sent.
        try {
            // Stays null if no child is named "Application Configuration"; the first match wins
            // and later duplicates are ignored.
            ConfigProfile parent = null;
            if (configProfile.getNodes() != null) {
                for (ConfigProfile c : configProfile.getNodes()) {
                    // The name match is exact and case-sensitive.
                    if (c.getName().equals("Application Configuration")) {
                        parent = c;
                        break;
                    }
                }
            }

            // now we have visa parent node for application.

            if (parent != null && parent.getNodes() != null && parent.getNodes().size() > 0) {
                // Each child here is one application; its entries map raw keys such as "<9F1A>" or
                // "<9F1B>:01" to hex string values.
                for (ConfigProfile cp : parent.getNodes()) {
                    // Nodes with no entries are skipped entirely, so no empty block is ever sent
                    // for them.
                    if (cp.getEntries() != null && cp.getEntries().size() > 0) {
                        // A fresh stream per application keeps one AID's TLVs out of the next
                        // AID's block.
                        bout = new ByteArrayOutputStream();

                        // The AID is read by its literal bracketed key; it travels beside the
                        // block rather than inside it, which is why the loop below skips this key.
                        String aid = cp.getEntries().get("<9F06>");
                        // The AID hex string is converted once and reused for the send call after
                        // every entry has been processed.
                        byte[] aidBytes = BytesUtils.fromString(aid);

                        // Groups for vendor entries of the form "<tag>[<009C>?id]" or
                        // "<tag>[<009C>!id]"; the id must be one of these four keys, since get on
                        // any other id returns null.
                        final Map<String, VirtualDataSet> tag00DataItemMap = new HashMap<>();
                        tag00DataItemMap.put("00", new VirtualDataSet("00"));
                        tag00DataItemMap.put("01", new VirtualDataSet("01"));
                        tag00DataItemMap.put("09", new VirtualDataSet("09"));
                        tag00DataItemMap.put("20", new VirtualDataSet("20"));

                        // Groups for vendor entries of the form "<tag>:id"; the id must be one of
                        // these six keys for the same reason.
                        final Map<String, VirtualDataSet> tag1FDataItemMap = new HashMap<>();
                        tag1FDataItemMap.put("01", new VirtualDataSet("01"));
                        tag1FDataItemMap.put("02", new VirtualDataSet("02"));
                        tag1FDataItemMap.put("03", new VirtualDataSet("03"));
                        tag1FDataItemMap.put("04", new VirtualDataSet("04"));
                        tag1FDataItemMap.put("05", new VirtualDataSet("05"));
                        tag1FDataItemMap.put("FFFF", new VirtualDataSet("FFFF"));

                        // Entries are written in whatever order this map iterates, so plain TLVs
                        // appear in the block in that order.
                        Set<Map.Entry<String, String>> entrySet = cp.getEntries().entrySet();
                        for (Map.Entry<String, String> entry : entrySet) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // The if-else chain is tested top to bottom, so the "[<009C>" pattern
                            // is checked before ">:" and before the plain-tag fallback.
                            if (key.equals("<9F06>")) {
                                // the AID is passed separately
                            } else if (key.contains(">[<009C>")) {
                                // vendor specific tag with 00
                                String[] data = key.split("\\>\\[\\<009C\\>");
                                // Splitting "<9F1B>[<009C>?00]" gives "<9F1B" and "?00]"; dropping
                                // the first character leaves the data item "9F1B".
                                String dataItem = data[0].substring(1);
                                // Drops the closing bracket, so "?00]" becomes "?00".
                                String tag = data[1].substring(0, data[1].length() - 1);
                                // A "?" prefix puts the item into exactly the named group, e.g.
                                // "?00" adds it only to group "00".
                                if (tag.startsWith("?")) {
                                    VirtualDataSet vds = tag00DataItemMap.get(tag.substring(1));
                                    vds.addEntry(dataItem, value);
                                } else if (tag.startsWith("!")) {
                                    String tagId = tag.substring(1);
                                    Set<String> keys = tag00DataItemMap.keySet();
                                    for (String k : keys) {
                                        if (!k.equals(tagId)) {
                                            VirtualDataSet vds = tag00DataItemMap.get(k);
                                            vds.addEntry(dataItem, value);
                                        }
                                    }
                                }
                            } else if (key.contains(">:")) {
                                // vendor specific tag with 1F
                                String[] data = key.split(">:");
                                // For "<9F1B>:01" the split yields "<9F1B" and "01", so the data
                                // item is "9F1B" and the group id is "01" taken as-is.
                                String dataItem = data[0].substring(1);
                                String tag = data[1];
                                // An id outside "01" to "05" and "FFFF" makes get return null
                                // here.
                                tag1FDataItemMap.get(tag).addEntry(dataItem, value);
                            } else if (key.equals("Description")) {
                                // no need
                            } else if (key.equals("Order")) {
                                // no need
                            } else if (key.equals("Supported Languages")) {
                                // no need
                            } else if (key.equals("Selection Indicator")) {
                                // The value is written under tag 1F8113 and may be given either as
                                // text or as hex.
                                byte[] valueBytes = null;
                                // A leading underscore marks text: "_AB" is written as the UTF-8
                                // bytes 0x41 0x42, while "4142" without it is parsed as hex to the
                                // same two bytes.
                                if (value.startsWith("_")) {
                                    valueBytes = value.substring(1).getBytes("UTF-8");
                                } else {
                                    valueBytes = BytesUtils.fromString(value);
                                }
                                // Appended in entry-iteration order among the plain TLVs, before
                                // any of the grouped templates written after the loop.
                                bout.write(BytesUtils.fromString("1F8113"));
                                // length
                                bout.write(TlvUtil.encodeLength(valueBytes.length));
                                // value
                                bout.write(valueBytes);
                            } else {
                                // Every other key is treated as a plain tag in angle brackets and
                                // its value as hex.
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // Strips the first and last characters, so "<9F1A>" yields tag
                                // bytes 9F 1A; the key must therefore carry exactly one bracket on
                                // each side.
                                byte[] tagBytes = BytesUtils.fromString(key.substring(1, key.length() - 1));
                                bout.write(tagBytes);
                                bout.write(TlvUtil.encodeLength(valueBytes.length));
                                bout.write(valueBytes);
                            }
                        }

                        // process tag 1F data items
                        VirtualDataSet vds_1F_01 = tag1FDataItemMap.get("01");
                        // Empty groups are skipped, so a template tag only appears when at least
                        // one entry was routed to that group.
                        if (vds_1F_01.getEntries().size() > 0) {
                            // Groups "01" through "05" are each written under this same template
                            // tag, one template per non-empty group, in group order 01 to 05.
                            bout.write(BytesUtils.fromString("3F8005"));
                            // Inner TLVs are collected in a separate stream because the outer
                            // length must be known before the inner bytes are written.
                            ByteArrayOutputStream bout_in_tag = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : vds_1F_01.getEntries().entrySet()) {

                                bout_in_tag.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // length
                                bout_in_tag.write(TlvUtil.encodeLength(valueBytes.length));
                                bout_in_tag.write(valueBytes);
                            }
                            // The outer length covers the whole inner buffer: two inner items of 3
                            // bytes each (2-byte tag, 1-byte length) give an outer length of 6.
                            byte[] innerData = bout_in_tag.toByteArray();
                            bout.write(TlvUtil.encodeLength(innerData.length));
                            bout.write(innerData);
                            // Closing a ByteArrayOutputStream has no effect on its bytes;
                            // innerData was already copied out.
                            bout_in_tag.close();
                        }

                        // Same template layout as group "01", built from the entries of group
                        // "02".
                        VirtualDataSet vds_1F_02 = tag1FDataItemMap.get("02");
                        if (vds_1F_02.getEntries().size() > 0) {
                            bout.write(BytesUtils.fromString("3F8005"));
                            ByteArrayOutputStream bout_in_tag = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : vds_1F_02.getEntries().entrySet()) {
                                bout_in_tag.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // length
                                bout_in_tag.write(TlvUtil.encodeLength(valueBytes.length));
                                bout_in_tag.write(valueBytes);
                            }
                            byte[] innerData = bout_in_tag.toByteArray();
                            bout.write(TlvUtil.encodeLength(innerData.length));
                            bout.write(innerData);
                            bout_in_tag.close();
                        }

                        // Same template layout, built from the entries of group "03".
                        VirtualDataSet vds_1F_03 = tag1FDataItemMap.get("03");
                        if (vds_1F_03.getEntries().size() > 0) {
                            bout.write(BytesUtils.fromString("3F8005"));
                            ByteArrayOutputStream bout_in_tag = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : vds_1F_03.getEntries().entrySet()) {
                                bout_in_tag.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // length
                                bout_in_tag.write(TlvUtil.encodeLength(valueBytes.length));
                                bout_in_tag.write(valueBytes);
                            }
                            byte[] innerData = bout_in_tag.toByteArray();
                            bout.write(TlvUtil.encodeLength(innerData.length));
                            bout.write(innerData);
                            bout_in_tag.close();
                        }

                        // Same template layout, built from the entries of group "04".
                        VirtualDataSet vds_1F_04 = tag1FDataItemMap.get("04");
                        if (vds_1F_04.getEntries().size() > 0) {
                            bout.write(BytesUtils.fromString("3F8005"));
                            ByteArrayOutputStream bout_in_tag = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : vds_1F_04.getEntries().entrySet()) {
                                bout_in_tag.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // length
                                bout_in_tag.write(TlvUtil.encodeLength(valueBytes.length));
                                bout_in_tag.write(valueBytes);
                            }
                            byte[] innerData = bout_in_tag.toByteArray();
                            bout.write(TlvUtil.encodeLength(innerData.length));
                            bout.write(innerData);
                            bout_in_tag.close();
                        }

                        // Same template layout, built from the entries of group "05".
                        VirtualDataSet vds_1F_05 = tag1FDataItemMap.get("05");
                        if (vds_1F_05.getEntries().size() > 0) {
                            bout.write(BytesUtils.fromString("3F8005"));
                            ByteArrayOutputStream bout_in_tag = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : vds_1F_05.getEntries().entrySet()) {
                                bout_in_tag.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // length
                                bout_in_tag.write(TlvUtil.encodeLength(valueBytes.length));
                                bout_in_tag.write(valueBytes);
                            }
                            byte[] innerData = bout_in_tag.toByteArray();
                            bout.write(TlvUtil.encodeLength(innerData.length));
                            bout.write(innerData);
                            bout_in_tag.close();
                        }

                        tag1FDataItemMap.get("FFFF").getEntries().size();

                        // process tag 00 data items
                        VirtualDataSet vds_00_00 = tag00DataItemMap.get("00");
                        // Group-00 templates follow all group-1F templates, mapped 00 to 3F8000,
                        // 01 to 3F8001, 09 to 3F8002 and 20 to 3F8003.
                        if (vds_00_00.getEntries().size() > 0) {
                            // Template for entries routed to group "00" by "?00" or by a "!" entry
                            // naming another group.
                            bout.write(BytesUtils.fromString("3F8000"));
                            ByteArrayOutputStream bout_in_tag = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : vds_00_00.getEntries().entrySet()) {
                                bout_in_tag.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // length
                                bout_in_tag.write(TlvUtil.encodeLength(valueBytes.length));
                                bout_in_tag.write(valueBytes);
                            }
                            byte[] innerData = bout_in_tag.toByteArray();
                            bout.write(TlvUtil.encodeLength(innerData.length));
                            bout.write(innerData);
                            bout_in_tag.close();
                        }

                        // Template 3F8001 carries the entries of group "01".
                        VirtualDataSet vds_00_01 = tag00DataItemMap.get("01");
                        if (vds_00_01.getEntries().size() > 0) {
                            bout.write(BytesUtils.fromString("3F8001"));
                            ByteArrayOutputStream bout_in_tag = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : vds_00_01.getEntries().entrySet()) {
                                bout_in_tag.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // length
                                bout_in_tag.write(TlvUtil.encodeLength(valueBytes.length));
                                bout_in_tag.write(valueBytes);
                            }
                            byte[] innerData = bout_in_tag.toByteArray();
                            bout.write(TlvUtil.encodeLength(innerData.length));
                            bout.write(innerData);
                            bout_in_tag.close();
                        }

                        // Group "09" is written under 3F8002, so the template suffix is a position
                        // in this sequence rather than the group id.
                        VirtualDataSet vds_00_09 = tag00DataItemMap.get("09");
                        if (vds_00_09.getEntries().size() > 0) {
                            bout.write(BytesUtils.fromString("3F8002"));
                            ByteArrayOutputStream bout_in_tag = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : vds_00_09.getEntries().entrySet()) {
                                bout_in_tag.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // length
                                bout_in_tag.write(TlvUtil.encodeLength(valueBytes.length));
                                bout_in_tag.write(valueBytes);
                            }
                            byte[] innerData = bout_in_tag.toByteArray();
                            bout.write(TlvUtil.encodeLength(innerData.length));
                            bout.write(innerData);
                            bout_in_tag.close();
                        }

                        // Group "20" is written under 3F8003, the last template in the block.
                        VirtualDataSet vds_00_20 = tag00DataItemMap.get("20");
                        if (vds_00_20.getEntries().size() > 0) {
                            bout.write(BytesUtils.fromString("3F8003"));
                            ByteArrayOutputStream bout_in_tag = new ByteArrayOutputStream();
                            for (Map.Entry<String, String> entry : vds_00_20.getEntries().entrySet()) {
                                bout_in_tag.write(BytesUtils.fromString(entry.getKey()));
                                byte[] valueBytes = BytesUtils.fromString(entry.getValue());
                                // length
                                bout_in_tag.write(TlvUtil.encodeLength(valueBytes.length));
                                bout_in_tag.write(valueBytes);
                            }
                            byte[] innerData = bout_in_tag.toByteArray();
                            bout.write(TlvUtil.encodeLength(innerData.length));
                            bout.write(innerData);
                            bout_in_tag.close();
                        }

                        // Sends the finished block for this application; the block holds plain
                        // TLVs first, then the 3F8005 templates, then 3F8000 to 3F8003.
                        sendSetApplicationConfig(configProfile, cp, aidBytes, bout.toByteArray());
                        // The stream is closed per application, but the variable still refers to
                        // it, so the finally block closes the last one again, which has no effect
                        // on a ByteArrayOutputStream.
                        bout.close();
                    }
                }
            }
        } catch (IOException e) {
            e.getStackTrace();
        } finally {
            // The null check covers the case where no application was processed, so no stream was
            // ever created.
            if (bout != null) {
                try {
                    bout.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
