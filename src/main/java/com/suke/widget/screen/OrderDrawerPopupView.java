/*
 * Builds a filter drawer for orders, keeps one QueryOrderListParam in step with the user's picks,
 * and offers a date picker for custom start and end days. n() configures a TimePickerDialog and
 * then calls initScreenGroups. That call creates a fresh store-scoped param and appends the order
 * type, time, member level, payment and staff groups. Tag callbacks all go through
 * applyScreenParam, which rewrites only the fields of the touched group. The static helpers let
 * other code aim the picker at the start or end view, preset its date and read the current range,
 * and a() writes each picked day into that view and the param.
 */
package com.suke.widget.screen;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.entry.screen.ScreenElement;
import com.common.entry.screen.ScreenGroup;
import com.common.widget.screen.AbstractDrawerPopupView;
import com.common.widget.screen.ScreenConditionTagGroup;
import com.common.widget.screen.TimeConditionTagGroup;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.suke.R;
import com.suke.data.param.QueryOrderListParam;
import com.suke.entry.DeviceInfo;
import com.suke.entry.condition.IntegersParamVo;
import com.suke.entry.condition.OrderConditionVo;
import com.suke.entry.condition.StringsParamVo;

import core.common.util.helper.AppUtils;

import com.annimon.stream.Stream;
import app.common.util.CacheKey;
import app.common.util.Logger;
import e.g.g.DateRangeUtils;
import app.storage.cache.core.util.CacheUtils;
import e.p.c.AppDataManager;
import e.p.c.ScreenHelper;
import screen.listener.OrderDrawerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 功能：订单筛选展示弹窗
 */
public class OrderDrawerPopupView extends AbstractDrawerPopupView implements ScreenConditionTagGroup.OnScreenTagGroupListener, OnDateSetListener {

    /**
     * 筛选确认点击事件
     */
    public OrderDrawerPopupView.OrderScreenConfirmListener confirmListener;

    /**
     * 筛选重置点击事件
     */
    public OrderDrawerPopupView.OrderScreenResetListener resetListener;

    /**
     * Created in the constructor, then replaced by initScreenGroups during n() and on each reset.
     * The confirm and reset listeners receive this same object.
     */
    public QueryOrderListParam queryParam;

    /**
     * Null until n() builds it. The static helpers read and adjust this one instance.
     */
    public TimePickerDialog timePicker;

    public TextView startTimeView;
    public TextView endTimeView;
    /**
     * Shared yyyy-MM-dd format, used both for picked dates in a() and for parsing preset dates in
     * setPickerTime. SimpleDateFormat is not thread-safe, so these calls should stay on one
     * thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 当前选择的是开始时间还是结束时间
     */
    public int pickerType = -1;
    /**
     * pickerType starts at -1, which matches neither this value nor endTimeType. A date picked
     * before either view is chosen therefore only clears timeType.
     */
    public int startTimeType = 1;
    public int endTimeType = 2;

    /**
     * Stored only to be handed back unchanged by getPickerFragmentManager.
     */
    public FragmentManager fragmentManager;

    public OrderDrawerPopupView(@NonNull Context context, FragmentManager fragmentManager) {
        super(context);
        DeviceInfo deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO,DeviceInfo.class);

        if(deviceInfo!=null){
            deviceInfo.getCompanyId();
        }

        // Gives queryParam a value right away, before n(). initScreenGroups replaces it with a new
        // one.
        queryParam = new QueryOrderListParam();

        this.fragmentManager = fragmentManager;
    }

    /**
     * 设置筛选确认点击事件
     * @param confirmListener
     */
    public void addOnOrderScreenConfirmClickListener(OrderDrawerPopupView.OrderScreenConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }

    /**
     * 设置筛选重置点击事件
     * @param resetListener
     */
    public void addOnOrderScreenResetClickListener(OrderDrawerPopupView.OrderScreenResetListener resetListener){
        this.resetListener = resetListener;
    }

    /**
     * The picker is built before initScreenGroups, so it already exists when the time group and
     * its OrderDrawerListener are wired up.
     */
    @Override
    public void n() {
        super.n();

        long timeNow = System.currentTimeMillis();
        final PickerConfig pickerOptions = new PickerConfig();
        // Config values: Type.YEAR_MONTH_DAY, the prompt "请选择时间", a WheelCalendar at the current
        // time, the bill_picker_theme colour, and this popup, which implements OnDateSetListener.
        pickerOptions.a = Type.YEAR_MONTH_DAY;
        pickerOptions.h = 20;
        pickerOptions.e_3 = "请选择时间";
        pickerOptions.p = new WheelCalendar(timeNow);
        pickerOptions.b = getContext().getResources().getColor(R.color.bill_picker_theme);
        pickerOptions.r = this;
        TimePickerDialog timePicker = new TimePickerDialog();
        timePicker.a = pickerOptions;
        // The local dialog is kept in the field so the static helpers reach the same instance.
        this.timePicker = timePicker;

        initScreenGroups();
    }

    /**
     * 筛选元素item点击事件
     * @param title 筛选分组的key
     * @param list 筛选单项元素
     */
    @Override
    public void onItemClick(String title, List<ScreenElement> list) {
        // The group key selects which query fields change. The log runs after the apply, so it
        // prints the updated param.
        this.applyScreenParam(title,list);
        Logger.log("OrderDrawerPopupView","点击操作--onItemClick-key:"+title+"-param:"+queryParam.buildToJson());
    }

    /**
     * 筛选确认按钮事件
     */
    @Override
    public void onScreenConfirmClick() {
        // Paging goes back to 1 on confirm. The listener receives the field's own object, so later
        // clicks keep changing what it holds until a reset replaces it.
        queryParam.pageNum(1);
        Logger.log("OrderDrawerPopupView","确认onScreenConfirmClick---param:"+queryParam.buildToJson());
        if(confirmListener!=null){
            confirmListener.onConfirm(queryParam);
        }
    }

    /**
     * 筛选重置按钮事件
     */
    @Override
    public void onScreenResetClick() {
        // Clearing the views first prevents duplicate groups, because initScreenGroups appends.
        // The reset listener then gets the rebuilt default param rather than the one it may
        // already hold.
        contentLayout.removeAllViews();
        initScreenGroups();
        Logger.log("OrderDrawerPopupView","重置onScreenResetClick---param:"+queryParam.buildToJson());
        if(resetListener!=null){
            resetListener.onReset(queryParam);
        }
    }

    /**
     * 加载筛选分组元素
     */
    public final void initScreenGroups() {

        // Starting from a new param drops every earlier selection, including custom picker dates.
        queryParam = new QueryOrderListParam();

        String storeId = AppDataManager.getInstance().getStoreId();
        queryParam.storeIds(Collections.singletonList(storeId));

        ScreenGroup typeGroup = null;
        OrderConditionVo orderConditionVo = AppUtils.getOrderCondition();
        // The order type group appears only when cached order conditions have a non-empty order
        // tab list. Its tags are filtered, converted and deduplicated by ScreenElement equality.
        if(orderConditionVo!=null) {
            List<IntegersParamVo> orderTab = orderConditionVo.getOrderTab();
            if (!AppUtils.isEmpty(orderTab)) {
                String title = CacheKey.SCREEN_ORDER_TYPE;
                List<ScreenElement> screenElements = Stream
                        .of(orderTab)
                        .filter(AppUtils::filterOrderTab)
                        .map(ot ->AppUtils.orderTabToElement(title,1,ot))
                        .distinct()
                        .toList();
                typeGroup = new ScreenGroup()
                        .key(title)
                        .title("单据类型")
                        .tags(screenElements);
            }
        }
        // Groups with no tags left are skipped, so they add no view and write nothing to the
        // param.
        if(typeGroup!=null && !AppUtils.isEmpty(typeGroup.getTags())){
            this.addScreenGroup(typeGroup, AppUtils.getSelectedElements(typeGroup.getTags()));
        }
        String[] times = ScreenHelper.getStringArray(R.array.screen_order_time);
        // applyScreenParam branches on these values: 0 for today, 1 for yesterday, and 7, 30 or 90
        // for ranges from DateRangeUtils.
        String[] timeValues = new String[]{"0","1","7","30","90"};
        ScreenGroup timesGroup = ScreenHelper.createScreenGroup(CacheKey.SCREEN_TIME, "时间", times, timeValues, "今天");
        String title = timesGroup.getTitle();
        String key = timesGroup.getKey();
        List<ScreenElement> tags = timesGroup.getTags();

        Logger.log("OrderDrawerPopupView","默认时间数据--timeElements:"+new Gson().toJson(tags));
        // The first time tag is applied before the view is built, so the initial param carries its
        // date range.
        this.applyScreenParam(key, Collections.singletonList(tags.get(0)));

        TimeConditionTagGroup screenTagGroup = new TimeConditionTagGroup(getContext(),null);
        screenTagGroup.setTitle(title);
        // OrderDrawerListener receives this popup and the same tags list that the default was
        // taken from.
        screenTagGroup.addOnTimeSelectListener(new OrderDrawerListener(this,tags));
        screenTagGroup.setData(key,tags,true);
        LinearLayout.LayoutParams ptlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        getContentLayout().addView(screenTagGroup,ptlp);
        // 会员等级
        OrderConditionVo memberConditionVo = AppUtils.getOrderCondition();
        ScreenGroup memberGroup = null;
        if(memberConditionVo!=null) {
            List<StringsParamVo> memberLevels = memberConditionVo.getLevels();
            if (!AppUtils.isEmpty(memberLevels)) {
                String levelKey = CacheKey.SCREEN_MEMBER_LEVEL;
                List<ScreenElement> screenLevelElements = new ArrayList<>();
                // A preselected "全部" tag with value "-10000" comes first, followed by the
                // filtered, converted and deduplicated level tags.
                screenLevelElements.add(new ScreenElement()
                        .parentKey(levelKey).title("全部").value("-10000").selected(true));
                List<ScreenElement> screenElements = Stream.of(memberLevels)
                        .filter(AppUtils::filterMemberLevel)
                        .map(ol ->AppUtils.memberLevelToElement(levelKey, ol))
                        .distinct()
                        .toList();
                screenLevelElements.addAll(screenElements);
                memberGroup = new ScreenGroup()
                        .key(levelKey)
                        .title("会员等级")
                        .tags(screenLevelElements);
            }
        }
        // The initially selected tags, including "全部", are written into the param by
        // addScreenGroup.
        if(memberGroup!=null && !AppUtils.isEmpty(memberGroup.getTags())){
            this.addScreenGroup(memberGroup, AppUtils.getSelectedElements(memberGroup.getTags()));
        }
        // 支付方式
        OrderConditionVo payConditionVo = AppUtils.getOrderCondition();
        ScreenGroup payGroup = null;
        if(payConditionVo!=null) {
            List<StringsParamVo> payments = payConditionVo.getPayments();
            if (!AppUtils.isEmpty(payments)) {
                String cardTypeKey = CacheKey.SCREEN_PAY_TYPE;
                List<ScreenElement> screenPayTypeElements = new ArrayList<>();
                // Same layout as the level group: a preselected "全部" tag, then the payment tags.
                screenPayTypeElements.add(new ScreenElement()
                        .parentKey(cardTypeKey).title("全部").value("-10000").selected(true));
                List<ScreenElement> screenElements = Stream.of(payments)
                        .filter(AppUtils::filterOrderPayment)
                        .map(bt ->AppUtils.orderPaymentToElement(cardTypeKey,bt))
                        .distinct()
                        .toList();
                screenPayTypeElements.addAll(screenElements);
                payGroup = new ScreenGroup()
                        .key(cardTypeKey)
                        .title("支付方式")
                        .tags(screenPayTypeElements);
            }
        }
        if(payGroup!=null && !AppUtils.isEmpty(payGroup.getTags())){
            this.addScreenGroup(payGroup, AppUtils.getSelectedElements(payGroup.getTags()));
        }
        // 店铺员工
        ScreenGroup staffGroup = null;
        OrderConditionVo staffConditionVo = AppUtils.getOrderCondition();
        if(staffConditionVo!=null) {
            List<StringsParamVo> staffs = staffConditionVo.getEmployeeEntities();
            if (!AppUtils.isEmpty(staffs)) {
                String staffKey = CacheKey.SCREEN_EMPLOYEE;
                List<ScreenElement> screenStaffElements = new ArrayList<>();
                // Same layout again for the staff: a preselected "全部" tag, then the employee tags.
                screenStaffElements.add(new ScreenElement()
                        .parentKey(staffKey).title("全部").value("-10000").selected(true));
                List<ScreenElement> screenElements = Stream.of(staffs)
                        .filter(AppUtils::filterOrderEmployee)
                        .map(bt ->AppUtils.orderEmployeeToElement(staffKey,bt))
                        .distinct()
                        .toList();
                screenStaffElements.addAll(screenElements);
                staffGroup = new ScreenGroup()
                        .key(staffKey)
                        .title("店铺员工")
                        .tags(screenStaffElements);
            }
        }
        if(staffGroup!=null && !AppUtils.isEmpty(staffGroup.getTags())){
            this.addScreenGroup(staffGroup, AppUtils.getSelectedElements(staffGroup.getTags()));
        }
    }

    /**
     * 时间popUp回调
     * @param timePickerView
     * @param milliseconds
     */
    @Override
    public void a(TimePickerDialog timePickerView, long milliseconds) {
        // Formats the picked instant with dateFormat. pickerType, set by setStartTimeView or
        // setEndTimeView, decides where the date goes. For example, after setEndTimeView
        // pickerType is 2, so the formatted day goes into endTimeView and the param's endTime. If
        // the matching view is null, the toast still shows but neither the view nor the param
        // changes.
        String value = dateFormat.format(new Date(milliseconds));
        if(pickerType ==startTimeType){
            AppUtils.showToast(getContext(), "开始时间：" + value);
            if (startTimeView != null) {
                startTimeView.setText(value);
                queryParam.startTime(value);
            }
        }else if(pickerType ==endTimeType){
            AppUtils.showToast(getContext(), "结束时间：" + value);
            if (endTimeView != null) {
                endTimeView.setText(value);
                queryParam.endTime(value);
            }
        }
        // timeType is cleared on every pick, even when pickerType matched neither view.
        queryParam.timeType(null);
    }

    /**
     * 添加筛选分组视图元素
     * @param screenGroup 分组元素数据
     * @param selectElements 选中的元素
     */
    public final void addScreenGroup(ScreenGroup screenGroup, List<ScreenElement> selectElements){
        String title = screenGroup.getTitle();
        String key = screenGroup.getKey();
        List<ScreenElement> tags = screenGroup.getTags();
        // The given selection is written into queryParam before the view exists, so the param
        // matches the group's starting state.
        this.applyScreenParam(key,selectElements);
        ScreenConditionTagGroup screenTagGroup = new ScreenConditionTagGroup(getContext(),null);
        // Registers this popup, so clicks and select-all in this group arrive with the group's
        // key.
        screenTagGroup.addOnScreenTagGroupListener(this);
        screenTagGroup.setTitle(title);
        screenTagGroup.setData(key,tags);
        LinearLayout.LayoutParams ptlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        getContentLayout().addView(screenTagGroup,ptlp);
    }

    /**
     * 根据key累加参数
     * @param title key
     * @param list 参数值
     */
    public final void applyScreenParam(String title, List<ScreenElement> list) {
        // Every change resets paging to 1 and clears timeType. Only the fields of the matching key
        // are rewritten, and an unknown key changes nothing further.
        queryParam.pageNum(1);
        queryParam.timeType(null);
        if (TextUtils.equals(title, CacheKey.SCREEN_ORDER_TYPE)) {
            // Order types are the selected tags' integer values passed as they are. Unlike the
            // flow drawer, this branch does no JSON parsing and no "全部" filtering.
            List<Integer> typeList = AppUtils.toIntegerValues(list);
            queryParam.types(typeList);

        } else if (TextUtils.equals(title, CacheKey.SCREEN_TIME)) {
            // An empty selection clears the start, end and time type, removing the date limit and
            // any custom picked dates.
            if (AppUtils.isEmpty(list)) {
                queryParam.timeType(null);
                queryParam.startTime(null);
                queryParam.endTime(null);
            } else {
                List<Integer> timeTypeIndexList = AppUtils.toIntegerValues(list);
                Logger.log("OrderDrawerPopupView","param-时间选择结果--timeTypeIndexList:"+timeTypeIndexList+",list:"+new Gson().toJson(list));

                // Only the first selected tag counts, and a null value leaves the range as it was.
                // For example, the value "7" sets the bounds from sevenDaysStart and sevenDaysEnd,
                // while "30" and "90" both end at rangeEnd. Any other value sets both bounds to
                // empty strings.
                Integer timeType = timeTypeIndexList.get(0);
                if (timeType != null) {
                    String startTime = "";
                    String endTime = "";
                    queryParam.timeType(null);
                    if (timeType == 0) {
                        String currentDate = AppUtils.formatDate(new Date());
                        startTime = currentDate;
                        endTime = currentDate;
                    } else if (timeType == 1) {
                        String currentDate = AppUtils.formatDate(new Date());
                        // Yesterday is today's formatted date shifted by "-1", used as both the
                        // start and the end.
                        String yesterdayDate = AppUtils.offsetDate(currentDate, "-1");
                        startTime = yesterdayDate;
                        endTime = yesterdayDate;
                    } else if (timeType == 7) {
                        startTime = DateRangeUtils.sevenDaysStart();
                        endTime = DateRangeUtils.sevenDaysEnd();
                    } else if (timeType == 30) {
                        startTime = DateRangeUtils.thirtyDaysStart();
                        endTime = DateRangeUtils.rangeEnd();
                    } else if (timeType == 90) {
                        startTime = DateRangeUtils.ninetyDaysStart();
                        endTime = DateRangeUtils.rangeEnd();
                    }
                    queryParam.startTime(startTime);
                    queryParam.endTime(endTime);
                }
            }
        } else if (TextUtils.equals(title, CacheKey.SCREEN_MEMBER_LEVEL)) {
            List<String> memberIdList = AppUtils.getValues(list);
            // When no value remains, the filter is set to null rather than an empty list.
            queryParam.memberLevels(AppUtils.isEmpty(memberIdList) ? null : memberIdList);
        } else if (TextUtils.equals(title, CacheKey.SCREEN_PAY_TYPE)) {
            List<String> payTypeIdList = AppUtils.getValues(list);
            // The payment filter follows the same null-when-empty rule.
            queryParam.payTypesIds(AppUtils.isEmpty(payTypeIdList) ? null : payTypeIdList);
        } else if (TextUtils.equals(title, CacheKey.SCREEN_EMPLOYEE)) {
            List<String> employeeIdList = AppUtils.getValues(list);
            // The employee filter follows the same null-when-empty rule.
            queryParam.employeeIds(AppUtils.isEmpty(employeeIdList) ? null : employeeIdList);
        }
    }

    /**
     * 全选操作
     * @param title 筛选分组的key
     * @param list 筛选单项元素
     */
    @Override
    public void onSelectAll(String title, List<ScreenElement> list) {
        // Select-all takes the normal apply path, so the passed list replaces the group's previous
        // filter.
        this.applyScreenParam(title,list);
        Logger.log("OrderDrawerPopupView","全选操作--onSelectAll-key:"+title+"-param:"+queryParam.buildToJson());
    }

    /** The start view of the time group; the next picked date is the start time. */
    public static void setStartTimeView(OrderDrawerPopupView popupView, TextView view) {
        // The view and pickerType change together. Calling setEndTimeView afterwards redirects the
        // next picked date to the end instead.
        popupView.startTimeView = view;
        popupView.pickerType = popupView.startTimeType;
    }

    /** The end view of the time group; the next picked date is the end time. */
    public static void setEndTimeView(OrderDrawerPopupView popupView, TextView view) {
        popupView.endTimeView = view;
        popupView.pickerType = popupView.endTimeType;
    }

    /**
     * Reads straight from queryParam, so it reflects the latest preset range or picked date. It is
     * null after the time selection is cleared.
     */
    public static String getStartTime(OrderDrawerPopupView popupView) {
        return popupView.queryParam.getStartTime();
    }

    public static String getEndTime(OrderDrawerPopupView popupView) {
        // Mirrors getStartTime for the end bound.
        return popupView.queryParam.getEndTime();
    }

    /** The picker opens on this yyyy-MM-dd date (today when empty or unreadable). */
    public static void setPickerTime(OrderDrawerPopupView popupView, String time) {
        // q is cleared first, so an empty or unreadable time never keeps a value from an earlier
        // call. A parse failure is only logged, with the rejected text.
        popupView.timePicker.a.q = null;
        if (!TextUtils.isEmpty(time)) {
            try {
                popupView.timePicker.a.q = new WheelCalendar(popupView.dateFormat.parse(time).getTime());
            } catch (java.text.ParseException e) {
                Logger.log("OrderDrawerPopupView", "setPickerTime-" + time);
            }
        }
    }

    /**
     * Returns the dialog built in n(). It is null before n() runs.
     */
    public static TimePickerDialog getTimePicker(OrderDrawerPopupView popupView) {
        return popupView.timePicker;
    }

    /**
     * Returns the manager passed to the constructor, unchanged.
     */
    public static FragmentManager getPickerFragmentManager(OrderDrawerPopupView popupView) {
        return popupView.fragmentManager;
    }

    /**
     * 筛选重置-参数回调
     */
    public interface OrderScreenResetListener{
        void onReset(QueryOrderListParam queryParam);
    }

    /**
     * 筛选确认-参数回调
     */
    public interface OrderScreenConfirmListener{
        void onConfirm(QueryOrderListParam queryParam);
    }

}
