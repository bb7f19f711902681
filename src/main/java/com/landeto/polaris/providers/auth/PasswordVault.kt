/*
 * Stores each user's password encrypted under an AES/CBC/PKCS7 key that lives in the Android
 * keystore and requires user authentication. Callers get the key from getSecretKey and a cipher
 * from getCipher, and initialise the cipher themselves. They then pass it to storePassword, which
 * saves the IV and ciphertext as two Base64 parts joined by a colon in a per-user setting.
 * retrievePasswordAndIv splits that entry apart again, and PasswordAndIv.decrypt runs the
 * ciphertext through a cipher the caller has set up for decryption with the returned IV.
 */
package com.landeto.polaris.providers.auth

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.landeto.gdkitx.settingstore.Setting
import com.landeto.gdkitx.settingstore.SettingStore
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class PasswordVault(private val settingStore: SettingStore) {

    fun storePassword(username: String, password: String, cipher: Cipher) {
        val charset = Charset.defaultCharset()
        // The password is encoded with the platform default charset, and decrypt decodes with the
        // same one, so both sides need matching defaults.
        val encryptedPassword = cipher.doFinal(password.toByteArray(charset))
        // NO_WRAP keeps each Base64 part on one line, and Base64 output has no colon, so the later
        // split on the separator yields the IV and ciphertext.
        val storedPassword =
            Base64.encodeToString(cipher.iv, Base64.NO_WRAP) + SEPARATOR +
                    Base64.encodeToString(encryptedPassword, Base64.NO_WRAP)
        settingStore.update(userPasswordSetting(username), storedPassword)
    }

    fun retrievePasswordAndIv(username: String): PasswordAndIv? {
        val storedPasswordAndIV = settingStore.value(userPasswordSetting(username))
        // The setting defaults to an empty string, so an empty value means nothing has been stored
        // for this user.
        if (storedPasswordAndIV.isEmpty()) {
            return null
        }
        val (encodedIV, encodedPassword) = storedPasswordAndIV.split(SEPARATOR)
        val iv = Base64.decode(encodedIV.toByteArray(), Base64.DEFAULT)
        val password = Base64.decode(encodedPassword.toByteArray(), Base64.DEFAULT)

        return PasswordAndIv(password, iv)
    }

    private fun generateSecretKey(keyGenParameterSpec: KeyGenParameterSpec): SecretKey {
        val keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_TYPE)
        keyGenerator.init(keyGenParameterSpec)
        return keyGenerator.generateKey()
    }

    fun getCipher(): Cipher {
        return Cipher.getInstance(
            "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/" +
                    KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
    }

    /**
     * Reads KEY_NAME from the AndroidKeyStore, deleting the entry if reading it throws. It creates
     * a new key when forceGenerate is set or no key exists. A regenerated key cannot decrypt
     * passwords stored under the old one.
     */
    fun getSecretKey(forceGenerate: Boolean = false): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE_TYPE)
        keyStore.load(null)
        var key = try {
            keyStore.getKey(KEY_NAME, null) as SecretKey?
        } catch (e: Exception) {
            // if the keystore gets into a weird state, clean it up
            keyStore.deleteEntry(KEY_NAME)
            null
        }

        if (forceGenerate || key == null) {
            var keyGenParameterSpec =
                KeyGenParameterSpec.Builder(
                    KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)

            // this makes it so if a new biometric is added, the key will be invalidated -- requiring this scenario
            // to force the user to sign in again once biometric is removed or added
            keyGenParameterSpec.setInvalidatedByBiometricEnrollment(true)
            key = generateSecretKey(keyGenParameterSpec.build())
        }

        return key
    }

    /**
     * Holds the decoded ciphertext and IV. decrypt only calls doFinal, so the caller must first
     * initialise the cipher for decryption with this iv.
     */
    class PasswordAndIv(val password: ByteArray, val iv: ByteArray) {
        fun decrypt(cipher: Cipher): String {
            val charset = Charset.defaultCharset()
            return String(cipher.doFinal(password), charset)
        }
    }

    companion object {
        private const val KEYSTORE_TYPE = "AndroidKeyStore"
        private const val KEY_NAME = "gdauth"
        private const val SEPARATOR = ":"
        /**
         * Each username gets its own setting key with a _password suffix. Its empty default is
         * what retrievePasswordAndIv treats as no stored password.
         */
        private fun userPasswordSetting(username: String) = Setting("${username}_password", "")
    }
}
