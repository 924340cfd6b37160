/*
 * Builds a side drawer of member-search filter groups and keeps a MemberSearchConditionParams in
 * step with the selections. initScreen adds one multi-select group among six single-select groups,
 * each taken from IMemberService, and seeds the parameters from each group's starting selection.
 * Of the keys handled in applyScreenParam, only the member-level key changes a field other than
 * the page number. Confirm sets the page back to 1 and logs the parameters; reset first rebuilds
 * every group.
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
import com.suke.member.params.MemberSearchConditionParams;
import com.suke.member.service.IMemberService;

import core.common.util.helper.AppUtils;

import app.common.util.CacheKey;
import app.common.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MemberLevelDrawerPopupView extends AbstractDrawerPopupView implements ScreenConditionTagGroup.OnScreenTagGroupListener {
    /**
     * Replaced by a new instance on each initScreen call, so a reset discards all earlier choices.
     */
    public MemberSearchConditionParams searchParams;
    public IMemberService memberService;

    public MemberLevelDrawerPopupView(@NonNull Context context, IMemberService memberService) {
        super(context);
        this.memberService = memberService;
    }


    public void addOnMemberLevelScreenResetClickListener(MemberLevelResetListener resetListener) {

    }

    public interface MemberLevelResetListener {

    }

    public interface MemberLevelConfirmListener {

    }

    public void addOnMemberLevelScreenConfirmClickListener(MemberLevelConfirmListener confirmListener) {

    }


    @Override
    public void n() {
        super.n();
        initScreen();
    }

    public final void initScreen() {
        searchParams = new MemberSearchConditionParams();
        // Groups are added in call order: the senary single-select group, the secondary
        // multi-select group, then the denary, primary, octonary, quinary and septenary
        // single-select groups.
        addSingleSelectGroup(memberService.getSenaryScreenGroup());

        ScreenGroup secondaryScreenGroup = memberService.getSecondaryScreenGroup();
        String title = secondaryScreenGroup.getTitle();
        String key = secondaryScreenGroup.getKey();
        List<ScreenElement> elements = secondaryScreenGroup.getTags();
        // The multi-select group applies its whole tag list at first, before any tap; later taps
        // arrive through onItemClick and onSelectAll.
        applyScreenParam(key, elements);
        ScreenConditionTagGroup secondaryTagGroup = new ScreenConditionTagGroup(getContext(), null);
        secondaryTagGroup.addOnScreenTagGroupListener(this);
        secondaryTagGroup.setTitle(title);
        secondaryTagGroup.setData(key, elements);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentLayout().addView(secondaryTagGroup, layoutParams);


        addSingleSelectGroup(memberService.getDenaryScreenGroup());

        addSingleSelectGroup(memberService.getPrimaryScreenGroup());

        addSingleSelectGroup(memberService.getOctonaryScreenGroup());

        addSingleSelectGroup(memberService.getQuinaryScreenGroup());

        addSingleSelectGroup(memberService.getSeptenaryScreenGroup());
    }

    public final void addSingleSelectGroup(ScreenGroup screenGroup) {
        String quaternaryTitle = screenGroup.getTitle();
        String quaternaryKey = screenGroup.getKey();
        List<ScreenElement> quaternaryTags = screenGroup.getTags();
        // Each single-select group starts on its first tag and seeds the parameters with it; a
        // group with no tags would throw here.
        applyScreenParam(quaternaryKey, Collections.singletonList(quaternaryTags.get(0)));

        SingleConditionTagGroup quaternaryTagGroup = new SingleConditionTagGroup(getContext(), null);
        quaternaryTagGroup.setTitle(quaternaryTitle);
        quaternaryTagGroup.addOnSingleSelectListener((key1, list) -> {
            Logger.log("FlowDrawerPopupView", "单选---key:" + key1 + ",list:" + list);
            // The listener supplies tag indexes. The first index is mapped back to its
            // ScreenElement, so index 1 applies quaternaryTags.get(1), and an empty selection is
            // applied as an empty list.
            applyScreenParam(key1, AppUtils.isEmpty((Collection<?>) list) ? new ArrayList<>() : Collections.singletonList(quaternaryTags.get(list.get(0))));
        });
        quaternaryTagGroup.setData(quaternaryKey, quaternaryTags, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentLayout().addView(quaternaryTagGroup, layoutParams);
    }

    public final void applyScreenParam(String key, List<ScreenElement> list) {
        // Every change returns the search to page 1, so paging restarts with the new filter.
        this.searchParams.pageNum(1);
        if (TextUtils.equals(key, CacheKey.MEMBER_LEVEL)) {
            Logger.log("FlowDrawerPopupView", "会员等级--list:" + list);
            List<String> levelIds = AppUtils.getValues(list);
            // The level list replaces the earlier one wholesale and is built by AppUtils.getValues
            // from the selected elements.
            this.searchParams.setLevels(levelIds);
            String data;
            data = "buildParam--key:" + key + ",param:" + new Gson().toJson(this.searchParams);
            Logger.log(Logger.TAG, data);
            // Returns after logging so that the shared log at the end is not written a second
            // time.
            return;
        } else {
            Integer timeType = null;
            if (!AppUtils.isEmpty((Collection<?>) list)) {
                ScreenElement screenElement = list.get(0);
                String value = screenElement.getValue();
                // Only the first element is read; an empty value yields 0, and a non-numeric one
                // makes Integer.parseInt throw NumberFormatException.
                timeType = !TextUtils.isEmpty(value) ? Integer.parseInt(value) : 0;
            }
            // none of these keys changes the search parameters
            if (TextUtils.equals(key, CacheKey.KEY_BALANCE)) {
            } else if (TextUtils.equals(key, CacheKey.KEY_GIFT_AMOUNT)) {
            } else if (TextUtils.equals(key, CacheKey.KEY_LIFECYCLE)) {
            } else if (TextUtils.equals(key, CacheKey.LOST_MEMBER)) {
            } else if (TextUtils.equals(key, CacheKey.KEY_RECHARGE_AMOUNT)) {
            } else if (TextUtils.equals(key, CacheKey.KEY_MEMBER_SOURCE)) {
            }
        }
        // Reached for every key except the member-level one.
        String data;
        data = "buildParam--key:" + key + ",param:" + new Gson().toJson(this.searchParams);
        Logger.log(Logger.TAG, data);
    }

    @Override
    public void onItemClick(String key, List<ScreenElement> list) {
        applyScreenParam(key, list);
        Logger.log("FlowDrawerPopupView", "点击操作--onItemClick-key:" + key + "-param:" + new Gson().toJson(searchParams));
    }

    @Override
    public void onSelectAll(String key, List<ScreenElement> list) {
        applyScreenParam(key, list);
        Logger.log("FlowDrawerPopupView", "全选操作--onSelectAll-key:" + key + "-param:" + new Gson().toJson(searchParams));
    }

    @Override
    public void onScreenConfirmClick() {
        // Confirm always queries from the first page, even when nothing changed since the last
        // applyScreenParam call.
        this.searchParams.pageNum(1);
        Logger.log("FlowDrawerPopupView", "确认onScreenConfirmClick---param:" + new Gson().toJson(searchParams));
    }

    @Override
    public void onScreenResetClick() {
        // Views are removed before rebuilding; otherwise initScreen would append a second set of
        // groups below the old ones.
        contentLayout.removeAllViews();
        initScreen();
        this.searchParams.pageNum(1);
        Logger.log("FlowDrawerPopupView", "重置onScreenResetClick---param:" + new Gson().toJson(searchParams));
    }
}
