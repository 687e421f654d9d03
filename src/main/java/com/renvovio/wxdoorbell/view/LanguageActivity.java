/*
 * Shows the app's language choices and, once the user confirms a different one, saves it and
 * reapplies the locale across open activities. onCreate binds the layout. initData then reads the
 * saved language code from preferences and hands it, with the list from initLanguages, to
 * LanguageAdapter. On confirm, the adapter's selection is compared with that saved code and the
 * screen simply closes if nothing changed. Otherwise a popup asks for confirmation, and its
 * callback writes or removes the preference, sets the app locale and updates the other activities.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.adapter.LanguageAdapter;
import com.renvovio.wxdoorbell.databinding.ActivityLanguageBinding;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import resources.AppContext;
import resources.LocaleUtil;

import app.click.ViewClicks;
import app.data.LanguageItem;
import app.media.AppLog;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {

   private static final String TAG = LanguageActivity.class.getSimpleName();

   /**
    * Preference key for the chosen language code; an absent key reads back as "" and means the
    * list's first item, which follows the system locale.
    */
   public static final String LANGUAGE_KEY = "dingding_language";

   private ActivityLanguageBinding binding;

   private LanguageAdapter adapter;

   /**
    * Code stored when the screen was built; onClick compares the new selection against it so an
    * unchanged choice skips the dialog.
    */
   private String selectLanguage;

   /**
    * Applies the locale to every activity App keeps track of, then recreates all of them except
    * this one, which finishes right after instead of being rebuilt.
    */
   private void changeAllActivitysLanguage() {
      for (Activity act : App.getInstance().getActivities()) {
         LocaleUtil.applyLocale(act);
         if (!(act instanceof LanguageActivity)) {
            act.recreate();
         }
      }
   }

   /**
    * The loop starts at 1 so the follow-system entry is never matched by code; an empty or
    * unlisted code falls through to item 0, e.g. "" returns the follow-system entry.
    */
   public static LanguageItem getLocalLanguage(String language) {
      List<LanguageItem> items = initLanguages();
      int index = 0;
      if (!TextUtils.isEmpty(language)) {
         for (int i = 1; i < items.size(); i++) {
            if (language.equals(items.get(i).getCode())) {
               return items.get(i);
            }
         }
      }

      return items.get(index);
   }

   private void initData() {
      selectLanguage = App.getPrefs().getString(LANGUAGE_KEY, "");
      AppLog.logVerbose(TAG, "默认选择的语言" + selectLanguage);
      adapter = new LanguageAdapter(initLanguages(), selectLanguage);

      binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      binding.recyclerView.setAdapter(adapter);
   }


   @SuppressLint("CheckResult")
   private void initEvent() {
      ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
      ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);
   }

   /**
    * Builds a new list on each call; the follow-system entry must stay at index 0 because onClick
    * and getLocalLanguage treat position 0 as that choice.
    */
   public static List<LanguageItem> initLanguages() {
      List<LanguageItem> items = new ArrayList<>();
      items.add(new LanguageItem(AppContext.getString(R.string.NewLanguage428), LocaleUtil.getSystemLocale()));
      items.add(new LanguageItem("中文（简体）", Locale.CHINA));
      items.add(new LanguageItem("中文（繁體）", Locale.TAIWAN));
      items.add(new LanguageItem("English", Locale.US));
      items.add(new LanguageItem("Français", new Locale("fr", "FR")));
      items.add(new LanguageItem("Deutsch", new Locale("de", "DE")));
      items.add(new LanguageItem("Italiano", new Locale("it", "IT")));
      items.add(new LanguageItem("日本語", new Locale("ja", "JP")));
      items.add(new LanguageItem("Bahasa Melayu", new Locale("ms", "MY")));

      items.add(new LanguageItem("Português", new Locale("pt", "PT")));
      items.add(new LanguageItem("Русский", new Locale("ru", "RU")));
      items.add(new LanguageItem("Español", new Locale("es", "ES")));
      items.add(new LanguageItem("ภาษาไทย", new Locale("th", "TH")));
      items.add(new LanguageItem("Ti\u00ea\u0301ng Vi\u00ea\u0323t", new Locale("vi", "VN")));
      return items;
   }

   private void initView() {
      binding.titleBar.titleText.setText(AppContext.getString(R.string.NewLanguage427));
      binding.titleBar.confirmText.setText(AppContext.getString(R.string.ModifyDevNameLanguage5));
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.tv_confirm) {
         // 选中的语言
         LanguageItem selectLanguageItem = adapter.getSelectedItem();

         if (adapter.getSelectedPosition() == 0){  //选择的是“跟随系统”
            // An empty stored code means follow-system was already active, so there is nothing to
            // apply.
            if (TextUtils.isEmpty(selectLanguage)){
               finish();
               return;
            }
         }else{   //选择的是其他语言类型, 如果和之前语言一致
            if (selectLanguageItem.getCode().equals(selectLanguage)){
               finish();
               return;
            }
         }

         new XPopup.Builder(this)
            .asConfirm(AppContext.getString(R.string.NewLanguage429),
               String.format(AppContext.getString(R.string.NewLanguage430), selectLanguageItem.getName()),
               AppContext.getString(R.string.ConfigViewLanguage12),
               AppContext.getString(R.string.ConfigViewLanguage1),
               new OnConfirmListener() {
                  @Override
                  public void onConfirm() {

                     if (adapter.getSelectedPosition() == 0){  //选择的是“跟随系统”
                        // Removing the key instead of storing the system code keeps later reads
                        // empty, so the app keeps mapping to the follow-system entry.
                        App.getPrefs().edit().remove(LANGUAGE_KEY).apply();
                     }else{   //选择的是其他语言类型
                        App.getPrefs().edit().putString(LANGUAGE_KEY, selectLanguageItem.getCode()).apply();
                     }

                     // Set before the activities are updated so they pick up the new choice.
                     LocaleUtil.setAppLocale(selectLanguageItem.getLocale());

                     changeAllActivitysLanguage();
                     finish();
                  }
               },  null, false, com.renvovio.wxdoorbell.R.layout.layout_confrim_popup).show();
      } else if (v.getId() == com.renvovio.wxdoorbell.R.id.back_button) {
         finish();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      binding = ActivityLanguageBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      initView();
      initData();
      initEvent();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Released so the destroyed activity no longer holds its view tree.
      binding = null;
   }
}
