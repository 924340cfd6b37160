/*
 * Shows a drop-down list of member search types and reports the one the user taps. n() loads the
 * types and their display names from MemberSearchType, highlights the row whose type value matches
 * the one given to the constructor, and installs a click handler. That handler moves the highlight
 * and passes the matching MemberSearchType to the SortCallback.
 */
package com.suke.member.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.suke.member.R;

import app.modules.member.constant.MemberSearchType;

import java.util.List;

public class MemberSortPopupView extends PartShadowPopupView {

    public RecyclerView sortRecyclerView;
    public MemberSortAdapter sortAdapter;
    public SortCallback sortCallback;
    /**
     * Type value passed in at construction; read only by getSelectedPosition to choose the
     * initially highlighted row.
     */
    public int selectedTypeValue;
    public List<MemberSearchType> memberConditions;

    public MemberSortPopupView(@NonNull Context context, int typeValue) {
        super(context);
        selectedTypeValue = typeValue;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.member_sort_popup_view;
    }

    @Override
    public void n() {
        sortRecyclerView = findViewById(R.id.rcv_sort_data);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        memberConditions = MemberSearchType.getMemberCondition();
        List<String> memberNames = MemberSearchType.getMemberConditionNames();
        // Must follow the assignment of memberConditions, because getSelectedPosition walks that
        // list.
        int selectedPosition = getSelectedPosition();
        sortAdapter = new MemberSortAdapter(memberNames, selectedPosition);
        sortRecyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            sortAdapter.setSelectedPosition(position);
            // The click position indexes memberConditions directly, so the names list and the
            // conditions list are expected to line up index for index.
            if (sortCallback != null) sortCallback.onSortSelected(memberConditions.get(position));
        });
    }

    private int getSelectedPosition() {
        // Stays -1 when no type matches, which leaves every row unhighlighted; if several types
        // match, the first one wins.
        int selectedPosition = -1;
        for (int i = 0; i < memberConditions.size(); i++) {
            MemberSearchType searchType = memberConditions.get(i);
            if (searchType.getTypeValue() == selectedTypeValue) {
                selectedPosition = i;
                break;
            }
        }
        return selectedPosition;
    }


    public static class MemberSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public int selectedPosition = -1;

        public MemberSortAdapter(@Nullable List<String> memberNames, int position) {
            super(R.layout.member_sort_item, memberNames);
            selectedPosition = position;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // Rebinds every row, so the previously highlighted row is redrawn as unselected as
            // well.
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            int layoutPosition = helper.getLayoutPosition();
            TextView timeTv = helper.getView(R.id.tv_sort_name);
            timeTv.setText(item);
            // The selected flag is set or cleared on every bind because rows are recycled and
            // would otherwise keep a stale state from an earlier position.
            if (selectedPosition == layoutPosition) {
                timeTv.setSelected(true);
            } else {
                timeTv.setSelected(false);
            }
        }
    }

    @Override
    public void o() {
        // Forwards to the callback's onDismiss only when a callback is set.
        if (sortCallback != null) sortCallback.onDismiss();
    }

    @Override
    public void p() {
    }


    public interface SortCallback {
        void onSortSelected(MemberSearchType searchType);

        void onDismiss();
    }

    public void setOnSortViewCallback(SortCallback callback) {
        // Holds one callback; a later call replaces the earlier one.
        this.sortCallback = callback;
    }
}
