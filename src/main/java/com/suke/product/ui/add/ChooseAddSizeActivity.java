/*
 * Shows the sizes of one size group as tappable labels, lets the user check them one by one or all
 * at once, and returns the checked sizes. initData reads pid, sizeIds and checkedIds from the
 * intent, seeds checkedMap with the checked ids, shows loading and registers a
 * ChooseAddSizeSyncListener with goodsSyncService. The labels appear only after sizeGroup is set
 * through setSizeGroup and refreshSizes runs, which updateSizes does. refreshSizes, onCheckAll,
 * isAllChecked and onNextClick all read checkedMap for the checked state. A tap never checks a
 * size whose id is in sizeIds.
 */
package com.suke.product.ui.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.google.android.flexbox.FlexboxLayout;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.properties.ProSizeProperties;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.service.IGoodsSyncService;
import com.suke.product.ui.listener.ChooseAddSizeSyncListener;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import core.common.util.helper.AppUtils;
import com.jzw.mvp.core.presenter.BasePresenter;

public class ChooseAddSizeActivity extends DSActivity {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.tv_p_name)
    public TextView tvSizeGroupName;
    @BindView(R2.id.flex_size)
    public FlexboxLayout flexSizeLayout;

    /**
     * Ids passed in as sizeIds; their sizes are shown disabled and are left out of tapping and
     * check-all.
     */
    public List<String> sizeIds;

    public LayoutInflater inflater;
    public ProSizeProperties sizeGroup;
    /**
     * Maps a size id to its checked flag; an id mapped to false counts the same as an absent one.
     */
    public ArrayMap<String, Boolean> checkedMap;
    /**
     * Starts empty, but becomes null when extras exist without a pid, since getString is given
     * null as its default.
     */
    public String pid = "";

    @Autowired(name = "/app/cache/service")
    public IGoodsSyncService goodsSyncService;

    static {
        ChooseAddSizeActivity.class.getSimpleName();
    }

    // accessors used by the sync listener
    public static String getPid(ChooseAddSizeActivity activity) {
        return activity.pid;
    }

    public static ProSizeProperties getSizeGroup(ChooseAddSizeActivity activity) {
        return activity.sizeGroup;
    }

    public static ProSizeProperties setSizeGroup(ChooseAddSizeActivity activity, ProSizeProperties sizeGroup) {
        activity.sizeGroup = sizeGroup;
        return sizeGroup;
    }

    // true when no pid or the pid "0" was passed
    public static boolean isDefaultPid(ChooseAddSizeActivity activity) {
        return TextUtils.isEmpty(activity.pid) || TextUtils.equals("0", activity.pid);
    }

    public static ProSizeProperties newDefaultSizeGroup(ChooseAddSizeActivity activity) {
        return activity.createDefaultSizeGroup();
    }

    public static void updateSizes(ChooseAddSizeActivity activity) {
        activity.refreshSizes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_choose_add_size;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar.setBackViewOnClickListener(view -> finish());
        checkedMap = new ArrayMap<>();
        inflater = getLayoutInflater();
        if (getIntent().getExtras() != null) {
            pid = getIntent().getExtras().getString("pid",null);
            sizeIds = getIntent().getExtras().getStringArrayList("sizeIds");
            ArrayList<String> checkedIds = getIntent().getExtras().getStringArrayList("checkedIds");
            // Each id in checkedIds starts checked; a null or empty list adds nothing.
            if (!AppUtils.isEmpty((Collection) checkedIds)){
                Stream.of(checkedIds).forEach(s -> {
                    checkedMap.put(s, true);
                });
            }
        }
        // Loading is shown before the sync listener is handed over.
        showLoading();
        goodsSyncService.setSyncListener(new ChooseAddSizeSyncListener(this));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The containsKey guard makes an unknown id yield false instead of unboxing a missing value.
     */
    public final boolean isChecked(String id) {
        if (!checkedMap.containsKey(id)) {
            return false;
        }
        return checkedMap.get(id);
    }

    /**
     * Null or empty sizeIds means no size is already in use.
     */
    public final boolean isSizeInList(String id) {
        if (AppUtils.isEmpty((Collection) sizeIds)) {
            return false;
        }

        return sizeIds.contains(id);
    }

    /**
     * Redraws every size label from sizeGroup. The title uses the group's name, or its value when
     * the name is empty. With no sizes it returns after setting the title but before
     * removeAllViews, so labels drawn earlier stay.
     */
    public final void refreshSizes() {
        if (sizeGroup == null) return;
        String sizeGroupName = TextUtils.isEmpty(sizeGroup.getProperties().getName()) ? sizeGroup.getProperties().getValue() : sizeGroup.getProperties().getName();
        tvSizeGroupName.setText(sizeGroupName);
        List<GoodsProperties> sizes = sizeGroup.getChild();
        if (AppUtils.isEmpty((Collection) sizes)) {
            return;
        }
        flexSizeLayout.removeAllViews();
        for (int i = 0; i < sizes.size(); i++) {
            GoodsProperties p = sizes.get(i);
            View view = inflater.inflate(R.layout.size_item_view, null);
            TextView textView = view.findViewById(R.id.tv_size_name);
            textView.setText(p.getValue());
            // A size already in use is disabled and gets no green selector; any other size is
            // enabled only while unchecked, so a checked size appears disabled.
            if (isSizeInList(p.getId())) {
                textView.setEnabled(false);
            } else {
                textView.setBackgroundResource(R.drawable.size_item_green_selector);
                textView.setEnabled(!isChecked(p.getId()));
            }
            // A tap flips the size's flag and its look together; e.g. an unchecked size becomes
            // disabled with flag true, and a second tap sets both back.
            view.setOnClickListener((View v) -> {
                if (isSizeInList(p.getId())) {
                    textView.setEnabled(false);
                } else {
                    boolean checked = isChecked(p.getId());
                    textView.setEnabled(checked);
                    checkedMap.put(p.getId(), !checked);
                }
            });
            flexSizeLayout.addView(view);
        }
    }

    /**
     * Checks every size not in sizeIds, or unchecks them all if everything was checked. The map is
     * cleared first, so ids outside the group are dropped.
     */
    @OnClick(R2.id.tv_check_all)
    public void onCheckAll() {
        if (sizeGroup == null) return;
        // Read before the clear below, since isAllChecked returns false on an empty map.
        boolean all = isAllChecked();
        checkedMap.clear();

        Predicate<GoodsProperties> sizeInList = p -> isSizeInList(p.getId());
        Stream.of(sizeGroup.getChild())
                .filter(Predicate.Util.negate(sizeInList))
                .forEach(p -> {
                    checkedMap.put(p.getId(), !all);
                });
        refreshSizes();
    }

    /**
     * True when the number of true entries in checkedMap plus the size of sizeIds equals the
     * group's size count; e.g. 5 sizes, 1 in sizeIds and 4 checked gives 4 + 1 = 5. An empty map
     * or a missing group gives false.
     */
    public boolean isAllChecked() {
        if (sizeGroup == null || AppUtils.isEmpty(checkedMap)) {
            return false;
        }
        int sizeIdCount = sizeIds == null ? 0 : sizeIds.size();
        Stream<Map.Entry<String, Boolean>> checkedStream = Stream.of(checkedMap)
                .filter((Predicate<Map.Entry<String, Boolean>>) entry -> entry.getValue());
        long checkedCount = 0L;
        while (checkedStream.iterator().hasNext()) {
            checkedStream.iterator().next();
            checkedCount += 1L;
        }
        return (int) checkedCount + sizeIdCount == sizeGroup.getChild().size();
    }

    /**
     * Builds a group with one size whose id and pid are "0", labelled with the same text as the
     * group; the group property and the size are separate objects.
     */
    public final ProSizeProperties createDefaultSizeGroup() {
        ProSizeProperties sizeGroup = new ProSizeProperties();
        GoodsProperties p1 = new GoodsProperties();
        p1.setId("0");
        p1.setPid("0");
        p1.setName("均码");
        p1.setValue("均码");

        List<GoodsProperties> sizes = new ArrayList<>();
        GoodsProperties p2 = new GoodsProperties();
        p2.setId("0");
        p2.setPid("0");
        p2.setName("均码");
        p2.setValue("均码");
        sizes.add(p2);

        sizeGroup.setProperties(p1);
        sizeGroup.setChild(sizes);
        return sizeGroup;
    }

    /**
     * Returns, under "size", the group's sizes whose flag is true, in the group's order. With no
     * group or an empty map the list is empty, but the result is still RESULT_OK.
     */
    @OnClick(R2.id.btn_next)
    public void onNextClick(View view) {
        List<GoodsProperties> sizeList = null;

        if (sizeGroup != null && !AppUtils.isEmpty(checkedMap)) {
            sizeList = Stream.of(sizeGroup.getChild()).filter((Predicate<GoodsProperties>) p -> checkedMap.containsKey(p.getId()) && checkedMap.get(p.getId())).toList();
        }

        if (sizeList == null) {
            sizeList = new ArrayList<>();
        }

        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("size", (Serializable) sizeList);
        resultIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
