/*
 * Binds each setting entry to a video list row by reading "title" from the entry's JSON string.
 * When the string is empty or cannot be used, the row keeps a blank title.
 */
package com.suke.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.SystemSettingEntry;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoExplanationAdapter extends BaseQuickAdapter<SystemSettingEntry, BaseViewHolder> {

    public VideoExplanationAdapter(@Nullable List<SystemSettingEntry> result) {
        super(R.layout.video_explanation_list, result);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SystemSettingEntry item) {
        String obj = item.getObj();
        // The title is cleared first, so a recycled row never keeps an earlier title when a later
        // step returns early or fails.
        baseViewHolder.setText(R.id.tv_video_title, "");
        // An empty obj leaves the title blank.
        if (TextUtils.isEmpty(obj)) {
            return;
        }
        try {
            // Malformed JSON or a missing "title" throws JSONException, which is logged, and the
            // title is left blank.
            JSONObject jsonObject = new JSONObject(obj);
            String title = jsonObject.getString("title");
            baseViewHolder.setText(R.id.tv_video_title, title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
