/*
 * Shows a list of time zones read from an XML resource and returns the tapped one to the caller as
 * an activity result. onCreate must run initView before initData, because initData ends by calling
 * notifyDataSetChanged on the adapter that initView creates. The timeZones list is the shared
 * state: initData fills it, TimezoneAdapter reads it for each row, and onItemClick reads it to
 * build the result.
 */
package com.renvovio.wxdoorbell.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.model.TimeZoneVo;
import resources.CacheKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParserException;

public class TimezoneListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener{

    private ListView lvTimezone;
    private TextView tvTitle;
    private String TAG = "TimezoneListActivity>>";
    private TimezoneAdapter adapter;
    private ImageButton btnBack;

    private void initData() {
        // Cleared first so a repeated call does not append a second copy of every entry.
        timeZones.clear();
        XmlResourceParser parser = getResources().getXml(com.renvovio.libpush.R.xml.timezones);
        try {
            while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlResourceParser.START_TAG) {
                    // Only timezone start tags with at least two attributes become entries; other
                    // tags and tags with fewer attributes are skipped.
                    if ("timezone".equals(parser.getName()) && parser.getAttributeCount() >= 2) {
                        // Attributes are read by position, so the XML must list the id first and
                        // the display name second.
                        String id = parser.getAttributeValue(0);
                        String name = parser.getAttributeValue(1);
                        // getRawOffset gives the standard offset in milliseconds without daylight
                        // saving; an id Java does not recognise resolves to GMT, giving 0.
                        TimeZone java_timezone = TimeZone.getTimeZone(parser.getAttributeValue(0));
                        int offset = java_timezone.getRawOffset();
                        timeZones.add(new TimeZoneVo(id, name, offset));
                    }
                }
                // Advances on every event, including skipped ones; without this the loop would
                // spin forever on the same event.
                parser.next();
            }
        } catch (XmlPullParserException e) {
            // On a parse or read error the loop stops, and the list keeps only the entries read so
            // far.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        parser.close();
        adapter.notifyDataSetChanged();
    }


    private void initEvent() {
        lvTimezone.setOnItemClickListener(this);
        btnBack.setOnClickListener(this);
    }

    private void initView() {
        tvTitle = findViewById(com.renvovio.libpush.R.id.tv_title);
        lvTimezone = findViewById(R.id.lv_setting_timezone);
        btnBack = findViewById(R.id.btn_back);
        adapter = new TimezoneAdapter();
        lvTimezone.setAdapter(adapter);
        tvTitle.setText(com.renvovio.libpush.R.string.SetgingViewLanguage34);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting_time_zone);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Rebuilds a TimeZone from the stored id. TimeZone is Serializable, so it can travel as an
        // Intent extra that the caller reads back under the same key.
        TimeZone mTimeZone = TimeZone.getTimeZone(timeZones.get(position).getTimZoneId());
        intent.putExtra(CacheKeys.timeZoneKey,mTimeZone);
        // RESULT_OK with the zone lets the caller tell a selection apart from a back press, which
        // finishes without setting a result.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    public class  TimezoneAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return timeZones.size();
        }

        @Override
        public Object getItem(int position) {
            return timeZones.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A null convertView means there is no row to recycle, so one is inflated and its two
            // text views are cached in a tag; recycled rows reuse the cached views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView =  LayoutInflater.from(TimezoneListActivity.this).inflate(R.layout.timezone_item_layout, null);
                ViewHolder.setNameView(holder,  (TextView) convertView.findViewById(R.id.tv_timezone_item_name));
                ViewHolder.setTimeZoneView(holder, (TextView) convertView.findViewById(R.id.tv_timezone_item_value));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = timeZones.get(position).getName();
            String timezone = timeZones.get(position).getTimeZone();
            ViewHolder.getNameView(holder).setText(name);
            ViewHolder.getTimeZoneView(holder).setText(timezone);
            return convertView;
        }

        public class ViewHolder{
            private TextView nameView;
            private TextView timeZoneView;

            public static TextView getNameView(ViewHolder holder) {
                return holder.nameView;
            }

            public static void setNameView(ViewHolder holder, TextView nameView) {
                holder.nameView = nameView;
            }

            public static TextView getTimeZoneView(ViewHolder holder) {
                return holder.timeZoneView;
            }

            public static void setTimeZoneView(ViewHolder holder, TextView timeZoneView) {
                holder.timeZoneView = timeZoneView;
            }
        }
    }

    /**
     * Created along with the activity instance, so it exists before onCreate runs initView and
     * initData.
     */
    private List<TimeZoneVo> timeZones =new ArrayList<>();
    /**
     * Returns the live list, not a copy, so changes made through it affect what the adapter shows.
     */
    public static List getTimeZones(TimezoneListActivity activity) {
        return activity.timeZones;
    }
}
