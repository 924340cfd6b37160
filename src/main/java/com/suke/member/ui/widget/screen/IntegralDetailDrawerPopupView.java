/*
 * Builds a side drawer of filter groups from IMemberService and keeps a VipPointsParam in step
 * with the user's choices. initScreen creates a fresh parameter object, adds two multi-select
 * groups and one single-select group, and seeds the parameter from each group's starting
 * selection. Every later tap comes back into applyScreenParam, through onItemClick, onSelectAll or
 * the single-select lambda. Confirm hands the current parameter to the confirm listener, while
 * reset rebuilds all groups and hands the new parameter to the reset listener.
 */
package com.suke.member.ui.widget.screen;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.entry.screen.ScreenElement;
import com.common.entry.screen.ScreenGroup;
import com.common.widget.screen.AbstractDrawerPopupView;
import com.common.widget.screen.ScreenConditionTagGroup;
import com.common.widget.screen.SingleConditionTagGroup;
import com.google.gson.Gson;
import com.suke.member.params.VipPointsParam;
import com.suke.member.service.IMemberService;

import core.common.util.helper.AppUtils;

import app.common.util.CacheKey;
import app.common.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class IntegralDetailDrawerPopupView extends AbstractDrawerPopupView implements ScreenConditionTagGroup.OnScreenTagGroupListener {

    /**
     * Replaced by a new instance on each initScreen call, so a reference kept by a listener stops
     * tracking changes after a reset.
     */
    public VipPointsParam vipPointsParam;
    public IntegralDetailConfirmListener confirmListener;
    public IntegralDetailResetListener resetListener;
    public IMemberService memberService;


    public IntegralDetailDrawerPopupView(@NonNull Context context, IMemberService memberService) {
        super(context);
        this.memberService = memberService;
    }

    @Override
    public void n() {
        // The base n() runs first; only then does initScreen add its groups to the content layout.
        super.n();
        initScreen();
    }

    @Override
    public void onScreenConfirmClick() {
        Logger.log(TAG, "确认onScreenConfirmClick---param:" + new Gson().toJson(vipPointsParam));
        // Passes the live parameter object rather than a copy, so the receiver also sees any edits
        // made before the next reset.
        if (confirmListener != null) confirmListener.onConfirm(vipPointsParam);
    }


    @Override
    public void onScreenResetClick() {
        // Views are removed before rebuilding; otherwise initScreen would append a second set of
        // groups under the old ones.
        contentLayout.removeAllViews();
        initScreen();
        Logger.log(TAG, "重置onScreenResetClick---param:" + new Gson().toJson(vipPointsParam));
        if (resetListener != null) resetListener.onReset(vipPointsParam);
    }

    private static final String TAG = "IntegralDetailDrawerPopupView";

    public final void initScreen() {
        // Starts from an empty parameter, so a reset drops every earlier choice before the groups
        // re-apply their starting selections.
        vipPointsParam = new VipPointsParam();
        addScreenGroup(memberService.getTertiaryScreenGroup());
        addScreenGroup(memberService.getNonaryScreenGroup());

        ScreenGroup quaternaryScreenGroup = memberService.getQuaternaryScreenGroup();
        String title = quaternaryScreenGroup.getTitle();
        String key = quaternaryScreenGroup.getKey();
        List<ScreenElement> quaternaryTags = quaternaryScreenGroup.getTags();
        // The single-select group starts on its first tag, so the parameter is seeded with that
        // tag; an empty tag list would throw here.
        applyScreenParam(key, Collections.singletonList(quaternaryTags.get(0)));

        SingleConditionTagGroup quaternaryTagGroup = new SingleConditionTagGroup(getContext(), null);
        quaternaryTagGroup.setTitle(title);
        quaternaryTagGroup.addOnSingleSelectListener((key1, list) -> {
            Logger.log(TAG, "单选---key:" + key1 + ",list:" + list);
            // The listener gets tag indexes, not tags. The first index is mapped back to its
            // ScreenElement, so index 2 applies quaternaryTags.get(2). An empty selection is
            // applied as an empty list, which clears that key's value.
            applyScreenParam(key1, AppUtils.isEmpty((Collection<?>) list) ? new ArrayList<>() : Collections.singletonList(quaternaryTags.get(list.get(0))));
        });
        quaternaryTagGroup.setData(key, quaternaryTags, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentLayout().addView(quaternaryTagGroup, layoutParams);
    }

    public final void addScreenGroup(ScreenGroup screenGroup) {
        String title = screenGroup.getTitle();
        String key = screenGroup.getKey();
        List<ScreenElement> elements = screenGroup.getTags();
        // The whole tag list is applied at first, before any tap.
        applyScreenParam(key, elements);
        ScreenConditionTagGroup screenConditionTagGroup = new ScreenConditionTagGroup(getContext(), null);
        // Later taps in this group call back into onItemClick and onSelectAll.
        screenConditionTagGroup.addOnScreenTagGroupListener(this);
        screenConditionTagGroup.setTitle(title);
        screenConditionTagGroup.setData(key, elements);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentLayout().addView(screenConditionTagGroup, layoutParams);
    }

    public final void applyScreenParam(String key, List<ScreenElement> list) {
        // Any filter change sends the search back to page 1, so results are not fetched from a
        // page of an older query.
        vipPointsParam.pageNum(1);
        if (TextUtils.equals(key, CacheKey.STORE)) {
            Logger.log(TAG, "店铺--list:" + list);
            List<String> storeIds = AppUtils.getValues(list);
            // The store ids replace the previous ones wholesale and are built by
            // AppUtils.getValues from the selected elements; they are not merged with earlier ids.
            vipPointsParam.setStoreIds(storeIds);
        } else {
            String value = null;
            Integer timeType = null;
            if (!AppUtils.isEmpty((Collection<?>) list)) {
                ScreenElement screenElement = list.get(0);
                value = screenElement.getValue();
                // Only the first element counts for these keys. A value of "7" parses to 7, an
                // empty value becomes 0, and a non-numeric one makes Integer.parseInt throw
                // NumberFormatException.
                timeType = !TextUtils.isEmpty(value) ? Integer.parseInt(value) : 0;
            }

            if (TextUtils.equals(key, CacheKey.KEY_TIME_RANGE)) {
                // nothing is applied for this key
            } else if (TextUtils.equals(key, CacheKey.TIME)) {
                // The raw string is stored, not the parsed number; with an empty selection, value
                // stays null and the time type is set to null.
                vipPointsParam.setTimeType(value);
            }
        }
    }

    @Override
    public void onItemClick(String key, List<ScreenElement> list) {
        applyScreenParam(key, list);
        Logger.log(TAG, "点击操作--onItemClick-key:" + key + "-param:" + new Gson().toJson(vipPointsParam));
    }

    @Override
    public void onSelectAll(String key, List<ScreenElement> list) {
        applyScreenParam(key, list);
        Logger.log(TAG, "全选操作--onSelectAll-key:" + key + "-param:" + new Gson().toJson(vipPointsParam));
    }


    public interface IntegralDetailConfirmListener {
        void onConfirm(VipPointsParam param);
    }

    public void addIntegralDetailScreenConfirmClickListener(
            IntegralDetailConfirmListener confirmListener) {
        // Holds one listener; a later call replaces the earlier one.
        this.confirmListener = confirmListener;
    }

    public interface IntegralDetailResetListener {
        void onReset(VipPointsParam param);
    }

    public void addOnIntegralDetailScreenResetClickListener(
            IntegralDetailResetListener resetListener) {
        this.resetListener = resetListener;
    }
}
