// Stand-in for vivo push's query listener (vendor SDK, not served).
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer errorCode);
}
