/*
 * Backs a drawer that filters deposit history by store and by a start and end date. n() builds a
 * TimePickerDialog and calls setupScreenViews, which creates a fresh DepositHistoryParam in param.
 * It then fills the content layout with a store tag group and a date row. Tag callbacks and the
 * picker callback a() write into that shared param. The confirm click checks the dates before
 * handing param to confirmListener. The reset click rebuilds every view and param before handing
 * the new object to resetListener. n() must run before any click, because param and
 * timePickerDialog are only created there.
 */
package com.suke.member.ui.widget.screen;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.entry.screen.ScreenElement;
import com.common.entry.screen.ScreenGroup;
import com.common.widget.screen.AbstractDrawerPopupView;
import com.common.widget.screen.ScreenConditionTagGroup;
import com.jzxiang.pickerview.TimePickerDialog;
import com.suke.member.R;
import com.suke.member.params.DepositHistoryParam;
import com.suke.member.service.IMemberService;

import core.common.util.helper.AppUtils;

import app.common.util.CacheKey;
import app.common.util.Logger;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeRecordDrawerPopupView extends AbstractDrawerPopupView
        implements ScreenConditionTagGroup.OnScreenTagGroupListener, OnDateSetListener {

    /**
     * Supplies the ScreenGroup whose title, key and tags build the tag section on every setup and
     * reset.
     */
    public IMemberService memberService;

    public FragmentManager fragmentManager;
    public TextView startTimeView,endTimeView;

    /**
     * The full timestamp format goes into param; the day-only format goes into the labels and
     * toasts. SimpleDateFormat instances are not thread-safe, so they are only used from UI
     * callbacks here.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public TimePickerDialog timePickerDialog;
    /**
     * Says which field the next picker result fills; it stays -1 until a date view is clicked, and
     * a() ignores a result while it matches neither type.
     */
    public int selectedTimeType = -1;
    /**
     * Kept only to compare start with end on confirm; the param holds the formatted strings.
     */
    public long startMillis,endMillis;
    public int startTimeType = 1,endTimeType = 2;

    public OnConfirmClickListener confirmListener;
    public OnResetClickListener resetListener;

    /**
     * Replaced by every setupScreenViews call, so after a reset the listeners receive a different
     * object than before.
     */
    public DepositHistoryParam param;

    public RechargeRecordDrawerPopupView(@NonNull Context context, IMemberService memberService, FragmentManager fragmentManager) {
        super(context);
        this.memberService = memberService;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void n() {
        super.n();
        long date = System.currentTimeMillis();
        // date picker configuration: type, year range, title, current time, theme colour, callback
        PickerConfig bd = new PickerConfig();
        bd.a = Type.YEAR_MONTH_DAY;
        bd.h = 20;
        bd.e_3 = "请选择时间";
        bd.p = new WheelCalendar(date);
        bd.b = Color.parseColor("#3478F7");
        bd.r = this;
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.a = bd;
        timePickerDialog = dialog;
        // The click handlers read timePickerDialog when clicked, so it has to be set before the
        // views can be used.
        setupScreenViews();
    }

    @Override
    public void onItemClick(String key, List<ScreenElement> selectedList) {
        // A single tag change reuses the same path as the initial setup, so the page number also
        // resets to 1 here.
        applyScreenSelection(key, selectedList);
        Logger.log("RechargeRecordDrawerPopupView","点击操作--onItemClick-key:"+key+"-param:"+param);
    }

    @Override
    public void onSelectAll(String key, List<ScreenElement> list) {
        applyScreenSelection(key, list);
        Logger.log("RechargeRecordDrawerPopupView","全选操作--onSelectAll-key:"+key+"-param:"+param);
    }

    @Override
    public void a(TimePickerDialog dialog, long ms) {
        String dateTimeStr = dateTimeFormat.format(new Date(ms));
        String dateStr = dateFormat.format(new Date(ms));
        if (selectedTimeType == startTimeType){
            startMillis = ms;
            AppUtils.showToast(getContext(), "开始时间："+dateStr);
            if (startTimeView!=null){
                startTimeView.setText(dateStr);
                param.setStartTime(dateTimeStr);
            }
        }else if (selectedTimeType == endTimeType){
            endMillis = ms;
            AppUtils.showToast(getContext(), "结束时间："+dateStr);
            if (endTimeView!=null){
                endTimeView.setText(dateStr);
                param.setEndTime(dateTimeStr);
            }
        }
    }

    /**
     * 店铺筛选
     */
    public final void applyScreenSelection(String key, List<ScreenElement> list) {
        // Every selection change restarts paging at page 1, so a new filter never continues from
        // an old page. Only the STORE key changes store ids; any other key only resets the page.
        param.pageNum(1);
        if (TextUtils.equals(key, CacheKey.STORE)){
            Logger.log("RechargeRecordDrawerPopupView","店铺--list:"+list);
            List<String> stordIds = AppUtils.getValues(list);
            param.setStordIds(stordIds);
        }
    }

    public final void setupScreenViews() {
        // A new param is created each time, which discards earlier store and date choices.
        param = new DepositHistoryParam();
        ScreenGroup addScreenGroup = memberService.getTertiaryScreenGroup();
        String title = addScreenGroup.getTitle();
        String key = addScreenGroup.getKey();
        List<ScreenElement> list = addScreenGroup.getTags();
        // Applies the full tag list at setup, so for the STORE key the param begins with the
        // values of every listed tag as its store ids.
        applyScreenSelection(key, list);
        ScreenConditionTagGroup screenCT = new ScreenConditionTagGroup(getContext(),null);
        screenCT.addOnScreenTagGroupListener(this);
        screenCT.setTitle(title);
        screenCT.setData(key, list);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        getContentLayout().addView(screenCT, layoutParams2);

        LinearLayout recharge_ly = (LinearLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.layout_recharge_time, null);
        LinearLayout llTime = recharge_ly.findViewById(R.id.subTagLayout);
        // The first and third children of subTagLayout are used as the start and end date fields.
        startTimeView = (TextView) llTime.getChildAt(0);
        startTimeView.setOnClickListener(v -> {
            // Records which date the shared picker is for before showing it, so a() can route the
            // result.
            startTimeView.setSelected(!startTimeView.isSelected());
            selectedTimeType = startTimeType;
            timePickerDialog.show(fragmentManager, "select_time");
        });
        endTimeView = (TextView) llTime.getChildAt(2);
        endTimeView.setOnClickListener(v -> {
            endTimeView.setSelected(!endTimeView.isSelected());
            selectedTimeType = endTimeType;
            timePickerDialog.show(fragmentManager, "select_time");
        });
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(-1, -2);
        getContentLayout().addView(recharge_ly,layoutParams0);
    }

    @Override
    public void onScreenConfirmClick() {
        Logger.log("RechargeRecordDrawerPopupView","确认onScreenConfirmClick---param:"+param);
        // Both dates empty passes param through unchanged. Both set compares the millis: start
        // equal to end is accepted, but start one millisecond later than end gives l = 1 and a
        // toast instead of the callback. Exactly one set asks the user to pick a time.
        if (TextUtils.isEmpty(param.getStartTime())&&TextUtils.isEmpty(param.getEndTime())){
            if (confirmListener!=null)confirmListener.onConfirmClick(param);
        }else {
            if (!TextUtils.isEmpty(param.getStartTime())&&!TextUtils.isEmpty(param.getEndTime())){
                long l = startMillis - endMillis;
                if (l>0){
                    AppUtils.showToast(getContext(), "开始时间不能大于结束时间");
                }else {
                    if (confirmListener!=null)confirmListener.onConfirmClick(param);
                }
            }else {
                AppUtils.showToast(getContext(), "请选择时间");
            }
        }
    }

    @Override
    public void onScreenResetClick() {
        // Removing all views before setupScreenViews keeps the rebuilt sections from stacking on
        // the old ones; the rebuild also makes a new param.
        getContentLayout().removeAllViews();
        setupScreenViews();
        Logger.log("RechargeRecordDrawerPopupView","重置onScreenResetClick---param:"+param);
        if (resetListener!=null)resetListener.onResetClick(param);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addOnRechargeRecordScreenConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    public void addOnRechargeRecordScreenResetClickListener(OnResetClickListener listener) {
        resetListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(DepositHistoryParam param);
    }

    public interface OnResetClickListener {
        void onResetClick(DepositHistoryParam param);
    }
}
