package zoom;

import android.graphics.Matrix;

/**
 * Told each time a zoomable image view moves, scales or turns its picture.
 */
public interface MatrixUpdateListener {
    void onMatrixUpdate(Matrix matrix);
}
