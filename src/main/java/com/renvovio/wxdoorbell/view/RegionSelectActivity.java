/*
 * Lets the user pick a region from a list read from an XML resource, with the item named by the
 * "COUNTRYKEY" extra preselected. Typing in the search box filters the list after a 100 ms pause.
 * Parsing runs on an IO thread and its result is handed to the adapter on the main thread, bound
 * to DESTROY. Confirm stores the chosen region in ServerConfig and returns it to the caller under
 * CacheKeys.regionSelectKey.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.RegionSelectAdapter;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityRegionSelectBinding;
import com.renvovio.wxdoorbell.model.RegionItem;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import resources.CacheKeys;

public class RegionSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code for the debounced search; it has no other use.
     */
    private static final int TAG_USERNAME_INPUT_FINISH = 2;
    private ActivityRegionSelectBinding binding;
    private   RegionSelectAdapter selectAdapter;
    /**
     * Created during construction, so it is tied to the looper of the thread that builds the
     * activity and runs the filter there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TAG_USERNAME_INPUT_FINISH) {
                // Guards against a message arriving when the adapter or binding is missing, so the
                // filter reads the live text only when both exist.
                if (selectAdapter != null && binding != null) {
                    selectAdapter.setKeyword(binding.searchInput.getText().toString());
                }
            }
            return false;
        }
    });
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke cancels the pending filter and reschedules it, so typing "ab" within
            // 100 ms filters once with "ab" instead of twice.
            handler.removeMessages(TAG_USERNAME_INPUT_FINISH);
            handler.sendEmptyMessageDelayed(TAG_USERNAME_INPUT_FINISH, 100);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.confirmText.getId()) {
            // If nothing is selected, confirm does nothing and the screen stays open.
            RegionItem item = selectAdapter.getSelectedRegion();
            if (item != null) {
                ServerConfig.setRegion(item);
                final Intent data = new Intent();
                data.putExtra(CacheKeys.regionSelectKey, item);
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (v.getId() == binding.imageButton.getId()) {
            finish();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegionSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String key = getIntent().getStringExtra("COUNTRYKEY");
        selectAdapter = new RegionSelectAdapter();
        // The preselection key is set before the regions load, so the adapter has to apply it once
        // setRegions delivers the list.
        selectAdapter.selectKey(key);

        binding.recyclerView.setAdapter(selectAdapter);
        binding.confirmText.setOnClickListener(this);
        binding.imageButton.setOnClickListener(this);
        binding.searchInput.addTextChangedListener(textWatcher);

        /* 读取xml */
        Observable.create(new ObservableOnSubscribe<List<RegionItem>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<RegionItem>> e) throws Exception {
                final XmlResourceParser xmlResourceParser = getResources().getXml(com.renvovio.libpush.R.xml.regions);

                ArrayList<RegionItem> data = new ArrayList<>();
                Map<String, String> item = new HashMap<>();

                try {
                    while (xmlResourceParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (xmlResourceParser.getEventType() == XmlPullParser.START_TAG) {
                            String elementName = xmlResourceParser.getName();
                            if ("region".equals(elementName)) {
                                // Region tags with fewer than three attributes are skipped; only
                                // the first three attributes are stored, keyed by their names, and
                                // any others are ignored.
                                if (xmlResourceParser.getAttributeCount() >= 3) {
                                    // The same map is cleared and refilled for each region, so
                                    // each RegionItem is built from only the current tag's
                                    // attributes.
                                    item.clear();
                                    item.put(xmlResourceParser.getAttributeName(0),
                                            xmlResourceParser.getAttributeValue(0));

                                    item.put(xmlResourceParser.getAttributeName(1),
                                            xmlResourceParser.getAttributeValue(1));

                                    item.put(xmlResourceParser.getAttributeName(2),
                                            xmlResourceParser.getAttributeValue(2));

                                    data.add(new RegionItem(item));
                                }
                            }
                        }
                        xmlResourceParser.next();
                    }
                } catch (XmlPullParserException | IOException e1) {
                    e1.printStackTrace();
                }
                xmlResourceParser.close();
                e.onNext(data);
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<RegionItem>>() {
            @Override
            public void accept(List<RegionItem> data) throws Exception {
                selectAdapter.setRegions(data);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the watcher and all pending messages stops a queued filter from running after
        // the binding is cleared.
        binding.searchInput.removeTextChangedListener(textWatcher);
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /*获取InputMethodManager，隐藏软键盘*/
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // Only touches that no child view consumes reach here, so tapping an empty area hides the
        // keyboard of the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
