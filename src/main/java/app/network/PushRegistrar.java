/*
 * Registers the device's push tokens with the server on a background thread, sending them to two
 * endpoints, one for calls and one for messages. Callers enqueue an id; processQueue starts at
 * most one worker at a time, guarded by lock and running. Each pass reads language, push token, OS
 * token and login token, skips any endpoint whose last successful values still match, and stops
 * the queue on a missing login token, an invalid-token reply or a request exception. Successful
 * values are kept in fields and preferences, and clearState wipes both.
 */
package app.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.api.SSLPushService;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.HttpHelper;
import com.renvovio.wxdoorbell.api.ServerConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.media.AppUtils;
import app.media.AppLog;

/**
 * 推送注册器
 * 将推送token注册到服务器
 */
public class PushRegistrar {
    /**
     * Double-checked singleton; volatile lets other threads see a fully built instance.
     */
    public static volatile PushRegistrar instance = null;
    //最后一次的语言，推送，ostoken
    public String lastCallOsToken = "";
    /**
     * Values from the last successful call-token registration, also saved to preferences; a pass
     * resends to that endpoint only when one of them differs.
     */
    public String lastCallPushToken = "";
    public String lastCallLanguage = "";
    /**
     * The same record for the message-token endpoint, kept apart so each endpoint is resent on its
     * own.
     */
    public String lastNotifyOsToken = "";
    public String lastNotifyPushToken = "";
    public String lastNotifyLanguage = "";
    /**
     * Ids are only counted, never read: the worker runs while any remain, and one fully successful
     * pass satisfies all of them at once.
     */
    public final Stack<Integer> pendingQueue = new Stack<Integer>();//注册请求队列
    /**
     * Guards pendingQueue and running so enqueue, clearState and the worker's exit check agree on
     * whether a worker is active.
     */
    public final Object lock = new Object();
    public boolean running = false;//当前是否在运行

    //返回实例
    public static PushRegistrar getInstance() {
        if(instance == null) {
            synchronized (PushRegistrar.class) {
                if(instance == null) {
                    instance = new PushRegistrar();
                }
            }
        }
        return instance;
    }

    /**
     * 存入一个数字，在下次进入时，获取最新的信息进行注册
     */
    public void enqueue(int id) {
        synchronized (lock) {
            pendingQueue.add(id);
        }
        // Called after the add, so either a live worker picks the id up, or, if it is shutting
        // down, its exit check or this call starts a new one.
        processQueue();
    }

    /**
     * 保存最后一次成功注册的内容
     */
    public void  saveCallState(String push, String token, String lang) {
        // Argument order is push token, OS token, language; apply writes the preferences
        // asynchronously while the fields change at once.
        lastCallLanguage = lang;
        lastCallOsToken = token;
        lastCallPushToken = push;
        App.getPrefs().edit()
                .putString("ding_last_call_push_token", push)
                .putString("ding_last_call_os_token", token)
                .putString("ding_last_call_language", lang)
                .apply();
    }

    public void saveNotifyState(String push, String token, String lang) {
        lastNotifyLanguage = lang;
        lastNotifyOsToken = token;
        lastNotifyPushToken = push;
        App.getPrefs().edit()
                .putString("ding_last_notify_push_token", push)
                .putString("ding_last_notify_os_token", token)
                .putString("ding_last_notify_language", lang)
                .apply();
    }

    //开始处理
    public final void processQueue() {
        //如果当前已经在运行，那么不重新启动
        synchronized (lock) {
            // At most one worker thread runs; a call while one is running returns at once and
            // leaves new ids to that worker.
            if(running) return;
            running = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All values are read again on each pass, so a retry sends the newest tokens, not
                // those current at enqueue time.
                while (!pendingQueue.isEmpty()) {
                    //获取语言
                    String lang = AppUtils.getLanguage();
                    //获取推送TOKEN
                    String pushToken = SSLPushService.getToken();
                    //获取OSTOKEN
                    String osToken = PushManager.getOsToken(App.getInstance());
                    //获取当前TOKEN，这个必须要不为空，否则啥都注册不了
                    String token = App.getLoginToken();
                    // Without a login token nothing can be registered, so every queued id is
                    // dropped and the loop ends.
                    if(TextUtils.isEmpty(token)) {
                        //如果当前没有TOKEN，那么清除队列，不在进行注册
                        synchronized (lock) {
                            pendingQueue.clear();
                        }
                        break;
                    }
                    if(TextUtils.isEmpty(pushToken)) {
                        //如果当前PUSH TOKEN为空，那么等待后重试
                        try {
                            // No push token yet: the pass waits 1 s and starts over, repeating as
                            // long as ids remain queued.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    //检查推送平台
                    String pushPlatform = PushManager.getPlatform();
                    // Some platform names are replaced before sending, compared
                    // case-insensitively, e.g. "xiaomi" becomes XIAOMI2; other names pass through
                    // unchanged.
                    if("HUAWEI".equalsIgnoreCase(pushPlatform)) {
                        pushPlatform = "HUAWEI_NEW2";
                    }
                    if("XIAOMI".equalsIgnoreCase(pushPlatform)) {
                        pushPlatform = "XIAOMI2";
                    }
                    if("VIVO".equalsIgnoreCase(pushPlatform)){
                        pushPlatform = "VIVO_NEW";
                    }
                    //推送token和口令
                    Map<String, Object> args = new HashMap<String, Object>();
                    args.put("push_token", pushToken);
                    args.put("push_platform", pushPlatform);
                    args.put("language", lang);
                    args.put("os_token", osToken);
                    args.put("os", AppUtils.getOsName().toUpperCase());
                    args.put("os_push_version", 1);
                    args.put("bundleid", App.getInstance().getPackageName());
                    args.put("phone_model", AppUtils.getPhoneModel(App.getInstance()));
                    //准备参数
                    Gson gs = new Gson();
                    String json = gs.toJson(args);
                    MediaType JSON = MediaType.parse("application/json");
                    RequestBody body = RequestBody.create(JSON, json);

                    //准备请求
                    OkHttpClient client = HttpHelper.createClient("注册", true);
                    // One builder carries the headers and JSON body for both requests; each call
                    // sets its own URL before build.
                    final Request.Builder reqBuilder = new Request.Builder()
                            .addHeader("Accept", "application/json")
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Connection", "close")
                            .addHeader("bundleid", App.getInstance().getPackageName())
                            .addHeader("Token", token)
                            .post(body);
                    Boolean hasCallSuccess = false;
                    Boolean hasNotifySuccess = false;
                    // The call endpoint is sent only when language, OS token or push token differs
                    // from its last success; otherwise it counts as done without a request.
                    if(!lastCallLanguage.equals(lang) || !lastCallOsToken.equals(osToken) || !lastCallPushToken.equals(pushToken)) {
                        //需要更新数据,重新发送
                        okhttp3.Call call = client.newCall(reqBuilder.
                                url(ServerConfig.getServer().getBaseUrl()+"v1/api/user/token")
                                .build());
                        try {
                            Response resp = call.execute();
                            // A failed reply's body is parsed for a message field: an
                            // invalid-token message drops the queue and ends the loop, any other
                            // leaves the ids for a retry, and a body without that field throws
                            // into the catch below.
                            if(!resp.isSuccessful()) {
                                //如果token失效，则清空队列并停止
                                ResponseBody respBody = resp.body();
                                gs = new Gson();
                                String respJson = respBody.string();
                                JsonObject errorResp = gs.fromJson(respJson, JsonObject.class);
                                String reqMessage = errorResp.get("message").getAsString();
                                if(DoorbellApi2.isTokenInvalid(reqMessage)) {
                                    synchronized (lock) {
                                        pendingQueue.clear();
                                    }
                                    break;
                                } else {
                                    hasCallSuccess = false;
                                }

                            } else {
                                resp.close();
                                // Only on success are the sent values recorded, so later passes
                                // skip this endpoint until something changes.
                                hasCallSuccess = true;
                                //更新最后一次成功注册的记录
                                saveCallState(pushToken, osToken, lang);
                            }
                        }
                        catch (Exception e) {
                            //证书验证错误
                            if(e instanceof SSLPeerUnverifiedException) {
                                // Any exception, after a pin check on certificate failures, drops
                                // the whole queue and ends the loop, so the message request is not
                                // tried either.
                                DoorbellApi2.getInstance().checkPinnedCertificate((SSLPeerUnverifiedException)e);
                            }
                            hasCallSuccess = false;
                            synchronized (lock) {
                                pendingQueue.clear();
                            }
                            break;
                        }
                    } else {
                        AppLog.logVerbose(PushRegistrar.class.getSimpleName(), "数据--》不注册---"+osToken+">>>>"+pushToken);
                        hasCallSuccess = true;
                    }
                    //notify
                    if(lastNotifyLanguage.equals(lang) && lastNotifyOsToken.equals(osToken) && lastNotifyPushToken.equals(pushToken)) {
                        // The message endpoint follows the same rule, skipped when all three
                        // values match its last success.
                        hasNotifySuccess = true;
                        AppLog.logVerbose(PushRegistrar.class.getSimpleName(), "数据--》不注册--- notify");
                    } else {
                        //需要更新数据,重新发送
                        okhttp3.Call msgCall = client.newCall(reqBuilder.
                                url(ServerConfig.getServer().getBaseUrl()+"v1/api/user/message/token")
                                .build());
                        try {
                            Response resp = msgCall.execute();
                            if(!resp.isSuccessful()) {
                                //如果token失效，则清空队列并停止
                                ResponseBody respBody = resp.body();
                                gs = new Gson();
                                String respJson = respBody.string();
                                JsonObject errorResp = gs.fromJson(respJson, JsonObject.class);
                                String reqMessage = errorResp.get("message").getAsString();
                                if(DoorbellApi2.isTokenInvalid(reqMessage)) {
                                    synchronized (lock) {
                                        pendingQueue.clear();
                                    }
                                    break;
                                } else {
                                    hasNotifySuccess = false;
                                }

                            } else {
                                resp.close();
                                hasNotifySuccess = true;
                                //更新最后一次成功注册的记录
                                saveNotifyState(pushToken, osToken, lang);
                            }
                        }
                        catch (Exception e) {
                            //证书验证错误
                            if(e instanceof SSLPeerUnverifiedException) {
                                DoorbellApi2.getInstance().checkPinnedCertificate((SSLPeerUnverifiedException)e);
                            }
                            hasNotifySuccess = false;
                            // Unlike the call request there is no break, but with the queue now
                            // empty no sleep follows and the loop stops at its next check.
                            synchronized (lock) {
                                pendingQueue.clear();
                            }
                        }
                    }
                    //如果注册成功了，那么清空队列
                    synchronized (lock) {
                        // Both endpoints done: this pass covered every queued id, so the queue is
                        // emptied entirely.
                        if(hasCallSuccess && hasNotifySuccess) {
                            if(!pendingQueue.isEmpty()) {
                                pendingQueue.pop();
                            }
                            pendingQueue.clear();
                        }
                    }
                    //休眠10秒去申请下一次
                    if(!pendingQueue.isEmpty()) {
                        try {
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //全部执行完成
                boolean more;
                synchronized (lock) {
                    // running is cleared and the queue checked under one lock, so an id added
                    // after the loop ended but before this point starts a fresh worker here.
                    running = false;
                    more = !pendingQueue.isEmpty();
                }
                if(more) {
                    processQueue();
                }
            }
        }).start();
    }

    /**
     * 清除注册数据
     */
    public void clearState() {
        // Dropping the queue lets a running worker end at its next loop check, and resetting the
        // remembered values makes both endpoints be sent on the next registration.
        synchronized (lock) {
            pendingQueue.clear();
        }
        App.getPrefs().edit()
                .remove("ding_last_call_push_token")
                .remove("ding_last_call_os_token")
                .remove("ding_last_call_language")
                .remove("ding_last_notify_push_token")
                .remove("ding_last_notify_os_token")
                .remove("ding_last_notify_language")
                .apply();
        lastCallOsToken = "";
        lastCallPushToken = "";
        lastCallLanguage = "";
        lastNotifyOsToken = "";
        lastNotifyPushToken = "";
        lastNotifyLanguage = "";
    }
}
