/*
 * A started service that checks network connectivity and reports progress to listeners through
 * ACTION_NET_CHECK_STATE broadcasts. In these broadcasts, state 1 carries a progress percentage,
 * state 2 means the check passed and state 3 is the failed ending. onCreate starts two things at
 * once: a Handler tick that adds 1% every second, and TCP probes to six DNS servers run on an IO
 * thread. Probe results arrive on the main thread, where they either push progress forward or
 * start account verification through DoorbellApi2. The fields progress, finished and probeTask are
 * shared by the tick, the probe observer and verifyAccount. The service stops itself on a
 * successful verification, on a reported failure, or when progress reaches 100.
 */
package com.renvovio.wxdoorbell.services;

import com.renvovio.wxdoorbell.api.ServerInfo;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import resources.AppContext;

public class NetCheckService extends Service {
    /**
     * The outcome of one probe: the server label and whether a TCP connect to it succeeded within
     * the timeout.
     */
    public static class ProbeResult {
        public String server;
        public boolean reachable;

        public ProbeResult(String server, boolean reachable) {
            this.server = server;
            this.reachable = reachable;
        }
    }

    /**
     * Becomes true once account verification has been started, either by a probe result or by the
     * 69% tick. After that, the tick does not verify again and later probe results only advance
     * progress.
     */
    public boolean finished = false;
    /**
     * The probe subscription. It is disposed at the 69% cutoff and in onDestroy so that remaining
     * probes stop delivering results.
     */
    public Disposable probeTask;
    public final Handler handler;
    public final int messageType = 1;

    public int progress = 0;
    public final int maxProgress = 100;

    public NetCheckService() {
        // The Handler is created in the constructor, which Android runs on the main thread, so
        // ticks share a thread with the observer callbacks.
        this.handler = new Handler(msg -> handleProgressMessage(msg));
    }

    @SuppressLint("DefaultLocale")
    public final boolean handleProgressMessage(Message msg) {
        if (msg.what == messageType) {
            progress++;
            if (progress > maxProgress) progress = maxProgress;

            // maxProgress * 69 / 100 is 69. With ticks alone, verification therefore starts after
            // about 69 seconds, with failure reporting turned on.
            if (progress >= maxProgress * 69 / 100 && !finished) {
                finished = true;
                if (null != probeTask)
                    probeTask.dispose();
                verifyAccount(true);
            }

            // Reaching 100 means no verification succeeded in time, so the service broadcasts
            // state 3 and stops. Any other value broadcasts the percentage and chains the next
            // tick one second later.
            if (progress == maxProgress) {
                Intent intent = new Intent("com.renvovio.wxdoorbell.api.ACTION_NET_CHECK_STATE");
                intent.putExtra("state", 3);
                intent.putExtra("check", AppContext.getString(R.string.NewLanguage104));
                intent.putExtra("check_info", "");
                NetCheckService.this.sendBroadcast(intent);
                NetCheckService.this.stopSelf();
            } else {
                Intent intent = new Intent("com.renvovio.wxdoorbell.api.ACTION_NET_CHECK_STATE");
                intent.putExtra("state", 1);
                intent.putExtra("check", String.format(AppContext.getString(R.string.LiveViewLanguage75), String.format("%d%%", progress)));
                intent.putExtra("check_info", AppContext.getString(R.string.NewLanguage116));
                NetCheckService.this.sendBroadcast(intent);

                handler.sendEmptyMessageDelayed(messageType, 1000);
            }
        }

        // Returning false lets the Handler's own handleMessage run as well; that method is empty
        // for this plain Handler.
        return false;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start of the running service immediately re-broadcasts the current percentage
        // instead of waiting for the next tick.
        if (progress < maxProgress) {
            Intent i = new Intent("com.renvovio.wxdoorbell.api.ACTION_NET_CHECK_STATE");
            i.putExtra("state", 1);
            i.putExtra("check", String.format(AppContext.getString(R.string.LiveViewLanguage75), String.format("%d%%", progress)));
            i.putExtra("check_info", AppContext.getString(R.string.NewLanguage116));
            sendBroadcast(i);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * When shouldFailIfUnreachable is false, a failed lookup is ignored. The ticks keep running,
     * and the 69% cutoff or the 100% timeout decides the outcome. A successful lookup cancels
     * ticks, broadcasts state 2, tells App that the network is up, and stops the service.
     */
    public final void verifyAccount(boolean shouldFailIfUnreachable) {
        DoorbellApi2
                .getInstance()
                .fetchUserInfo(null, new DoorbellApi2.ResultCallback<UserInfo, String>() {
                    @Override
                    public void onFailure3(String errLabel) {
                        if (shouldFailIfUnreachable) {
                            Intent intent = new Intent("com.renvovio.wxdoorbell.api.ACTION_NET_CHECK_STATE");
                            intent.putExtra("state", 3);
                            intent.putExtra("check", AppContext.getString(R.string.NewLanguage104));
                            intent.putExtra("check_info", "");
                            NetCheckService.this.sendBroadcast(intent);
                            NetCheckService.this.stopSelf();

                            NetCheckService.this.handler.removeMessages(messageType);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        NetCheckService.this.handler.removeMessages(messageType);
                        // 完成检测,通过:
                        Intent intent = new Intent("com.renvovio.wxdoorbell.api.ACTION_NET_CHECK_STATE");
                        intent.putExtra("state", 2);
                        intent.putExtra("check", "");
                        intent.putExtra("check_info", "");
                        App.getInstance().onNetworkStateChanged(true);
                        NetCheckService.this.sendBroadcast(intent);
                        NetCheckService.this.stopSelf();
                    }
                });
    }

    /**
     * The first tick is sent at once, so progress starts moving before any probe completes.
     */
    public void startNetCheck() {
        // 检测这几个DNS服务器联通不联通
        handler.sendEmptyMessage(messageType);
        Observable
                .create((ObservableEmitter<ProbeResult> emitter) -> {
                    Map<String, InetSocketAddress> servers = new HashMap<>();
                    servers.put("谷歌", new InetSocketAddress(ServerInfo.probeAddress("8.8.8.8"), 53));
                    servers.put("OpenDNS", new InetSocketAddress(ServerInfo.probeAddress("208.67.222.222"), 53));
                    servers.put("诺顿", new InetSocketAddress(ServerInfo.probeAddress("199.85.126.10"), 53));
                    servers.put("腾讯", new InetSocketAddress(ServerInfo.probeAddress("119.29.29.29"), 53));
                    servers.put("阿里", new InetSocketAddress(ServerInfo.probeAddress("223.5.5.5"), 53));
                    servers.put("114", new InetSocketAddress(ServerInfo.probeAddress("114.114.114.114"), 53));

                    // HashMap iteration order is not the order of insertion. Probes run one after
                    // another, each with a 3000 ms connect timeout.
                    for (String name : servers.keySet()) {
                        try {
                            Socket socket = new Socket();
                            socket.connect(servers.get(name), 3000);
                            socket.close();

                            emitter.onNext(new ProbeResult(name, true));
                        } catch (IOException ex) {
                            emitter.onNext(new ProbeResult(name, false));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProbeResult>() {
                    // This must equal the number of servers put in the map, because received ==
                    // total is how the observer recognises the last probe.
                    private final int total = 6;
                    private int received = 0;

                    @Override
                    public void onSubscribe(Disposable d) {
                        probeTask = d;
                    }

                    @Override
                    public void onNext(ProbeResult result) {
                        received++;

                        // 某个服务器可达或全部检测完，就去验证账号；否则只推进进度
                        if ((!result.reachable && received != total) || finished) {
                            // This keeps headroom below 100 of 4 points per remaining probe plus
                            // 31. For example, with received 2 and progress 10, prog is 47, then
                            // 100 - 57 = 43, the offset is a random 1..43, and it is capped to 20.
                            // If prog is 0 or less, the step is 1.
                            int prog = (total - received) * 4 + 31;

                            prog = maxProgress - (prog + progress);
                            int offset = prog > 0 ? new Random().nextInt(prog) : 0;
                            offset += 1; // 至少加1

                            if (offset > 20) offset = 20; // 每次最多加20
                            progress += offset;
                            // This restarts the chain with an immediate tick, which adds another
                            // 1% and may cross the 69% cutoff.
                            handler.removeMessages(messageType);
                            handler.sendEmptyMessage(messageType);
                        } else {
                            finished = true;
                            verifyAccount(received == total);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 发起网络连通检测，这一波搞完，才知道网络状态
        startNetCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops pending probes and ticks so that no progress broadcast follows destruction.
        if (null != probeTask) probeTask.dispose();
        handler.removeCallbacksAndMessages(null);
    }
}
