package app.refresh;

import androidx.annotation.NonNull;

import app.layout.RefreshContainer;

/**
 * 布局完成监听器
 */
public interface LayoutFinishedListener {
    /**
     * Receives the container whose layout finished; never null by contract.
     */
    void onLayoutFinished(@NonNull RefreshContainer refreshLayout);
}
