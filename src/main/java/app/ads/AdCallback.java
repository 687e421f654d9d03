/*
 * Callback pair that reports when a splash ad was shown or finished.
 */
package app.ads;

public interface AdCallback {

    void onShown();

    void onFinish();
}
