/*
 * Lists tutorial videos in a vertical RecyclerView and opens the one tapped. initData sets up an
 * empty adapter, then shows loading and asks VideoExplanationPresenter for page 1 of up to 100
 * items, using a JSON filter and a VideoListCallback bound to this activity. Tapping an item
 * parses its obj JSON for a title and viewUrl and picks a player by the URL's ending. getAdapter
 * gives static access to the adapter.
 */
package com.suke.ui.more;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.luck.picture.lib.R;
import com.suke.R2;
import com.suke.adapter.VideoExplanationAdapter;

import com.jzw.mvp.core.presenter.BasePresenter;
import app.main.mvp.model.VideoExplanationPresenter;
import app.main.ui.more.VideoListCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoExplanationActivity extends DSActivity {
    /**
     * This id comes from com.suke.R2, while the layout comes from com.suke.R.
     */
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.titleBar)
    public CommonTitlebar titleBar;
    public VideoExplanationAdapter adapter;
    /**
     * Kept apart from the base presenter because createPresenter returns null; it is created once
     * in initData and dropped in onDestroy.
     */
    public VideoExplanationPresenter presenter4;//拿到教程列表

    @Override
    public int getLayoutId() {
        return com.suke.R.layout.activity_vedio_explanation;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (presenter4 != null) presenter4 = null;
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();

        titleBar.setBackViewOnClickListener(v -> {
            finish();
        });

        adapter = new VideoExplanationAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Items whose obj is empty are ignored.
            String obj = adapter.getItem(position).getObj();
            if (TextUtils.isEmpty(obj)) {
                return;
            }
            try {
                JSONObject jsonObj = new JSONObject(obj);
                // getString throws if title or viewUrl is missing; the catch below swallows that,
                // so the tap does nothing.
                String title = jsonObj.getString("title");
                String viewUrl = jsonObj.getString("viewUrl");
                // An empty viewUrl is ignored as well.
                if (TextUtils.isEmpty(viewUrl)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", viewUrl);
                // A URL ending in .mp4 or .MP4 opens VideoPlayerActivity; any other URL opens
                // VideoWebPlayerActivity. Both get the bundle.
                if (viewUrl.endsWith(".mp4") || viewUrl.endsWith(".MP4")) {
                    navigateTo(VideoPlayerActivity.class, bundle);
                } else {
                    navigateTo(VideoWebPlayerActivity.class, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Created only when absent, so a repeated initData reuses it.
        if (presenter4 == null) {
            presenter4 = new VideoExplanationPresenter();
        }

        JSONObject json = new JSONObject();
        try {
            // A single page of at most 100 items is requested, so any further items are never
            // fetched.
            json.put("pageNum", 1);
            json.put("pageSize", 100);
            JSONObject obj = new JSONObject();
            obj.put("model", "QA");
            obj.put("value", 2);
            json.put("obj", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        presenter4.loadVideoList(json.toString(), new VideoListCallback(this));
    }

    /**
     * Static accessor for the adapter.
     */
    public static VideoExplanationAdapter getAdapter(VideoExplanationActivity activity) {
        return activity.adapter;
    }
}
