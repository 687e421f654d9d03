package contract;

/** The screen side of the brightness setting: shown whether the device took the value. */
public interface BrightnessView {
    void doSetEvBrightnessResult(boolean success);
}
