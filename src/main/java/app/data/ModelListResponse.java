/*
 * Gson model for a device model list read from the data field; each DeviceItem can be shown in
 * AuthorityTransferAdapter as a TransferItem.
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.adapter.AuthorityTransferAdapter;

import java.util.List;

public class ModelListResponse {

    @SerializedName("data")
    private List<DeviceItem> items;

    public List<DeviceItem> getItems() {
        return items;
    }

    public static class DeviceItem implements AuthorityTransferAdapter.TransferItem {

        @SerializedName("name")
        private String name;

        @SerializedName("model")
        private int model;

        @SerializedName("cycle")
        private int cycle;

        @SerializedName("visible")
        private int visible;

        @Override
        public String getTitle() {
            return name;
        }

        /**
         * The id is the numeric model as a decimal string, so model 12 gives "12"; name serves as
         * the title.
         */
        @Override
        public String getId() {
            return String.valueOf(model);
        }

        public int getModel() {
            return model;
        }

        public int getVisible() {
            return visible;
        }
    }
}
