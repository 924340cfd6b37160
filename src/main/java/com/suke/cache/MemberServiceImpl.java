/*
 * Builds the filter groups for a member list, one group per ordinal getter. Most groups pair a
 * string-array resource of titles with a fixed array of values and a default title through the
 * inherited createScreenGroup. The member-level and manual-label groups read lists from the
 * AppDataManager singleton. When the in-memory list is empty, they load it from cached JSON and
 * write it back onto the singleton. The store group uses the singleton's store list. A group with
 * no source data is returned as null, except the manual-label group.
 */
package com.suke.cache;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;

import com.common.entry.screen.ScreenElement;
import com.common.entry.screen.ScreenGroup;
import com.google.gson.Gson;
import com.suke.R;
import com.suke.entry.DeviceInfo;
import com.suke.entry.LabelEntry;
import com.suke.entry.RoleEntry;
import com.suke.entry.StoreInfo;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.service.IMemberService;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import core.common.util.helper.AppUtils;
import e.p.c.AppDataManager;
import e.p.c.ManualLabelTypeToken;
import e.p.c.MemberLevelTypeToken;
import e.p.c.ScreenHelper;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

@Route(path = "/app/filter/service")
public class MemberServiceImpl extends ScreenHelper implements IMemberService {

    @Override
    public RoleEntry getRoleEntry() {
        return AppDataManager.getInstance().getRoleEntry();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return AppDataManager.getInstance().getDeviceInfo();
    }

    @Override
    public void init(Context context) {
    }


    @Override
    public ScreenGroup getPrimaryScreenGroup() {

        // Titles come from resources, so they follow the device configuration, while the values
        // are fixed here. The two arrays are passed side by side, so adding or reordering a title
        // needs the matching change in mainValue.
        String[] mainTitle = getStringArray(R.array.screen_consume_count);
        String[] mainValue = new String[]{"10", "50", "100", "1"};

        return createScreenGroup(CacheKey.CONSUME_COUNT, "消费次数", mainTitle, mainValue, "消费前10名");
    }

    @Override
    public ScreenGroup getSecondaryScreenGroup() {
        AppDataManager dataManager = AppDataManager.getInstance();
        // Fall back to the locally cached member levels when none are held in memory
        if (AppUtils.isEmpty(dataManager.memberLevels)) {
            // Gson yields null when the cached string is null or empty, so memberLevels can still
            // be null after this block. The emptiness check below covers that case.
            String json = CacheUtils.getString(CacheKey.MEMBER_LEVEL);
            Type type = new MemberLevelTypeToken(dataManager).getType();
            // The parsed list is kept on the singleton, so later calls skip the cache read as long
            // as the list stays non-empty.
            dataManager.memberLevels = new Gson().fromJson(json, type);
        }
        List<MemberLevel> levels = dataManager.memberLevels;
        // When no levels exist, the method returns no group at all rather than an empty one, so
        // callers must accept null.
        if (AppUtils.isEmpty(levels)) return null;

        String parentKey = CacheKey.MEMBER_LEVEL;
        // isValidLevel drops invalid levels before mapping, and distinct then removes elements
        // that compare equal, so two levels that produce equal elements appear once.
        List<ScreenElement> tags = Stream.of(levels)
                .filter(ScreenHelper::isValidLevel)
                .map(level -> createLevelElement(parentKey, level))
                .distinct()
                .toList();
        return new ScreenGroup().key(parentKey).title("会员等级").tags(tags);
    }

    @Override
    public ScreenGroup getTertiaryScreenGroup() {
        List<StoreInfo> storeList = AppDataManager.getInstance().getStoreList();
        // This follows the same null-on-empty rule as the level group, but stores are mapped one
        // to one with no filtering or de-duplication.
        if (AppUtils.isEmpty(storeList)) return null;

        String parentKey = CacheKey.STORE;
        List<ScreenElement> tags = Stream.of(storeList)
                .map(store -> createStoreElement(parentKey, store))
                .toList();
        return new ScreenGroup().key(parentKey).title("店铺").tags(tags);
    }

    @Override
    public ScreenGroup getQuaternaryScreenGroup() {

        String[] mainTitle = getStringArray(R.array.screen_member_time);
        String[] mainValue = new String[]{"-10000", "0", "1", "7", "15", "30"};

        // The default is the first resource title rather than a fixed string. The array must
        // therefore hold at least one entry, or mainTitle[0] throws
        // ArrayIndexOutOfBoundsException.
        return createScreenGroup(CacheKey.TIME, "时间", mainTitle, mainValue, mainTitle[0]);
    }

    @Override
    public ScreenGroup getQuinaryScreenGroup() {

        String[] mainTitle = getStringArray(R.array.screen_member_balance);
        // These values are paired with the titles in screen_member_balance. The creation-time and
        // points groups below use the same pair against their own titles.
        String[] mainValue = new String[]{"1", "2"};

        return createScreenGroup(CacheKey.MEMBER_BALANCE, "会员余额", mainTitle, mainValue, "由多到少");
    }

    @Override
    public ScreenGroup getSenaryScreenGroup() {

        String[] mainTitle = getStringArray(R.array.screen_create_time);
        String[] mainValue = new String[]{"1", "2"};

        return createScreenGroup(CacheKey.CREATE_TIME, "创建时间", mainTitle, mainValue, "最近创建");
    }

    @Override
    public ScreenGroup getSeptenaryScreenGroup() {

        String[] mainTitle = getStringArray(R.array.screen_member_points);
        String[] mainValue = new String[]{"1", "2"};

        return createScreenGroup(CacheKey.MEMBER_POINTS, "会员积分", mainTitle, mainValue, "由多到少");
    }

    @Override
    public ScreenGroup getOctonaryScreenGroup() {

        String[] mainTitle = getStringArray(R.array.screen_lost_member);
        String[] mainValue = new String[]{"30", "90", "180", "365", "0"};

        return createScreenGroup(CacheKey.LOST_MEMBER, "流失会员", mainTitle, mainValue, "近30天");
    }

    @Override
    public ScreenGroup getNonaryScreenGroup() {

        String[] mainTitle = getStringArray(R.array.screen_points_change);
        String[] mainValue = new String[]{"0", "1", "7", "30"};

        return createScreenGroup(CacheKey.POINTS_CHANGE, "积分变化", mainTitle, mainValue, "全部");
    }

    @Override
    public ScreenGroup getDenaryScreenGroup() {

        String[] mainTitle = getStringArray(R.array.screen_member_birthday);
        String[] mainValue = new String[]{"1", "2", "7", "30"};

        return createScreenGroup(CacheKey.BIRTHDAY, "会员生日", mainTitle, mainValue, "今天");
    }

    @Override
    public ScreenGroup getUndenaryScreenGroup() {

        AppDataManager dataManager = AppDataManager.getInstance();
        // Fall back to the locally cached manual labels when none are held in memory
        if (AppUtils.isEmpty(dataManager.manualLabels)) {
            // This is the same lazy load as the level group, using its own cache key and type
            // token, and the result is likewise stored on the singleton.
            String json = CacheUtils.getString(CacheKey.MANUAL_LABEL);
            Type type = new ManualLabelTypeToken(dataManager).getType();
            dataManager.manualLabels = new Gson().fromJson(json, type);
        }
        List<LabelEntry> labels = dataManager.manualLabels;
        // Unlike the level group, a missing list becomes empty, so this group is always returned,
        // possibly with no tags.
        if (labels == null) labels = Collections.emptyList();

        String parentKey = CacheKey.MANUAL_LABEL_GROUP;
        List<ScreenElement> tags = Stream.of(labels)
                .map(label -> {
                    // Every label starts selected, shows its name, and carries its id as the
                    // value.
                    return new ScreenElement()
                            .parentKey(parentKey)
                            .title(label.getName())
                            .value(label.getId())
                            .selected(true);
                })
                .toList();
        return new ScreenGroup().key(parentKey).title("手动标签").tags(tags);
    }

}
