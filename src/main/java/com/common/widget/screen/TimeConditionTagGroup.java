/*
 * Shows a titled set of preset time tags plus a pair of start and end time fields, and treats the
 * two as alternatives. Picking a preset tag resets both fields to their default labels and reports
 * the group key and checked tag indexes to the listener. Tapping a field clears every preset tag
 * and opens the time picker owned by the listener's popup view. setData must run before any tag or
 * field is clicked, since both paths use the adapter it creates. The listener has to be an
 * OrderDrawerListener because both paths cast it to that type.
 */
package com.common.widget.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;
import com.common.entry.screen.ScreenElement;
import com.suke.widget.screen.OrderDrawerPopupView;
import com.zhy.view.flowlayout.TagFlowLayout;

import core.common.util.helper.AppUtils;

import app.common.util.Logger;
import screen.adapter.ScreenTagAdapter;
import screen.listener.OrderDrawerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TimeConditionTagGroup extends LinearLayout {
	public TextView titleView;
	public TextView startTimeView;
	public TextView endTimeView;
	public TagFlowLayout tagLayout;
	
	public TimeConditionTagGroup(Context context) {
		this(context, null);
	}
	
	public interface OnTimeSelectListener {
	
	}
	
	/**
	 * The field handlers set in the constructor read this at click time, so it can be registered
	 * after construction.
	 */
	public OnTimeSelectListener listener;
	
	public void addOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
		
		// Tag clicks are handled only after this method has been called; until then this class
		// sets no tag click listener.
		tagLayout.setOnTagClickListener((view, position, parent) -> {
			if (this.listener != null) {
				Set<Integer> selectedList = tagLayout.getSelectedList();
				// Fields are reset only when at least one tag remains checked, so unchecking the
				// last tag leaves any field text in place.
				if (!AppUtils.isEmpty(selectedList)) {
					startTimeView.setText("开始时间");
					startTimeView.setSelected(false);
					updateTagBackground(startTimeView);
					endTimeView.setText("结束时间");
					endTimeView.setSelected(false);
					updateTagBackground(endTimeView);
				}
				// Copied into a list for the callback, in the set's iteration order.
				ArrayList<Integer> integers = new ArrayList<>(selectedList);
				String param = "param--addOnTimeSelectListener-" + "selectedList:" + selectedList + ",integers:" + integers;
				Logger.log(Logger.TAG, param);
				((OrderDrawerListener) TimeConditionTagGroup.this.listener).onTimeSelected(key, integers);
			}
			return true;
		});
	}
	
	public ScreenTagAdapter adapter;
	
	public String key;
	
	public String getKey() {
		return key;
	}
	
	public TimeConditionTagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.item_screen_condition, this);
		titleView = (TextView) findViewById(R.id.tvSubTitle);
		tagLayout = (TagFlowLayout) findViewById(R.id.aflContent);
		LinearLayout subTagLayout = (LinearLayout) findViewById(R.id.subTagLayout);
		subTagLayout.setVisibility(VISIBLE);
		// The field views are found by child index, so the sub-tag row must keep start at index 0
		// and end at index 2.
		startTimeView = (TextView) subTagLayout.getChildAt(0);
		startTimeView.setOnClickListener(v -> {
			// Selection toggles on each tap, and updateTagBackground makes the drawable follow it.
			startTimeView.setSelected(!startTimeView.isSelected());
			updateTagBackground(startTimeView);
			// Clearing the preset tags keeps a field range and a preset from being chosen
			// together.
			setSelectedIndexes(new int[0]);
			if (listener != null) {
				OrderDrawerListener drawerListener = (OrderDrawerListener) listener;
				// Tells the popup which field receives the picked time, then seeds the picker with
				// the stored start time before showing it.
				OrderDrawerPopupView.setStartTimeView(drawerListener.popupView, (TextView) v);
				OrderDrawerPopupView popupView = drawerListener.popupView;
				OrderDrawerPopupView.setPickerTime(popupView, OrderDrawerPopupView.getStartTime(popupView));
				OrderDrawerPopupView.getTimePicker(drawerListener.popupView).show(OrderDrawerPopupView.getPickerFragmentManager(drawerListener.popupView), "select_time");
			}
		});
		endTimeView = (TextView) subTagLayout.getChildAt(2);
		endTimeView.setOnClickListener(v -> {
			endTimeView.setSelected(!endTimeView.isSelected());
			updateTagBackground(endTimeView);
			setSelectedIndexes(new int[0]);
			if (listener != null) {
				OrderDrawerListener drawerListener = (OrderDrawerListener) listener;
				OrderDrawerPopupView.setEndTimeView(drawerListener.popupView, (TextView) v);
				OrderDrawerPopupView popupView = drawerListener.popupView;
				// Same flow as the start field, seeded with the stored end time.
				OrderDrawerPopupView.setPickerTime(popupView, OrderDrawerPopupView.getEndTime(popupView));
				OrderDrawerPopupView.getTimePicker(drawerListener.popupView).show(OrderDrawerPopupView.getPickerFragmentManager(drawerListener.popupView), "select_time");
			}
		});
	}
	
	public final void updateTagBackground(TextView textView) {
		textView.setBackground(textView.isSelected() ? getContext().getResources().getDrawable(R.drawable.bg_flow_checked_tag) : getContext().getResources().getDrawable(R.drawable.bg_flow_normal_tag));
	}
	
	public void setData(String key, List<ScreenElement> elements, boolean isCascade) {
		this.key = key;
		adapter = new ScreenTagAdapter(getContext(), elements);
		tagLayout.setAdapter(adapter);
		tagLayout.setTag(this.key);
		// Cascading groups allow one checked tag; otherwise -1, which TagFlowLayout treats as no
		// limit.
		tagLayout.setMaxSelectCount(isCascade ? 1 : -1);
		// Pre-checks the positions AppUtils.getSelectedPositions reports for the given elements.
		setSelectedIndexes(AppUtils.getSelectedPositions(elements));
	}
	
	public void setSelectedIndexes(int[] indexes) {
		// Needs the adapter from setData; calling this earlier fails on a null adapter.
		adapter.setSelectedPositions(indexes);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
}
