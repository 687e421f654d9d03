package com.huawei.hms.support.api.fido.bioauthn;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/** The cipher, MAC or signature an authentication unlocks. */
public class CryptoObject {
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
