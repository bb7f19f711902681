/*
 * Holds one payment application read from a card. parseApplicationItem walks a flat list of TLV
 * elements, copies each recognised tag into a field, and adds acquirer entries parsed from
 * constructed elements. Some values are stored raw and converted only when read: getPreferredName
 * decodes the preferred name bytes with the code table index, and getCardAID falls back to the DF
 * name when no AID tag was seen. The object crosses process boundaries as a Parcelable whose
 * payload is its Gson JSON, compressed and prefixed by its length, and CREATOR reads these back in
 * the same order.
 */
package co.belvino.cardreader;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import co.belvino.model.Utils;
import co.belvino.os.util.ByteUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class ApplicationItem implements Parcelable {

    private static final String TAG = "ApplicationItem";

    /**
     * Set only through setAidType, since parsing never assigns it; until then it stays null and
     * toString prints N/A.
     */
    public static enum AidType {
        CREDIT, DEBIT, VOUCHER
    }

    int index;
    String label;
    String cardAID;
    boolean confirmationRequired;
    String preferredName;
    /**
     * Raw bytes of the preferred name tag; the preferredName string is rebuilt from these each
     * time getPreferredName runs.
     */
    byte[] preferredNameBytes;
    /**
     * ISO 8859 part number used to decode preferredNameBytes; 0, the value when no tag was parsed,
     * is read as part 1.
     */
    int codeTableIndex;
    String issuerCountryCode;
    BigDecimal cvmRequiredLimit;

    private AidType aidType;

    /**
     * Stays 0 when no IIN tag is parsed or when its text fails to parse as a number.
     */
    long iin = 0;
    int priority;
    /**
     * Parsing only ever sets this to true and never resets it to false.
     */
    boolean contactless;

    String dfName;
    byte[] terminalCapabilities;

    /**
     * Filled by parseApplicationItem in TLV order, one entry per constructed acquirer element;
     * getAcquirerItem searches it.
     */
    List<AcquirerItem> mAcquirerItems = new ArrayList<>();
    /**
     * Not set by parsing; it holds whichever entry a caller picks.
     */
    AcquirerItem mSelectedAcquirerItem;

    /**
     * Unrecognised tags are skipped, and a repeated tag overwrites the earlier value, except the
     * AID, where the first one wins. The declared exception comes from decoding the label by
     * charset name.
     */
    public static ApplicationItem parseApplicationItem(List<TLV> items) throws UnsupportedEncodingException {
        ApplicationItem item = new ApplicationItem();

        for (TLV tlv : items) {

            // Tags are compared by reference, so each must be the same instance as the PaymentTags
            // constant.
            if (tlv.getTag() == PaymentTags.APP_PREFERRED_NAME) {
                item.setPreferredNameBytes(tlv.getValueBytes());

            } else if (tlv.getTag() == PaymentTags.APPLICATION_LABEL) {
                item.setLabel(new String(tlv.getValueBytes(), "UTF-8"));

            } else if (tlv.getTag() == PaymentTags.CARDHOLDER_CONFIRMATION_REQUIRED) {
                // Only the first value byte counts: 0x00 means no confirmation, and any other
                // value, such as 0x01, means confirmation is required.
                if (tlv.getValueBytes()[0] == 0x00) {
                    item.setConfirmationRequired(false);
                } else {
                    item.setConfirmationRequired(true);
                }

            } else if (tlv.getTag() == PaymentTags.AID_CARD
                    || tlv.getTag() == PaymentTags.AID_TERMINAL) {

                // The field is checked directly, because getCardAID() falls back to the DF name.
                if (item.cardAID == null) {
                    item.setCardAID(BytesUtils.bytesToStringNoSpace(tlv.getValueBytes()));
                }

            } else if (tlv.getTag() == PaymentTags.DEDICATED_FILE_NAME) {
                // getCardAID returns this when no AID tag was present.
                item.setDfName(BytesUtils.bytesToStringNoSpace(tlv.getValueBytes()));

            } else if (tlv.getTag() == PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES) {
                item.setTerminalCapabilities(tlv.getValueBytes());

            } else if (tlv.getTag() == PaymentTags.ISSUER_CODE_TABLE_INDEX) {
                // Feeds the charset choice that getPreferredName makes.
                item.setCodeTableIndex(BytesUtils.byteArrayToInt(tlv.getValueBytes()));

            } else if (tlv.getTag() == PaymentTags.CVM_REQ_LIMIT) {
                // The text form of the value is read as a decimal number, so a string such as
                // 000000001500 gives 1500; text that is not numeric throws NumberFormatException
                // out of this method.
                String s = BytesUtils.bytesToStringNoSpace(tlv.getValueBytes());
                item.setCvmRequiredLimit(new BigDecimal(s));

            } else if (tlv.getTag().isConstructed() && PaymentTags.ACQUIRER_ITEM == tlv.getTag()) {

                // The value of the constructed element is split into its child TLVs, which
                // AcquirerItem turns into one entry.
                List<TLV> acquirerItems = TlvUtil.getlistTLV(tlv.getValueBytes(), tlv.getTag(), true);
                AcquirerItem acquirerItem = AcquirerItem.parseAcquirerItem(acquirerItems);
                item.mAcquirerItems.add(acquirerItem);
            } else if (tlv.getTag() == PaymentTags.ISSUER_COUNTRY_CODE_ALPHA2) {
                // Decoded with the platform default charset, unlike the label, which is read as
                // UTF-8.
                item.setIssuerCountryCode(new String(tlv.getValueBytes()));
            } else if (tlv.getTag() == PaymentTags.APPLICATION_PRIORITY_INDICATOR) {
                //take last 4 bits
                byte b = (byte) (tlv.getValueBytes()[0] & 0x0F);
                // Masking keeps values 0 to 15: a first byte of 0x81 becomes 0x01.
                item.setPriority(BytesUtils.byteArrayToInt(new byte[]{b}));
            } else if (tlv.getTag() == PaymentTags.ISSUER_IDENTIFICATION_NUMBER) {
                try {
                    // The hex text of the bytes is parsed as a base-10 long, so it succeeds only
                    // when every hex digit is 0 to 9; otherwise the exception is logged and iin
                    // keeps its previous value.
                    long iin = Long.parseLong(ByteUtils.byteArrayToHexString(tlv.getValueBytes()));
                    item.setIIN(iin);
                } catch (NumberFormatException nfe) {
                    Log.e(TAG, "Number format exception happening while IIN/Binrange", nfe);
                }
            } else if (tlv.getTag() == PaymentTags.POINT_OF_SERVICE_ENTRY_MODE) {
                String s = BytesUtils.bytesToStringNoSpace(tlv.getValueBytes());
                try {
                    // The text of the value is read as an integer and mapped to a POSEntryMode.
                    // Any of the three contactless modes marks the item contactless, and other
                    // modes leave the flag untouched.
                    POSEntryMode posEntryMode = POSEntryMode.find(Integer.valueOf(s));
                    if (posEntryMode.equals(POSEntryMode.ICC_CONTACTLESS)
                            || posEntryMode.equals(POSEntryMode.CONTACTLESS_LEGACY_MODE)
                            || posEntryMode.equals(POSEntryMode.CONTACTLESS_MSR)) {
                        item.setContactless(true);
                    }
                } catch (NumberFormatException nfe) {
                    Log.e(TAG, "Number format exception happening while checking POSEntryMode", nfe);
                }

            }
        }

        return item;
    }

    public String getCardAID() {
        // An empty or null AID is replaced by the DF name and stored back into cardAID, so later
        // calls, toString and serialization all see the DF name.
        if (TextUtils.isEmpty(cardAID)) {
            cardAID = getDfName();
        }

        return cardAID;
    }

    public void setCardAID(String cardAID) {
        this.cardAID = cardAID;
    }

    public boolean isConfirmationRequired() {
        return confirmationRequired;
    }

    public void setConfirmationRequired(boolean confirmationRequired) {
        this.confirmationRequired = confirmationRequired;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPreferredName() {
        // Zero is treated as ISO-8859-1 and written back, so calling this getter changes what
        // getCodeTableIndex returns afterwards.
        if (codeTableIndex == 0) {
            codeTableIndex = 1;
        }
        // For example, index 5 gives ISO-8859-5.
        String codeTable = "ISO-8859-" + codeTableIndex;
        try {
            // With no bytes, the string given to setPreferredName is returned as is; with bytes,
            // each call overwrites that string with the decoded one.
            if (preferredNameBytes != null) {
                preferredName = new String(preferredNameBytes, codeTable);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return preferredName;
    }

    public void setPreferredName(String preferredName) {
        this.preferredName = preferredName;
    }

    public byte[] getPreferredNameBytes() {
        return preferredNameBytes;
    }

    public void setPreferredNameBytes(byte[] preferredNameBytes) {
        this.preferredNameBytes = preferredNameBytes;
    }

    public String getDfName() {
        return dfName;
    }

    public void setDfName(String dfName) {
        this.dfName = dfName;
    }

    public int getCodeTableIndex() {
        return codeTableIndex;
    }

    public void setCodeTableIndex(int codeTableIndex) {
        this.codeTableIndex = codeTableIndex;
    }

    public byte[] getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(byte[] terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public List<AcquirerItem> getAcquirerItems() {
        return mAcquirerItems;
    }

    /**
     * The given list is kept as the field itself, so the caller's later changes to it show here.
     */
    public void setAcquirerItems(List<AcquirerItem> acquirerItems) {
        this.mAcquirerItems = acquirerItems;
    }

    public AcquirerItem getSelectedAcquirerItem() {
        return mSelectedAcquirerItem;
    }

    public void setSelectedAcquirerItem(AcquirerItem selectedAcquirerItem) {
        this.mSelectedAcquirerItem = selectedAcquirerItem;
    }

    /**
     * Matches acquirerId without regard to case and returns the first match in list order, or null
     * when the list is empty or nothing matches.
     */
    public AcquirerItem getAcquirerItem(String acquirerId) {

        if (mAcquirerItems.size() == 0) {
            return null;
        }

        for(AcquirerItem acquirerItem : mAcquirerItems) {
            if (acquirerId.equalsIgnoreCase(acquirerItem.acquirerId)) {
                return acquirerItem;
            }
        }

        return null;
    }

    public AidType getAidType() {
        return aidType;
    }

    public void setAidType(AidType aidType) {
        this.aidType = aidType;
    }

    public void setCvmRequiredLimit(BigDecimal cvmRequiredLimit) {
        this.cvmRequiredLimit = cvmRequiredLimit;
    }

    public BigDecimal getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public void setIssuerCountryCode(String issuerCountryCode) {
        this.issuerCountryCode = issuerCountryCode;
    }

    public String getIssuerCountryCode() {
        return issuerCountryCode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setIIN(long iin) {
        this.iin = iin;
    }

    public long getIIN() {
        return iin;
    }

    public boolean isContactless() {
        return contactless;
    }

    public void setContactless(boolean contactless) {
        this.contactless = contactless;
    }

    @Override
    public String toString() {
        // Reads the cardAID field directly, so the DF name fallback shows only after getCardAID
        // has stored it.
        return "ApplicationItem{" +
                "cardAID='" + cardAID + '\'' +
                ", index=" + index +
                ", preferredName='" + BytesUtils.bytesToStringNoSpace(preferredNameBytes) + '\'' +
                ", label='" + label + '\'' +
                ", confirmationRequired=" + confirmationRequired + '\'' +
                ", cardAID='" + cardAID + '\'' +
                ", dfName='" + dfName + '\'' +
                ", aidType='" + (null != aidType ? aidType.name() : "N/A") + '\'' +
                ", codeTableIndex=" + codeTableIndex +
                ", cvmRequiredLimit=" + cvmRequiredLimit +
                ", terminalCapabilities=" + BytesUtils.bytesToStringNoSpace(terminalCapabilities) +
                ", priority=" + priority +
                ", issuerCountryCode=" + issuerCountryCode +
                ", iin=" + iin +
                ", contactless=" + contactless +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The length is written first so the creator can size its buffer. If an exception
            // occurs, a zero length and an empty array are written to dest.
            String json = Utils.getGsonObject().toJson(this);
            // Gson serializes the instance fields, including the acquirer list; if that list
            // changes during serialization, the ConcurrentModificationException is caught below.
            byte[] compressed = Utils.compress(json);
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel ApplicationItem object", e);
            dest.writeInt(0);
            dest.writeByteArray(new byte[0]);
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "Failed to parcel ApplicationItem object", e);
            dest.writeInt(0);
            dest.writeByteArray(new byte[0]);
        }
    }

    /**
     * Reads in the order writeToParcel wrote: the length first, then a byte array of exactly that
     * length.
     */
    public static final Parcelable.Creator<ApplicationItem> CREATOR =
            new Parcelable.Creator<ApplicationItem>() {

                public ApplicationItem[] newArray(int size) {
                    return new ApplicationItem[size];
                }

                public ApplicationItem createFromParcel(Parcel source) {
                    try {

                        int size = source.readInt();
                        byte[] buffer = new byte[size];
                        // readByteArray(byte[]) requires the array length to equal the stored one;
                        // a mismatch raises a RuntimeException, which the outer catch turns into
                        // null.
                        source.readByteArray(buffer);

                        try {
                            String jsonString = Utils.decompress(buffer);
                            // Gson rebuilds the fields as they were serialized without running the
                            // parsing logic, so a DF name that getCardAID stored in cardAID comes
                            // back too.
                            return Utils.getGsonObject().fromJson(jsonString, ApplicationItem.class);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception occurred while un-parceling ApplicationItem object", e);
                            // Any decoding failure yields a null element instead of an exception
                            // for the caller.
                            return null;
                        }
                    } catch (RuntimeException e) {
                        Log.e(TAG, "Error while un-parceling ApplicationItem object", e);
                        return null;
                    }
                }
            };
}
