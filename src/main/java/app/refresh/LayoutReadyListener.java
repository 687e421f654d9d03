package app.refresh;

import androidx.annotation.NonNull;

import app.layout.RefreshContainer;

/**
 * 布局完成监听器
 */
public interface LayoutReadyListener {
    /**
     * Receives the container whose layout is ready; never null by contract.
     */
    void onLayoutReady(@NonNull RefreshContainer refreshLayout);
}
