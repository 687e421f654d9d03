/*
 * Lists country names with their telephone area codes fetched through DoorbellApi2, and returns
 * the tapped code by broadcast. onCreate applies the saved locale and orientation, builds the
 * list, then starts a pull-to-refresh in code. The refresh listener runs loadData, whose result
 * replaces the contents of phoneCode, the list the inner adapter reads directly. Tapping a row
 * sends ACTION_REGISTER_PHONE_CODE_BACK with the chosen code in "phone_code" and closes the
 * screen, so a caller needs a receiver registered for that action to get the value.
 */
package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.model.PhoneCodeVo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import app.media.AppUtils;

import resources.AppContext;

import resources.LocaleUtil;

public class PhoneCodeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Broadcast action used to send the selected code; receivers read it from the "phone_code"
     * extra.
     */
    public static final String ACTION_REGISTER_PHONE_CODE_BACK = "com.renvovio.wxdoorbell.api.ACTION_REGISTER_PHONE_CODE_BACK";
    private ImageButton btnBack;
    private TextView tvTitle;
    private RecyclerView rv;
    private PhoneCodeAdapter phoneCodeAdapter;
    /**
     * Shared by loadData and the inner adapter. It is only changed in onSuccess, which calls
     * notifyDataSetChanged right after.
     */
    private List<PhoneCodeVo> phoneCode= new ArrayList<>();
    private SmartRefreshLayout srl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this); //还原当前语言配置
        // A value of 0 forces landscape and 1 forces portrait. Any other value leaves the
        // orientation as declared for the activity.
        if(AppUtils.getScreenOrientation() == 0){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else if(AppUtils.getScreenOrientation() == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_phone_code);
        initView();
        getData();
    }

    private void initView() {
        btnBack = (ImageButton)findViewById(R.id.back_button);
        tvTitle = (TextView)findViewById(com.renvovio.libpush.R.id.tv_title);
        tvTitle.setText(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage43));
        rv = (RecyclerView)findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        phoneCodeAdapter = new PhoneCodeAdapter();
        rv.setAdapter(phoneCodeAdapter);
        btnBack.setOnClickListener(this);
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void getData() {
        // autoRefresh shows the refresh animation and calls the OnRefreshListener, so the first
        // load takes the same path as a user's pull.
        srl.autoRefresh();
    }

    private void loadData() {
        DoorbellApi2.getInstance().fetchPhoneCodes(bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<List<PhoneCodeVo>, String>() {
            @Override
            public void onSuccess(List<PhoneCodeVo> data) {
                // A delay of 0 ends the refresh animation at once. true marks it as succeeded, and
                // false in onFailure3 marks it as failed.
                srl.finishRefresh(0,true,null);
                // Clearing then adding makes a later pull replace the list rather than append to
                // it. On failure the earlier list stays on screen.
                phoneCode.clear();
                phoneCode.addAll(data);
                phoneCodeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure3(String message) {
                srl.finishRefresh(0,false,null);
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_button){
            finish();
        }
    }

    public class PhoneCodeAdapter extends RecyclerView.Adapter<PhoneCodeAdapter.PhoneCodeViewHolder> {

        class PhoneCodeViewHolder extends RecyclerView.ViewHolder{
            View itemView;
            TextView areaName;
            TextView areaCode;

            PhoneCodeViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                areaName = itemView.findViewById(R.id.tv_country_name);
                areaCode = itemView.findViewById(R.id.tv_phone_code);
            }
        }

        @NonNull
        @Override
        public PhoneCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_countr_name,parent,false);
            return new PhoneCodeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PhoneCodeViewHolder holder, int position) {
            holder.areaName.setText("" + phoneCode.get(position).getAreaName());
            holder.areaCode.setText("+" + phoneCode.get(position).getAreaCode());
            // The listener is set again on each bind. It reads the position at click time instead
            // of capturing position, so it stays correct after the list changes, and NO_POSITION,
            // such as for an item being removed, is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(ACTION_REGISTER_PHONE_CODE_BACK);
                    intent.putExtra("phone_code",phoneCode.get(holder.getAdapterPosition()).getAreaCode());
                    // The code is sent as a broadcast through the application instance before the
                    // activity finishes.
                    App.getInstance().sendBroadcast(intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return phoneCode.size();
        }
    }
}
