package com.renvovio.wxdoorbell.api;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds an SSL socket factory trusting the given certificates (the platform's store when none)
 * and presenting the client key of a BKS file when one is given.
 */
public class SslUtils {

    public static class SslConfig {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /** Null when the certificates or the key file cannot be read. */
    public static SslConfig create(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trusted = null;
            if (certificates != null) {
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                trusted.load(null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (int i = 0; i < certificates.length; i++) {
                    trusted.setCertificateEntry("cert" + i, factory.generateCertificate(certificates[i]));
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            KeyManagerFactory kmf = null;
            if (bksFile != null) {
                KeyStore client = KeyStore.getInstance("BKS");
                client.load(bksFile, password.toCharArray());
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(client, password.toCharArray());
            }
            SslConfig config = new SslConfig();
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    config.trustManager = (X509TrustManager) tm;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf == null ? null : kmf.getKeyManagers(), new TrustManager[]{config.trustManager}, null);
            config.sslSocketFactory = context.getSocketFactory();
            return config;
        } catch (Exception e) {
            return null;
        }
    }
}
