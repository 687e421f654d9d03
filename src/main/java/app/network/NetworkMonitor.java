/*
 * Tracks connectivity as a network callback and reports availability to one NetworkListener.
 * onAvailable reports true at once, records the network, raises networkReady for 500 ms and, with
 * server id 0, pings candidate hosts to pick a server host. onLinkPropertiesChanged collapses
 * bursts into one delayed handler message, which handleCheckMessage turns into TCP probes of two
 * addresses on port 53 whose result goes to the listener. onLost reports false only for the
 * recorded network, and checkConnectivity probes but only prints.
 */
package app.network;

import com.renvovio.wxdoorbell.api.ServerInfo;
import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.tracert.DnsLookup;
import dns.DnsManager;
import dns.UdpDnsResolver;

/**
 * 用于判断网络连通
 * 1.通过Handler切换到主线程后回调该网络是否可用
 * 2.设置Listener监听从不通到通或从通到不通
 */
public class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    //TAG
    public final String tag = NetworkMonitor.class.getSimpleName();

    //几个参数
    public final Handler handler;
    public NetworkListener listener;
    /**
     * What code of the delayed check message; onLinkPropertiesChanged posts and removes it and
     * handleCheckMessage acts only on it.
     */
    public final int checkWhat;
    /**
     * True for 500 ms after onAvailable so the link-property callbacks that follow a new network
     * do not post a delayed check; volatile because the RxJava timer clears it on another thread.
     */
    public volatile boolean networkReady = false;
    /**
     * String form of the last network passed to onAvailable; onLost compares string forms to tell
     * whether the lost network is this one.
     */
    public String currentNetwork = null;

    public NetworkMonitor() {
        // Handler(Callback) binds to the Looper of the constructing thread, so the monitor must be
        // built on a thread that has one, and delayed checks are delivered there.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                return handleCheckMessage(message);
            }
        });
        listener = null;
        checkWhat = 1;
        networkReady = false;
        currentNetwork = null;
    }

    //处理消息队列
    @SuppressLint("CheckResult")
    public final boolean handleCheckMessage(Message message) {
        //检查
        if(message.what == checkWhat) {
            //去探测外网
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // Runs on an io thread: a TCP connect to port 53 of the first probe address
                    // within 3000 ms counts as reachable; a failure is logged and emitted as
                    // false, never as an error.
                    boolean valid = false;
                    //Socket ping Google DNS
                    try {
                        Socket sock = new Socket();
                        sock.connect(new InetSocketAddress(ServerInfo.probeAddress("8.8.8.8"), 53), 3000);
                        sock.close();
                        valid = true;
                        App.getInstance().onMessageIgnored("Socket link 8.8.8.8 ok");
                    } catch (IOException e) {
                        App.getInstance().onMessageIgnored("Socket link 8.8.8.8 failed");
                        App.getInstance().onErrorIgnored(e);
                    }
                    emitter.onNext(valid);
                }
            }).map(new Function<Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean aBoolean) throws Exception {
                    // The second address is tried only when the first failed, so a down network
                    // waits through two 3-second timeouts before the listener hears false.
                    boolean valid = false;
                    //如果8.8.8.8访问不到
                    if(aBoolean) {
                        valid = true;
                    } else {
                        //那么尝试第二个DNS地址
                        try {
                            Socket sock = new Socket();
                            sock.connect(new InetSocketAddress(ServerInfo.probeAddress("119.29.29.29"), 53), 3000);
                            sock.close();
                            valid = true;
                            App.getInstance().onMessageIgnored("Socket link 119.29.29.29 ok");
                        } catch (IOException e) {
                            App.getInstance().onMessageIgnored("Socket link 119.29.29.29 failed");
                            App.getInstance().onErrorIgnored(e);
                        }
                    }
                    return valid;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    //回调网络是否可用
                    if (listener != null) {
                        // Arrives on the main thread through observeOn; the listener field is read
                        // at delivery, so one replaced meanwhile gets the result.
                        listener.onNetworkChanged(aBoolean);
                    }
                }
            });
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // this plain Handler.
        return false;
    }

    /**
     * Same two probes as a check message, but without reporting: the result only triggers a print,
     * and the listener is never called.
     */
    @SuppressLint("CheckResult")
    public final void checkConnectivity() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean valid = false;
                //Socket ping Google DNS
                try {
                    Socket sock = new Socket();
                    sock.connect(new InetSocketAddress(ServerInfo.probeAddress("8.8.8.8"), 53), 3000);
                    sock.close();
                    valid = true;
                    App.getInstance().onMessageIgnored("Socket link 8.8.8.8 ok");
                } catch (IOException e) {
                    App.getInstance().onMessageIgnored("Socket link 8.8.8.8 failed");
                    App.getInstance().onErrorIgnored(e);
                }
                emitter.onNext(valid);
            }
        }).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) throws Exception {
                // The incoming first result is ignored; the second address is always probed and
                // only its outcome reaches the subscriber.
                boolean valid = false;
                //再尝试第二个DNS地址
                try {
                    Socket sock = new Socket();
                    sock.connect(new InetSocketAddress(ServerInfo.probeAddress("119.29.29.29"), 53), 3000);
                    sock.close();
                    valid = true;
                    App.getInstance().onMessageIgnored("Socket link 119.29.29.29 ok");
                } catch (IOException e) {
                    App.getInstance().onMessageIgnored("Socket link 119.29.29.29 failed");
                    App.getInstance().onErrorIgnored(e);
                }
                return valid;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                System.out.println("check ok");
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        //回调网络可用，那么进一步去探测网络
        App.getInstance().onMessageIgnored(String.format("Network onAvailable: %s", network));
        //如果可用，立即去探测
        checkConnectivity();
        // Recorded before the flag and the callback so onLost can match this network; the listener
        // hears true at once, before any probe result.
        currentNetwork = network.toString();
        //0.5s内忽略链路变化的检测
        networkReady = true;
        //回调网络可用
        if (listener != null) {
            listener.onNetworkChanged(true);
        }
        //0.5s之后恢复
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Runs 500 ms later on RxJava's computation scheduler, letting
                // onLinkPropertiesChanged post delayed checks again.
                networkReady = false;
            }
        });
        //如果当前服务器节点为0，那么ping候选服务器
        if (ServerConfig.getServerId() == 0) {
            // With server id 0, candidate hosts are pinged in list order on an io thread and the
            // first one that answers is handed to ServerConfig.setServerHost on the main thread.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    List<String> pingList = new ArrayList<String>();
                    pingList.add("node-a.example");
                    pingList.add("node-b.example");

                    for (int i = 0; i < pingList.size(); i++) {
                        String host = pingList.get(i);
                        // Two echo requests with a 5-second deadline; the exit value of the ping
                        // process alone decides whether the host answered.
                        String pingCmd = "ping -c 2 -w 5 " + host;
                        Runtime runtime = Runtime.getRuntime();
                        Process process = null;

                        int status = 1;
                        BufferedReader bufferedReader = null;
                        try {
                            process = runtime.exec(pingCmd);
                            if (process != null) {
                                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                String line;
                                // Output is read to the end and thrown away, draining the pipe so
                                // the process can run to completion before waitFor.
                                while (((line = bufferedReader.readLine()) != null)) {
                                }
                                int exitValue = process.waitFor();
                                if (exitValue == 0) {
                                    emitter.onNext(pingList.get(i));
                                    status = 0;
                                } else {
                                    // When the first host fails ping but a DNS lookup of its name
                                    // through a fixed server returns a result, UDP DNS resolving
                                    // is switched on and the loop ends without pinging the second
                                    // host.
                                    if (i == 0) {
                                        String result = DnsLookup.lookup(pingList.get(i), "114.114.114.114");
                                        if (result != null) {
                                            UdpDnsResolver.enabled = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // An exception from exec, reading or waitFor is printed and treated as
                            // no answer, so the next host is tried.
                            e.printStackTrace();
                        } finally {
                            if (process != null) {
                                process.destroy();
                            }
                            if (bufferedReader != null) {
                                try {
                                    bufferedReader.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                        if(status == 0) {
                            return;
                        }
                    }
                    // Reached only when no host answered or after the break above; DnsManager is
                    // reset then and nothing reaches onNext.
                    DnsManager.getInstance().reset();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    //设置服务器地址
                    ServerConfig.setServerHost(s);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        App.getInstance().onMessageIgnored(String.format("onLinkPropertiesChanged: %s", network));
        //获取和设置DNS的回调时，一般会连续回调几次
        checkConnectivity();
        //如果正在重连，忽略这次的网络检测
        if(networkReady) {
            // Within 500 ms of onAvailable no delayed check is posted, though the probe-only
            // checkConnectivity above still runs.
            return;
        }
        //只保留最后一次延迟检测
        if(handler.hasMessages(checkWhat)) {
            handler.removeMessages(checkWhat);
        }
        // Any pending check is dropped and a new one posted, so a burst yields one check 1.5 s
        // after its last callback: callbacks at 0, 0.4 and 1.0 s fire one check at 2.5 s.
        handler.sendEmptyMessageDelayed(checkWhat, 1500);
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        App.getInstance().onMessageIgnored(String.format("onLost: %s", network));
        checkConnectivity();
        //如果失去的正好就是当前的Network
        if(currentNetwork != null && currentNetwork.equals(network.toString())) {
            // Only the recorded network counts: losing any other one just logs and probes, and the
            // listener hears nothing.
            App.getInstance().onMessageIgnored(String.format("onLost关闭: %s", network));
            //回调网络不可用
            if (listener != null) {
                listener.onNetworkChanged(false);
            }
        }
    }

    /**
     * 处理在连接上或者不成功时的回调
     */
    public void setChangeListener(NetworkListener l) {
        listener = l;
    }

    /**
     * Receives the availability flag, on the main thread when it comes from a check message's
     * probe, otherwise on the thread that delivered the network callback.
     */
    public interface NetworkListener {
        //回调真和假
        void onNetworkChanged(boolean availabled);
    }
}
