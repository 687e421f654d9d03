package zoom;

/**
 * Told when a pinch changes the scale of a zoomable view.
 */
public interface ScaleChangeListener {
    void onScaleChanged(float scaleFactor, float focusX, float focusY);
}
