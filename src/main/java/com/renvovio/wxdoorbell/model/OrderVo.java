/*
 * Holds one payment order as mapped by Gson from JSON keys, along with helpers that turn its raw
 * fields into display text. The display helpers read the numeric trade_state and trade_type codes
 * and the currency code, and look up localized labels through AppContext. getTimeStart and
 * getTimeEnd pass the raw compact timestamps through getTimeByString, which parses them and
 * formats them with DateUtils. Nothing is cached, so each display call recomputes its result from
 * the current field values.
 */
package com.renvovio.wxdoorbell.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.renvovio.libpush.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.media.DateUtils;
import resources.AppContext;

public class OrderVo implements Serializable {

    @SerializedName("payment_id")
    private int payment_id;

    @SerializedName("total_fee")
    private String total_fee;
    @SerializedName("out_trade_no")
    private String out_trade_no;
    @SerializedName("prepay_id")
    private String prepay_id;
    @SerializedName("time_expire")
    private String time_expire;
    @SerializedName("trade_state")
    private int trade_state;
    @SerializedName("time_start")
    private String time_start;
    @SerializedName("name")
    private String name;
    @SerializedName("time_end")
    private String time_end;
    @SerializedName("trade_type")
    private short trade_type;
    @SerializedName("pos_name")
    private String pos_name;
    /**
     * Gson fills this field from the JSON key "uuid", not "uid".
     */
    @SerializedName("uuid")
    private String uid;
    @SerializedName("pos_type")
    private String pos_type;
    @SerializedName("model")
    private int model;
    @SerializedName("currency")
    private String currency;
    @SerializedName("amount_money")
    private String amount_money;

    public String getAmount_money() {
        return amount_money;
    }

    public String getCurrency() {
        return currency;
    }

    public int getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    /**
     * trade_state 1 maps to NewLanguage20 and 0 maps to NewLanguage48. Any other value, such as -1
     * or 2, falls through to NewLanguage46.
     */
    public String getOrderState() {
        if (trade_state == 1) {
            return AppContext.getString(R.string.NewLanguage20);
        } else if (trade_state == 0) {
            return AppContext.getString(R.string.NewLanguage48);
        } else {
            return AppContext.getString(R.string.NewLanguage46);
        }
    }

    /**
     * Only the exact, case-sensitive code "USD" gets "$". Any other currency, including "usd" or a
     * null currency, gets the fullwidth sign U+FFE5. The amount string is appended unchanged, so
     * currency "USD" with amount "9.90" gives "$9.90", and a null amount yields the text "null".
     */
    public String getOrderTotalPrice() {
        if ("USD".equals(currency)) {
            return "$" + getAmount_money();
        } else {
            return "\uffe5" + getAmount_money();
        }

    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * trade_type 0 maps to NewLanguage15, and every other value maps to NewLanguage395.
     */
    public String getPayMethod() {
        if (trade_type == 0) {
            return AppContext.getString(R.string.NewLanguage15);
        } else {
            return AppContext.getString(R.string.NewLanguage395);
        }
    }

    public int getPayment_id() {
        return payment_id;
    }

    public String getPos_name() {
        return pos_name;
    }

    public String getPos_type() {
        return pos_type;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    /**
     * Expects a 14-digit compact timestamp laid out as year, month, day, hour, minute and second,
     * and re-renders it through DateUtils.formatLocalizedDateTime. A null or empty input returns
     * "" without parsing.
     */
    public String getTimeByString(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        } else {
            // A new formatter is built on every call, so no SimpleDateFormat instance is shared
            // between threads. Locale.ENGLISH keeps digit parsing independent of the device
            // locale. The default lenient mode rolls out-of-range fields over instead of rejecting
            // them.
            SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
            // Starting from null lets a ParseException fall through to the null check below
            // instead of returning from inside the catch.
            Date date = null;
            try {
                date = bartDateFormat.parse(timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reached only when parsing failed. The stack trace has already been printed, and the
            // caller gets "" as if the field were empty.
            if (date == null) {
                return "";
            }
            return DateUtils.formatLocalizedDateTime(date);
        }
    }

    /**
     * getTimeEnd returns the localized text, while getTime_end returns the raw compact string.
     */
    public String getTimeEnd() {
        return getTimeByString(time_end);
    }

    public String getTimeStart() {
        return getTimeByString(time_start);
    }

    public String getTime_end() {
        return time_end;
    }

    public String getTime_expire() {
        return time_expire;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public int getTrade_state() {
        return trade_state;
    }

    public short getTrade_type() {
        return trade_type;
    }

    public String getUid() {
        return uid;
    }

    public void setAmount_money(String amount_money) {
        this.amount_money = amount_money;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }

    public void setPos_name(String pos_name) {
        this.pos_name = pos_name;
    }

    public void setPos_type(String pos_type) {
        this.pos_type = pos_type;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public void setTime_expire(String time_expire) {
        this.time_expire = time_expire;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setTrade_state(int trade_state) {
        this.trade_state = trade_state;
    }

    public void setTrade_type(short trade_type) {
        this.trade_type = trade_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Lists every field except uid, pos_type and model.
        return "OrderVo{" +
                "payment_id=" + payment_id +
                ", total_fee='" + total_fee + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", prepay_id='" + prepay_id + '\'' +
                ", time_expire='" + time_expire + '\'' +
                ", trade_state=" + trade_state +
                ", time_start='" + time_start + '\'' +
                ", name='" + name + '\'' +
                ", time_end='" + time_end + '\'' +
                ", trade_type=" + trade_type +
                ", pos_name='" + pos_name + '\'' +
                ", currency='" + currency + '\'' +
                ", amount_money='" + amount_money + '\'' +
                '}';
    }
}
