/*
 * Contract for a positioned item that can download and share; setRootColor defaults to doing
 * nothing.
 */
package download;

public interface DownloadActions {
    abstract int getPosition();

    abstract void doDownload();

    abstract void doShare();

    default void setRootColor() {

    }
}
