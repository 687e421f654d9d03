/*
 * Declares the app's HTTP calls as Retrofit-annotated interface methods. They cover account
 * registration and sign-in, password and email changes, device binding and settings, sharing,
 * offline passwords, electronic keys, event messages, paid service orders and third-party OAuth
 * token exchange. Nearly every method takes a caller-built header map plus a body map, query
 * values or path ids. Retrofit turns that into one request and parses the reply into the declared
 * type, which may be a bare model, a list, or a NetModel, NetModel2 or ApiResponse wrapper. The
 * interface holds no state, so any headers callers need must be passed in on each call.
 */
package com.renvovio.wxdoorbell.api;

import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.apconfig.OnlineVo;
import com.renvovio.wxdoorbell.electronickey.ElectronicAddResultVo;
import com.renvovio.wxdoorbell.electronickey.ElectronicAuthLogPage;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;
import com.renvovio.wxdoorbell.model.AddUserVo;
import com.renvovio.wxdoorbell.model.Advertising;
import com.renvovio.wxdoorbell.model.DistributionVo;
import com.renvovio.wxdoorbell.model.FriendVo;
import com.renvovio.wxdoorbell.model.LiveTokenVo;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.model.NetModel;
import com.renvovio.wxdoorbell.model.NetModel2;
import com.renvovio.wxdoorbell.model.QuataNorVo;
import com.renvovio.wxdoorbell.model.OrderVo;
import com.renvovio.wxdoorbell.model.PhoneCodeVo;
import com.renvovio.wxdoorbell.model.QuestionnaireShow;
import com.renvovio.wxdoorbell.model.ShareGroupVo;
import com.renvovio.wxdoorbell.model.ShareKey;
import com.renvovio.wxdoorbell.model.ShareVo;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.renvovio.wxdoorbell.model.UserLogVo;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;
import com.renvovio.wxdoorbell.model.ValueAddedBuyPojo;
import com.renvovio.wxdoorbell.password.TempPasswordAllResultData;
import com.renvovio.wxdoorbell.password.TempPasswordResultData;
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2;
import com.renvovio.wxdoorbell.wxapi.WXTokenInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import app.data.AuthResult;
import app.data.BleDeviceEvent;
import data.BusinessInfo;
import app.data.CodeResponse;
import app.data.DataResult;
import app.data.DeviceListData;
import app.data.DeviceListResult;
import app.data.DeviceTypeResult;
import app.data.IntroResult;
import app.data.IsNeedResult;
import app.data.MainDeviceResult;
import app.data.MediaUrls;
import app.data.MessageInfo;
import app.data.MessageListResult;
import app.data.ModelListResponse;
import app.data.NetResult;
import app.data.NewMessageBatch;
import app.data.OssFileResult;
import app.data.PayOrderInfo;
import data.ServerUptimeList;
import app.data.TokenResponse;
import app.data.UnlockTypeInfo;
import app.data.UpdateInfo;
import app.data.UuidTimeResult;
import app.ota.AvatarUploadResult;
import dates.MessageDate;
import wechat.ApiResponse;
import wechat.OrderInfoVo;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DoorbellApi {
    /**
     * 修改注册手机号的签名
     *
     * @param map
     * @return
     */
    @PUT("v1/api/phone/register/sign")
    Observable<CodeResponse> putPhoneRegisterSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 修改注册手机号
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/phone/register")
    Observable<CodeResponse> putPhoneRegister(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 注册手机账号
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/phone/register")
    Observable<NetResult> registerPhone(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 手机号注册签名
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/phone/register/sign")
    Observable<NetResult> registerPhoneSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 修改邮箱地址的签名
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/user/passwordcode/email/sign")
    Observable<NetResult> sendEmailPasswordCodeSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 修改邮箱地址
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/user/passwordcode/email")
    Observable<NetResult> sendEmailPasswordCode(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 邮箱重置密码的签名
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/user/email/reset/password/sign")
    Observable<NetResult> resetEmailPasswordSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 邮箱重置密码
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/user/email/reset/password")
    Observable<NetResult> resetEmailPassword(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 验证码验签
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/validate/code/sign")
    Observable<NetResult> validateCodeSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 校验验证码
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/validate/code")
    Observable<NetResult> validateCode(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * get the current user info
     *
     * @param headers
     * @return
     */
    @GET("v1/api/user")
    Observable<List<UserInfo>> getUserInfo(@HeaderMap Map<String, String> headers);

    /**
     * 修改用户名
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/user/username")
    Observable<NetResult> updateUsername(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * user logout
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/user/logout")
    Observable<NetResult> logout(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * retrieve password sign
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/phone/retrieve/sign")
    Observable<CodeResponse> signPhoneRetrieve(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * retrieve password
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/phone/retrieve")
    Observable<CodeResponse> retrievePhone(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * retrieve password sign
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/phone/retrieve/sign")
    Observable<NetResult> submitPhoneRetrieveSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * retrieve password
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/phone/retrieve")
    Observable<NetResult> submitPhoneRetrieve(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 锁列表
     *
     * @param headers
     * @return
     */
    @GET("v1/api/user/device")
    Observable<List<MainDeviceInfo>> listUserDevices(@HeaderMap Map<String, String> headers);

    /**
     * 用户所有设备列表
     *
     * @param headers
     * @return
     */
    @GET("v1/api/user/all/device/list")
    Observable<DeviceListData> listAllUserDevices(@HeaderMap Map<String, String> headers);

    /**
     * 编辑锁（修改锁名）
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/user/device/{id}")
    Observable<NetResult> updateUserDevice(@HeaderMap Map<String, String> headers, @Path("id") long id, @Body Map<String, Object> map);

    /**
     * 删除锁绑定
     *
     * @param headers
     * @param id
     * @return
     */
    @DELETE("v1/api/user/device/{id}")
    Observable<NetResult> deleteUserDevice(@HeaderMap Map<String, String> headers, @Path("id") long id);

    /**
     * 发送修改密码的签名
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/user/password/sign")
    Observable<NetResult> updatePasswordSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 修改密码
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/user/password")
    Observable<NetResult> updatePassword(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);


    /**
     * 绑定锁 [format device_id]
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/user/device")
    Observable<DeviceTypeResult> addUserDevice(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);


    /**
     * 添加蓝牙锁设备
     *
     * @return
     */
    @POST("v1/api/user/add/blelock/device")
    Observable<AuthResult> addBleLockDeviceNew(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 联网成功提交服务器
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/user/blelock/device/new")
    Observable<AuthResult> addBleLockDevice(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * Temp temp/qr code password
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/user/only/code")
    Observable<ShareKey> requestOnlyCode(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 锁设备设置名
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/user/update/device")
    Observable<NetResult> updateDevice(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 锁设备设置时区
     *
     * @param headers
     * @param map
     * @return
     */
    @PUT("v1/api/user/time/zone")
    Observable<NetResult> updateTimeZone(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 更新设备成员
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/users/device/member/update")
    Observable<NetResult> updateDeviceMember(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 用户操作日志接口
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/user/update/operation")
    Observable<NetResult> updateOperationList(@HeaderMap Map<String, String> headers, @Body List<Map<String, Object>> map);

    /**
     * 邮箱注册签名
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/email/register/sign")
    Observable<NetResult> registerEmailSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 注册邮箱地址
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/email/sign/register")
    Observable<NetResult> signUpByEmail(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 邮箱注册
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/email/register")
    Observable<NetResult> registerEmail(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 邮箱注册（GET）
     *
     * @param headers
     * @param email
     * @param appName
     * @param language
     * @return
     */
    @GET("v1/api/email/register")
    Observable<NetResult> requestEmailRegister(@HeaderMap Map<String, String> headers, @Query(encoded = true, value = "email") String email,
                                               @Query("appname") String appName, @Query("language") String language);

    /**
     * 用户操作日志列表
     *
     * @param headers
     * @param version
     * @param uid
     * @return
     */
    @GET("v1/api/user/log/operation")
    Observable<NetModel2<List<UserLogVo>>> listOperationLogs(@HeaderMap Map<String, String> headers, @Query("version") int version, @Query("uid") String uid);

    /**
     * 获取设备访问Token
     *
     * @param headers
     * @param accessToken
     * @return
     */
    @GET("v1/api/user/device/{id}/token")
    Observable<LiveTokenVo> getLiveToken(@HeaderMap Map<String, String> headers, @Path("id") long accessToken);

    /**
     * 蓝牙即时推送
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("/v1/api/ble/timely/pushex")
    Observable<NetResult> pushTimelyEx(@HeaderMap Map<String, String> headers, @Body BleDeviceEvent map);

    /**
     * 获取离线密码列表
     *
     * @param headers
     * @param uuid
     * @return
     */
    @GET("v1/api/device/offline-password/list")
    Observable<NetModel2<List<QuataNorVo>>> listOfflinePasswords(@HeaderMap Map<String, String> headers,
                                                                        @Query("uuid") String uuid,
                                                                        @Query("page") int page,
                                                                        @Query("size") int size,
                                                                        @Query("keyword") String keyword);

    /**
     * 生成指定用户的离线密码 /v1/api/device/offline-password/generate
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/offline-password/generate")
    Observable<JsonObject> generateQuataNor(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 删除离线密码
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/offline-password/delete")
    Observable<JsonObject> deleteQuataNor(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 修改离线密码名称与用户id
     */
    @POST("v1/api/device/offline-password/update-name")
    Observable<JsonObject> updateQuataNorName(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 时限密码接口 /v1/api/device/offline-password/base/init
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/offline-password/base/init")
    Observable<JsonObject> initQuataNorBase(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 用户分享默认接口 /v1/api/app/device/add/share
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/device/add/share")
    Observable<ShareKey> addDeviceShare(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 新增分享记录
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/app/share")
    Observable<NetResult> shareDeviceToApp(@HeaderMap Map<String, String> headers, @Body okhttp3.RequestBody map);

    /**
     * 删除设备分享
     *
     * @param headers
     * @param uid
     * @return
     */
    @DELETE("v1/api/app/device/share/{uid}")
    Observable<NetResult> deleteAppDeviceShare(@HeaderMap Map<String, String> headers, @Path("uid") String uid);

    /**
     * 修改分享记录
     *
     * @param headers
     * @param app
     * @return
     */
    @PUT("v1/api/device/share/app/{group}")
    Observable<NetResult> updateAppShare(@HeaderMap Map<String, String> headers, @Path("group") String app, @Body Map<String, String> map);

    /**
     * 重命名分享权限，[昵称设置]
     *
     * @param headers
     * @param uid
     * @param map
     * @return
     */
    @PUT("v1/api/device/share/friend/{id}")
    Observable<NetResult> updateShareFriend(@HeaderMap Map<String, String> headers, @Path("id") long uid, @Body Map<String, String> map);

    /**
     * 新增分享好友
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/share/friend")
    Observable<NetResult> createShareFriend(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 修改分享名称
     *
     * @param headers
     * @param uid
     * @param map
     * @return
     */
    @PUT("v1/api/device/share/name/{uid}")
    Observable<NetResult> updateShareName(@HeaderMap Map<String, String> headers, @Path("uid") String uid, @Body Map<String, String> map);

    /**
     * 设置分享门铃机通知提醒
     *
     * @param headers
     * @param uid
     * @param map
     * @return
     */
    @POST("/v1/api/device/share/notify_ctrl/{uid}")
    Observable<NetResult> updateShareNotifyControl(@HeaderMap Map<String, String> headers, @Path("uid") String uid, @Body Map<String, Object> map);

    /**
     * 设备转移
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/app/transfer")
    Observable<NetResult> transferDeviceApp(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取一个门铃设备的互联网信息
     *
     * @param headers
     * @param uuid
     * @return
     */
    @GET("v1/api/app/one/device/info")
    Observable<NetModel<MainDeviceResult>> getOneDeviceInfo(@HeaderMap Map<String, String> headers, @Query("uuid") String uuid);

    /**
     * 获取分组锁列表（新增分享时）
     *
     * @param headers
     * @return
     */
    @GET("v1/api/device/app/group/share")
    Observable<List<ShareGroupVo>> listGroupShares(@HeaderMap Map<String, String> headers);

    /**
     * 新增主叫-被叫记录
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/users/event/member")
    Observable<NetResult> submitEventMember(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 上报数据错误
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/server/add/data/error")
    Observable<NetResult> reportDataError(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 上报用户活跃
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/server/add/users/active")
    Observable<NetResult> reportUserActive(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取点阵屏点亮状态
     *
     * @param headers
     * @param uid
     * @return
     */
    @GET("v1/api/device/screen/light")
    Observable<List<Map<String, Object>>> listScreenLight(@HeaderMap Map<String, String> headers, @Query("uid") String uid);

    /**
     * 更新点阵屏点亮状态
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/screen/light")
    Observable<NetResult> updateScreenLight(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 更新门铃机的会话时间设置
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/call/screen/status")
    Observable<NetResult> updateCallScreenStatus(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 更新门铃机的播报模式
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("/v1/api/device/notify_ctrl/{id}")
    Observable<NetResult> updateNotifyControl(@HeaderMap Map<String, String> headers, @Path("id") long uid, @Body Map<String, Object> map);

    /**
     * 更新防拆报警的状态信息
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/unlock/status")
    Observable<NetResult> updateUnlockStatus(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * App安全设置签名
     *
     * @param headers
     * @param token
     * @return
     */
    @POST("v1/api/user/app/safe/sign")
    Observable<NetResult> updateAppSafeSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> token);

    /**
     * App安全设置
     *
     * @param headers
     * @param bundle
     * @return
     */
    @POST("v1/api/user/app/safe")
    Observable<NetResult> updateAppSafeOld(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bundle);

    /**
     * App安全锁
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/safe/lock")
    Observable<NetResult> setAppSafeLock(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * App安全锁签名
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/safe/lock/sign")
    Observable<NetResult> setAppSafeLockSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 更新休眠字段
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/standby_mode/status")
    Observable<NetResult> updateStandbyModeStatus(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取App二维码
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/user/app/qr/code")
    Observable<Map<String, String>> createAppQrCode(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取图文消息列表
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/user/device/event/new")
    Observable<NetModel<MessageListResult>> getDeviceEventNew(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 获取设备录像的时间片段
     *
     * @param headers
     * @param uuid
     * @return
     */
    @GET("/v1/api/users/device/record/time")
    Observable<UuidTimeResult> getDeviceRecordTime(@HeaderMap Map<String, String> headers, @Query("uuid") String uuid);

    /**
     * 获取所有OSS的文件列表
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/device/oss/list")
    Observable<NetModel<OssFileResult>> listDeviceOssFiles(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 更新设备成员（新）
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/users/device/member/update/new")
    Observable<NetResult> updateMemberNew(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 删除图文消息
     *
     * @param headers
     * @param id
     * @return
     */
    @DELETE("v1/api/user/devices/{id}/event_record")
    Observable<NetResult> deleteDeviceEventRecord(@HeaderMap Map<String, String> headers, @Path("id") long id);

    /**
     * 申请注销签名
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/user/apply/logoff/sign")
    Observable<CodeResponse> applyLogoffSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 申请注销
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/user/apply/logoff")
    Observable<CodeResponse> applyLogoff(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 关闭支付订单
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/pay/closeorder")
    Observable<NetResult> closePayOrder(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 删除支付订单
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/pay/delete/order")
    Observable<NetResult> deletePayOrder(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 撤销注销申请
     *
     * @param headers
     * @return
     */
    @POST("v1/api/app/user/cancel/logoff/new")
    Observable<NetResult> cancelLogoff(@HeaderMap Map<String, String> headers);

    /**
     * 确认注销申请
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/user/confirm/logoff/sign")
    Observable<NetResult> confirmLogoffSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 确认注销申请
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/user/confirm/logoff/new")
    Observable<NetResult> confirmLogoff(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 替换用户
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/user/apply/replace/sign")
    Observable<NetResult> applyReplaceSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 替换用户
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/user/apply/replace")
    Observable<NetResult> applyReplace(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 替换用户
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/user/confirm/replace/sign")
    Observable<NetResult> confirmUserReplaceSign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 替换用户
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/user/confirm/replace")
    Observable<NetResult> confirmUserReplace(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 更新电池电量信息
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/battery/status")
    Observable<NetResult> updateBatteryStatus(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * App关联
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/app/link")
    Observable<NetResult> linkApp(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 更新设备地址
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("/v1/api/users/device/address")
    Observable<NetResult> updateAppSafe(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 呼叫信息推送（门铃被叫）
     *
     * @param headers
     * @param appVo
     * @return
     */
    @POST("/v1/api/ble/device/pushex")
    Observable<NetResult> pushDeviceEx(@HeaderMap Map<String, String> headers, @Body BleDeviceEvent appVo);

    /**
     * 设置锁的类型
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/target/ev")
    Observable<NetResult> updateTargetEv(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取设备固件信息
     *
     * @param headers
     * @param uuid
     * @param language
     * @return
     */
    @GET("v1/api/app/firmware")
    Observable<List<Map<String, Object>>> listFirmware(@HeaderMap Map<String, String> headers,
                                                       @Query("uuid") String uuid, @Query("language") String language);

    /**
     * 获取设备的分享列表
     *
     * @param headers
     * @param code
     * @return
     */
    @GET("v1/api/device/share/device")
    Observable<List<ShareVo>> listSharedDevices(@HeaderMap Map<String, String> headers, @Query("uid") String code);

    /**
     * 获取国家列表
     *
     * @param baseUrl
     * @return
     */
    @GET("v1/api/app/country")
    Observable<Map<String, String>> getCountries(@Header("baseUrl") String baseUrl);

    /**
     * 获取区号列表
     *
     * @param headers
     * @param language
     * @return
     */
    @GET("v1/api/area/code")
    Observable<List<PhoneCodeVo>> listAreaCodes(@HeaderMap Map<String, String> headers, @Query("language") String language);

    /**
     * 获取配网方式列表
     *
     * @param headers
     * @param language
     * @return
     */
    @GET("v1/api/all/network/list")
    Observable<List<DistributionVo>> listNetworkDistributions(@HeaderMap Map<String, String> headers, @Query("language") String language);

    /**
     * 获取设备在线状态
     *
     * @param headers
     * @param uid
     * @param onlineType
     * @return
     */
    @GET("v1/api/device/online")
    Observable<List<OnlineVo>> listDeviceOnline(@HeaderMap Map<String, String> headers, @Query("uid") String uid,
                                                @Query("online_type") String onlineType);

    /**
     * 更新恢复状态
     *
     * @param headers
     * @param map
     * @return
     */
    @POST("v1/api/device/wet_play/status")
    Observable<NetResult> updateWetPlayStatus(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 订单列表
     *
     * @param headers
     * @return
     */
    @POST("v1/api/users/order/list")
    Observable<List<OrderVo>> listOrders(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 记录锁的OTA版本号
     *
     * @return
     */
    @POST("/v1/api/users/device/ota")
    Observable<IntroResult> getDeviceOta(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 分享锁列表
     *
     * @param headers
     * @return
     */
    @GET("v1/api/device/share/friend")
    Observable<List<FriendVo>> listShareFriends(@HeaderMap Map<String, String> headers);

    /**
     * 获取iviews挑战码
     */
    @POST("v1/api/ble/iviews/challenge")
    Observable<NetModel2<AuthResult>> requestIviewsChallenge(@HeaderMap() Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取绑定挑战码
     */
    @POST("v1/api/ble/iviews/bind/challenge")
    Observable<NetModel2<AuthResult>> requestBindChallenge(@HeaderMap() Map<String, String> headers, @Body Map<String, Object> data);

    /**
     * 获取所有设备成员
     */
    @GET("v1/api/device/member/list/all")
    Observable<LockMemberList2> listAllDeviceMembers(@HeaderMap() Map<String, String> headers);

    @POST("v1/api/ble/iviews/challenge/bind")
    Observable<NetModel2<Object>> bindIviewsChallenge(@HeaderMap() Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 校验OTP
     */
    @POST("v1/api/ble/iviews/check/otpv")
    Observable<JsonObject> checkIviewsOtp(@HeaderMap() Map<String, String> headers, @Body Map<String, Object> data);

    /**
     * Lists device members with a POST whose body map allows only String values, so the caller
     * must convert numeric ids to text before putting them in the map. The reply is wrapped in
     * NetModel around LockMemberList2. The GET for all members above returns LockMemberList2
     * unwrapped, so the same model class is parsed at two depths. Changing the shape of
     * LockMemberList2 therefore affects both calls, but changing the NetModel wrapper affects only
     * this one.
     */
    @POST("v1/api/users/device/member/list")
    Observable<NetModel<LockMemberList2>> listDeviceMembers(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 电子钥匙列表
     */
    @POST("v1/api/electronic/list")
    Observable<NetModel2<List<ElectronicKeyVo>>> listElectronicKeys(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 添加电子钥匙
     */
    @POST("v1/api/electronic/add")
    Observable<NetModel2<ElectronicAddResultVo>> addElectronicKey(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 修改电子钥匙备注
     */
    @POST("v1/api/electronic/update/remark")
    Observable<NetModel2<Object>> updateElectronicRemark(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 电子钥匙授权日志
     */
    @POST("v1/api/electronic/auth/log/list")
    Observable<NetModel2<ElectronicAuthLogPage>> listElectronicAuthLogs(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 删除电子钥匙
     */
    @DELETE("v1/api/electronic/del/{id}/{deleteCreate}")
    Observable<NetModel2<Object>> deleteElectronicKey(@HeaderMap Map<String, String> headers, @Path("id") long id, @Path("deleteCreate") int deleteCreate);

    /**
     * 用户所有增值服务列表
     */
    @POST("v1/api/app/user/all/gms/list")
    Observable<NetModel<ModelListResponse>> listAllUserGmsPackages(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 版本更新
     */
    @POST("v1/api/app/version/info")
    Observable<NetModel<DataResult<UpdateInfo>>> getVersionInfo(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 广告配置
     */
    @GET("/v1/api/ad/config")
    Observable<Advertising> getAdConfig(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    /**
     * 问卷显示状态
     */
    @GET("v1/api/app/show/status")
    Observable<NetModel<QuestionnaireShow>> getQuestionnaireShowStatus(@HeaderMap Map<String, String> headers);

    /**
     * 设备logo列表
     */
    @GET("v1/api/device/logo_list")
    Observable<NetModel2<List<MediaUrls>>> listDeviceLogos(@HeaderMap Map<String, String> headers, @Query("type") int type);

    /**
     * 更新用户解锁状态
     */
    @POST("v1/api/user/unlock/status")
    Observable<NetResult> updateUnlockClear(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 分享记录
     */
    @GET("v1/api/device/share/group")
    Observable<List<ShareVo>> listShareGroups(@HeaderMap Map<String, String> headers, @Query("group") String group);

    /**
     * 选择分享朋友
     */
    @GET("v1/api/selecte/share/friend")
    Observable<List<AddUserVo>> searchShareFriends(@HeaderMap Map<String, String> headers, @Query("name") String name);

    /**
     * 修改分享权限
     */
    @PUT("v1/api/device/share/per/{uid}")
    Observable<NetResult> updateSharePermission(@HeaderMap Map<String, String> headers, @Path("uid") String uid, @Body Map<String, Integer> map);

    /**
     * 删除添加的分享好友
     */
    @DELETE("/v1/api/add/share/friend/{id}")
    Observable<NetResult> deleteAddShareFriend(@HeaderMap Map<String, String> headers, @Path("id") long id);

    /**
     * 删除好友
     */
    @DELETE("v1/api/add/friend/{id}/friend")
    Observable<NetResult> deleteFriend(@HeaderMap Map<String, String> headers, @Path("id") long id);

    /**
     * 按用户名查找好友
     */
    @POST("v1/api/user/friend/username")
    Observable<List<Map<String, String>>> searchFriendByUsername(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 添加分享好友
     */
    @POST("v1/api/add/share/friend")
    Observable<IsNeedResult> addShareFriend(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 删除分组分享
     */
    @DELETE("v1/api/device/delete/group/share/{group}")
    Observable<NetResult> deleteGroupShare(@HeaderMap Map<String, String> headers, @Path("group") String uid);

    /**
     * 按uid获取直播token
     */
    @GET("v1/api/user/device/all/{uid}/token")
    Observable<LiveTokenVo> getAllLiveTokenByUid(@HeaderMap Map<String, String> headers, @Path("uid") String uid);

    /**
     * 删除分享好友
     */
    @DELETE("v1/api/device/share/friend/{id}")
    Observable<NetResult> deleteShareFriend(@HeaderMap Map<String, String> headers, @Path("id") long id);

    /**
     * 更新分组分享
     */
    @PUT("v1/api/device/share/group/{group_name}")
    Observable<NetResult> updateShareGroup(@HeaderMap Map<String, String> headers, @Path("group_name") String user, @Body okhttp3.RequestBody map);

    /**
     * 屏蔽的分享好友列表
     */
    @GET("v1/api/shield/share/friend")
    Observable<List<FriendVo>> listShieldedFriends(@HeaderMap Map<String, String> headers, @Query("uid") String uid);

    /**
     * 获取App锁状态
     */
    @GET("v1/api/app/lock/status")
    Observable<UnlockTypeInfo> getLockStatus(@HeaderMap Map<String, String> headers,
                                             @Query("brand") String brand, @Query("model") String model, @Query("sdk") int sdk);

    /**
     * 获取二维码信息
     */
    @GET("v1/api/user/device/qr/code/list")
    Observable<List<MessageInfo>> listDeviceQrCodes(@HeaderMap Map<String, String> headers, @Query("user_key") String userKey);

    /**
     * 商家列表
     */
    @GET("v1/api/user/business/list")
    Observable<List<BusinessInfo>> listBusinesses(@HeaderMap Map<String, String> headers, @Query("token") String token, @Query("uid") String uid);

    /**
     * V2用户登录
     */
    @POST("/v2/api/user/login/new")
    Observable<UserLoginResponseVo> loginV2New(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);


    /**
     * 微信登录（新）
     */
    @POST("v1/api/user/weixin/app/login/new")
    Observable<UserLoginResponseVo> loginWeixinNew(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * V2登录签名
     */
    @POST("/v2/api/user/login/sign")
    Observable<UserLoginResponseVo> loginV2Sign(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);


    /**
     * 微信登录
     */
    @POST("v1/api/user/weixin/app/login")
    Observable<UserLoginResponseVo> loginWeixin(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 上传头像
     */
    @POST("v1/api/user/avatar/logo")
    Observable<NetResult> uploadAvatarLogo(@HeaderMap Map<String, String> headers, @Body MultipartBody map);

    /**
     * 上传成员头像
     */
    @POST("v1/api/users/device/member/avatar")
    Observable<NetModel<AvatarUploadResult>> uploadMemberAvatar(@HeaderMap Map<String, String> headers, @Body MultipartBody map);

    /**
     * 获取时间戳列表
     */
    @POST("v1/api/user/device/event/total/time/stamp")
    Observable<List<MessageDate>> getEventTotalTimeStamp(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取时间戳之后的消息
     */
    @POST("v1/api/user/app/event/time/stamp")
    Observable<retrofit2.Response<NewMessageBatch>> getAppEventTimeStamp(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取单个增值服务信息
     */
    @POST("v1/api/app/user/one/gms/info")
    Observable<NetModel<DeviceListResult>> getOneUserGmsInfo(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 删除事件记录
     */
    @POST("v1/api/user/delete/event/record")
    Observable<NetResult> deleteEventRecord(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 增值信息
     */
    @POST("v1/api/app/device/gms/list")
    Observable<NetModel<ValueAddedBuyPojo>> listDeviceGmsPackages(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 更换设备增值服务
     */
    @POST("v1/api/app/device/gms/change")
    Observable<NetResult> changeDeviceGms(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 设备信息登记
     */
    @POST("v1/api/device/info/update")
    Observable<NetModel2<Object>> updateDeviceInfo(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 添加iviews授权
     */
    @POST("v1/api/device/iviews/auth/add")
    Observable<NetResult> addIviewsAuth(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 删除iviews授权
     */
    @POST("v1/api/device/iviews/auth/del")
    Observable<NetResult> deleteIviewsAuth(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 更新iviews授权
     */
    @POST("v1/api/device/iviews/auth/update")
    Observable<NetResult> updateIviewsAuth(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取iviews授权列表
     */
    @GET("v1/api/device/iviews/auth/list")
    Observable<NetModel<TempPasswordResultData>> listIviewsAuth(@HeaderMap Map<String, String> headers, @Query("uuid") String uuid,
                                                                @Query("entry") String getQty);

    /**
     * 获取所有iviews授权
     */
    @GET("v1/api/device/iviews/auth/all")
    Observable<NetModel<TempPasswordAllResultData>> listAllIviewsAuth(@HeaderMap Map<String, String> headers, @Query("entry") String getQty);

    /**
     * 服务器运行状态列表
     */
    @GET("v1/api/server/uptime/list")
    Observable<ServerUptimeList> listServerUptime(@HeaderMap Map<String, String> headers, @Query("language") String language, @Query("area") String area);

    /**
     * Unlike most methods here, which return NetResult, NetModel or NetModel2, this one and the
     * two prepay methods below parse into ApiResponse, imported from the wechat package. Any code
     * that checks success on these replies has to read ApiResponse's own fields, not the wrappers
     * used elsewhere. The payload is OrderInfoVo, the same type the second prepay method below
     * uses. The body is a free-form Map<String, Object>, so the converter serialises whatever keys
     * and values the caller supplies.
     */
    @POST("v1/api/app/oss/unified/order")
    Observable<ApiResponse<OrderInfoVo>> createOssUnifiedOrder(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * Shares its POST path with the method below, and both send the same kind of body map.
     * Retrofit allows two methods to name one path and treats them as separate calls. The only
     * difference is how the reply is parsed: here the payload becomes PayOrderInfo, below it
     * becomes OrderInfoVo. The caller chooses which view of the same response it wants by choosing
     * the method. Renaming fields in either class changes only that method's parse.
     */
    @POST("v1/api/app/prepay/order")
    Observable<ApiResponse<PayOrderInfo>> createPrepayOrder(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * Same path and body as the method above, but the ApiResponse payload is parsed as
     * OrderInfoVo, matching the unified OSS order call. A caller holding one body map can send it
     * through either method. Each subscription sends its own request, so using both methods for
     * one order means two POSTs, not one response parsed twice.
     */
    @POST("v1/api/app/prepay/order")
    Observable<ApiResponse<OrderInfoVo>> createPrepayOrderDetail(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    @FormUrlEncoded
    @POST("token")
    Observable<TokenResponse> requestAccessToken(@HeaderMap Map<String, String> headers, @Field("client_id") String clientId,
                                                 @Field("client_secret") String clientSecret,
                                                 @Field("code") String code, @Field("redirect_uri") String redirectUri,
                                                 @Field("grant_type") String grantType);

    /**
     * The appid and secret go in the query string of this GET. No header
     * map is taken, so the caller passes none of the per-call headers the other methods receive,
     * only the one named baseUrl. Retrofit sends that as an ordinary HTTP header and does not
     * change the request host because of it. The relative path sns/oauth2/access_token resolves
     * against whatever base URL this interface was built with.
     */
    @GET("sns/oauth2/access_token")
    Observable<WXTokenInfo> getWxAccessToken(@Header("baseUrl") String baseUrl, @Query("appid") String appId,
                                           @Query("secret") String secret, @Query("code") String code,
                                           @Query("grant_type") String grantType);

    /**
     * Sends the open-lock request as a POST with the caller's header map and a free-form body. Its
     * only typed result is NetResult, so the Observable reports just whether the server accepted
     * the command and carries no lock-state payload. Nothing here retries or deduplicates, so
     * every subscription issues one more open request.
     */
    @POST("v1/api/app/open/lock")
    Observable<NetResult> openLock(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * Facebook sign-in posts a String-only map and parses the reply into UserLoginResponseVo. The
     * V2, WeChat and Google login methods use the same reply type, so code handling the login
     * result can treat all of them the same way. Unlike loginV2New and loginV2Sign, which accept
     * Map<String, Object>, this body admits only String values, so numbers or flags must be turned
     * into text first.
     */
    @POST("v1/api/user/facebook/app/login")
    Observable<UserLoginResponseVo> loginFacebook(@HeaderMap() Map<String, String> headers, @Body Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/api/user/google/app/login")
    Observable<UserLoginResponseVo> loginGoogle(@HeaderMap() Map<String, String> headers, @Field("access_token") String accessToken);
}
