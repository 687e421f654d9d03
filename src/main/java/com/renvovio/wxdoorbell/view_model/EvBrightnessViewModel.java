/*
 * Holds one integer brightness in LiveData for observers to watch; setBrightness uses setValue, so
 * it must be called on the main thread.
 */
package com.renvovio.wxdoorbell.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class EvBrightnessViewModel extends ViewModel {

    public MutableLiveData<Integer> brightness=new MutableLiveData<>();
    public LiveData<Integer> getBrightness() {
        return brightness;
    }
    public void setBrightness(int value) {
        brightness.setValue(value);
    }
}
