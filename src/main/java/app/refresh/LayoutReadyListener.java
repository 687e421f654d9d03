/*
 * Single-method callback interface that is handed a non-null RefreshLayout instance.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 布局完成监听器
 */
public interface LayoutReadyListener {
    void onLayoutReady(@NonNull RefreshLayout refreshLayout);
}
