/*
 * Splits devices into unopened and opened lists. Both entry types implement
 * AuthorityTransferAdapter.TransferItem, using name as the title and uuid as the id, so the same
 * adapter can show either kind.
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.adapter.AuthorityTransferAdapter;

import java.util.List;

public class DeviceListResult {
    @SerializedName("unopened")
    private List<UnopenedDevice> unopened;
    @SerializedName("opened")
    private List<OpenedDevice> opened;

    /**
     * Returns null when the response has no "opened" key; getUnopened behaves the same for
     * "unopened".
     */
    public List<OpenedDevice> getOpened() {
        return opened;
    }

    public List<UnopenedDevice> getUnopened() {
        return unopened;
    }

    public static class UnopenedDevice implements AuthorityTransferAdapter.TransferItem {
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("name")
        private String name;
        /**
         * This is a plain int, so it is 0 when the key is absent.
         */
        @SerializedName("gms")
        private int gms;

        @Override
        public String getTitle() {
            return name;
        }

        @Override
        public String getId() {
            return uuid;
        }

        public int getGms() {
            return gms;
        }

        public String getUuid() {
            return uuid;
        }
    }

    public static class OpenedDevice implements AuthorityTransferAdapter.TransferItem {
        @SerializedName("uuid")
        private String uuid;
        public String name;
        @SerializedName("model")
        private int model;

        @Override
        public String getTitle() {
            return name;
        }

        @Override
        public String getId() {
            return uuid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setName(String n) {
            name = n;
        }
    }
}
