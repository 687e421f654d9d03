/*
 * Order record with a name, position fields and fees stored as integer hundredths.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("pos_name")
    private String posName;
    @SerializedName("pos_type")
    private String posType;
    @SerializedName("total_fee")
    private int totalFee;
    @SerializedName("cost_fee")
    private int costFee;

    /**
     * Converts hundredths to whole units and drops the fraction when it is zero. For example, 1500
     * gives "15", 1550 gives "15.5", and 1505 gives "15.05" through float.
     */
    public String getTotalFeeText() {
        String res;
        if (totalFee / 100 * 100 == totalFee) {
            res = String.valueOf(totalFee / 100);
        } else {
            float val = totalFee / 100.0f;
            res = String.valueOf(val);
        }
        return res;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosName() {
        return posName;
    }

    public String getPosType() {
        return posType;
    }

    public int getTotalFee() {
        return totalFee;
    }
}
