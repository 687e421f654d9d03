package com.huawei.hms.support.api.fido.bioauthn;

/** A successful authentication and the crypto object it unlocked. */
public class BioAuthnResult {
    private final CryptoObject cryptoObject;

    public BioAuthnResult(CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public CryptoObject getCryptoObject() {
        return cryptoObject;
    }
}
