/*
 * Models a JSON payload whose "data" key holds a list of service items. Each item carries a cycle
 * length and unit, a model code, a status, open and due times, a name, a tip and a visibility
 * flag. The static constants give names to the status codes, model codes and unit strings these
 * fields carry. getTime is the only member that computes anything: it turns the due time into
 * display text.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;
import com.renvovio.libpush.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import resources.AppContext;

/**
 * 增值服务 Model.
 */
public class ValueAddedServiceModel implements Serializable {

  /**
   * STATUS_NULL (-1) lies outside the 0 to 2 range used by the other three status codes.
   */
  public static final int STATUS_NULL = -1;
  public static final int STATUS_NOT_OPEN = 0;
  public static final int STATUS_OPEN = 1;
  public static final int STATUS_EXPIRE = 2;

  /**
   * The model codes are not contiguous: 1 and 2 have no constant.
   */
  public static final int MODEL_VIDEO_SERVICE = 0;
  public static final int MODEL_CLOUD = 3;
  public static final int MODEL_TIME_LIMIT = 4;
  public static final int MODEL_CAT_EYE_WEATHER = 5;

  /**
   * Unit values are plain strings with a leading capital, so any comparison with equals must match
   * this exact case.
   */
  public static final String UNIT_YEAR = "Year";
  public static final String UNIT_MONTH = "Month";
  public static final String UNIT_DAY = "Day";
  public static final String UNIT_HOUR = "Hour";

  @SerializedName("data")
  private List<ValueAddedServiceItemModel> data;

  public List<ValueAddedServiceItemModel> getData() {
    return data;
  }

  public void setData(List<ValueAddedServiceItemModel> data) {
    this.data = data;
  }

  public static class ValueAddedServiceItemModel implements Serializable {

    @SerializedName("cycle_time")
    private int cycle_time;
    /**
     * Due time in seconds since the epoch; getTime multiplies it by 1000 to build a millisecond
     * Date.
     */
    @SerializedName("due_date")
    private long due_date;
    @SerializedName("model")
    private int model;
    @SerializedName("name")
    private String name;
    @SerializedName("tip")
    private String tip;
    @SerializedName("open_time")
    private long open_time;
    @SerializedName("status")
    private int status;
    @SerializedName("unit")
    private String unit;
    @SerializedName("visible")
    private short visible;

    public int getCycle_time() {
      return cycle_time;
    }

    public long getDue_date() {
      return due_date;
    }

    public int getModel() {
      return model;
    }

    public String getName() {
      return name;
    }

    public long getOpen_time() {
      return open_time;
    }

    public int getStatus() {
      return status;
    }

    /**
     * Formats due_date as yyyy/MM/dd in the device's default time zone and inserts it as the
     * single argument of the NewLanguage391 string. For example, 86400 is 1970/01/02 00:00 UTC,
     * but it may show as a different day in zones west of UTC. Locale.ENGLISH keeps the digits
     * Western whatever the device language.
     */
    public String getTime() {
      return String.format(Locale.ENGLISH, AppContext.getString(R.string.NewLanguage391), new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date(due_date * 1000L)));
    }

    public String getTip() {
      return tip;
    }

    public String getUnit() {
      return unit;
    }

    public short getVisible() {
      return visible;
    }

    public void setCycle_time(int cycle_time) {
      this.cycle_time = cycle_time;
    }

    public void setDue_date(long due_date) {
      this.due_date = due_date;
    }

    public void setModel(int model) {
      this.model = model;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setOpen_time(long open_time) {
      this.open_time = open_time;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public void setTip(String tip) {
      this.tip = tip;
    }

    public void setUnit(String unit) {
      this.unit = unit;
    }

    public void setVisible(short visible) {
      this.visible = visible;
    }
  }
}
