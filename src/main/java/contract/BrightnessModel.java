package contract;

/** Sends the brightness (EV) setting to a device and reports the outcome to the presenter. */
public interface BrightnessModel {
    void sendCommand(String uid, int brightness, BrightnessPresenterContract presenter);
}
