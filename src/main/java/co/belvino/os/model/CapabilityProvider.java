/*
 * Describes one provider of a capability (its type, app and component identifiers, entry methods,
 * attributes, key info and models) and moves it between processes as a Parcelable. writeToParcel
 * does not write fields one by one: it turns the whole object into JSON with the shared Gson
 * instance, compresses that, and writes a length followed by the bytes. CREATOR reverses those
 * steps and yields null on any failure. Equality and hashing use only appId, type, packageName and
 * className, so providers that differ only in name, id or lists count as the same. Every field is
 * plain mutable state behind getters and setters.
 */
package co.belvino.os.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;

public class CapabilityProvider implements Parcelable  {

    public static final String TAG = "CapabilityProvider";
    private CapabilityType type;
    private String packageName;
    /**
     * Transient, so with Gson's default exclusion of transient fields the logo is left out of the
     * JSON and comes back null after a round trip through a Parcel.
     */
    private transient Bitmap logo;
    private String appId;
    private String manualEntryActivity;
    private String versionNumber;
    /**
     * Not part of equals or hashCode, so changing id on an object already used as a HashMap key or
     * HashSet element does not change where it is stored.
     */
    private int id;
    private String className;
    private String providerName;
    private List<EntryMethod> entryMethods;
    private List<Pair<EntryMethod, String>> entryMethodEvaluators;
    private HashMap<String, String> attributes;
    private List<CapabilityProviderKeyInfo> keyInfo;

    private List<String> models;

    public CapabilityProvider(CapabilityType type, String appId, String providerName, Bitmap logo, String packageName, String className,
                              List<EntryMethod> entryMethods, HashMap<String, String> attributes, String manualEntryActivity, String versionNumber, List<String> models) {
        this.type = type;
        this.appId = appId;
        this.logo = logo;
        this.providerName = providerName;
        this.packageName = packageName;
        this.className = className;
        this.entryMethods = entryMethods;
        this.attributes = attributes;
        this.manualEntryActivity = manualEntryActivity;
        this.versionNumber = versionNumber;
        this.models = models;
    }

    /**
     * Leaves every reference field null; hashCode and equals dereference appId, type, packageName
     * and className, so those must be set before the object is hashed or compared.
     */
    public CapabilityProvider() {

    }

    @Override
    public String toString() {
        return "CapabilityProvider{" +
                "appId='" + appId + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", logo=" + logo +
                ", providerName='" + providerName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                ", entryMethods=" + entryMethods +
                ", entryMethodEvaluators=" + toStringEntryMethodEvaluators() +
                ", attributes=" + attributes +
                ", keyInfo=" + keyInfo +
                ", manualEntryActivity=" + manualEntryActivity +
                ", versionNumber=" + versionNumber +
                ", models=" + models +
                '}';
    }

    /**
     * Returns null both when the list is null and when it is empty, never "[]". Each pair is
     * written as "first - second, " and the separator is kept after the last pair, so a single
     * pair (A, x) gives "[A - x, ]".
     */
    public String toStringEntryMethodEvaluators() {
        if (entryMethodEvaluators != null && entryMethodEvaluators.size() > 0) {
            StringBuilder stringBuilder =  new StringBuilder();
            stringBuilder.append("[");
            for (Pair<EntryMethod, String> evaluator: entryMethodEvaluators) {
                stringBuilder.append(String.format("%s - %s, ", evaluator.first, evaluator.second));
            }
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Folds the four identity fields with a start of 21 and a multiplier of 7, letting int
     * overflow wrap. If each field hash were 1, the code would go 22, 154, 155, 1085, 1086, 7602
     * and end at 7603.
     */
    public int hashCode() {
        int code = 21;
        code += this.appId.hashCode();
        code *=7;
        // Enum hashCode is the identity hash, so the result can differ between processes; it is
        // suitable for in-memory maps but not for storing or comparing across processes.
        code+=type.hashCode();
        code *=7;
        code +=packageName.hashCode();
        code *= 7;
        code +=className.hashCode();
        return code;
    }


    /**
     * Matches hashCode by comparing exactly the same four fields. The enum type is compared by
     * reference, and the Strings are compared with equals.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof CapabilityProvider)) {
            return false;
        }
        CapabilityProvider that = (CapabilityProvider) obj;

        if (that == null) {
            return false;
        }
        // Calls equals on the other object's appId and on this object's packageName and className,
        // so those must be non-null for the comparison to finish.
        if (that.getAppId().equals(this.getAppId())) {
            if (this.type == that.getCapabilityType()) {
                if (this.packageName.equals(that.getPackageName())) {
                    if (this.className.equals(that.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CapabilityType getCapabilityType() {
        return type;
    }

    public void setCapabilityType(CapabilityType type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public List<EntryMethod> getEntryMethods() {
        return entryMethods;
    }

    public void setEntryMethods(List<EntryMethod> entryMethods) {
        this.entryMethods = entryMethods;
    }

    public List<Pair<EntryMethod, String>> getEntryMethodEvaluators() {
        return entryMethodEvaluators;
    }

    public void setEntryMethodEvaluators(List<Pair<EntryMethod, String>> entryMethodEvaluators) {
        this.entryMethodEvaluators = entryMethodEvaluators;
    }

    public List<CapabilityProviderKeyInfo> getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(List<CapabilityProviderKeyInfo> keyInfo) {
        this.keyInfo = keyInfo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getManualEntryActivity() {
        return manualEntryActivity;
    }

    public void setManualEntryActivity(String manualEntryActivity) {
        this.manualEntryActivity = manualEntryActivity;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public List<String> getModels() {
        return models;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes this object to JSON, compresses it and writes the length followed by the bytes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        long startTime = System.currentTimeMillis();
        try {
            // Gson walks every list and the map. If another thread changes one of them during that
            // walk, a ConcurrentModificationException is raised, and it is handled below in the
            // same way as a compression failure.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressBytes = Utils.compress(jsonString);
            // This explicit length comes before writeByteArray, which writes its own length
            // prefix. The reader uses the first length to size its buffer, and readByteArray
            // checks the buffer against the second.
            parcel.writeInt(compressBytes.length);
            parcel.writeByteArray(compressBytes);

            long endTime = System.currentTimeMillis();
            long totalWriteTime = endTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + totalWriteTime + " size:" + jsonString.length() + " compressedSize:" + compressBytes.length);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel CapabilityProvider object", e);
            // A negative length makes createFromParcel return null without reading further data.
            parcel.writeInt(-1);
        } catch (ConcurrentModificationException cme) {
            Log.e(TAG, "Failed to parcel CapabilityProvider object", cme);
            parcel.writeInt(-1);
        }
    }

    public static final Parcelable.Creator<CapabilityProvider> CREATOR = new Parcelable.Creator() {
        public CapabilityProvider createFromParcel(Parcel parcel) {
            try {
                long startTime = System.currentTimeMillis();
                // Must be read first, mirroring writeToParcel. The -1 failure marker makes the
                // allocation on the next line throw NegativeArraySizeException, which the outer
                // catch handles.
                int arraySize = parcel.readInt();
                byte[] array = new byte[arraySize];
                // Parcel.readByteArray throws a RuntimeException if the stored array length
                // differs from array.length, so a mismatch also falls through to the outer catch.
                parcel.readByteArray(array);
                try {

                    // Failures in decompressing or in Gson parsing are handled by this inner
                    // catch. Execution then continues to the final return null instead of
                    // propagating.
                    String jsonString = Utils.decompress(array);
                    Log.d("CapabilityProvider", " MEASURE_TIME Received bytes " + arraySize + " json size:" + jsonString.length());
                    CapabilityProvider object = Utils.getGsonObject().fromJson(jsonString, CapabilityProvider.class);
                    Log.d(TAG, " Gson Json string size:" + jsonString.length());
                    Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTime));

                    return object;
                } catch (Exception e) {
                    Log.e("CapabilityProvider", "Exception occured while unparceling CapabilityProvider object", e);
                }

            } catch (RuntimeException e) {
                Log.e("CapabilityProvider", "Error while unparceling CapabilityProvider object", e);
            }

            return null;
        }

        public CapabilityProvider[] newArray(int size) {
            return new CapabilityProvider[size];
        }
    };

    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }
}
