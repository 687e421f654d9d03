/*
 * Produces a javax.crypto Cipher that is already initialised for AES/CBC/PKCS7 encryption with a
 * freshly generated, user-authentication-bound key from AndroidKeyStore, or null whenever that
 * cannot be done. getInstance picks the implementation once per process: below API 23 the plain
 * base class, which never yields a cipher, and from API 23 the KeyStoreCipherFactory subclass. The
 * subclass opens the key store and key generator once in its constructor and shares them across
 * every createCipher call. Each call generates a key under the given alias, initialises the cipher
 * with it and then deletes that alias again.
 */
package com.huawei.hms.support.api.fido.bioauthn;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import com.huawei.hms.support.log.HMSLog;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Initiate Cipher from KeyStore if device supports these functions, or at least return null instead
 * of throw exceptions.
 */
class CipherFactory {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to threads that read it without taking the lock.
     */
    private static volatile CipherFactory instance;

    public CipherFactory() {
    }

    /**
     * Method for create cipher <br>
     *
     * @param cipherName Alias of the key. <br>
     * @return Cipher type
     */
    public Cipher createCipher(String cipherName) {
        // Fallback for devices below API 23: the alias is ignored and callers always get null, so
        // they must handle a missing cipher.
        HMSLog.i("com.huawei.hms.support.api.fido.bioauthn.CipherFactory", "Unsupported operation.");
        return null;
    }

    /**
     * Get singleton CipherFactory instance.
     *
     * @return Singleton CipherFactory instance.
     */
    public static CipherFactory getInstance() {
        // The first null check avoids locking once the instance exists, and the second, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (CipherFactory.class) {
                if (instance == null) {
                    // The API level decides the subclass once, and the choice is cached for the
                    // life of the process.
                    instance = Build.VERSION.SDK_INT >= 23 ? new KeyStoreCipherFactory() : new CipherFactory();
                }
            }
        }
        return instance;
    }

    @RequiresApi(api = 23)
    public static final class KeyStoreCipherFactory extends CipherFactory {
        /**
         * Null if loading AndroidKeyStore failed; createCipher checks this before use.
         */
        private final KeyStore keyStore;

        /**
         * Null if the AES generator could not be obtained; createCipher checks this before use.
         */
        private final KeyGenerator keyGenerator;

        private KeyStoreCipherFactory() {
            this.keyStore = createKeyStore();
            this.keyGenerator = createKeyGenerator();
        }

        /**
         * Get KeyGenerator from AndroidKeyStore.
         *
         * @return KeyGenerator object or null If fails to create.
         */
        private KeyGenerator createKeyGenerator() {
            try {
                // Keys made by this generator are stored in AndroidKeyStore under the alias given
                // in their spec, which is why createCipher can read them back from keyStore.
                return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            } catch (GeneralSecurityException exception) {
                HMSLog.e("com.huawei.hms.support.api.fido.bioauthn.CipherFactory", "Failed to init KeyGenerator." + exception.getMessage());
                return null;
            }
        }

        /**
         * Get AndroidKeyStore from AndroidKeyStore.
         *
         * @return AndroidKeyStore object or null If fails to create.
         */
        private KeyStore createKeyStore() {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // A KeyStore must be loaded before use; AndroidKeyStore takes a null parameter
                // here.
                keyStore.load(null);
                return keyStore;
            } catch (GeneralSecurityException | IOException exception) {
                HMSLog.e("com.huawei.hms.support.api.fido.bioauthn.CipherFactory", "Failed to init KeyStore." + exception.getMessage(), exception);
                return null;
            }
        }

        /**
         * Initialize cipher from AndroidKeyStore.
         *
         * @param cipher Alias of the temporary key
         * @return Cipher object or null if fails to initialize.
         */
        @Override
        public Cipher createCipher(String cipher) {
            try {
                // The alias passed in becomes the key alias. The key is limited to CBC with PKCS7
                // padding and requires user authentication before use.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(cipher,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // Enrolling a new biometric makes this key invalid.
                builder.setInvalidatedByBiometricEnrollment(true);
                // This check comes after the builder so a missing store or generator costs only a
                // log line and a null result.
                if (keyGenerator == null || keyStore == null) {
                    HMSLog.e("com.huawei.hms.support.api.fido.bioauthn.CipherFactory", "KeyGenerator or KeyStore unavailable.");
                    return null;
                }
                keyGenerator.init(builder.build());
                // Generation stores the new key in AndroidKeyStore under the alias; the returned
                // key is ignored and is read back by alias below.
                keyGenerator.generateKey();
                Key key = keyStore.getKey(cipher, null);
                // Anything other than a SecretKey, including a missing entry (null), leads to the
                // error path and a null result.
                SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
                if (secretKey == null) {
                    HMSLog.e("com.huawei.hms.support.api.fido.bioauthn.CipherFactory", "Failed to get SecretKey from KeyStore. Type error.");
                    return null;
                }
                Cipher cipherObj = Cipher
                        .getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                                + KeyProperties.BLOCK_MODE_CBC + "/"
                                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // The transformation string must match the block mode and padding allowed by the
                // spec above, or init fails with one of the caught exceptions.
                cipherObj.init(Cipher.ENCRYPT_MODE, secretKey);
                // The entry is deleted only after init has bound the key to the cipher, so the
                // returned cipher stays usable while the alias does not persist.
                keyStore.deleteEntry(cipher);
                return cipherObj;
            } catch (InvalidAlgorithmParameterException exception) {
                HMSLog.e("com.huawei.hms.support.api.fido.bioauthn.CipherFactory", "Failed to generate SecretKey." + exception.getMessage());
                return null;
            } catch (NoSuchPaddingException
                    | NoSuchAlgorithmException
                    | InvalidKeyException
                    | KeyStoreException
                    | UnrecoverableKeyException exception) {
                HMSLog.e("com.huawei.hms.support.api.fido.bioauthn.CipherFactory", "Failed to generate cipher." + exception.getMessage());
                return null;
            }
        }
    }
}
