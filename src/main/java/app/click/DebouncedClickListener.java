package app.click;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 按钮快速点击的两个快慢响应
 */

public abstract class DebouncedClickListener implements View.OnClickListener {

    public final long interval = 650; // 触发后忽略点击的时长（毫秒）
    public final int singleMessage=1;
    public final int doubleMessage=2;
    /**
     * The Handler binds to the looper of the thread that constructs the listener, so create it on
     * a thread that has one, normally the main thread.
     */
    public final Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The first click's timer expired with no second click: onSingleClick runs and a
            // cooldown of interval ms starts.
            if(msg.what==singleMessage){
                onSingleClick();
                handler.sendEmptyMessageDelayed(doubleMessage,interval);
            }
            return false;
        }
    });
    public final long delay;


    public DebouncedClickListener(long delay) {
        this.delay=delay;
    }

    @Override
    public void onClick(View v) {

        // 检查doubleMessage 标志位，如果存在则忽略本次点击
        if (handler.hasMessages(doubleMessage)) {
            return; // 冷却中，忽略点击
        }

        // 检查 singleMessage 标志位，如果存在，则移除并执行onDoubleClick
        if (handler.hasMessages(singleMessage)) {
            handler.removeMessages(singleMessage);
            onDoubleClick();
            handler.sendEmptyMessageDelayed(doubleMessage, interval); // 设置 doubleMessage 标志位
        } else {
            // 设置 singleMessage 标志位，等待第二次点击
            handler.sendEmptyMessageDelayed(singleMessage, delay);
        }
    }

    /**
     * 抽象方法，用于定义点击事件的具体逻辑。
     */
    public abstract void onSingleClick();
    public abstract void onDoubleClick();

}
