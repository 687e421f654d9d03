/*
 * Stores a primary and a secondary PermissionInfo plus a text value in LiveData for observers.
 * Both selections are initialised to the no-set Type with the NewUILanguage145 label. Callers set
 * selections and text, check validationMessage, and then read getTypePair and getDataTextValue.
 */
package com.renvovio.wxdoorbell.lockset.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ota.PermissionInfo
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.lockset.fragment.AddKeySetFragment
import resources.AppContext

class AddUserKeyViewModel : ViewModel() {
    private val primaryData =
        MutableLiveData(PermissionInfo(AddKeySetFragment.getNoSetValue(), AppContext.getString(R.string.NewUILanguage145)))
    private val secondaryData =
        MutableLiveData(PermissionInfo(AddKeySetFragment.getNoSetValue(), AppContext.getString(R.string.NewUILanguage145)))
    private val dataText = MutableLiveData<String>("")
    fun getPrimaryData(): LiveData<PermissionInfo> = primaryData
    fun getSecondaryData(): LiveData<PermissionInfo> = secondaryData
    fun getDataText(): LiveData<String> = dataText
    fun setPrimaryData(newData: PermissionInfo) {
        primaryData.value = newData;
    }

    fun setSecondaryData(newData: PermissionInfo) {
        secondaryData.value = newData;
    }

    /**
     * TextUtils.isEmpty rejects an empty string here, so the observed text keeps its previous
     * value instead of being blanked.
     */
    fun setDataText(newData: String) {
        if (TextUtils.isEmpty(newData)) {
            return;
        }
        dataText.value = newData;
    }

    fun getTypePair(): Pair<Byte, Byte> {
        // The !! cannot fail within this class: the initial values are non-null, and
        // setPrimaryData and setSecondaryData accept only non-null values.
        return Pair(primaryData.value!!.Type, secondaryData.value!!.Type)
    }

    fun getDataTextValue(): String {
        return dataText.value ?: ""
    }

    /**
     * Checks in order: primary unset gives NewUILanguage146, a set primary with an unset secondary
     * gives NewUILanguage147, and both set gives an empty string.
     */
    fun validationMessage(): String {
        if (primaryData.value != null) {
            if (primaryData.value!!.Type != AddKeySetFragment.getNoSetValue()) {
                if (secondaryData.value != null) {
                    if (secondaryData.value!!.Type != AddKeySetFragment.getNoSetValue()) {
                        return "";
                    }
                }
                return AppContext.getString(R.string.NewUILanguage147);
            }
        }
        return AppContext.getString(R.string.NewUILanguage146);
    }


}
