/*
 * Creates or reuses an AES/CBC/PKCS7 key in the Android Keystore for each alias prefix, and uses
 * it to encrypt strings to Base64 text and decrypt them back. encryptString and decryptString
 * derive the key alias, then getCryptoObject runs a fixed chain: load the keystore, ensure the key
 * exists, get a cipher, initialise it for the mode, and wrap it in a
 * FingerprintManager.CryptoObject. The steps hand their results on through static fields, so they
 * must run in that order. init must first have supplied SharedPreferences, which hold the IV from
 * each encryption for the matching decryption. Any failure is logged and turns into a null result.
 */
package com.landeto.shared.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

@TargetApi(23)
public class GdmKeystoreHelper {
    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String AUTH_KEY_ALIAS = "gdmauthfp";
    private static final String PREFERENCES_KEY_IV = "gdmiv";
    /**
     * Static state shared by the steps below: keyStore is set by getKeyStore, cipher by getCipher
     * and cryptoObject by initCryptObject, and all callers share the one set.
     */
    private static KeyStore keyStore;

    private static KeyGenerator generator;
    private static Cipher cipher;
    private static FingerprintManager.CryptoObject cryptoObject;

    private static SharedPreferences sharedPreferences;

    public static void init(Context mContext) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * Each step returns null or false on failure and stops the chain, so a non-null result is a
     * cipher fully initialised for mode with the key under keyStoreAlias.
     */
    public static FingerprintManager.CryptoObject getCryptoObject(String keyStoreAlias, int mode) {
        if (getKeyStore() == null) {
            return null;
        } else if (!createNewKey(keyStoreAlias, false)) {
            return null;
        } else if (getCipher() == null) {
            return null;
        } else if (!initCipher(keyStoreAlias, mode)) {
            return null;
        } else if (!initCryptObject()) {
            return null;
        } else
            return cryptoObject;
    }

    public static String encryptString(String keystoreAliasPrefix, String intitalText) {
        // For prefix "user1" the key alias becomes "user1_gdmauthfp", and its IV is stored under
        // "user1_gdmauthfp_gdmiv".
        String keystoreAlias = keystoreAliasPrefix + "_" + AUTH_KEY_ALIAS;
        String encryptedBase64Encoded = null;
        try {
            FingerprintManager.CryptoObject cryptoObject = getCryptoObject(keystoreAlias, Cipher.ENCRYPT_MODE);
            if (cryptoObject == null) {
                return null;
            }
            cipher = cryptoObject.getCipher();
            // doFinal pads the input up to whole 16-byte AES blocks, so a 20-byte text becomes 32
            // bytes before Base64 encoding.
            byte[] encrypted = cipher.doFinal(intitalText.getBytes());
            encryptedBase64Encoded = Base64.encodeToString(encrypted,Base64.DEFAULT);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedBase64Encoded;
    }

    public static String decryptString(String keystoreAliasPrefix, String cipherText) {
        String keystoreAlias = keystoreAliasPrefix + "_" + AUTH_KEY_ALIAS;
        String decrypted = null;
        try {
            FingerprintManager.CryptoObject cryptoObject = getCryptoObject(keystoreAlias, Cipher.DECRYPT_MODE);
            if (cryptoObject == null) {
                return null;
            }
            cipher = cryptoObject.getCipher();
            // The cipher is initialised with the IV saved by the latest encryptString under the
            // same prefix, because initCipher overwrites that IV on each encryption.
            byte[] encryptedBytes = Base64.decode(cipherText, Base64.DEFAULT);
            byte[] decryptedbytes = cipher.doFinal(encryptedBytes);
            decrypted = new String(decryptedbytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    public static KeyStore getKeyStore() {

        try {
            // The AndroidKeyStore is opened by loading with null parameters; it needs no file or
            // password.
            keyStore = KeyStore.getInstance(KEYSTORE);
            keyStore.load(null);
        } catch (KeyStoreException e) {
            e.printStackTrace();
            return null;
        } catch (CertificateException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return keyStore;
    }

    public static boolean createNewKey(String keyStoreAlias, boolean forceCreate) {
        try {
            // forceCreate drops the old key first, which leaves any text encrypted under it
            // undecryptable; getCryptoObject passes false.
            if (forceCreate)
                keyStore.deleteEntry(keyStoreAlias);

            // An existing key is reused so earlier ciphertext stays decryptable; a key is
            // generated only when the alias is absent.
            if (!keyStore.containsAlias(keyStoreAlias)) {
                generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
                generator.init(new KeyGenParameterSpec.Builder(
                        keyStoreAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(false).build());
                generator.generateKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static Cipher getCipher() {
        try {
            // The transformation matches the block mode and padding given to the key in
            // createNewKey, which the keystore enforces when the cipher is initialised with that
            // key.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
        return cipher;
    }

    public static boolean initCipher(String keyStoreAlias, int mode) {
        String pKeyIV = keyStoreAlias + "_" + PREFERENCES_KEY_IV;

        try {
            keyStore.load(null);
            SecretKey keyspec = (SecretKey) keyStore.getKey(keyStoreAlias, null);
            if (mode == Cipher.ENCRYPT_MODE) {
                // In encrypt mode the cipher chooses a random IV itself, and commit writes it
                // synchronously so it is saved before the ciphertext is returned.
                cipher.init(mode, keyspec);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(pKeyIV
                        , Base64.encodeToString(cipher.getIV(), Base64.DEFAULT));
                editor.commit();
            } else {

                // Decryption needs the exact IV saved by the last encryption under this alias; any
                // exception from decoding or init makes the method return false.
                byte[] iv = Base64.decode(sharedPreferences.getString(pKeyIV, ""), Base64.DEFAULT);
                IvParameterSpec ivspec = new IvParameterSpec(iv);
                cipher.init(mode, keyspec, ivspec);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean initCryptObject() {
        try {
            // Wraps the static cipher from getCipher, so it carries whatever mode initCipher last
            // set.
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
