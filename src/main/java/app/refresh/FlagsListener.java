package app.refresh;

/**
 * 刷新状态或刷新功能监听器
 */
public interface FlagsListener {
    /**
     * @param enableRefresh 是否允许下拉刷新
     * @param enableLoadMore 是否允许上拉加载
     */
    void onFlagsChanged(boolean enableRefresh, boolean enableLoadMore);
}
