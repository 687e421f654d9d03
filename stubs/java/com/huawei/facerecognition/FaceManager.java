// Stand-in for the Huawei system face-recognition framework (device framework, not on this device):
// the types the face authenticator uses. No FaceManagerFactory exists here, so no instance is made.
package com.huawei.facerecognition;

import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public abstract class FaceManager {
    public abstract FaceRecognitionCapability getFaceRecognitionCapability();

    public abstract boolean isHardwareDetected();

    public abstract boolean hasEnrolledTemplates();

    public abstract void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags, AuthenticationCallback callback, Handler handler);

    public static class FaceRecognitionCapability {
        public boolean isSupport;
        public boolean is3D;
        public boolean isEnrolled;
    }

    public static class CryptoObject {
        private final Object crypto;

        public CryptoObject(Cipher cipher) {
            crypto = cipher;
        }

        public CryptoObject(Mac mac) {
            crypto = mac;
        }

        public CryptoObject(Signature signature) {
            crypto = signature;
        }

        public Cipher getCipher() {
            return crypto instanceof Cipher ? (Cipher) crypto : null;
        }

        public Mac getMac() {
            return crypto instanceof Mac ? (Mac) crypto : null;
        }

        public Signature getSignature() {
            return crypto instanceof Signature ? (Signature) crypto : null;
        }
    }

    public static class AuthenticationResult {
        private final CryptoObject cryptoObject;

        public AuthenticationResult(CryptoObject cryptoObject) {
            this.cryptoObject = cryptoObject;
        }

        public CryptoObject getCryptoObject() {
            return cryptoObject;
        }
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }
}
