package contract;

/** The presenter side of the brightness setting: told whether the device took the value. */
public interface BrightnessPresenterContract {
    void onSuccess();

    void onFailed();
}
