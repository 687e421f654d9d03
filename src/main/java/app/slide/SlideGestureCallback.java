package app.slide;

/**
 * Vertical swipes on the video: the left half changes brightness, the right half volume. The
 * start levels are saved when a swipe begins and the overlay hides when it ends.
 */
public interface SlideGestureCallback {
    void saveStartLevels();

    void onBrightnessSwipe(float delta, float maxSpan);

    void onVolumeSwipe(float delta, float maxSpan);

    void hideOverlay();
}
