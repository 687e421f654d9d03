/*
 * Shows a personal-info screen whose content is chosen by the integer extra "person_type". With
 * the default value it lists five menu entries, and tapping one relaunches this same activity with
 * one of the other type constants. The other types build a list of summary items, either at once
 * from local data or after a DoorbellApi2 request. A successful path ends in setAdapter, which
 * installs the list and hides the loading view, while a failure hides the loading view and shows a
 * toast. Tapping the header row opens a four-option selection dialog that only swaps the header
 * label and runs a short timed loading animation.
 */
package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.adapter.PersonInfoItemListAdapter;
import com.renvovio.wxdoorbell.adapter.PersonInfoListAdapter;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityPersonInfoBinding;
import com.renvovio.wxdoorbell.live.ControlSelectionAdapter;
import com.renvovio.wxdoorbell.live.ControlSelectionDialog;
import com.renvovio.wxdoorbell.model.ShareGroupVo;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.data.DeviceListData;

import app.dao.FriendEntity;

import callback.SelectionListener;

import resources.AppContext;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values passed in the "person_type" extra. TYPE_DEFAULT is also the fallback when the extra
     * is absent, so starting the activity without it shows the menu.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PERSON_INFO = 1;
    public static final int TYPE_PHONE_INFO = 2;
    public static final int TYPE_FRIEND_INFO = 3;
    public static final int TYPE_DEVICE_INFO = 4;
    public static final int TYPE_SHARE_INFO = 5;

    /**
     * Created in onCreate, and every other method reads its views through it, so none of them may
     * run before onCreate.
     */
    private ActivityPersonInfoBinding binding;
    /**
     * Created lazily by showResolutionWindows and reused on later taps. showControlSelectionDialog
     * does nothing while it is still null.
     */
    private ControlSelectionDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int personType = getIntent().getIntExtra("person_type", TYPE_DEFAULT);
        binding.btnBack.setOnClickListener(this);
        // The loading view starts visible on every path. It is hidden only by setAdapter, a
        // failure callback or the timed handler, and onClick ignores header taps while it is
        // visible.
        binding.loadingView.setVisibility(View.VISIBLE);
        // The menu mode hides the header row, so the selection dialog can only be opened from the
        // detail modes.
        if (personType == TYPE_DEFAULT) {
            binding.llContent.setVisibility(View.GONE);
            showDefaultInfo();
        } else {
            binding.llContent.setVisibility(View.VISIBLE);
            binding.tvContactsName.setText(AppContext.getString(R.string.NewUILanguage406));
            binding.llContent.setOnClickListener(this);
            if (personType == TYPE_PERSON_INFO) {
                UserInfo userInfo = App.getInstance().getUserInfo();
                // With no cached user info, it is fetched. bindUntilEvent(DESTROY) ties the
                // request to this activity's lifecycle so it is disposed when the activity is
                // destroyed.
                if (userInfo == null) {
                    DoorbellApi2.getInstance().fetchUserInfo(bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<UserInfo, String>() {
                        @Override
                        public void onSuccess(UserInfo data) {
                            showUserInfo(data);
                        }

                        @Override
                        public void onFailure3(String message) {
                            // Hiding the spinner keeps the screen from staying in the loading
                            // state; no adapter is installed, so the list stays empty.
                            binding.loadingView.setVisibility(View.GONE);
                            App.showToast(AppContext.getString(R.string.tips21));
                        }
                    });
                } else {
                    showUserInfo(userInfo);
                }
            } else if (TYPE_PHONE_INFO == personType) {
                showPhoneInfo();
                binding.loadingView.setVisibility(View.GONE);
            } else if (TYPE_FRIEND_INFO == personType) {
                showFriends();
            } else if (TYPE_SHARE_INFO == personType) {
                showShareDevice();
            } else if (TYPE_DEVICE_INFO == personType) {
                showDeviceInfo();
            }
        }
    }

    /**
     * This is the single place that installs a list and ends the loading state. A new mode should
     * finish through here so the header becomes clickable again.
     */
    private void setAdapter(RecyclerView.Adapter<?> adapter) {
        binding.rvContacts.setAdapter(adapter);
        binding.loadingView.setVisibility(View.GONE);
    }

    private void showControlSelectionDialog() {
        // A previous instance is removed if it is still attached before it is added again, because
        // one fragment instance cannot be added twice. commitAllowingStateLoss lets the add go
        // through even after the state has been saved, and any exception is only printed.
        if (dialog != null) {
            try {
                if (dialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(dialog).commit();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(dialog, ControlSelectionDialog.class.getSimpleName());
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showDefaultInfo() {
        final List<PersonInfoListAdapter.PersonInfo> list = new ArrayList<>();
        // Each entry carries the type constant that its tap passes on, and the order here is the
        // order shown.
        list.add(new PersonInfoListAdapter.PersonInfo(AppContext.getString(R.string.NewUILanguage410), AppContext.getString(R.string.NewUILanguage415), TYPE_PERSON_INFO));
        list.add(new PersonInfoListAdapter.PersonInfo(AppContext.getString(R.string.NewUILanguage411), AppContext.getString(R.string.NewUILanguage416), TYPE_PHONE_INFO));
        list.add(new PersonInfoListAdapter.PersonInfo(AppContext.getString(R.string.NewUILanguage412), AppContext.getString(R.string.NewUILanguage417), TYPE_FRIEND_INFO));
        list.add(new PersonInfoListAdapter.PersonInfo(AppContext.getString(R.string.NewUILanguage413), AppContext.getString(R.string.NewUILanguage418), TYPE_DEVICE_INFO));
        list.add(new PersonInfoListAdapter.PersonInfo(AppContext.getString(R.string.NewUILanguage414), AppContext.getString(R.string.NewUILanguage419), TYPE_SHARE_INFO));
        final PersonInfoListAdapter adapter = new PersonInfoListAdapter(list, new SelectionListener<PersonInfoListAdapter.PersonInfo>() {
            @Override
            public void onItemSelected(int selection, PersonInfoListAdapter.PersonInfo selectedItem) {
                // A new copy of this activity is opened rather than the content being swapped in
                // place, so Back returns to this menu.
                Intent intent = new Intent(PersonalInfoActivity.this, PersonalInfoActivity.class);
                intent.putExtra("person_type", selectedItem.personType);
                startActivity(intent);
            }
        });
        setAdapter(adapter);
    }

    private void showDeviceInfo() {
        // App.devices is a shared list. If it already has entries they are used as they are,
        // without any request.
        int deviceCount = App.devices.size();
        if (deviceCount > 0) {
            showDeviceInfo(deviceCount);
        } else {
            //获取设备列表
            DoorbellApi2.getInstance().fetchUserInfo2(bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<DeviceListData, String>() {
                @Override
                public void onSuccess(DeviceListData data) {
                    // Clearing first makes the shared list hold only the fetched devices rather
                    // than keeping older entries alongside them.
                    App.devices.clear();
                    data.fillAll(App.devices);
                    showDeviceInfo(App.devices.size());
                }

                @Override
                public void onFailure3(String message) {
                    binding.loadingView.setVisibility(View.GONE);
                    App.showToast(AppContext.getString(R.string.tips21));
                }
            });
        }
    }

    private void showDeviceInfo(int deviceCount) {
        List<PersonInfoItemListAdapter.PersonInfoItem> list = new ArrayList<>();
        // deviceCount picks the summary text. Zero gives the NewUILanguage436 string, otherwise
        // NewUILanguage437 is formatted with the count, so 3 devices pass 3 into it.
        list.add(new PersonInfoItemListAdapter.PersonInfoItem(AppContext.getString(R.string.NewUILanguage413), AppContext.getString(R.string.NewUILanguage445),
                AppContext.getString(R.string.NewUILanguage446),
                deviceCount > 0 ? String.format(AppContext.getString(R.string.NewUILanguage437), deviceCount) : AppContext.getString(R.string.NewUILanguage436), ""));
        PersonInfoItemListAdapter adapter = new PersonInfoItemListAdapter(list, new SelectionListener<PersonInfoItemListAdapter.PersonInfoItem>() {
            @Override
            public void onItemSelected(int selection, PersonInfoItemListAdapter.PersonInfoItem selectedItem) {
                // The tap opens MainActivity with "change_view_pager" set to 0 rather than a
                // device screen of this activity.
                Intent intent = new Intent(PersonalInfoActivity.this, MainActivity.class);
                intent.putExtra("change_view_pager", 0);
                startActivity(intent);
            }
        });
        setAdapter(adapter);
    }

    private void showFriends() {
        // Friends are fetched each time this mode opens, with no cached copy. The single row's
        // summary depends on the size of the returned list.
        DoorbellApi2.getInstance().syncFriends(bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<List<FriendEntity>, String>() {
            @Override
            public void onSuccess(List<FriendEntity> data) {
                List<PersonInfoItemListAdapter.PersonInfoItem> list = new ArrayList<>();
                // This follows the same rule as the device row: an empty list gives the
                // NewUILanguage436 text, otherwise the size is formatted into NewUILanguage437.
                list.add(new PersonInfoItemListAdapter.PersonInfoItem(AppContext.getString(R.string.NewUILanguage412), AppContext.getString(R.string.NewUILanguage443),
                        AppContext.getString(R.string.NewUILanguage444), !data.isEmpty() ? String.format(AppContext.getString(R.string.NewUILanguage437), data.size()) : AppContext.getString(R.string.NewUILanguage436), ""));
                PersonInfoItemListAdapter adapter = new PersonInfoItemListAdapter(list, new SelectionListener<PersonInfoItemListAdapter.PersonInfoItem>() {
                    @Override
                    public void onItemSelected(int selection, PersonInfoItemListAdapter.PersonInfoItem selectedItem) {
                        startActivity(new Intent(PersonalInfoActivity.this, FriendsActivity.class));
                    }
                });
                setAdapter(adapter);
            }

            @Override
            public void onFailure3(String message) {
                binding.loadingView.setVisibility(View.GONE);
                App.showToast(AppContext.getString(R.string.tips21));
            }
        });
    }

    private void showShareDevice() {
        //获取分享列表
        DoorbellApi2.getInstance().getShareGroupList(bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<List<ShareGroupVo>, String>() {
            @Override
            public void onSuccess(List<ShareGroupVo> data) {
                List<PersonInfoItemListAdapter.PersonInfoItem> list = new ArrayList<>();
                list.add(new PersonInfoItemListAdapter.PersonInfoItem(AppContext.getString(R.string.NewUILanguage447), AppContext.getString(R.string.NewUILanguage448),
                        AppContext.getString(R.string.NewUILanguage449), !data.isEmpty() ? String.format(AppContext.getString(R.string.NewUILanguage437), data.size()) : AppContext.getString(R.string.NewUILanguage436), ""));
                PersonInfoItemListAdapter adapter = new PersonInfoItemListAdapter(list, new SelectionListener<PersonInfoItemListAdapter.PersonInfoItem>() {
                    @Override
                    public void onItemSelected(int selection, PersonInfoItemListAdapter.PersonInfoItem selectedItem) {
                        startActivity(new Intent(PersonalInfoActivity.this, MyShareActivity.class));
                    }
                });
                setAdapter(adapter);

            }

            @Override
            public void onFailure3(String message) {
                binding.loadingView.setVisibility(View.GONE);
                App.showToast(AppContext.getString(R.string.tips21));
            }
        });
    }

    /**
     * 显示手机信息
     */
    private void showPhoneInfo() {
        // The row is built only from Build constants, so no request is needed and the list appears
        // at once.
        List<PersonInfoItemListAdapter.PersonInfoItem> list = new ArrayList<>();
        list.add(new PersonInfoItemListAdapter.PersonInfoItem(AppContext.getString(R.string.NewUILanguage438), AppContext.getString(R.string.NewUILanguage439),
                AppContext.getString(R.string.NewUILanguage440), AppContext.getString(R.string.NewUILanguage441),
                String.format(AppContext.getString(R.string.NewUILanguage442), Build.VERSION.SDK_INT, Build.BRAND, Build.MODEL, Build.BOARD)));
        // A null listener is passed here, while the other detail modes each pass one that opens a
        // follow-up screen.
        setAdapter(new PersonInfoItemListAdapter(list, null));
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(UserInfo userInfo) {
        // There are four rows: username, masked phone, email and avatar. The username row always
        // reports a count of 1, and the other three report 1 only when their value is non-empty,
        // so an empty email shows the NewUILanguage436 text with an empty detail.
        List<PersonInfoItemListAdapter.PersonInfoItem> list = new ArrayList<>();
        list.add(new PersonInfoItemListAdapter.PersonInfoItem(AppContext.getString(R.string.NewUILanguage420), AppContext.getString(R.string.NewUILanguage429),
                AppContext.getString(R.string.NewUILanguage432), String.format(AppContext.getString(R.string.NewUILanguage437), 1), userInfo.getUsername()));
        String phone = userInfo.getPhoneWithAsterisk();
        list.add(new PersonInfoItemListAdapter.PersonInfoItem(AppContext.getString(R.string.NewUILanguage421), AppContext.getString(R.string.NewUILanguage430),
                AppContext.getString(R.string.NewUILanguage433), TextUtils.isEmpty(phone) ? AppContext.getString(R.string.NewUILanguage436) : String.format(AppContext.getString(R.string.NewUILanguage437), 1), phone));
        String email = userInfo.getEmail();
        list.add(new PersonInfoItemListAdapter.PersonInfoItem(AppContext.getString(R.string.NewUILanguage422), AppContext.getString(R.string.NewUILanguage430),
                AppContext.getString(R.string.NewUILanguage434), TextUtils.isEmpty(email) ? AppContext.getString(R.string.NewUILanguage436) : String.format(AppContext.getString(R.string.NewUILanguage437), 1), email));
        String avatar = userInfo.getAvatar();
        // The avatar value only decides the summary text, and its detail text is always empty.
        list.add(new PersonInfoItemListAdapter.PersonInfoItem(AppContext.getString(R.string.NewUILanguage423), AppContext.getString(R.string.NewUILanguage431),
                AppContext.getString(R.string.NewUILanguage435), TextUtils.isEmpty(avatar) ? AppContext.getString(R.string.NewUILanguage436) : String.format(AppContext.getString(R.string.NewUILanguage437), 1), ""));
        PersonInfoItemListAdapter adapter = new PersonInfoItemListAdapter(list, new SelectionListener<PersonInfoItemListAdapter.PersonInfoItem>() {
            @Override
            public void onItemSelected(int selection, PersonInfoItemListAdapter.PersonInfoItem selectedItem) {
                startActivity(new Intent(PersonalInfoActivity.this, UserActivity.class));
            }
        });
        setAdapter(adapter);
    }

    /**
     * 显示分辨率选择窗口
     */
    private void showResolutionWindows() {

        // The one dialog instance is reused, but its options and adapter are rebuilt on every
        // call.
        if (dialog == null) {
            dialog = new ControlSelectionDialog();
        }

        List<ControlSelectionAdapter.TextOption<Integer>> optionList = new ArrayList<>();
        // The values 1 to 4 are not read by the listener; only the label is compared and shown.
        optionList.add(new ControlSelectionAdapter.TextOption<>(AppContext.getString(R.string.NewUILanguage406), 1));
        optionList.add(new ControlSelectionAdapter.TextOption<>(AppContext.getString(R.string.NewUILanguage407), 2));
        optionList.add(new ControlSelectionAdapter.TextOption<>(AppContext.getString(R.string.NewUILanguage408), 3));
        optionList.add(new ControlSelectionAdapter.TextOption<>(AppContext.getString(R.string.NewUILanguage409), 4));
        ControlSelectionAdapter<Integer> adapter = new ControlSelectionAdapter<>(optionList, -1, new SelectionListener<ControlSelectionAdapter.TextOption<Integer>>() {
            @Override
            public void onItemSelected(int selection, ControlSelectionAdapter.TextOption<Integer> selectedItem) {
                dialog.dismiss();
                // The header starts with the NewUILanguage406 text, the same label as the first
                // option. Choosing that option before any other therefore only closes the dialog,
                // as does picking the label already shown.
                if (binding.tvContactsName.getText().equals(selectedItem.getLabel())) return;
                binding.tvContactsName.setText(selectedItem.getLabel());
                //模拟加载
                binding.rvContacts.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.VISIBLE);
                Random random = new Random();
                // nextInt(201) yields 0 to 200, so the delay is 100 to 300 ms; a draw of 57 gives
                // 157 ms.
                int timeRandom = random.nextInt(201) + 100;
                // A Handler built without a Looper argument uses the current thread's looper, here
                // the main thread, so the callback may touch views. It brings the list back and
                // hides the loading view, which also makes the header tappable again.
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        binding.rvContacts.setVisibility(View.VISIBLE);
                        binding.loadingView.setVisibility(View.GONE);
                        return false;
                    }
                }).sendEmptyMessageDelayed(0, timeRandom);
            }
        });
        dialog.setAdapter(adapter);
        showControlSelectionDialog();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.btnBack.getId()) {
            finish();
        } else if (view.getId() == binding.llContent.getId()) {
            // Taps are ignored while loading, both during the first fetch and during the timed
            // delay after a selection.
            if (binding.loadingView.getVisibility() != View.VISIBLE) {
                showResolutionWindows();
            }
        }
    }


}
