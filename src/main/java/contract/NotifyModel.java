package contract;

/**
 * Loads the user's devices and their state, reporting to the presenter.
 */
public interface NotifyModel {
    void syncDevices(NotifyPresenterContract presenter);
}
