/*
 * Callbacks from the encoder thread: the output path on success, the source path on failure.
 */
package encoder;

/**
 * Ivews转码监听
 */
public interface EncodeListener {
    void onEncodeFinish(String path);
    void onFileError(String path);
}
