/*
 * Holds a business record as a mutable bean and moves it between Android components as a
 * Parcelable. Parcelling does not write fields one by one. writeToParcel turns the whole object
 * into JSON through the Gson instance from Utils, compresses that text, and writes the byte count
 * followed by the bytes. CREATOR.createFromParcel reads them back in that same order, then
 * decompresses and parses the JSON into a new Business. Nested values such as stores, address and
 * processors travel inside that one JSON text, and toString gives a log dump that formats the
 * three Calendar fields and hides phone and email.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Business implements Parcelable {
    /**
     * Log tag for the MEASURE_TIME timing and size messages written by writeToParcel and
     * createFromParcel.
     */
    private static final String TAG = "Business";


    /**
     * All fields are protected reference types, with boxed Boolean and Long for flags and numbers,
     * so an unset value reads as null rather than false or zero.
     */
    protected Address address;
    protected Boolean mockProcessor;
    protected Boolean sendWelcomeEmail;
    protected BusinessStatus status;
    protected BusinessType type;
    /**
     * Timestamps are kept as Calendar objects; getters hand out the stored Calendar itself, and
     * toString formats each through getTime().
     */
    protected Calendar activeSince;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected ECheckProcessor echeckProcessor;
    /**
     * Lists and maps are stored by reference: the constructor, setters and getters neither copy
     * nor wrap them, so a caller that changes a returned list or map changes this Business too.
     */
    protected List<BundledFeatures> subscribedBundles;
    protected List<Store> stores;
    protected List<String> supportedCardProducts;
    /**
     * Two identifiers coexist, this Long _id and the UUID id declared last; nothing in this class
     * links them or checks one against the other.
     */
    protected Long _id;
    protected Map<String, String> attributes;
    protected Map<String, String> processorData;
    protected Phone phone;
    protected Processor acquirer;
    protected Processor processor;
    protected String externalMerchantId;
    protected String legalName;
    protected String businessUrl;
    protected String emailAddress;
    protected String doingBusinessAs;
    protected String description;
    protected String industryType;
    protected String mcc;
    protected String sic;
    protected String timezone;
    protected String logoUrl;
    protected UUID id;

    // No args constructor for use in serialization

    public Business() {
    }

    /**
     * Assigns every argument straight to the field of the same name, with no null checks, defaults
     * or copies. Arguments follow the field declaration order, so swapping two of the same type,
     * such as the three Calendar or two Processor arguments, still compiles and silently mixes up
     * the values.
     */
    public Business(Address address, Boolean mockProcessor,
                    Boolean sendWelcomeEmail, BusinessStatus status,
                    BusinessType type, Calendar activeSince,
                    Calendar createdAt, Calendar updatedAt,
                    ECheckProcessor echeckProcessor,
                    List<BundledFeatures> subscribedBundles,
                    List<Store> stores, List<String> supportedCardProducts,
                    Long _id, Map<String, String> attributes,
                    Map<String, String> processorData, Phone phone,
                    Processor acquirer, Processor processor,
                    String externalMerchantId, String legalName,
                    String businessUrl, String emailAddress,
                    String doingBusinessAs, String description,
                    String industryType, String mcc, String sic,
                    String timezone, String logoUrl, UUID id) {
        super();
        this.address = address;
        this.mockProcessor = mockProcessor;
        this.sendWelcomeEmail = sendWelcomeEmail;
        this.status = status;
        this.type = type;
        this.activeSince = activeSince;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.echeckProcessor = echeckProcessor;
        this.subscribedBundles = subscribedBundles;
        this.stores = stores;
        this.supportedCardProducts = supportedCardProducts;
        this._id = _id;
        this.attributes = attributes;
        this.processorData = processorData;
        this.phone = phone;
        this.acquirer = acquirer;
        this.processor = processor;
        this.externalMerchantId = externalMerchantId;
        this.legalName = legalName;
        this.businessUrl = businessUrl;
        this.emailAddress = emailAddress;
        this.doingBusinessAs = doingBusinessAs;
        this.description = description;
        this.industryType = industryType;
        this.mcc = mcc;
        this.sic = sic;
        this.timezone = timezone;
        this.logoUrl = logoUrl;
        this.id = id;
    }

    /**
     * @return The address
     */
    public Address getAddress() {
        return address;
    }

    /**
     * @param address The address
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * @return The mockProcessor
     */
    public Boolean isMockProcessor() {
        // Returns the boxed flag, which is null until set; using it directly as a boolean
        // condition unboxes it and throws NullPointerException when it is null.
        return mockProcessor;
    }

    /**
     * @param mockProcessor The mockProcessor
     */
    public void setMockProcessor(Boolean mockProcessor) {
        this.mockProcessor = mockProcessor;
    }

    /**
     * @return The sendWelcomeEmail
     */
    public Boolean isSendWelcomeEmail() {
        // Like isMockProcessor, this can return null, so test for null before unboxing.
        return sendWelcomeEmail;
    }

    /**
     * @param sendWelcomeEmail The sendWelcomeEmail
     */
    public void setSendWelcomeEmail(Boolean sendWelcomeEmail) {
        this.sendWelcomeEmail = sendWelcomeEmail;
    }

    /**
     * @return The status
     */
    public BusinessStatus getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(BusinessStatus status) {
        this.status = status;
    }

    /**
     * @return The type
     */
    public BusinessType getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(BusinessType type) {
        this.type = type;
    }

    /**
     * @return The activeSince
     */
    public Calendar getActiveSince() {
        return activeSince;
    }

    /**
     * @param activeSince The activeSince
     */
    public void setActiveSince(Calendar activeSince) {
        this.activeSince = activeSince;
    }

    /**
     * @return The createdAt
     */
    public Calendar getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The createdAt
     */
    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The updatedAt
     */
    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updatedAt
     */
    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * @return The echeckProcessor
     */
    public ECheckProcessor getEcheckProcessor() {
        return echeckProcessor;
    }

    /**
     * @param echeckProcessor The echeckProcessor
     */
    public void setEcheckProcessor(ECheckProcessor echeckProcessor) {
        this.echeckProcessor = echeckProcessor;
    }

    /**
     * @return The subscribedBundles
     */
    public List<BundledFeatures> getSubscribedBundles() {
        return subscribedBundles;
    }

    /**
     * @param subscribedBundles The subscribedBundles
     */
    public void setSubscribedBundles(List<BundledFeatures> subscribedBundles) {
        this.subscribedBundles = subscribedBundles;
    }

    /**
     * @return The stores
     */
    public List<Store> getStores() {
        return stores;
    }

    /**
     * @param stores The stores
     */
    public void setStores(List<Store> stores) {
        this.stores = stores;
    }

    /**
     * @return The supportedCardProducts
     */
    public List<String> getSupportedCardProducts() {
        return supportedCardProducts;
    }

    /**
     * @param supportedCardProducts The supportedCardProducts
     */
    public void setSupportedCardProducts(List<String> supportedCardProducts) {
        this.supportedCardProducts = supportedCardProducts;
    }

    /**
     * @return The _id
     */
    public Long get_id() {
        return _id;
    }

    /**
     * @param _id The _id
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * @return The attributes
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * @param attributes The attributes
     */
    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    /**
     * @return The processorData
     */
    public Map<String, String> getProcessorData() {
        return processorData;
    }

    /**
     * @param processorData The processorData
     */
    public void setProcessorData(Map<String, String> processorData) {
        this.processorData = processorData;
    }

    /**
     * @return The phone
     */
    public Phone getPhone() {
        return phone;
    }

    /**
     * @param phone The phone
     */
    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    /**
     * @return The acquirer
     */
    public Processor getAcquirer() {
        return acquirer;
    }

    /**
     * @param acquirer The acquirer
     */
    public void setAcquirer(Processor acquirer) {
        this.acquirer = acquirer;
    }

    /**
     * @return The processor
     */
    public Processor getProcessor() {
        return processor;
    }

    /**
     * @param processor The processor
     */
    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    /**
     * @return The externalMerchantId
     */
    public String getExternalMerchantId() {
        return externalMerchantId;
    }

    /**
     * @param externalMerchantId The externalMerchantId
     */
    public void setExternalMerchantId(String externalMerchantId) {
        this.externalMerchantId = externalMerchantId;
    }

    /**
     * @return The legalName
     */
    public String getLegalName() {
        return legalName;
    }

    /**
     * @param legalName The legalName
     */
    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    /**
     * @return The businessUrl
     */
    public String getBusinessUrl() {
        return businessUrl;
    }

    /**
     * @param businessUrl The businessUrl
     */
    public void setBusinessUrl(String businessUrl) {
        this.businessUrl = businessUrl;
    }

    /**
     * @return The emailAddress
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * @param emailAddress The emailAddress
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * @return The doingBusinessAs
     */
    public String getDoingBusinessAs() {
        return doingBusinessAs;
    }

    /**
     * @param doingBusinessAs The doingBusinessAs
     */
    public void setDoingBusinessAs(String doingBusinessAs) {
        this.doingBusinessAs = doingBusinessAs;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The industryType
     */
    public String getIndustryType() {
        return industryType;
    }

    /**
     * @param industryType The industryType
     */
    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    /**
     * @return The mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * @param mcc The mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * @return The sic
     */
    public String getSic() {
        return sic;
    }

    /**
     * @param sic The sic
     */
    public void setSic(String sic) {
        this.sic = sic;
    }

    /**
     * @return The timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * @param timezone The timezone
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * @return The logoUrl
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * @param logoUrl The logoUrl
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * @return The id
     */
    public UUID getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(UUID id) {
        this.id = id;
    }

    /**
     * Returns 0 because the parcel carries only an int and a byte array, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly two items, an int length and then the compressed JSON bytes, and
     * createFromParcel must read them in that order. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Start time for the elapsed-time figure logged once the bytes are written.
        long t = System.currentTimeMillis();
        try {
            // Serializes this object, nested objects and collections included, into one JSON
            // string.
            String gsonString = Utils.getGsonObject().toJson(this);
            byte[] compressedData = Utils.compress(gsonString);
            // The length goes first so the reader can allocate a byte array of exactly this size
            // before reading the array.
            out.writeInt(compressedData.length);
            out.writeByteArray(compressedData);
            // size counts JSON characters while compressedSize counts bytes. For example,
            // size:4000 compressedSize:900 means 900 bytes of payload went into the parcel.
            Log.d(TAG, " MEASURE_TIME Total write time "
                    + (System.currentTimeMillis() - t) + " size:" + gsonString.length() + " compressedSize:" + compressedData.length);
        } catch (IOException e) {
            // Only Utils.compress declares IOException here. If it throws, the trace is printed
            // and the method returns normally, and neither the length nor the bytes have been
            // written.
            e.printStackTrace();
        }
    }


    /**
     * Android uses this static CREATOR to rebuild a Business from a parcel and to allocate typed
     * Business arrays.
     */
    public static final Parcelable.Creator<Business> CREATOR = new Parcelable.Creator<Business>() {

        // Returns an array of the requested length whose elements all start as null.
        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }

        // Reading the length and the byte array happens outside the try, so failures there
        // propagate to the caller. Only decompression and JSON parsing errors are caught.
        @Override
        public Business createFromParcel(Parcel in) {
            long t = System.currentTimeMillis();
            Business business = null;
            // This is the compressed byte count that writeToParcel wrote just before the array.
            int size = in.readInt();
            // Sized from that count so it matches the array that follows; a mismatched length
            // makes the array read fail.
            byte[] newBytes = new byte[size];
            in.readByteArray(newBytes);
            try {
                // Reverses Utils.compress to recover the JSON text that writeToParcel produced.
                String json = Utils.decompress(newBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());
                // Parsing targets Business.class, so the result is always a plain Business even
                // when a subclass instance was written.
                business = Utils.getGsonObject().fromJson(json, Business.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                        + (System.currentTimeMillis() - t));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is null when decompression or parsing threw, so code that reads a Business from
            // a parcel has to allow for a null result.
            return business;
        }
    };

    @Override
    public String toString() {
        // A new formatter per call means no SimpleDateFormat state is shared between threads. It
        // uses the default locale and time zone, and hh with a gives a 12-hour clock, so 14:05
        // prints as 02:05 PM.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Null Calendars print as null instead of being formatted. phone and emailAddress appear
        // only as ***masked*** or null, while every other field, including nested objects and
        // collections, prints through its own toString.
        return "Business [address=" + address + ", mockProcessor="
                + mockProcessor + ", sendWelcomeEmail=" + sendWelcomeEmail
                + ", status=" + status + ", type=" + type + ", activeSince="
                + (activeSince == null ? "null" : format.format(activeSince.getTime())) + ", createdAt=" + (createdAt == null ? "null" : format.format(createdAt.getTime()))
                + ", updatedAt=" + (updatedAt == null ? "null" : format.format(updatedAt.getTime())) + ", echeckProcessor="
                + echeckProcessor + ", subscribedBundles="
                + subscribedBundles + ", stores=" + stores
                + ", supportedCardProducts=" + supportedCardProducts + ", _id="
                + _id + ", attributes=" + attributes + ", processorData="
                + processorData + ", phone=" + (phone == null ? "null" : "***masked***") + ", acquirer=" + acquirer
                + ", processor=" + processor + ", externalMerchantId="
                + externalMerchantId + ", legalName=" + legalName
                + ", businessUrl=" + businessUrl + ", emailAddress=" + (emailAddress != null ? "***masked***" : "null")
                + ", doingBusinessAs=" + doingBusinessAs
                + ", description=" + description + ", industryType="
                + industryType + ", mcc=" + mcc + ", sic=" + sic
                + ", timezone=" + timezone + ", logoUrl=" + logoUrl + ", id="
                + id + "]";
    }
}
