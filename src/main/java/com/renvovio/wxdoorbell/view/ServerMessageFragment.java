package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.adapter.FilterDevicesAdapter;
import com.renvovio.wxdoorbell.adapter.FilterTypeAdapter;
import com.renvovio.wxdoorbell.databinding.DialogFilterBinding;
import com.renvovio.wxdoorbell.databinding.FragmentServerMessageBinding;
import com.renvovio.wxdoorbell.dialog.DatePickerDialog;
import com.renvovio.wxdoorbell.dialog.DeviceSelectDialog;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.data.SelectItem;
import app.media.DateUtils;
import app.message2.MessageTypeTotal;
import app.playback.PlaybackTaskManager;
import app.presenter.MessageDatePresenter;
import contract.MessageDateView;
import dates.MessageDate;

/**
 * Page 0 of MessageFragment: the cloud events, one EventsInfoFragment a date. The dates run along
 * the top strip, the pager shows the selected date's events, and the counters show the selected
 * date's total and its totals by type. The filters are shared by every page.
 */
public class ServerMessageFragment extends Fragment implements MessageDateView {
    private FragmentServerMessageBinding binding;
    private MessageDatePresenter presenter;
    private final List<MessageDate> dates = new ArrayList<>();
    private final List<SelectItem> typeFilters = new ArrayList<>();
    private final List<SelectItem> deviceFilters = new ArrayList<>();
    private List<SelectItem> typeOptions;
    private List<SelectItem> deviceOptions;
    private DateAdapter dateAdapter;
    private int selectedIndex = -1;
    private int pageGeneration = 0;
    private boolean editList = false;
    private boolean parentFragmentCanView = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentServerMessageBinding.inflate(inflater, container, false);
        presenter = new MessageDatePresenter(this);
        dateAdapter = new DateAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(dateAdapter);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                MessageDate date = dates.get(position);
                Bundle args = new Bundle();
                args.putString(EventsInfoFragment.ARGUMENT_TIME, date.getDate());
                args.putInt(EventsInfoFragment.ARGUMENT_TOTAL, date.getTotal());
                args.putBoolean(EventsInfoFragment.ARGUMENT_SERVER_DATA, date.isSelected());
                args.putInt(EventsInfoFragment.ARGUMENT_INDEX, position);
                EventsInfoFragment fragment = new EventsInfoFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return dates.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @Override
            public long getItemId(int position) {
                return ((long) pageGeneration << 32) | position;
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDate(position);
            }
        });
        presenter.loadCurrentMonthDates();
        presenter.requestMessageDates();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        binding = null;
    }

    @Override
    public void showMessageDateList(List<MessageDate> messageDateList, int selectedIndex) {
        if (binding == null || messageDateList == null) {
            return;
        }
        dates.clear();
        dates.addAll(messageDateList);
        pageGeneration++;
        dateAdapter.notifyDataSetChanged();
        binding.viewPager.getAdapter().notifyDataSetChanged();
        if (selectedIndex >= 0 && selectedIndex < dates.size()) {
            binding.viewPager.setCurrentItem(selectedIndex, false);
            selectDate(selectedIndex);
        }
    }

    private void selectDate(int position) {
        selectedIndex = position;
        dateAdapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(position);
        binding.textViewOne.setText(dates.get(position).displayLabel());
        for (int i = 0; i < dates.size(); i++) {
            EventsInfoFragment page = getPage(i);
            if (page != null && i != position) {
                page.setCurrentPage(false);
            }
        }
        EventsInfoFragment page = getPage(position);
        if (page != null) {
            page.setEditList(editList);
            page.refreshDataNoAnimation();
        } else {
            binding.viewPager.post(() -> {
                EventsInfoFragment created = getPage(position);
                if (created != null) {
                    created.refreshDataNoAnimation();
                }
            });
        }
    }

    @Nullable
    private EventsInfoFragment getPage(int position) {
        if (binding == null) {
            return null;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + ((FragmentPagerAdapter) binding.viewPager.getAdapter()).getItemId(position));
        return fragment instanceof EventsInfoFragment ? (EventsInfoFragment) fragment : null;
    }

    @Nullable
    private EventsInfoFragment currentPage() {
        return selectedIndex < 0 ? null : getPage(selectedIndex);
    }

    /** The checked filters other than the "all" entry, whose value is empty. */
    private static void checkedOf(List<SelectItem> options, List<SelectItem> into) {
        into.clear();
        for (SelectItem item : options) {
            if (item.isChecked() && !(item.getValues().length == 1 && item.getValues()[0].isEmpty())) {
                into.add(item);
            }
        }
    }

    public List<SelectItem> getTypeFilters() {
        return typeFilters;
    }

    public List<SelectItem> getDeviceFilters() {
        return deviceFilters;
    }

    public void showFilterDialog() {
        if (typeOptions == null) {
            typeOptions = SelectItem.languageOptions();
            deviceOptions = SelectItem.defaultOptions();
        }
        DeviceSelectDialog dialog = DeviceSelectDialog.newInstance(null, deviceFilters);
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // The sheet restores only the device choices; the type choices kept here go back into it.
            if (event == Lifecycle.Event.ON_START && dialog.getView() != null) {
                FilterTypeAdapter types = (FilterTypeAdapter) DialogFilterBinding.bind(dialog.getView()).rvType.getAdapter();
                types.filters = typeOptions;
                types.notifyDataSetChanged();
            }
            // The sheet's lists keep the choices: they are read while its view still stands.
            if (event == Lifecycle.Event.ON_STOP && dialog.getView() != null) {
                DialogFilterBinding sheet = DialogFilterBinding.bind(dialog.getView());
                deviceOptions = ((FilterDevicesAdapter) sheet.rvDevice.getAdapter()).filters;
                typeOptions = ((FilterTypeAdapter) sheet.rvType.getAdapter()).filters;
                checkedOf(typeOptions, typeFilters);
                checkedOf(deviceOptions, deviceFilters);
                for (int i = 0; i < dates.size(); i++) {
                    EventsInfoFragment page = getPage(i);
                    if (page != null) {
                        page.doFilterData();
                    }
                }
            }
        });
        dialog.show(getChildFragmentManager(), "filter");
    }

    public void showTimePackerDialog() {
        String date = selectedIndex >= 0 ? dates.get(selectedIndex).getDate() : DateUtils.todayDate();
        DatePickerDialog.newInstance(messageDates -> showMessageDateList(messageDates, messageDates.size() - 1), date)
                .show(getChildFragmentManager(), "date");
    }

    public void resetDateList() {
        if (presenter != null) {
            presenter.loadCurrentMonthDates();
        }
    }

    /** Goes to the newest date that still has unread events, or to the top of the current list. */
    public void gotoNextUnreadPosition() {
        for (int i = dates.size() - 1; i >= 0; i--) {
            if (dates.get(i).getUnreadTotal() > 0 && i != selectedIndex) {
                binding.viewPager.setCurrentItem(i);
                return;
            }
        }
        EventsInfoFragment page = currentPage();
        if (page != null) {
            page.scrollToTop();
        }
    }

    public void showEditList() {
        setEditList(true);
    }

    public void dismissEditList() {
        setEditList(false);
    }

    private void setEditList(boolean edit) {
        editList = edit;
        EventsInfoFragment page = currentPage();
        if (page != null) {
            page.setEditList(edit);
        }
        if (getParentFragment() instanceof MessageFragment) {
            ((MessageFragment) getParentFragment()).showEditAbleView(edit);
        }
    }

    public void allDayCheckChange(boolean isAllDay) {
        EventsInfoFragment page = currentPage();
        if (page != null) {
            page.allDayCheckChange(isAllDay);
        }
    }

    public void deleteMessage(boolean isDelete) {
        EventsInfoFragment page = currentPage();
        if (page != null && isDelete) {
            page.deleteMessage(false);
        }
    }

    public void onNonSelectAll() {
        if (getParentFragment() instanceof MessageFragment) {
            ((MessageFragment) getParentFragment()).onNonSelectAll();
        }
    }

    public void setParentFragmentCanView(boolean canView) {
        parentFragmentCanView = canView;
        EventsInfoFragment page = currentPage();
        if (page != null && !canView) {
            page.cleanAdViewsForParentHidden();
        }
    }

    /** A clip kept on the device's card: the playback task fetches it over the device link. */
    public void downLoadVideo(MessageEntity entity) {
        PlaybackTaskManager.getInstance().addTask(entity);
    }

    /** A clip kept in the cloud: played from its stored address. */
    public void getOssUrl(MessageEntity entity) {
        if (TextUtils.isEmpty(entity.getVideoUrl())) {
            App.showToast(getString(com.renvovio.libpush.R.string.NewLanguage92));
            return;
        }
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra(VideoActivity.EXTRA_PATH, entity.getVideoUrl());
        startActivity(intent);
    }

    public void renameMarks(MessageEntity entity, String name) {
        presenter.renameMessageMark(entity, name);
    }

    @Override
    public void showResultRenameMarks(String result, String uid, String eventUserId, int memberType, String newMark) {
        if (!"success".equals(result)) {
            App.showToast(result);
            return;
        }
        for (int i = 0; i < dates.size(); i++) {
            EventsInfoFragment page = getPage(i);
            if (page != null) {
                page.updateMemoryData(uid, eventUserId, memberType, newMark);
            }
        }
    }

    /** Fills each event's display fields off the main thread, then hands the list on. */
    public void initCloudData(Consumer<List<MessageEntity>> callback, List<MessageEntity> list) {
        Observable.fromCallable(() -> {
                    for (MessageEntity entity : list) {
                        entity.initOtherPara();
                    }
                    return list;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (binding != null) {
                        callback.accept(result);
                    }
                }, Throwable::printStackTrace);
    }

    public void updateFragmentDateInfo(int index, MessageDate messageDate, int loadedCount, int count) {
        if (messageDate == null || index < 0 || index >= dates.size()) {
            return;
        }
        dates.get(index).setUnreadTotal(messageDate.getUnreadTotal());
        dates.get(index).setTotal(Math.max(messageDate.getTotal(), count));
        dateAdapter.notifyItemChanged(index);
        int unread = 0;
        for (MessageDate date : dates) {
            unread += date.getUnreadTotal();
        }
        if (getParentFragment() instanceof MessageFragment) {
            ((MessageFragment) getParentFragment()).updateUnreadMessageNum(unread);
        }
    }

    public void updateEventTotal(int total, String date) {
        if (binding != null && selectedIndex >= 0 && selectedIndex < dates.size() && dates.get(selectedIndex).getDate().equals(date)) {
            binding.textViewTwo.setText(String.valueOf(total));
        }
    }

    public void updateEventTypeTotal(List<MessageTypeTotal> list, String date) {
        if (binding == null || selectedIndex < 0 || selectedIndex >= dates.size() || !dates.get(selectedIndex).getDate().equals(date)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (MessageTypeTotal total : list) {
            text.append(text.length() == 0 ? "" : "  ").append(total.type).append(": ").append(total.total);
        }
        binding.textViewThree.setText(text);
    }

    private class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MessageDate date = dates.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(date.dayOfMonth() + "\n" + date.weekdayName() + (date.getUnreadTotal() > 0 ? "\n" + date.getUnreadTotal() : ""));
            view.setSelected(position == selectedIndex);
            view.setAlpha(position == selectedIndex ? 1f : 0.5f);
            view.setOnClickListener(v -> binding.viewPager.setCurrentItem(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }
}
