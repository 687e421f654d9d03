/*
 * Base for fragments shown inside LockSetActivity, reporting their visibility and title to it. In
 * onCreate the fragment registers itself as an observer of its own lifecycle, so its annotated
 * methods run on resume and pause. On resume it calls the open visibility hook and then pushes its
 * title to the activity. On pause it only calls that hook. The helpers reach the activity through
 * a safe cast, so they do nothing when the host is another activity.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.renvovio.wxdoorbell.lockset.LockSetActivity
import com.trello.rxlifecycle3.components.support.RxFragment

/*
 * Title: BaseLockFragment
 * package name:com.renvovio.wxdoorbell.lockset.fragment
 */
abstract class BaseLockFragment : RxFragment(), LifecycleObserver {


    /**
     * 关闭加载弹窗的方法
     */
    fun dismissLoading() {
        lockSetActivity?.dismissLoadingPop()
    }

    /**
     * 结束当前界面的方法
     * @return 无返回值
     */
    fun finish() {
        // Closes the screen through the host's back-press handling instead of removing the
        // fragment directly.
        lockSetActivity?.onBackPressed()
    }

    /**
     * 获取当前Fragment的标题
     * @return String类型，返回当前Fragment的标题文本
     */
    abstract fun getFragmentTitle(): String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 添加页面生命周期监听
        this.lifecycle.addObserver(this)
    }




    override fun onDestroy() {
        super.onDestroy()
        this.lifecycle.removeObserver(this)
    }

    /**
     * 返回LockSetActivity类型的实例
     * 如果当前Activity不是LockSetActivity类型，则返回null
     * @return LockSetActivity? - 可能返回LockSetActivity实例或null，表示当前Activity不是LockSetActivity类型
     */
    val lockSetActivity: LockSetActivity?
        get() = activity as? LockSetActivity

    // 定义一个方法用于处理页面(Fragment)可见性变化
    // 参数isVisible表示当前Fragment是否可见，类型为Boolean
    // 该方法会根据可见性变化执行相应操作（具体实现取决于使用场景）
    open fun onFragmentVisible(isVisible: Boolean) {
    }


    /**
     * 生成标签字符串的抽象方法
     * @return String 类型，表示生成的标签字符串
     */
    abstract fun getTagStr(): String


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onVisible() {
        // Runs on every resume, so the resumed fragment's title replaces whatever title the
        // activity showed before.
        onFragmentVisible(true)

        //更新标题
        lockSetActivity?.changeTitle(getFragmentTitle())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onInvisible() {
        // The title is left unchanged here; it changes only when some fragment resumes.
        onFragmentVisible(false)
    }


}
