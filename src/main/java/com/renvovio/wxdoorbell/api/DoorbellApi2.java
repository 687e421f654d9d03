package com.renvovio.wxdoorbell.api;

import android.text.TextUtils;

import com.arialyy.aria.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.apconfig.OnlineVo;
import com.renvovio.wxdoorbell.electronickey.ElectronicAddResultVo;
import com.renvovio.wxdoorbell.electronickey.ElectronicAuthLogPage;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;
import com.renvovio.wxdoorbell.model.AddUserVo;
import com.renvovio.wxdoorbell.model.DeviceNetLogVo;
import com.renvovio.wxdoorbell.model.DistributionVo;
import com.renvovio.wxdoorbell.model.FriendVo;
import com.renvovio.wxdoorbell.model.LiveTokenVo;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.model.NetModel;
import com.renvovio.wxdoorbell.model.NetModel2;
import com.renvovio.wxdoorbell.model.OrderVo;
import com.renvovio.wxdoorbell.model.PhoneCodeVo;
import com.renvovio.wxdoorbell.model.QuataNorVo;
import com.renvovio.wxdoorbell.model.RegisterVo;
import com.renvovio.wxdoorbell.model.ShareGroupVo;
import com.renvovio.wxdoorbell.model.ShareKey;
import com.renvovio.wxdoorbell.model.ShareVo;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.renvovio.wxdoorbell.model.UserLogVo;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;
import com.renvovio.wxdoorbell.model.ValueAddedBuyPojo;
import com.renvovio.wxdoorbell.password.TempPasswordResultData;
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.dao.FriendEntity;
import app.message.DeviceSyncer;
import app.data.AuthResult;
import app.data.BleDeviceEvent;
import app.data.CodeResponse;
import app.data.DeviceListData;
import app.data.DeviceListResult;
import app.data.DeviceTypeResult;
import app.data.IntroResult;
import app.data.IsNeedResult;
import app.data.LockSettingsForm;
import app.data.MainDeviceResult;
import app.data.MediaUrls;
import app.data.MessageInfo;
import app.data.MessageListResult;
import app.data.ModelListResponse;
import app.data.NetResult;
import app.data.NewMessageBatch;
import app.data.OtpChallengeResponse;
import app.data.PayOrderInfo;
import app.data.UuidTimeResult;
import app.media.AppUtils;
import app.media.KeyManager;
import app.ota.AvatarUploadResult;
import call.CallRecord;
import dates.MessageDate;
import dates.MessageDateManager;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import wechat.OrderInfoVo;

/**
 * The app's face to the cloud: each method signs and sends one {@link DoorbellApi} request on the
 * io scheduler, binds it to the caller's lifecycle, and answers on the main thread. A reply the
 * server refuses (HTTP error with {"message": ...}) reaches the caller as that message; a failure
 * without a reply as "error".
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DoorbellApi2 {

    /** The message the server gives for a token it no longer accepts. */
    public static final String TOKEN_ERROR = "invalid token";
    public static final String ERROR = "error";

    public static final DoorbellApi2 instance = new ApiClient();
    /** Set when the server or region changes, so the next call builds a new client. */
    public static volatile boolean needsRebuild = true;

    private static DoorbellApi service;
    private static final Gson gson = new Gson();

    public static DoorbellApi2 getInstance() {
        return instance;
    }

    /** Result of a call: success, or a failure with the server's message. */
    public abstract static class ResultCallback<T, E> {
        public void onStart() {
        }

        public abstract void onSuccess(T result);

        public void onFailure3(E error) {
            onFailure2(error);
        }

        public void onFailure2(E error) {
            onFailure(error);
        }

        public void onFailure(E error) {
            onError(error);
        }

        public void onError(E error) {
        }
    }

    /** One answer whatever the outcome: the server's message, or "error". */
    public interface ValueCallback2<T> {
        void onResult(T value);
    }

    public interface ResponseCallback<T> extends ValueCallback2<T> {
    }

    // ------------------------------------------------------------------ plumbing

    public synchronized DoorbellApi getService() {
        if (service == null || needsRebuild) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            applyDns(builder);
            builder.addInterceptor(chain -> chain.proceed(sign(chain.request())));
            service = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getServer().getBaseUrl())
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DoorbellApi.class);
            needsRebuild = false;
        }
        return service;
    }

    /** Adds sid, time and sign = sha1(sid + last path segment + time), as HttpClientFactory does. */
    private static Request sign(Request request) {
        List<String> segments = request.url().pathSegments();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sid = String.valueOf(App.getCurrentUserId());
        String sign = KeyManager.sha1Hex(sid + segments.get(segments.size() - 1) + time);
        return request.newBuilder().header("sid", sid).header("time", time).header("sign", sign).build();
    }

    /** The system resolver; regions keep their host names. */
    public static void applyDns(OkHttpClient.Builder builder) {
        builder.dns(okhttp3.Dns.SYSTEM);
    }

    /** Certificates are checked by the platform trust store; no pins are configured. */
    public static void pinCertificates(OkHttpClient.Builder builder) {
    }

    public static List<String> getDnsServers() {
        return new ArrayList<>();
    }

    public void checkPinnedCertificate(SSLPeerUnverifiedException e) {
        App.getInstance().onThrowableIgnored(e);
    }

    public static boolean isTokenInvalid(String message) {
        return TOKEN_ERROR.equals(message);
    }

    public Map<String, String> getAuthorization(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("bundleid", App.getInstance().getPackageName());
        headers.put("area", ServerConfig.getArea());
        headers.put("language", AppUtils.getLanguage());
        headers.put("idcode", "1");
        if (!TextUtils.isEmpty(token)) {
            headers.put("Token", token);
        }
        return headers;
    }

    private Map<String, String> headers() {
        return getAuthorization(App.getLoginToken());
    }

    public String parseError(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response() != null) {
            return parseResponseMessage(((HttpException) e).response().errorBody());
        }
        if (e instanceof SSLPeerUnverifiedException) {
            checkPinnedCertificate((SSLPeerUnverifiedException) e);
        }
        return ERROR;
    }

    public String getErrorMessage(Throwable e) {
        return parseError(e);
    }

    public String parseResponseMessage(ResponseBody body) {
        try {
            JsonElement message = gson.fromJson(body.string(), JsonObject.class).get("message");
            return message == null ? ERROR : message.getAsString();
        } catch (Exception e) {
            return ERROR;
        }
    }

    private static Map<String, Object> body(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> strings(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }

    private static String message(NetResult result) {
        return result.getMessage() == null ? "" : result.getMessage();
    }

    private static String message(JsonObject result) {
        JsonElement m = result.get("message");
        return m == null || m.isJsonNull() ? "" : m.getAsString();
    }

    private static <T> List<T> list(List<T> items) {
        return items == null ? new ArrayList<T>() : items;
    }

    private static <T> T first(List<T> items) throws Exception {
        if (items == null || items.isEmpty()) {
            throw new Exception("no data");
        }
        return items.get(0);
    }

    /** Subscribes on io, answers on the main thread, bound to lifecycle when one is given. */
    protected <T> void run(Observable<T> observable, LifecycleTransformer lifecycle, ResultCallback<? super T, String> callback) {
        if (callback != null) {
            callback.onStart();
        }
        Observable<T> o = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (lifecycle != null) {
            o = o.compose(lifecycle);
        }
        o.subscribe(t -> {
            if (callback != null) callback.onSuccess(t);
        }, e -> {
            if (callback != null) callback.onFailure3(parseError(e));
        });
    }

    /** The same, with both outcomes given to one callback as text. */
    protected <R> void send(Observable<R> observable, Function<R, String> text, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        run(observable.map(text), lifecycle, callback == null ? null : new ResultCallback<String, String>() {
            @Override
            public void onSuccess(String result) {
                callback.onResult(result);
            }

            @Override
            public void onFailure3(String error) {
                callback.onResult(error);
            }
        });
    }

    protected void send(Observable<? extends NetResult> observable, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send((Observable<NetResult>) observable, DoorbellApi2::message, lifecycle, callback);
    }

    /** A CodeResponse both ways: a refusal becomes a CodeResponse carrying the message. */
    protected void sendCode(Observable<CodeResponse> observable, LifecycleTransformer lifecycle, ValueCallback2<CodeResponse> callback) {
        run(observable, lifecycle, new ResultCallback<CodeResponse, String>() {
            @Override
            public void onSuccess(CodeResponse result) {
                callback.onResult(result);
            }

            @Override
            public void onFailure3(String error) {
                CodeResponse response = new CodeResponse();
                response.setMessage(error);
                callback.onResult(response);
            }
        });
    }

    private static MultipartBody imageBody(String path) {
        File file = new File(path);
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
    }

    // ------------------------------------------------------------------ account

    public void login(String account, String password, LifecycleTransformer lifecycle, ResultCallback<UserLoginResponseVo, String> callback) {
        run(getService().loginV2New(headers(), body("username", account, "password", password,
                "bundleid", App.getInstance().getPackageName())), lifecycle, callback);
    }

    public void logout(ValueCallback2<String> callback) {
        send(getService().logout(headers(), strings("token", App.getLoginToken())), null, callback);
    }

    public void registerByEmail(RegisterVo vo, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().registerEmail(headers(), body("email", vo.getUsername(), "password", vo.getPassword(),
                "code", vo.getCode(), "type", vo.getType())), lifecycle, callback);
    }

    public void registerByPhone(RegisterVo vo, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().registerPhone(headers(), body("phone", vo.getUsername(), "password", vo.getPassword(),
                "code", vo.getCode(), "type", vo.getType())), lifecycle, callback);
    }

    public void regisgerByPhone(RegisterVo vo, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        registerByPhone(vo, lifecycle, callback);
    }

    /** Sends a sign-up code to an email address. */
    public void sendVerificationEmail(String email, String appName, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().requestEmailRegister(headers(), email, appName, AppUtils.getLanguage()), lifecycle, callback);
    }

    /** Sends a sign-up code to a phone. */
    public void sendPhoneCode(String phone, String areaCode, LifecycleTransformer lifecycle, ValueCallback2<CodeResponse> callback) {
        sendCode(getService().putPhoneRegister(headers(), body("phone", phone, "area_code", areaCode)), lifecycle, callback);
    }

    /** Sends a password-reset code to a phone. */
    public void sendVerifyCodeByPhone(String phone, String areaCode, LifecycleTransformer lifecycle, ValueCallback2<CodeResponse> callback) {
        sendCode(getService().retrievePhone(headers(), body("phone", phone, "area_code", areaCode)), lifecycle, callback);
    }

    /** Resets the password of a phone account. */
    public void resetPassword(String phone, String password, String code, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().submitPhoneRetrieve(headers(), body("phone", phone, "password", password, "code", code)), lifecycle, callback);
    }

    /** Sends a password-reset code to an email address. */
    public void sendEmailCode(String email, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().sendEmailPasswordCode(headers(), body("email", email, "language", AppUtils.getLanguage())), lifecycle, callback);
    }

    /** Resets the password of an email account. */
    public void resetPassword2(String email, String code, String password, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().resetEmailPassword(headers(), body("email", email, "code", code, "password", password)), lifecycle, callback);
    }

    /** Checks a verification code sent to account. */
    public void setUserData(String account, String code, ValueCallback2<String> callback) {
        send(getService().validateCode(headers(), body("account", account, "code", code)), null, callback);
    }

    public void changePassword(String oldPassword, String newPassword, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updatePassword(headers(), body("old_password", oldPassword, "password", newPassword)), lifecycle, callback);
    }

    public void modifyUsername(String username, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateUsername(headers(), strings("username", username)), lifecycle, callback);
    }

    /** The user's record, also kept as the app's saved user. */
    public void fetchUserInfo(LifecycleTransformer lifecycle, ResultCallback<UserInfo, String> callback) {
        run(getService().getUserInfo(headers()).map(DoorbellApi2::first)
                .doOnNext(user -> App.getInstance().saveUserInfo(user)), lifecycle, callback);
    }

    /** Own, shared and e-key devices. */
    public void fetchUserInfo2(LifecycleTransformer lifecycle, ResultCallback<DeviceListData, String> callback) {
        run(getService().listAllUserDevices(headers()), lifecycle, callback);
    }

    public void getUserInfo(ResultCallback<DeviceListData, String> callback) {
        fetchUserInfo2(null, callback);
    }

    public void uploadFace(String path, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().uploadAvatarLogo(headers(), imageBody(path)), lifecycle, callback);
    }

    /** Asks for a code to bind a new email or phone (type "email" or "phone"). */
    public void registerApp(String appName, int areaCode, String type, String account, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().applyReplace(headers(), body("appname", appName, "area_code", areaCode, "type", type,
                "userData", account)), lifecycle, callback);
    }

    /** Binds the new email or phone with its code. */
    public void submitUserData(String type, String account, String code, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().confirmUserReplace(headers(), body("type", type, "userData", account, "code", code)), lifecycle, callback);
    }

    /** Asks for the code that confirms deleting the account. */
    public void queryAppConfig(String appName, int areaCode, String type, String userData, LifecycleTransformer lifecycle, ValueCallback2<CodeResponse> callback) {
        sendCode(getService().applyLogoff(headers(), body("appname", appName, "area_code", areaCode, "type", type,
                "userData", userData)), lifecycle, callback);
    }

    /** Deletes the account; type "username" confirms with the user name instead of a code. */
    public void submitUserDataCode(String userData, String code, String type, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().confirmLogoff(headers(), body("userData", userData, "code", code, "type", type)), lifecycle, callback);
    }

    public void fetchUserLogs(int version, String uid, LifecycleTransformer lifecycle, ResultCallback<List<UserLogVo>, String> callback) {
        run(getService().listOperationLogs(headers(), version, uid).map(r -> list(r.getData())), lifecycle, callback);
    }

    public void fetchPhoneCodes(LifecycleTransformer lifecycle, ResultCallback<List<PhoneCodeVo>, String> callback) {
        run(getService().listAreaCodes(headers(), AppUtils.getLanguage()), lifecycle, callback);
    }

    /** The country the server places this phone in, "" when unknown. */
    public void getCountry(ValueCallback2<String> callback) {
        run(getService().getCountries(ServerConfig.getServer().getBaseUrl())
                .map(r -> r.get("country") == null ? "" : r.get("country")), null,
                new ResultCallback<String, String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onResult(result);
                    }

                    @Override
                    public void onFailure3(String error) {
                        callback.onResult("");
                    }
                });
    }

    public void getDeveloperInfo(LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().listBusinesses(headers(), App.getLoginToken(), String.valueOf(App.getCurrentUserId())),
                r -> "", lifecycle, callback);
    }

    public void getNickName(String username, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().searchFriendByUsername(headers(), strings("username", username)),
                r -> r.isEmpty() || r.get(0).get("realm") == null ? username : r.get(0).get("realm"), lifecycle, callback);
    }

    public void fetchUserAliasAsync(String uid, Observer<List<Map<String, String>>> observer) {
        getService().searchFriendByUsername(headers(), strings("uid", uid))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void fetchBindInfo(ValueCallback2<String> callback) {
        send(getService().getUserInfo(headers()), r -> "success", null, callback);
    }

    public void verifySafePassword(String password, ValueCallback2<String> callback) {
        send(getService().updateAppSafeSign(headers(), body("safe_password", password)), null, callback);
    }

    public void setSafePassword(String password, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().setAppSafeLock(headers(), body("safe_password", password)), lifecycle, callback);
    }

    // ------------------------------------------------------------------ friends and shares

    public void syncFriends(LifecycleTransformer lifecycle, ResultCallback<List<FriendEntity>, String> callback) {
        run(getService().listShareFriends(headers()).map(friends -> {
            List<FriendEntity> entities = new ArrayList<>();
            for (int i = 0; i < friends.size(); i++) {
                entities.add(friends.get(i).getFriendsEntity(i));
            }
            return entities;
        }), lifecycle, callback);
    }

    public void getFriendList(String uid, LifecycleTransformer lifecycle, ResultCallback<List<FriendVo>, String> callback) {
        run(getService().listShieldedFriends(headers(), uid), lifecycle, callback);
    }

    public void getFriendsByType(int type, LifecycleTransformer lifecycle, ResultCallback<List<FriendVo>, String> callback) {
        run(getService().listShareFriends(headers()).map(friends -> {
            List<FriendVo> result = new ArrayList<>();
            for (FriendVo f : friends) {
                if (f.getType() == type) result.add(f);
            }
            return result;
        }), lifecycle, callback);
    }

    public void listSharedUsers(String name, LifecycleTransformer lifecycle, ResultCallback<List<AddUserVo>, String> callback) {
        run(getService().searchShareFriends(headers(), name), lifecycle, callback);
    }

    public void setFriendStatus(long suid, LifecycleTransformer lifecycle, ResultCallback<IsNeedResult, String> callback) {
        run(getService().addShareFriend(headers(), body("suid", suid)), lifecycle, callback);
    }

    public void setRealm(String nickName, long friendId, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateShareFriend(headers(), friendId, strings("realm", nickName)), lifecycle, callback);
    }

    /** type 0 removes the friend, any other type the pending request. */
    public void updateByType(int type, long friendId, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(type == 0 ? getService().deleteFriend(headers(), friendId) : getService().deleteAddShareFriend(headers(), friendId),
                lifecycle, callback);
    }

    public void setSharedUserStatus(long id, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().createShareFriend(headers(), body("id", id)), lifecycle, callback);
    }

    public void getShareGroupList(LifecycleTransformer lifecycle, ResultCallback<List<ShareGroupVo>, String> callback) {
        run(getService().listGroupShares(headers()), lifecycle, callback);
    }

    public void getShareGroup(String groupName, LifecycleTransformer lifecycle, ResultCallback<ShareGroupVo, String> callback) {
        run(getService().listGroupShares(headers()).map(groups -> {
            for (ShareGroupVo g : groups) {
                if (TextUtils.equals(g.getGroupName(), groupName)) return g;
            }
            throw new Exception("no group");
        }), lifecycle, callback);
    }

    public void getShareList(String uid, LifecycleTransformer lifecycle, ResultCallback<List<ShareVo>, String> callback) {
        run(getService().listSharedDevices(headers(), uid), lifecycle, callback);
    }

    public void getShareKey(String uid, LifecycleTransformer lifecycle, ResultCallback<ShareKey, String> callback) {
        run(getService().addDeviceShare(headers(), body("uid", uid)), lifecycle, callback);
    }

    /** Deletes a share group. */
    public void fetchDeviceDetail(String groupName, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().deleteGroupShare(headers(), groupName), lifecycle, callback);
    }

    public void setGroupName(String groupName, String newName, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateShareName(headers(), groupName, strings("group_name", newName)), lifecycle, callback);
    }

    public void addShareGroup(ShareGroupVo group, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().shareDeviceToApp(headers(), RequestBody.create(MediaType.parse("application/json"), gson.toJson(group))),
                lifecycle, callback);
    }

    public void saveShareGroup(ShareGroupVo group, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateShareGroup(headers(), group.getGroupName(),
                RequestBody.create(MediaType.parse("application/json"), gson.toJson(group))), lifecycle, callback);
    }

    public void shareDevice(String uid, long friendId, String extra, LifecycleProvider lifecycle, ValueCallback2<String> callback) {
        send(getService().transferDeviceApp(headers(), body("uid", uid, "friend_id", friendId, "extra", extra)),
                lifecycle == null ? null : lifecycle.bindToLifecycle(), callback);
    }

    public void setShareStatus(String uid, int push, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateAppShare(headers(), uid, strings("push", String.valueOf(push))), lifecycle, callback);
    }

    public void setSharePush(String uid, int push, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        setShareStatus(uid, push, lifecycle, callback);
    }

    /** My own name for a device shared to me. */
    public void setShareName(String uid, String name, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateAppShare(headers(), uid, strings("remarkname", name)), lifecycle, callback);
    }

    public void setDeviceNotifyCtrl(String uid, int notifyCtrl, LifecycleTransformer lifecycle, ResultCallback<NetResult, String> callback) {
        run(getService().updateShareNotifyControl(headers(), uid, body("notify_ctrl", notifyCtrl)), lifecycle, callback);
    }

    /** Leaves a device shared to me. */
    public void fetchDeviceConfig(String uid, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().deleteAppDeviceShare(headers(), uid), lifecycle, callback);
    }

    // ------------------------------------------------------------------ devices

    public void getLiveToken(long id, LifecycleTransformer lifecycle, ResultCallback<String, String> callback) {
        run(getService().getLiveToken(headers(), id).map(LiveTokenVo::getToken), lifecycle, callback);
    }

    public void getLiveToken(String uid, LifecycleTransformer lifecycle, ResultCallback<LiveTokenVo, String> callback) {
        run(getService().getAllLiveTokenByUid(headers(), uid), lifecycle, callback);
    }

    public void subscribeLiveToken(String uid, Observer<LiveTokenVo> observer) {
        getService().getAllLiveTokenByUid(headers(), uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getDeviceDetail(String uid, LifecycleTransformer lifecycle, ResultCallback<NetModel<MainDeviceResult>, String> callback) {
        run(getService().getOneDeviceInfo(headers(), uid), lifecycle, callback);
    }

    public void fetchOnlineVo(String uid, String onlineType, LifecycleTransformer lifecycle, ResultCallback<OnlineVo, String> callback) {
        run(getService().listDeviceOnline(headers(), uid, onlineType).map(DoorbellApi2::first), lifecycle, callback);
    }

    public void fetchDeviceStatus(String uid, String eventType, ResultCallback<MessageListResult, String> callback) {
        run(getService().getDeviceEventNew(headers(), strings("uid", uid, "type", eventType, "page", "1", "size", "1"))
                .map(NetModel::getResultData), null, callback);
    }

    public void reportDeviceStatus(String uid, Integer battery, Integer charging, Integer function, LifecycleTransformer lifecycle,
                                   ResultCallback<Object, String> callback) {
        run(getService().updateBatteryStatus(headers(), body("uid", uid, "battery", battery, "charging", charging, "function", function)),
                lifecycle, callback);
    }

    public void reportStatus(String uid, int state) {
        run(getService().reportUserActive(headers(), body("uid", uid, "status", state)), null, null);
    }

    public void registerDevice(String uid, String appName, String deviceType, String product, int configureMode, String lng, String lat,
                               LifecycleTransformer lifecycle, ResultCallback<DeviceTypeResult, String> callback) {
        run(getService().addUserDevice(headers(), body("uid", uid, "appname", appName, "device", deviceType, "product", product,
                "configure_mode", configureMode, "longitude", lng, "latitude", lat)), lifecycle, callback);
    }

    /** Registers a device to be added by QR; answers the key the QR code carries. */
    public void addDeviceBasic(String deviceType, int configureMode, String name, String product, String lng, String lat,
                               LifecycleTransformer lifecycle, ResultCallback<String, String> callback) {
        run(getService().addUserDevice(headers(), body("device", deviceType, "configure_mode", configureMode, "name", name,
                "product", product, "longitude", lng, "latitude", lat)).map(DoorbellApi2::message), lifecycle, callback);
    }

    public void getFirstMember(String userKey, LifecycleTransformer lifecycle, ResultCallback<MessageInfo, String> callback) {
        run(getService().listDeviceQrCodes(headers(), userKey).map(DoorbellApi2::first), lifecycle, callback);
    }

    /** Names a device. */
    public void updateUserName(String name, String uid, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateDevice(headers(), strings("uid", uid, "name", name)), lifecycle, callback);
    }

    public void updateDeviceInfo(MainDeviceInfo device, LifecycleTransformer lifecycle, ResultCallback<NetResult, String> callback) {
        run(getService().updateUserDevice(headers(), device.getId(), body("name", device.getName(), "push", device.getPush(),
                "synchro", device.getSynchro(), "time_zone", device.getTime_zone(), "ispush", device.getIspush())), lifecycle, callback);
    }

    public void updateDeviceInfo(String uuid, String appName, String name, String lng, String lat, LifecycleTransformer lifecycle,
                                 ResultCallback<Object, String> callback) {
        run(getService().updateDeviceInfo(headers(), body("uuid", uuid, "appname", appName, "name", name, "longitude", lng,
                "latitude", lat)), lifecycle, callback);
    }

    public void updateRemark(long id, String name, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateElectronicRemark(headers(), body("id", id, "remark", name)), NetModel2::getMessage, lifecycle, callback);
    }

    /** Removes a device from the account. */
    public void deleteItem(long id, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().deleteUserDevice(headers(), id), lifecycle, callback);
    }

    public void setNotifyCtrl(long id, int notifyCtrl, LifecycleTransformer lifecycle, ResultCallback<NetResult, String> callback) {
        run(getService().updateNotifyControl(headers(), id, body("notify_ctrl", notifyCtrl)), lifecycle, callback);
    }

    public void setBatteryDisplay(String uid, int show, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateBatteryStatus(headers(), body("uid", uid, "display", show)), lifecycle, callback);
    }

    public void setWetPlay(String uid, int on, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateWetPlayStatus(headers(), body("uid", uid, "status", on)), lifecycle, callback);
    }

    public void setUnlockLimit(String uid, int limit, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateUnlockStatus(headers(), body("uid", uid, "status", limit)), lifecycle, callback);
    }

    public void setStandbyMode(String uid, int mode, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateStandbyModeStatus(headers(), body("uid", uid, "status", mode)), lifecycle, callback);
    }

    public void setCallScreenOn(String uid, int on, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateCallScreenStatus(headers(), body("uid", uid, "status", on)), lifecycle, callback);
    }

    public void setScreenOnTimeout(String uid, int timeout, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateScreenLight(headers(), body("uid", uid, "time", timeout)), lifecycle, callback);
    }

    public void getScreenOnTimeout(String uid, LifecycleTransformer lifecycle, ResultCallback<Integer, String> callback) {
        run(getService().listScreenLight(headers(), uid).map(r -> ((Number) first(r).get("time")).intValue()), lifecycle, callback);
    }

    public void syncUserSettings(String uid, int synchro, int timeZone, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateTimeZone(headers(), body("uid", uid, "synchro", synchro, "time_zone", timeZone)), lifecycle, callback);
    }

    /** Firmware release notes of a device. */
    public void queryContent(String uid, LifecycleTransformer lifecycle, ResultCallback<String, String> callback) {
        run(getService().listFirmware(headers(), uid, AppUtils.getLanguage()).map(r -> String.valueOf(first(r).get("content"))),
                lifecycle, callback);
    }

    public void cacheDistributions(android.content.Context context, LifecycleTransformer lifecycle, ResultCallback<List<DistributionVo>, String> callback) {
        run(getService().listNetworkDistributions(headers(), AppUtils.getLanguage())
                .doOnNext(list -> context.getSharedPreferences("PageDataConfig", 0).edit()
                        .putString(DistributionVo.getCacheKey(), gson.toJson(list)).apply()), lifecycle, callback);
    }

    public void loadConfigForUid(String uid, boolean refresh) {
        run(getService().getOneDeviceInfo(headers(), uid), null, null);
    }

    public void postLog(int type, String uid, String content) {
        run(getService().reportDataError(headers(), body("type", type, "uid", uid, "content", content)), null, null);
    }

    public void postLog(int type, String uid, byte[] content) {
        postLog(type, uid, new String(content));
    }

    public void postProvisionLog(String mode, long duration, String userKey, String ssid, String password, String result, String uid,
                                 String extra1, String extra2) {
        run(getService().reportDataError(headers(), body("type", mode, "duration", duration, "user_key", userKey, "ssid", ssid,
                "result", result, "uid", uid)), null, null);
    }

    public void uploadNetLogs(List<DeviceNetLogVo> logs, ValueCallback2<String> callback) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (DeviceNetLogVo log : logs) {
            items.add(body("uid", log.getUid(), "result", log.getResult(), "type", log.getType(),
                    "start_time", log.getStartTime(), "end_time", log.getEndTime()));
        }
        send(getService().updateOperationList(headers(), items), null, callback);
    }

    /** Keeps the cloud's answer whether this app shows ads, its daily splash quota (home_page), and when it was fetched. */
    public void requestAdInfo() {
        run(getService().getAdConfig(headers(), body("bundleid", App.getInstance().getPackageName())).map(ad -> {
            App.getInstance().setBooleanPref("adShowEnabled", ad.isAdEnabled());
            App.getInstance().setIntPref("ad_splash_show_num", ad.getHomePage());
            App.getInstance().setLongPref("adGetInfoTime", System.currentTimeMillis());
            return ad;
        }), null, null);
    }

    public void syncUnlockType() {
        run(getService().getLockStatus(headers(), android.os.Build.BRAND, android.os.Build.MODEL, android.os.Build.VERSION.SDK_INT), null, null);
    }

    /** Every lock's members, kept per lock as fetchLockMembers keeps one; the MD5 of devices then marks them synced. */
    public void syncLockMembers(String devices) {
        run(getService().listAllDeviceMembers(headers())
                .flatMap(r -> Observable.fromIterable(list(r.getList())).groupBy(LockMemberList2.LockMember::getDeviceUuid))
                .flatMapSingle(lock -> lock.toList().doOnSuccess(members -> storeMembers(lock.getKey(), members)))
                .toList().doOnSuccess(all -> App.getInstance().setStringPref("key_all_devices_remarks", CommonUtil.getStrMd5(devices)))
                .toObservable(), null, null);
    }

    /** Every device's temporary passwords, kept per device as loadAuthPasswordsScoped keeps one; then checked for this login. */
    public void loadTempPasswords() {
        run(getService().listAllIviewsAuth(headers(), "1")
                .flatMap(r -> Observable.fromIterable(list(r.getResultData() == null ? null : r.getResultData().getAuthAllList()))
                        .groupBy(PasswordEntity2::getUuid))
                .flatMapSingle(device -> device.toList().doOnSuccess(passwords -> storePasswords(device.getKey(), passwords)))
                .toList().doOnSuccess(all -> {
                    DeviceSyncer.tempPasswordChecked = true;
                    App.getInstance().setStringPref("last_temp_password_token", App.getLoginToken());
                }).toObservable(), null, null);
    }

    // ------------------------------------------------------------------ events

    public void loadCalendarDays(ResultCallback<List<MessageDate>, String> callback) {
        // The server's counts are kept by date; the list shown is the month's, the recent days
        // among them flagged as held by the server.
        run(getService().getEventTotalTimeStamp(headers(), body()).map(days -> {
            for (MessageDate day : days) {
                if (MessageDateManager.getInstance().find(day.getDate()) == null) {
                    day.setServerId(ServerConfig.getServerId());
                    day.setUserId(App.getCurrentUserId());
                    MessageDateManager.getInstance().save(day);
                } else {
                    MessageDateManager.getInstance().setTotal(day.getDate(), day.getTotal());
                    MessageDateManager.getInstance().setUnreadTotal(day.getDate(), day.getUnreadTotal());
                }
            }
            java.util.Calendar now = java.util.Calendar.getInstance();
            return MessageDateManager.getDaysOfMonth(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH));
        }), null, callback);
    }

    public void queryTimeRecords(long day, long start, long end, int size, ResultCallback<Response<NewMessageBatch>, String> callback) {
        run(getService().getAppEventTimeStamp(headers(), body("day", day, "start_time", start, "end_time", end, "size", size)),
                null, callback);
    }

    /** Deletes one event. */
    public void fetchItem(long id, ValueCallback2<String> callback) {
        send(getService().deleteDeviceEventRecord(headers(), id), null, callback);
    }

    /** Deletes the events of a time range ("0") or the listed ids. */
    public void queryByTimeRange(long start, long end, String ids, ValueCallback2<String> callback) {
        send(getService().deleteEventRecord(headers(), body("start_time", start, "end_time", end, "ids", ids)), null, callback);
    }

    public void updateEventRemarks(MessageEntity entity, String remark, ValueCallback2<String> callback) {
        send(getService().submitEventMember(headers(), body("id", entity.getId(), "remarks", remark)), null, callback);
    }

    public void setEventTarget(String uid, int target, ValueCallback2<String> callback) {
        send(getService().updateTargetEv(headers(), body("uid", uid, "ev", target)), null, callback);
    }

    // ------------------------------------------------------------------ locks and keys

    public void setDeviceModel(String uid, int type, LifecycleTransformer lifecycle, ResultCallback<AuthResult, String> callback) {
        run(getService().requestBindChallenge(headers(), body("uuid", uid, "type", type)).map(NetModel2::getData), lifecycle, callback);
    }

    public void addIvDevice(String name, String mac, int ota, int type, String uid, String sign, String auth, LifecycleTransformer lifecycle,
                            ResultCallback<AuthResult, String> callback) {
        run(getService().addBleLockDeviceNew(headers(), body("name", name, "mac", mac, "ota", ota, "type", type, "uuid", uid,
                "sign", sign, "auth", auth)), lifecycle, callback);
    }

    public void addDevice(String mode, String lockCode, String mac, String lng, String lat, int functionFlag, String name,
                          LifecycleTransformer lifecycle, ResultCallback<AuthResult, String> callback) {
        run(getService().addBleLockDevice(headers(), body("mode", mode, "code", lockCode, "mac", mac, "longitude", lng,
                "latitude", lat, "function", functionFlag, "name", name)), lifecycle, callback);
    }

    /** Adds or edits a lock member on the server; answers the server's message. */
    public void addDevice(String uuid, String name, String avatar, byte type, int userId, byte perm, int op,
                          LifecycleTransformer lifecycle, Consumer<String> callback) {
        send(getService().updateDeviceMember(headers(), body("uuid", uuid, "remarks", name, "avatar", avatar, "type", type,
                "user_id", userId, "perm", perm, "op", op)), lifecycle, callback == null ? null : s -> {
            try {
                callback.accept(s);
            } catch (Exception e) {
                App.getInstance().onErrorIgnored(e);
            }
        });
    }

    public void addKeyDevice(String uuid, String name, String avatar, byte type, int userId, byte perm, int setting, int keyId,
                             LifecycleTransformer lifecycle, Consumer<String> callback) {
        send(getService().updateMemberNew(headers(), body("uuid", uuid, "remarks", name, "avatar", avatar, "type", type,
                "user_id", userId, "perm", perm, "setting", setting, "key_id", keyId)), lifecycle, s -> {
            try {
                callback.accept(s);
            } catch (Exception e) {
                App.getInstance().onErrorIgnored(e);
            }
        });
    }

    public void fetchLockMembers(String uuid, ResultCallback<List<LockMemberList2.LockMember>, String> callback) {
        run(getService().listDeviceMembers(headers(), strings("uuid", uuid)).map(r -> list(r.getResultData().getList()))
                .doOnNext(members -> storeMembers(uuid, members)), null, callback);
    }

    /** The lock's members are kept in the local lock store, where its users, keys and records pages read their names. */
    private static void storeMembers(String uuid, List<LockMemberList2.LockMember> members) {
        com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberDao dao = com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2.getDao();
        dao.deleteByDevice(ServerConfig.getServerId(), App.getCurrentUserId(), uuid);
        for (LockMemberList2.LockMember member : members) {
            member.setServerId(ServerConfig.getServerId());
            member.setUserId(App.getCurrentUserId());
        }
        dao.insertMembers(members);
    }

    public void uploadAvatar(String path, LifecycleTransformer lifecycle, ResultCallback<AvatarUploadResult, String> callback) {
        run(getService().uploadMemberAvatar(headers(), imageBody(path)).map(NetModel::getResultData), lifecycle, callback);
    }

    public void fetchDeviceDetail(String uuid, LifecycleTransformer lifecycle, ResultCallback<UuidTimeResult, String> callback) {
        run(getService().getDeviceRecordTime(headers(), uuid), lifecycle, callback);
    }

    public void requestChallengeResponse(String uuid, int action, String challenge, int deviceType, LifecycleTransformer lifecycle,
                                         ResultCallback<String, String> callback) {
        run(getService().requestIviewsChallenge(headers(), body("uuid", uuid, "action", action, "challenge", challenge,
                "device_type", deviceType)).map(r -> r.getData().getAuth()), lifecycle, callback);
    }

    public void sendOperation(String uuid, int action, String key, int deviceType, LifecycleTransformer lifecycle,
                              ResultCallback<String, String> callback) {
        requestChallengeResponse(uuid, action, key, deviceType, lifecycle, callback);
    }

    /** Remote unlock. */
    public void sendSignedRequest(String uid, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().openLock(headers(), body("uid", uid)), lifecycle, callback);
    }

    public void pushBleEvents(BleDeviceEvent event, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().pushDeviceEx(headers(), event), lifecycle, callback);
    }

    public void pushBleLockOpenEvents(BleDeviceEvent event, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().pushTimelyEx(headers(), event), lifecycle, callback);
    }

    public void submitEntity(BleDeviceEvent event, LifecycleTransformer lifecycle, ResultCallback<NetResult, String> callback) {
        run(getService().pushDeviceEx(headers(), event), lifecycle, callback);
    }

    public void updateAddress(String uuid, String path, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().updateAppSafe(headers(), body("uuid", uuid, "address", path)), lifecycle, callback);
    }

    public void queryBleDevice(String name, LifecycleTransformer lifecycle, ResultCallback<IntroResult, String> callback) {
        run(getService().getDeviceOta(headers(), body("name", name)), lifecycle, callback);
    }

    public void getNetModelList(int type, LifecycleTransformer lifecycle, ResultCallback<List<MediaUrls>, String> callback) {
        run(getService().listDeviceLogos(headers(), type).map(r -> list(r.getData())), lifecycle, callback);
    }

    public void initQuataNor(String uid, String challenge, int mode, LifecycleTransformer lifecycle,
                             ResultCallback<OtpChallengeResponse, String> callback) {
        run(getService().initQuataNorBase(headers(), body("uuid", uid, "challenge", challenge, "mode", mode))
                .map(r -> gson.fromJson(r.get("data"), OtpChallengeResponse.class)), lifecycle, callback);
    }

    public void postForm(Map<String, Object> form, LifecycleTransformer lifecycle, ResultCallback<LockSettingsForm, String> callback) {
        run(getService().generateQuataNor(headers(), form).map(r -> gson.fromJson(r.get("data"), LockSettingsForm.class)),
                lifecycle, callback);
    }

    public void listOfflinePasswords(String uid, int page, int size, String keyword, LifecycleTransformer lifecycle,
                                     ResultCallback<List<QuataNorVo>, String> callback) {
        run(getService().listOfflinePasswords(headers(), uid, page, size, keyword).map(r -> list(r.getData())), lifecycle, callback);
    }

    /** Deletes an offline password. */
    public void unbindDevice(long id, String uid, LifecycleTransformer lifecycle, ResultCallback<String, String> callback) {
        run(getService().deleteQuataNor(headers(), body("id", id, "uuid", uid)).map(DoorbellApi2::message), lifecycle, callback);
    }

    /** Renames an offline password. */
    public void updateDeviceName(long id, String uid, String name, LifecycleTransformer lifecycle, ResultCallback<String, String> callback) {
        run(getService().updateQuataNorName(headers(), body("id", id, "uuid", uid, "name", name)).map(DoorbellApi2::message),
                lifecycle, callback);
    }

    public void addElectronicKey(Map<String, Object> form, LifecycleTransformer lifecycle, ResultCallback<ElectronicAddResultVo, String> callback) {
        run(getService().addElectronicKey(headers(), form).map(NetModel2::getData), lifecycle, callback);
    }

    public void getElectronicKeyList(String uid, int role, int listType, long lastId, int size, LifecycleTransformer lifecycle,
                                     ResultCallback<List<ElectronicKeyVo>, String> callback) {
        run(getService().listElectronicKeys(headers(), body("uuid", uid, "role", role, "type", listType, "last_id", lastId,
                "size", size)).map(r -> list(r.getData())), lifecycle, callback);
    }

    public void getAuthLogPage(String uid, int page, int size, LifecycleTransformer lifecycle, ResultCallback<ElectronicAuthLogPage, String> callback) {
        run(getService().listElectronicAuthLogs(headers(), body("uuid", uid, "page", page, "size", size)).map(NetModel2::getData),
                lifecycle, callback);
    }

    /** Deletes an e-key; deleteCreate 1 also deletes the keys created from it. */
    public void updateStatus(long id, int deleteCreate, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().deleteElectronicKey(headers(), id, deleteCreate), NetModel2::getMessage, lifecycle, callback);
    }

    public void createTemporaryPassword(CallRecord record, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().addIviewsAuth(headers(), gson.fromJson(gson.toJson(record), Map.class)), lifecycle, callback);
    }

    public void removePasswordEntry(PasswordEntity2 entity, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().deleteIviewsAuth(headers(), gson.fromJson(gson.toJson(entity), Map.class)), lifecycle, callback);
    }

    public void uploadPasswordEntity(PasswordEntity2 entity, String content, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        Map<String, Object> map = gson.fromJson(gson.toJson(entity), Map.class);
        map.put("content", content);
        send(getService().updateIviewsAuth(headers(), map), lifecycle, callback);
    }

    public void loadAuthPasswordsScoped(boolean notify, String uid, LifecycleTransformer lifecycle,
                                        ResultCallback<NetModel<TempPasswordResultData>, String> callback) {
        run(getService().listIviewsAuth(headers(), uid, notify ? "1" : "0")
                .doOnNext(r -> storePasswords(uid, r.getResultData() == null ? null : r.getResultData().getAuthList())), lifecycle, callback);
    }

    /** The device's temporary passwords are kept in the local password database, as the add screen and event names read them. */
    private static void storePasswords(String uid, List<PasswordEntity2> list) {
        com.renvovio.wxdoorbell.sqlcipher.password.PasswordDao2 dao = com.renvovio.wxdoorbell.sqlcipher.password.PasswordDB2.getInstance().passwordDao();
        dao.deleteByUserAndServer(App.getCurrentUserId(), ServerConfig.getServerId(), uid);
        for (PasswordEntity2 entity : list(list)) {
            entity.setMyUserId(App.getCurrentUserId());
            entity.setServerId(ServerConfig.getServerId());
        }
        dao.insertAll(list(list));
    }

    // ------------------------------------------------------------------ orders and value-added services

    public void fetchOrders(LifecycleTransformer lifecycle, ResultCallback<List<OrderVo>, String> callback) {
        run(getService().listOrders(headers(), strings("uid", String.valueOf(App.getCurrentUserId()))), lifecycle, callback);
    }

    public void requestPayment(String prepayId, String tradeNo, LifecycleTransformer lifecycle, ResultCallback<PayOrderInfo, String> callback) {
        run(getService().createPrepayOrder(headers(), body("prepay_id", prepayId, "out_trade_no", tradeNo)).map(r -> r.getInfo()),
                lifecycle, callback);
    }

    public void requestPaymentWithDetail(String prepayId, String tradeNo, LifecycleTransformer lifecycle, ResultCallback<OrderInfoVo, String> callback) {
        run(getService().createPrepayOrderDetail(headers(), body("prepay_id", prepayId, "out_trade_no", tradeNo)).map(r -> r.getInfo()),
                lifecycle, callback);
    }

    /** Closes an unpaid order. */
    public void checkOrder(String tradeNo, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().closePayOrder(headers(), body("out_trade_no", tradeNo)), lifecycle, callback);
    }

    /** Deletes an order. */
    public void checkPayOrder(String tradeNo, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().deletePayOrder(headers(), body("out_trade_no", tradeNo)), lifecycle, callback);
    }

    public void createPayOrder(long planId, String packageName, int totalFee, String posType, String tradeType, String uid, int model,
                               LifecycleTransformer lifecycle, ResultCallback<OrderInfoVo, String> callback) {
        run(getService().createOssUnifiedOrder(headers(), body("id", planId, "bundleid", packageName, "total_fee", totalFee,
                "pos_type", posType, "trade_type", tradeType, "uid", uid, "model", model)).map(r -> r.getInfo()), lifecycle, callback);
    }

    public void getValueAddedBuy(String uid, int model, LifecycleTransformer lifecycle, ResultCallback<NetModel<ValueAddedBuyPojo>, String> callback) {
        run(getService().listDeviceGmsPackages(headers(), body("uid", uid, "model", model)), lifecycle, callback);
    }

    public void getTransferDevices(int model, LifecycleTransformer lifecycle, ResultCallback<DeviceListResult, String> callback) {
        run(getService().getOneUserGmsInfo(headers(), body("model", model)).map(NetModel::getResultData), lifecycle, callback);
    }

    public void getTransferModels(LifecycleTransformer lifecycle, ResultCallback<List<ModelListResponse.DeviceItem>, String> callback) {
        run(getService().listAllUserGmsPackages(headers(), strings()).map(r -> list(r.getResultData().getItems())), lifecycle, callback);
    }

    public void transferAuthority(String fromUid, int model, String toUid, int type, LifecycleTransformer lifecycle, ValueCallback2<String> callback) {
        send(getService().changeDeviceGms(headers(), body("from_uid", fromUid, "model", model, "to_uid", toUid, "type", type)),
                lifecycle, callback);
    }
}
