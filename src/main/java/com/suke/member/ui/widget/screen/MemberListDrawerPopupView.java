/*
 * Builds the member-list filter drawer from IMemberService and keeps a MemberSearchConditionParams
 * in step with the user's picks. initScreen makes a fresh parameter object, adds three
 * multi-select groups (a group with no tags is skipped) and one single-select group, and seeds the
 * parameters from each group's starting selection. Later taps reach applyScreenParam through
 * onItemClick, onSelectAll or the single-select lambda. Confirm and reset both return to page 1
 * and hand the current parameter object to their listener; reset does so after rebuilding every
 * group.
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

public class MemberListDrawerPopupView extends AbstractDrawerPopupView
        implements ScreenConditionTagGroup.OnScreenTagGroupListener {

    /**
     * Replaced on every initScreen call; a listener holding the old instance no longer sees
     * changes after a reset.
     */
    public MemberSearchConditionParams searchParams;
    public MemberListConfirmListener confirmListener;
    public MemberListResetListener resetListener;
    public IMemberService memberService;


    public MemberListDrawerPopupView(@NonNull Context context, IMemberService memberService) {
        super(context);
        this.memberService = memberService;
    }

    @Override
    public void n() {
        super.n();
        initScreen();
    }

    @Override
    public void onScreenConfirmClick() {
        // The search always restarts on page 1 when confirmed, and the listener receives the live
        // object rather than a copy.
        searchParams.pageNum(1);
        Logger.log(TAG, "确认onScreenConfirmClick---param:" + new Gson().toJson(searchParams));
        if (confirmListener != null) confirmListener.onConfirm(searchParams);
    }


    @Override
    public void onScreenResetClick() {
        // Views are removed first; otherwise initScreen would stack a second set of groups under
        // the old ones.
        contentLayout.removeAllViews();
        initScreen();
        searchParams.pageNum(1);
        Logger.log(TAG, "重置onScreenResetClick---param:" + new Gson().toJson(searchParams));
        // The listener gets the fresh object built by initScreen, already seeded with each group's
        // starting selection.
        if (resetListener != null) resetListener.onReset(searchParams);
    }

    private static final String TAG = "MemberListDrawerPopupView";

    public final void initScreen() {
        searchParams = new MemberSearchConditionParams();
        addScreenGroup(memberService.getTertiaryScreenGroup());
        addScreenGroup(memberService.getSecondaryScreenGroup());
        addScreenGroup(memberService.getUndenaryScreenGroup());

        // The octonary group is shown as single-select and begins on its first tag, which seeds
        // the parameters; an empty tag list would throw at get(0).
        ScreenGroup quaternaryScreenGroup = memberService.getOctonaryScreenGroup();
        String title = quaternaryScreenGroup.getTitle();
        String key = quaternaryScreenGroup.getKey();
        List<ScreenElement> quaternaryTags = quaternaryScreenGroup.getTags();
        applyScreenParam(key, Collections.singletonList(quaternaryTags.get(0)));

        SingleConditionTagGroup quaternaryTagGroup = new SingleConditionTagGroup(getContext(), null);
        quaternaryTagGroup.setTitle(title);
        quaternaryTagGroup.addOnSingleSelectListener((key1, list) -> {
            Logger.log(TAG, "单选---key:" + key1 + ",list:" + list);
            // Indexes come back from the group, and the first one is mapped to its ScreenElement.
            // An empty selection is applied as an empty list, so for the lost-member key setAway
            // receives null.
            applyScreenParam(key1, AppUtils.isEmpty((Collection<?>) list) ? new ArrayList<>() : Collections.singletonList(quaternaryTags.get(list.get(0))));
        });
        quaternaryTagGroup.setData(key, quaternaryTags, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentLayout().addView(quaternaryTagGroup, layoutParams);
    }

    public final void addScreenGroup(@NonNull ScreenGroup screenGroup) {
        String title = screenGroup.getTitle();
        String key = screenGroup.getKey();
        List<ScreenElement> elements = screenGroup.getTags();
        // A group with no tags is dropped entirely: no view is added, and the parameters keep
        // their defaults for that key.
        if (AppUtils.isEmpty((Collection<?>) elements)) {
            return;
        }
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

    public final void applyScreenParam(String key, @NonNull List<ScreenElement> list) {
        // Every change returns the search to page 1, so paging starts over with the new filter.
        searchParams.pageNum(1);
        if (TextUtils.equals(key, CacheKey.STORE)) {
            Logger.log(TAG, "店铺--list:" + list);
            // Each list key replaces its id list wholesale with what AppUtils.getValues builds
            // from the selection; the new ids are not merged with earlier ones.
            List<String> storeIds = AppUtils.getValues(list);
            searchParams.setStoreIds(storeIds);
        } else if (TextUtils.equals(key, CacheKey.MEMBER_LEVEL)) {
            Logger.log(TAG, "会员等级--list:" + list);
            List<String> levelIds = AppUtils.getValues(list);
            searchParams.setLevels(levelIds);
            String data = "buildParam--key:" + key + ",param:" + new Gson().toJson(searchParams);
            Logger.log(Logger.TAG, data);
        } else if (TextUtils.equals(key, CacheKey.MANUAL_LABEL_GROUP)) {
            List<String> labelIds = AppUtils.getValues(list);
            searchParams.setLabelIds(labelIds);
            String data = "buildParam--key:" + key + ",param:" + new Gson().toJson(searchParams);
            Logger.log(Logger.TAG, data);
        } else {
            Integer timeType = null;
            if (!AppUtils.isEmpty((Collection<?>) list)) {
                ScreenElement screenElement = list.get(0);
                String value = screenElement.getValue();
                // Only the first element counts; an empty value gives 0, and a non-numeric one
                // makes Integer.parseInt throw NumberFormatException. With no elements, timeType
                // stays null.
                timeType = !TextUtils.isEmpty(value) ? Integer.parseInt(value) : 0;
            }

            if (TextUtils.equals(key, CacheKey.LOST_MEMBER)) {
                // The parsed number is passed as is: a value of "30" sets 30, an empty value sets
                // 0, and an empty selection sets null.
                searchParams.setAway(timeType);
            } else if (TextUtils.equals(key, CacheKey.KEY_CONSUME_TIME)) {
            }
            String data = "buildParam--key:" + key + ",param:" + new Gson().toJson(searchParams);
            Logger.log(Logger.TAG, data);
        }
    }

    @Override
    public void onItemClick(String key, List<ScreenElement> list) {
        applyScreenParam(key, list);
        Logger.log(TAG, "点击操作--onItemClick-key:" + key + "-param:" + new Gson().toJson(searchParams));
    }

    @Override
    public void onSelectAll(String key, List<ScreenElement> list) {
        applyScreenParam(key, list);
        Logger.log(TAG, "全选操作--onSelectAll-key:" + key + "-param:" + new Gson().toJson(searchParams));
    }

    public interface MemberListConfirmListener {
        void onConfirm(MemberSearchConditionParams param);
    }

    public void addOnMemberListScreenConfirmClickListener(
            MemberListConfirmListener confirmListener) {
        // Holds one listener; a later call replaces the earlier one.
        this.confirmListener = confirmListener;
    }

    public interface MemberListResetListener {
        void onReset(MemberSearchConditionParams param);
    }

    public void addOnMemberListScreenResetClickListener(
            MemberListResetListener resetListener) {
        this.resetListener = resetListener;
    }
}
