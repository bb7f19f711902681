/*
 * Stores capability providers' RSA public keys through a content provider and checks the
 * SHA256withRSA signatures that providers attach to transactions and discounts.
 * saveApplicationPublicKey strips PEM armour from an application's key, persists it under the
 * provider's id through savePublicKey, and appends the saved key to the provider's in-memory key
 * list. verifyTransaction and verifyDiscount later walk that list, pick the keys whose stored hash
 * equals the hash named in the processor response, rebuild the signed text from the record, and
 * hand it to verify. Every helper is static and reports failure as null or false rather than
 * throwing.
 */
package co.belvino.os.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import co.belvino.api.model.Application;
import co.belvino.api.model.Discount;
import co.belvino.api.model.ProcessorResponse;
import co.belvino.api.model.ProviderVerification;
import co.belvino.api.model.Transaction;
import co.belvino.api.model.TransactionAmounts;
import co.belvino.os.model.CapabilityProvider;
import co.belvino.os.model.CapabilityProviderKeyInfo;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class CapabilityProviderHelper {

    public static final String TAG = "CapabilityHelper";
    /**
     * Keys are inserted under this base as .../providers/{id}/keys, so the content provider groups
     * them by provider id.
     */
    private static final String CUSTOM_CAPABILITY_PROVIDER_URI = "content://co.belvino.capability.contentprovider/providers";

    public static final String COLUMN_HASH = "hash";
    public static final String COLUMN_PUBLIC_KEY = "public_key";
    public static final String COLUMN_CAPABILITY_ID = "capability_id";

    /**
     * Returns key info only if the insert yields a row Uri; a null result from the resolver means
     * nothing was stored, and the caller gets null.
     */
    public static CapabilityProviderKeyInfo savePublicKey(Context context, int capabilityProviderId, String keyHash, String publicKey) {
        Uri keyUri = Uri.parse(CUSTOM_CAPABILITY_PROVIDER_URI + "/" + capabilityProviderId + "/keys");
        ContentValues values = new ContentValues();
        values.put(COLUMN_HASH, keyHash);
        values.put(COLUMN_PUBLIC_KEY, publicKey);
        values.put(COLUMN_CAPABILITY_ID, capabilityProviderId);
        Uri result = context.getContentResolver().insert(keyUri, values);
        if (result != null)
            return new CapabilityProviderKeyInfo(keyHash, publicKey, capabilityProviderId);
        return null;
    }

    private static final String ALGORITHM_TYPE = "RSA";
    private static final String ENCODING_TYPE = "utf-8";

    /**
     * Expects Base64 of an X.509 RSA public key, which is the stripped form
     * saveApplicationPublicKey saves. Bad Base64, a non-RSA key or a malformed encoding is caught,
     * printed and reported as null.
     */
    public static PublicKey getPublicKey(String publicKeyInText) {
        if (publicKeyInText == null)
            return null;

        try {
            byte[] publicKeyInBytes = Base64.decode(publicKeyInText, Base64.DEFAULT);
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(
                    publicKeyInBytes);
            KeyFactory keyFactory = KeyFactory
                    .getInstance(ALGORITHM_TYPE);
            return keyFactory.generatePublic(pubKeySpec);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same decoding as the text overload, for bytes already decoded from Base64; null input or any
     * parse failure gives null.
     */
    public static PublicKey getPublicKey(byte[] publicKeyInBytes) {
        if (publicKeyInBytes == null)
            return null;

        try {
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(
                    publicKeyInBytes);
            KeyFactory keyFactory = KeyFactory
                    .getInstance(ALGORITHM_TYPE);
            return keyFactory.generatePublic(pubKeySpec);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Succeeds when any provider key whose hash matches the response's publicKeyHash verifies the
     * signature. Keys are tried in list order, and the first success returns true. A null
     * provider, response or verification, or an empty key list, returns false at once.
     */
    public static boolean verifyTransaction(CapabilityProvider capabilityProvider, Transaction tx) {
        ProcessorResponse processorResponse = tx.getProcessorResponse();
        if (capabilityProvider == null)
            return false;
        if (processorResponse == null)
            return false;

        ProviderVerification providerVerification = processorResponse.getProviderVerification();
        if (providerVerification == null)
            return false;

        List<CapabilityProviderKeyInfo> keys = capabilityProvider.getKeyInfo();
        if (keys == null || keys.size() == 0)
            return false;

        for (CapabilityProviderKeyInfo key : keys) {
            String publicKeyInText = providerVerification.getPublicKeyHash();
            // if public key HASH in providerVerification does not match publicKeyHash in CapabilityProviderKeyInfo (key)
            // then we skip, key, and try another key.
            if (key.getKeyHash() == null || !key.getKeyHash().equals(publicKeyInText))
                continue;

            publicKeyInText = key.getPublicKey();
            PublicKey pk = getPublicKey(publicKeyInText);
            // A stored key that fails to parse does not end the search, because a later key with
            // the same hash may still be valid.
            if (pk == null) {
                Log.d(TAG, " transaction verification failed, checking with other key");
                continue;
            }
            String data;
            // The signed text is the transaction id followed by the decimal sum of the transaction
            // and tip amounts; for id "tx9", amount 1000 and tip 150 the text is "tx91150".
            long amount = 0l;
            TransactionAmounts amounts = tx.getAmounts();
            amount += amounts.getTransactionAmount();
            amount += amounts.getTipAmount();
            data = tx.getId() + String.valueOf(amount);
            if (verify(pk, providerVerification.getSignature(), data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same key search as verifyTransaction; only the signed text differs.
     */
    public static boolean verifyDiscount(CapabilityProvider capabilityProvider, Discount discount) {
        ProcessorResponse processorResponse = discount.getProcessorResponse();
        if (capabilityProvider == null)
            return false;
        if (processorResponse == null)
            return false;

        ProviderVerification providerVerification = processorResponse.getProviderVerification();
        if (providerVerification == null)
            return false;

        List<CapabilityProviderKeyInfo> keys = capabilityProvider.getKeyInfo();
        if (keys == null || keys.size() == 0)
            return false;

        for (CapabilityProviderKeyInfo key : keys) {
            String publicKeyInText = providerVerification.getPublicKeyHash();
            // if public key HASH in providerVerification does not match publicKeyHash in CapabilityProviderKeyInfo (key)
            // then we skip, key, and try another key.
            if (key.getKeyHash() == null || !key.getKeyHash().equals(publicKeyInText))
                continue;

            publicKeyInText = key.getPublicKey();
            PublicKey pk = getPublicKey(publicKeyInText);
            if (pk == null) {
                Log.d(TAG, " discount verification failed, checking with other key");
                continue;
            }
            // The signed text is the discount id directly followed by its amount as string
            // concatenation renders it, so id "d1" with amount 250 gives "d1250".
            String data = discount.getId() + discount.getAmount();
            if (verify(pk, providerVerification.getSignature(), data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks a Base64 signature over the UTF-8 bytes of data. Any failure is caught and treated as
     * not verified, including a null key or signature, bad Base64 or an unknown algorithm, so
     * callers cannot tell malformed input from a wrong signature.
     */
    public static boolean verify(PublicKey pk, String signatureInText,
                                 String data) {
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(pk);

            byte[] dataBytes = data.getBytes(ENCODING_TYPE);
            sig.update(dataBytes, 0, dataBytes.length);
            return sig.verify(Base64.decode(signatureInText,
                    Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String saveApplicationPublicKey(Context context, Application app, String keyHash, CapabilityProvider provider, ProcessorResponse processorResponse) {
        if (app == null || app.getPublicKey() == null)
            return null;
        String publicKey = app.getPublicKey();
        String publicKeyStripped = null;
        // Splitting on newlines turns a PEM block into header, body lines and footer; split drops
        // trailing empty strings, so a final newline adds no token.
        String[] tokens = publicKey.split("\n");
        // With more than three tokens, the first and last are taken as armour and the lines
        // between them are joined. A header, two body lines and a footer give four tokens, and
        // tokens 1 and 2 are concatenated. Exactly two or three tokens leave publicKeyStripped
        // null, so the method returns null.
        if (tokens != null && tokens.length > 3) {
            publicKeyStripped = "";
            for(int i=1; i< tokens.length-1; ++i) {
                publicKeyStripped += tokens[i];
            }
        } else if (tokens.length == 1) {
            publicKeyStripped = tokens[0]; // assuming server shave off headers for us
        }

        if (publicKeyStripped == null)
            return null;
        // The hash saved with the key is the one passed by the caller. Verification later
        // compares against that hash.
        CapabilityProviderKeyInfo key = savePublicKey(context, provider.getId(), keyHash, publicKeyStripped);
        // The provider's key list changes only after a successful insert, so a failed insert
        // leaves it as it was.
        if (key != null) {
            List<CapabilityProviderKeyInfo> keys = provider.getKeyInfo();
            if (keys == null)
                keys = new ArrayList<>();
            keys.add(key);
            provider.setKeyInfo(keys);
        }

        // Returns the stripped key even when the insert failed; only a missing key or an unusable
        // PEM layout gives null.
        return publicKeyStripped;
    }
}
