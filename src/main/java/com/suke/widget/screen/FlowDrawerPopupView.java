/*
 * Builds a filter drawer for flow records and keeps one QueryFlowListParam in step with what the
 * user picks. n() calls initScreenGroups. That call creates a fresh param scoped to the current
 * store and stacks tag groups into the content layout: bill source, time, payment method and shop
 * staff. Bill source, payment and staff appear only when the cached bill conditions supply data
 * for them. Every tag click, select-all and time choice goes through applyScreenParam, which
 * rewrites only the fields for the touched group key. Confirm hands the current param to the
 * confirm listener, and reset rebuilds everything and hands the new param to the reset listener.
 */
package com.suke.widget.screen;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.common.entry.screen.ScreenElement;
import com.common.entry.screen.ScreenGroup;
import com.common.widget.screen.AbstractDrawerPopupView;
import com.common.widget.screen.ScreenConditionTagGroup;
import com.common.widget.screen.SingleConditionTagGroup;
import com.google.gson.Gson;
import com.suke.R;
import com.suke.data.param.QueryFlowListParam;
import com.suke.entry.DeviceInfo;
import com.suke.entry.condition.BillConditionVo;
import com.suke.entry.condition.IntegersParamVo;
import com.suke.entry.condition.StringsParamVo;

import core.common.util.helper.AppUtils;

import com.annimon.stream.Stream;
import app.common.util.CacheKey;
import app.common.util.Logger;
import e.g.g.DateRangeUtils;
import app.storage.cache.core.util.CacheUtils;
import e.p.c.AppDataManager;
import e.p.c.ScreenHelper;
import e.p.j.a.FlowTypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 功能：流水筛选展示弹窗
 */
public class FlowDrawerPopupView extends AbstractDrawerPopupView implements ScreenConditionTagGroup.OnScreenTagGroupListener {

    /**
     * 筛选确认点击事件
     */
    public FlowDrawerPopupView.FlowScreenConfirmListener confirmListener;

    /**
     * 筛选重置点击事件
     */
    public FlowDrawerPopupView.FlowScreenResetListener resetListener;

    /**
     * Every callback below reads or writes this object. It stays null until n() runs
     * initScreenGroups, and each reset replaces it with a new instance, so a listener that keeps
     * an older reference will not see later changes.
     */
    public QueryFlowListParam queryParam;

    public FlowDrawerPopupView(@NonNull Context context) {
        super(context);
        DeviceInfo deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO,DeviceInfo.class);
        if(deviceInfo!=null){
            deviceInfo.getCompanyId();
        }
    }

    /**
     * 设置筛选确认点击事件
     * @param confirmListener
     */
    public void addOnFlowScreenConfirmClickListener(FlowDrawerPopupView.FlowScreenConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }

    /**
     * 设置筛选重置点击事件
     * @param resetListener
     */
    public void addOnFlowScreenResetClickListener(FlowDrawerPopupView.FlowScreenResetListener resetListener){
        this.resetListener = resetListener;
    }

    /**
     * The tag callbacks depend on queryParam, which is first created here through
     * initScreenGroups, after super.n() returns.
     */
    @Override
    public void n() {
        super.n();
        initScreenGroups();
    }

    /**
     * 筛选元素item点击事件
     * @param title 筛选分组的key
     * @param list 筛选单项元素
     */
    @Override
    public void onItemClick(String title, List<ScreenElement> list) {
        // The group key decides which part of the param is rewritten. The log reads queryParam
        // afterwards, so it shows the state after this click.
        this.applyScreenParam(title,list);
        Logger.log("FlowDrawerPopupView","点击操作--onItemClick-key:"+title+"-param:"+queryParam.buildToJson());
    }

    /**
     * 筛选确认按钮事件
     */
    @Override
    public void onScreenConfirmClick() {
        // Paging restarts at 1 so a confirmed filter loads from the first page. The listener
        // receives the live param object held in the field, not a copy.
        queryParam.pageNum(1);
        Logger.log("FlowDrawerPopupView","确认onScreenConfirmClick---param:"+queryParam.buildToJson());
        if(confirmListener!=null){
            confirmListener.onConfirm(queryParam);
        }
    }

    /**
     * 筛选重置按钮事件
     */
    @Override
    public void onScreenResetClick() {
        // Old group views must be removed first because initScreenGroups only appends, and would
        // otherwise stack a second set of groups under the first. initScreenGroups also replaces
        // queryParam, so the reset listener receives the default filters: the store scope, the
        // first time tag and each group's preselected tags.
        contentLayout.removeAllViews();
        initScreenGroups();
        Logger.log("FlowDrawerPopupView","重置onScreenResetClick---param:"+queryParam.buildToJson());
        if(resetListener!=null){
            resetListener.onReset(queryParam);
        }
    }

    /**
     * 加载筛选分组元素
     */
    public final void initScreenGroups() {

        // A new param on each call discards all earlier selections. Each group added below then
        // writes its own default selection into this object.
        queryParam = new QueryFlowListParam();
        String storeId = AppDataManager.getInstance().getStoreId();
        queryParam.storeIds(Collections.singletonList(storeId));

        ScreenGroup billGroup = null;

        BillConditionVo billConditionVo = AppUtils.getBillCondition();
        // The bill source group exists only when cached conditions are present and carry a
        // non-empty bill tab list. Tabs are filtered, converted to tags and deduplicated by
        // ScreenElement equality, so tabs that map to equal elements show once.
        if(billConditionVo!=null) {
            List<IntegersParamVo> billTab = billConditionVo.getBillTab();
            if (!AppUtils.isEmpty(billTab)) {
                String title = CacheKey.SCREEN_BILL_TYPE;
                List<ScreenElement> screenElements = Stream.of(billTab)
                        .filter(AppUtils::filterBillTab)
                        .map(bt ->AppUtils.billTabToElement(title,1,bt))
                        .distinct()
                        .toList();
                billGroup = new ScreenGroup()
                        .key(title)
                        .title("流水来源")
                        .tags(screenElements);
            }
        }
        // A group left with no tags after filtering is skipped entirely, so it neither shows nor
        // writes anything into the param.
        if(billGroup!=null && !AppUtils.isEmpty(billGroup.getTags())){
            this.addScreenGroup(billGroup, AppUtils.getSelectedElements(billGroup.getTags()));
        }
        String[] times = ScreenHelper.getStringArray(R.array.screen_flow_time);
        String[] timeValues = new String[]{"0","1"};
        ScreenGroup timesGroup = ScreenHelper.createScreenGroup(CacheKey.SCREEN_TIME, "时间", times, timeValues, "今天");

        String title = timesGroup.getTitle();
        String key = timesGroup.getKey();
        List<ScreenElement> tags = timesGroup.getTags();
        // The first time tag is applied before any view exists, so the initial param already
        // carries a date range without a click.
        this.applyScreenParam(key, Collections.singletonList(tags.get(0)));

        SingleConditionTagGroup screenTagGroup = new SingleConditionTagGroup(getContext(),null);
        screenTagGroup.setTitle(title);
        // The single-select listener gets positions into tags, not elements. An empty selection
        // clears the time range; otherwise only the first position counts. For example, positions
        // [1] apply tags.get(1) alone.
        screenTagGroup.addOnSingleSelectListener((titleV,indexs)->{
            Logger.log("FlowDrawerPopupView","param--时间选择---key:"+titleV+",list:"+String.valueOf(indexs));
            if(AppUtils.isEmpty(indexs)){
                this.applyScreenParam(titleV, new ArrayList<>());
            }else{
                int index = indexs.get(0);
                Logger.log("FlowDrawerPopupView","param-时间选择---key:"+titleV+",index:"+index+",value:"+new Gson().toJson(tags.get(index)));
                this.applyScreenParam(titleV, Arrays.asList(tags.get(index)));
            }
        });
        screenTagGroup.setData(key,tags,true);
        LinearLayout.LayoutParams ptlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Views are appended in call order, so the drawer shows bill source, then time, then
        // payment, then staff.
        getContentLayout().addView(screenTagGroup,ptlp);

        // 支付方式
        BillConditionVo payConditionVo = AppUtils.getBillCondition();
        ScreenGroup payGroup = null;
        if(payConditionVo!=null) {
            List<StringsParamVo> payments = payConditionVo.getPayments();
            if (!AppUtils.isEmpty(payments)) {
                String cardTypeKey = CacheKey.SCREEN_PAY_TYPE;
                List<ScreenElement> screenPayTypeElements = new ArrayList<>();
                // A "全部" tag with value "-10000" goes first and starts selected, followed by the
                // filtered, converted and deduplicated payment tags.
                screenPayTypeElements.add(new ScreenElement()
                        .parentKey(cardTypeKey).title("全部").value("-10000").selected(true));
                List<ScreenElement> screenElements = Stream.of(payments)
                        .filter(AppUtils::filterBillPayment)
                        .map(bt ->AppUtils.billPaymentToElement(cardTypeKey,bt))
                        .distinct()
                        .toList();
                screenPayTypeElements.addAll(screenElements);
                payGroup = new ScreenGroup()
                        .key(cardTypeKey)
                        .title("支付方式")
                        .tags(screenPayTypeElements);
            }
        }
        // getSelectedElements picks the initially selected tags, which includes the "全部" tag, and
        // addScreenGroup writes them into the param.
        if(payGroup!=null && !AppUtils.isEmpty(payGroup.getTags())){
            this.addScreenGroup(payGroup, AppUtils.getSelectedElements(payGroup.getTags()));
        }
        // 店铺员工
        ScreenGroup staffGroup = null;
        BillConditionVo staffConditionVo = AppUtils.getBillCondition();
        if(staffConditionVo!=null) {
            List<StringsParamVo> staffs = staffConditionVo.getEmployeeEntities();
            if (!AppUtils.isEmpty(staffs)) {
                String staffKey = CacheKey.SCREEN_EMPLOYEE;
                List<ScreenElement> screenStaffElements = new ArrayList<>();
                // Built the same way as the payment group: a preselected "全部" tag first, then the
                // employee tags.
                screenStaffElements.add(new ScreenElement()
                        .parentKey(staffKey).title("全部").value("-10000").selected(true));
                List<ScreenElement> screenElements = Stream.of(staffs)
                        .filter(AppUtils::filterBillEmployee)
                        .map(bt ->AppUtils.billEmployeeToElement(staffKey,bt))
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
     * 添加筛选分组视图元素
     * @param screenGroup 分组元素数据
     * @param selectElements 选中的元素
     */
    public final void addScreenGroup(ScreenGroup screenGroup,List<ScreenElement> selectElements){
        String title = screenGroup.getTitle();
        String key = screenGroup.getKey();
        List<ScreenElement> tags = screenGroup.getTags();
        // The given selection goes into queryParam before the view is built, so the param matches
        // what the group first displays.
        this.applyScreenParam(key,selectElements);
        ScreenConditionTagGroup screenTagGroup = new ScreenConditionTagGroup(getContext(),null);
        // Registers this popup, so onItemClick and onSelectAll later receive this group's key
        // together with its current selection.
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
    public final void applyScreenParam(String title, List<ScreenElement> list){
        // Every change, whatever its group, resets paging to 1 and clears timeType. Later lines
        // set only the fields of the matching key and leave other groups' fields as they were. An
        // unknown key changes nothing beyond these two fields.
        queryParam.pageNum(1);
        queryParam.timeType(null);
        if(TextUtils.equals(title,CacheKey.SCREEN_BILL_TYPE)){
            Logger.log("FlowDrawerPopupView","订单类型--key："+title+",list:"+new Gson().toJson(list));
            // Tags with an empty value or with the "全部" value "-10000" are dropped before any
            // parsing.
            List<String> typeList = Stream.of(list)
                    .filter(el->!TextUtils.isEmpty(el.getValue()))
                    .filter(el->!TextUtils.equals("-10000",el.getValue()))
                    .map(ScreenElement::getValue)
                    .toList();

            // Each remaining value is JSON text that Gson parses with this type into a list, and
            // the lists are concatenated. For example, values "[1,2]" and "[3]" give orderTypes
            // [1,2,3]. When no usable value remains, orderTypes gets an empty list rather than
            // null.
            final Type typeOfT = new FlowTypeToken(this).getType();
            List<Integer> types = new ArrayList<>();
            if(!AppUtils.isEmpty(typeList)){
                Stream.of(typeList).forEach(ty -> {
                    List subType = new Gson().fromJson(ty, typeOfT);
                    if( !AppUtils.isEmpty(subType)){
                        types.addAll(subType);
                    }
                });
            }
            queryParam.orderTypes(types);

        }else if(TextUtils.equals(title,CacheKey.SCREEN_TIME)){
            Logger.log("FlowDrawerPopupView","时间--list:"+list);
            // An empty selection clears the start, end and time type, leaving the query without a
            // date limit.
            if(AppUtils.isEmpty(list)){
                queryParam.timeType(null);
                queryParam.startTime(null);
                queryParam.endTime(null);
            }else {
                List<Integer> timeTypeIndexList = AppUtils.toIntegerValues(list);
                Logger.log("FlowDrawerPopupView","param-时间选择结果--timeTypeIndexList:"+timeTypeIndexList+",list:"+new Gson().toJson(list));

                // Only the first selected tag counts. A null value leaves the earlier range
                // untouched. Any value other than 0, 1, 7, 30 or 90 sets both bounds to empty
                // strings.
                Integer timeType = timeTypeIndexList.get(0);
                if (timeType != null) {
                    String startTime = "";
                    String endTime = "";
                    queryParam.timeType(null);
                    if (timeType == 0) {
                        // Today gives a one-day range: the start and end are the same date from
                        // formatDate.
                        String currentDate = AppUtils.formatDate(new Date());
                        startTime = currentDate;
                        endTime = currentDate;
                    } else if (timeType == 1) {
                        String currentDate = AppUtils.formatDate(new Date());
                        // Yesterday is today's formatted date shifted by "-1" through offsetDate,
                        // used for both bounds.
                        String yesterdayDate = AppUtils.offsetDate(currentDate, "-1");
                        startTime = yesterdayDate;
                        endTime = yesterdayDate;
                    } else if (timeType == 7) {
                        // The 7, 30 and 90 cases take both bounds from DateRangeUtils. The 30 and
                        // 90 cases share rangeEnd as their end.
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
        }else if(TextUtils.equals(title,CacheKey.SCREEN_PAY_TYPE)){
            List<String> payTypeIdList = AppUtils.getValues(list);
            // When no value remains, the filter is set to null instead of an empty list.
            queryParam.payTypesIds(AppUtils.isEmpty(payTypeIdList)?null:payTypeIdList);
        }else if(TextUtils.equals(title,CacheKey.SCREEN_EMPLOYEE)){
            List<String> employeeIdList = AppUtils.getValues(list);
            // Same null-when-empty rule as the payment filter.
            queryParam.employeeIds(AppUtils.isEmpty(employeeIdList)?null:employeeIdList);
        }
    }

    /**
     * 筛选重置-参数回调
     */
    public interface FlowScreenResetListener{
        void onReset(QueryFlowListParam queryParam);
    }

    /**
     * 筛选确认-参数回调
     */
    public interface FlowScreenConfirmListener{
        void onConfirm(QueryFlowListParam queryParam);
    }

    /**
     * 全选操作
     * @param title 筛选分组的key
     * @param list 筛选单项元素
     */
    @Override
    public void onSelectAll(String title, List<ScreenElement> list) {
        // Select-all uses the same path as a single click, so the given list replaces the group's
        // previous filter.
        this.applyScreenParam(title,list);
        Logger.log("FlowDrawerPopupView","全选操作--onSelectAll-key:"+title+"-param:"+queryParam.buildToJson());
    }
}
