/*
 * Sends a string and an integer through the API client's setEventTarget. It tells the brightness
 * presenter whether the server answered with exactly "success".
 */
package app.message;

import com.renvovio.wxdoorbell.api.ApiClient;

import contract.BrightnessModel;
import contract.BrightnessPresenterContract;

public class CommandRequester implements BrightnessModel {
    @Override
    public void sendCommand(String str, int i, final BrightnessPresenterContract presenter) {
        ApiClient.getInstance().setEventTarget(str, i, new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                // Any other result, including null, counts as failure; putting the constant first
                // avoids a NullPointerException.
                if ("success".equals(result)) {
                    presenter.onSuccess();
                } else {
                    presenter.onFailed();
                }
            }
        });
    }
}
