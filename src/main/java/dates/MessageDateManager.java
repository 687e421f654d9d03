/*
 * Wraps the per-day message summary DAO for the current server and user. Every query and update
 * supplies ServerConfig.getServerId() and App.getCurrentUserId() itself. The lazily created
 * singleton holds no state of its own. release closes the database holder and drops the instance,
 * so the next getInstance starts afresh. loadRecent turns stored rows into a fixed window of
 * recent days, and getDaysOfMonth builds one month from that window plus per-day counts from
 * MessageRepository.
 */
package dates;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.sqlcipher.message_date.MessageDateDB;
import com.renvovio.wxdoorbell.view.AppSettingActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import app.media.DateUtils;

import app.message2.MessageRepository;

public class MessageDateManager {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile MessageDateManager sInstance;

    public static void release() {
        if (sInstance != null) {
            MessageDateDB.closeInstance();
            sInstance = null;
        }
    }

    public static MessageDateManager getInstance() {
        if (sInstance == null) {
            synchronized (MessageDateManager.class) {
                if (sInstance == null) {
                    sInstance = new MessageDateManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * month is 0-based, as in Calendar.MONTH. The request is clamped to the span from the same day
     * one year ago up to today. Earlier years and months are moved forward, and a later year or a
     * month after the current one falls back to the current month by recursion.
     */
    public static List<MessageDate> getDaysOfMonth(int year,int month){
        Calendar calendar=Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH);
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.add(Calendar.YEAR, -1);
        int oneYearAgo = calendar.get(Calendar.YEAR);
        int monthOneYearAgo = calendar.get(Calendar.MONTH);
        int dayOfMonthOneYearAgo = calendar.get(Calendar.DAY_OF_MONTH);

        int dayStart = 1;
        int dayEnd = 30;
        if (year < oneYearAgo) {
            year = oneYearAgo;
        }
        if (year == oneYearAgo && month < monthOneYearAgo) {
            month = monthOneYearAgo;
        }
        // In the month exactly one year back, the list starts at that day of the month instead of
        // day 1.
        if (year == oneYearAgo && month == monthOneYearAgo) {
            dayStart = dayOfMonthOneYearAgo;
        }
        if (year < yearNow) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
            // roll changes only the day field, so from day 1 it wraps to the last day without
            // moving to another month. In a 28-day February this gives 28.
            calendar.roll(Calendar.DATE, -1);//日期回滚一天,变为当月最后一天
            dayEnd=calendar.get(Calendar.DAY_OF_MONTH);//获得月末是几号
        }
        else if (year == yearNow) {
            if (month < monthNow) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
                calendar.roll(Calendar.DATE, -1);//日期回滚一天,变为当月最后一天
                dayEnd=calendar.get(Calendar.DAY_OF_MONTH);//获得月末是几号
            } else if (month == monthNow) {
                // For the current month the list stops at today, so on the 5th it holds days 1 to
                // 5.
                dayEnd = dayNow;
            } else {
                return getDaysOfMonth(yearNow, monthNow);
            }
        }
        else {
            return getDaysOfMonth(yearNow, monthNow);
        }

        List<MessageDate> listNow = MessageDateManager.getInstance().loadRecent();
        List<MessageDate> res = new ArrayList<>();
        // i is a 0-based day index and i + 1 is the day number. Like month + 1, it is written as
        // yyyy-MM-dd to match the day strings loadRecent produces.
        for(int i = dayStart -1; i<dayEnd; i++){
            String dateString = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month+1, i+1);
            // Days inside the recent window reuse loadRecent's object and are marked selected.
            // Every other day gets a new unselected entry whose count comes from
            // MessageRepository.countByDate. loadRecent's entries always carry a non-null date, so
            // this equals call is safe from null.
            Optional<MessageDate> t = listNow.stream().filter(x -> x.getDate().equals(dateString)).findFirst();

            if(t.isPresent()){
                t.get().setSelected(true);
                res.add(t.get());
            }else{
                int number=MessageRepository.getInstance().countByDate(dateString);
                res.add(new MessageDate(dateString, number, false));
            }
        }
        return res;
    }

    public void saveAll(List<MessageDate> list) {
        if (list == null) {
            return;
        }
        MessageDateDB.getMessageDateDao().insertAll(list);
    }

    public void save(MessageDate date) {
        if (date == null) {
            return;
        }
        MessageDateDB.getMessageDateDao().insert(date);
    }

    /**
     * Looks up one day for the current server and user, and returns null when that day has no
     * stored row.
     */
    public MessageDate find(String date) {
        return MessageDateDB.getMessageDateDao().findOne(date, ServerConfig.getServerId(), App.getCurrentUserId());

    }

    public List<MessageDate> loadRecent() {
        // Fetches at most MESSAGE_DAY_NUM of the newest stored days, then walks back from today
        // one calendar day at a time. Each day reuses the matching stored row or gets a
        // placeholder with total 0. The result has one entry per day, newest first, and stored
        // rows outside that window are dropped.
        List<MessageDate> list = MessageDateDB.getMessageDateDao().findRecent(AppSettingActivity.MESSAGE_DAY_NUM, ServerConfig.getServerId(), App.getCurrentUserId());
        List<String> dayTexts = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < AppSettingActivity.MESSAGE_DAY_NUM; i++) {
            String dayText = String.format(Locale.ENGLISH, "%04d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
            now.add(Calendar.DAY_OF_MONTH, -1);
            dayTexts.add(dayText);
        }
        List<MessageDate> res = new ArrayList<>();
        for(int i=0;i< dayTexts.size();i++){
            boolean isFind=false;
            for(int j=0;j< list.size();j++){
                if(dayTexts.get(i).equals(list.get(j).getDate())){
                    res.add(list.get(j));
                    isFind=true;
                    break;
                }
            }

            if(!isFind){
                res.add(new MessageDate(dayTexts.get(i),0,false));
            }
        }
        return res;
    }
    /**
     * When the stored time zone differs from the current offset, the last event id is first reset
     * to 0 under the new zone, and only then is the first id written. With no stored row, neither
     * update matches anything.
     */
    public void updateFirstEvent(String date, long firstEventId){
        int time_zone = DateUtils.timezoneOffsetMinutes();
        MessageDate target = find(date);
        if(target!=null){
            if(time_zone != target.getTimeZone()){
                MessageDateDB.getMessageDateDao().updateLastEvent(date, 0, time_zone, ServerConfig.getServerId(), App.getCurrentUserId());
            }
        }

        MessageDateDB.getMessageDateDao().updateFirstEvent(date, firstEventId, time_zone, ServerConfig.getServerId(), App.getCurrentUserId());
    }
    /**
     * Mirrors updateFirstEvent: a changed zone first clears first_event_id, and then the last id
     * is written.
     */
    public void updateLastEvent(String date, long lastEventId){
        int time_zone = DateUtils.timezoneOffsetMinutes();
        MessageDate target = find(date);
        if(target!=null){
            if(time_zone!=target.getTimeZone()){
                MessageDateDB.getMessageDateDao().updateFirstEvent(date, 0, time_zone, ServerConfig.getServerId(), App.getCurrentUserId());
            }
        }

        MessageDateDB.getMessageDateDao().updateLastEvent(date, lastEventId, time_zone, ServerConfig.getServerId(), App.getCurrentUserId());
    }
    public void setTotal(String date, int total) {
        MessageDateDB.getMessageDateDao().setTotal(date, total, ServerConfig.getServerId(), App.getCurrentUserId());
    }
    /**
     * Adds total to the stored count instead of replacing it. setTotal is the overwriting form.
     */
    public void addTotal(String date, int total) {
        MessageDateDB.getMessageDateDao().addTotal(date, total, ServerConfig.getServerId(), App.getCurrentUserId());
    }
    public void setUnreadTotal(String date, int unreadTotal) {
        // Negative values are dropped without touching the row.
        if (unreadTotal < 0) {
            return;
        }
        MessageDateDB.getMessageDateDao().updateUnreadTotal(date, unreadTotal, ServerConfig.getServerId(), App.getCurrentUserId());
    }
}
