/*
 * Reads check_url, out_trade_no and prepay_id from the order response; only the check URL is
 * exposed.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

/**
 * 支付订单的信息
 */
public class PayOrderInfo {
    @SerializedName("check_url")
    private String checkUrl;
    @SerializedName("out_trade_no")
    private String outTradeNo;
    @SerializedName("prepay_id")
    private String prepayId;

    public String getCheckUrl() {
        return checkUrl;
    }
}
