/*
 * Declares native methods of the IVIEWSLANUDP library, one of which takes a LANUDPCallback, plus
 * two pure-Java helpers: getUidByJson turns a JSON string into a fixed six-slot array, and
 * isValidUid checks for exactly 20 ASCII letters and digits.
 */
package com.renvovio.api;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class LANUDP {


    private static String TAG ="LANAPI >>";

    static {
        try {
            System.loadLibrary("IVIEWSLANUDP");
        }
        catch (Exception e) {
            Log.e(TAG,"static initializer: " );
        }
    }



    public static final String COMMAND_TYPE_CLIENT_SEARCH ="client_search";
    public static final String COMMAND_TYPE_WIFI_CONFIG = "wifi_config";
    public static final String CODE = "DOORBELL2";//摄像头的

    public native static int initCallBack(LANUDPCallback cb);

    public native static  int release();
    /**
     *
     * @param searchType  搜索类型
     * @param code 机型编号 DOORBELL
     */
    public native static int startSearch(String searchType,String code);

    public native static int sendDistributionCmd(String ssid, String psd, String uid, String subkey);//配网命令使用

    public native static int sendDistributionEncCmd(String e_ssid, String e_psd, String uid);//配网命令使用

    public native static int sendDistributionEncCmd2(String e_psd, String uid);//配网命令使用

    public native static int stopSearch();



    public static final String SEARCH_TYPE_NORMAL="searching";
    public static final String SEARCH_TYPE_CONFIG="config";



    public interface LANUDPCallback{
        void  callback(String callback, byte[] ext, int extlen);
    }


    /**
     * Returns null for a null or empty string, for text that is not a JSON object, or when any of
     * command, code, index, status or uid is missing, because the array is created only after all
     * five reads succeed.
     */
    public static String[] getUidByJson(String json){

        if(TextUtils.isEmpty(json)){
            return null;
        }


        JSONObject obj = null;
        String []response = null;
        try{
             obj= new JSONObject(json);
            String commandtype = obj.getString("command");
            String code = obj.getString("code");
            String index = obj.getString("index");
            String status = obj.getString("status");
            String uid = obj.getString("uid");

            // Slots are 0 command, 1 code, 2 index, 3 status, 4 other, 5 uid; slot 4 is filled in
            // a separate step so that a missing other still yields an array.
            response = new String[6];
            response[0] = commandtype;
            response[1] = code;
            response[2] = index;
            response[3] = status;
            response[5] = uid;


        }catch (Exception e){
            System.out.println("LANAPI>> getUidByJson error");
        }

        if(obj != null ){
            try{
                // A missing other keeps the result and sets slot 4 to "": a reply holding only the
                // five required keys returns [command, code, index, status, "", uid].
                String other = obj.getString("other");
                if(response != null ){
                    response[4] = other;
                }

            }catch(Exception   e){
                if(response != null ){
                    response[4] = "";
                }
                e.printStackTrace();
            }
        }


        return  response  ;
    }


    /**
     * 检查UID是否合法
     */
    public static boolean isValidUid(String id ){

        if(TextUtils.isEmpty(id)){
            return false;
        }
        // matches requires the whole string to fit, so exactly 20 ASCII letters or digits pass; 19
        // or 21 characters, or any hyphen or space, fail.
        if(id.matches("[0-9a-zA-Z]{20}")){
            return  true;
        }


        return false;

    }



}
