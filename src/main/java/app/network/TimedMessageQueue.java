/*
 * Keeps text entries under increasing integer ids and drops each one 10 seconds after it is
 * scheduled unless cancel removes it first. schedule stores the entry and posts a delayed
 * main-looper message carrying the id, whose handler removes that id. cancel removes the first
 * entry with matching text together with its pending message.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * 占位消息队列
 * 每条消息在10秒后自动移除
 */
public class TimedMessageQueue {
    public static volatile TimedMessageQueue instance = null;
    public final int messageWhat = 1;
    /**
     * TreeMap keeps ids sorted, so lastEntry gives the highest id in use for the next key.
     */
    public final NavigableMap<Integer, String> pendingMessages = new TreeMap<>();
    public Handler handler;

    public static TimedMessageQueue getInstance() {
        if(instance == null) {
            synchronized (TimedMessageQueue.class) {
                if(instance == null) {
                    instance = new TimedMessageQueue();
                }
            }
        }
        return instance;
    }

    //初始化，创建主线程handler
    public TimedMessageQueue() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if(msg.what == messageWhat) {
                    Integer id = (Integer)msg.obj;
                    String text = pendingMessages.remove(id);
                }
                return false;
            }
        });
    }

    /**
     * 占位一条消息，10秒后自动移除
     */
    public void schedule(String text) {
        //获取最后一条消息
        Map.Entry<Integer, String> lastMsg = pendingMessages.lastEntry();
        Integer id;
        if(lastMsg == null) {
            id = 1;
        } else {
            // Ids continue from the current highest key: with entries 3 and 5 left, the next id is
            // 6; once the map empties, numbering restarts at 1.
            id = lastMsg.getKey() + 1;
        }
        pendingMessages.put(id, text);
        //10秒后取消消息
        Message msg = Message.obtain();
        msg.what = messageWhat;
        msg.obj = id;
        handler.sendMessageDelayed(msg, 10 * 1000);
    }

    /**
     * 取消一条占位消息
     */
    public boolean cancel(String text) {
        //有内容且不为空
        if(pendingMessages.size() > 0 && !TextUtils.isEmpty(text)) {
            //检查内容
            for (Map.Entry<Integer, String> kv : pendingMessages.entrySet()) {
                // Only the oldest matching entry is cancelled, since iteration runs in ascending
                // id order and stops at the first hit.
                if(text.equals(kv.getValue())) {
                    //取消消息
                    if(handler.hasMessages(messageWhat, kv.getKey())) {
                        handler.removeMessages(messageWhat, kv.getKey());
                    }
                    pendingMessages.remove(kv.getKey());
                    // Returning at once matters: continuing the loop after removing from the map
                    // would throw ConcurrentModificationException.
                    return true;
                }
            }
        }
        return false;
    }
}
