// Stand-in for vivo push's action listener (vendor SDK, not served).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
