/*
 * Shows one member's points history with filters. initData fills the header from the "details"
 * extra, masking the phone when device info is cached. It then sets up a RecyclerHelper over a
 * VipPointsAdapter whose refresh, load-more and page-change callbacks share pageNumber and
 * pointsParam, and attaches a filter drawer. Each page request goes through loadPoints, which
 * posts pointsParam as JSON. The drawer's confirm and reset callbacks replace pointsParam and
 * reload from page 1.
 */
package com.suke.member.ui.details;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.DeviceInfo;
import com.suke.entry.vip.MemberEntry;
import com.suke.entry.vip.VipPointsEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.adapter.VipPointsAdapter;
import com.suke.member.params.VipPointsParam;
import com.suke.member.service.IMemberService;
import com.suke.member.ui.widget.screen.IntegralDetailDrawerPopupView;

import core.common.util.helper.AppUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import app.common.util.CacheKey;
import app.common.widget.RecyclerHelper;
import app.storage.cache.core.util.CacheUtils;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.framework.http.ApiManager;
import app.member.api.MemberApi;
import lib.module.member.data.model.PointsCallback;
import app.member.model.details.PointsModel;
import lib.module.member.ui.listener.PointsLoadListener;
import e.c.a.a.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

public class VipPointsActivity extends DSActivity implements IntegralDetailDrawerPopupView.IntegralDetailConfirmListener,
        IntegralDetailDrawerPopupView.IntegralDetailResetListener {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Current query. Refresh and load-more reuse it, so filters from the drawer last until the
     * next confirm or reset.
     */
    public VipPointsParam pointsParam = new VipPointsParam();

    /**
     * Page counter shared by the list callbacks: set back to 1 on refresh, confirm and reset, and
     * raised by one on each page-number change.
     */
    public int pageNumber = 1;
    public String memberId;
    public RecyclerHelper listHelper;

    /**
     * Set by the ARouter injector and passed to the drawer in initData.
     */
    public IMemberService memberService;

    public static RecyclerHelper getListHelper(VipPointsActivity activity) {
        return activity.listHelper;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.applyDefaultStatusBar();

        if (getIntent() != null) {
            MemberEntry member = (MemberEntry) getIntent().getSerializableExtra("details");
            // The intent must carry a MemberEntry, since its id is read without a check.
            memberId = member.getId();

            QMUIRadiusImageView ivHead = findViewById(R.id.iv_vip_head);
            AppUtils.loadImage(this, member.getImage(), ivHead);

            TextView tvName = findViewById(R.id.tv_vip_name);
            TextView tvPhone = findViewById(R.id.tv_vip_number);

            TextView tvCenterLabel = findViewById(R.id.tv_center_label);
            TextView tvCenterValue = findViewById(R.id.tv_center_value);
            TextView tvBottomLabel = findViewById(R.id.tv_bottom_label);
            TextView tvBottomValue = findViewById(R.id.tv_bottom_value);

            tvName.setText(member.getName());
            String phone = member.getTelephone();
            // Masking applies only when device info is cached and the number has at least 11
            // characters: "13812345678" becomes "138****5678", keeping the first three characters
            // and everything from index 7. Shorter numbers show unchanged, and an empty or null
            // number shows as empty.
            if (TextUtils.isEmpty(phone)) phone = "";
            else {
                DeviceInfo deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
                if (deviceInfo != null && phone.length() >= 11)
                    phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            }
            tvPhone.setText(phone);

            tvCenterLabel.setText("当前积分：");
            tvCenterValue.setText(member.getIntegration());
            tvBottomLabel.setText("累计积分：");
            tvBottomValue.setText(member.getTotalIntegral());
        }

        listHelper = new RecyclerHelper(this, recyclerView, refreshLayout, new VipPointsAdapter(new ArrayList<>()));

        // Only a null item reacts, with a toast; other clicks do nothing.
        listHelper.addOnItemClickListener((adapter, view, position) -> {
            VipPointsEntry entry = (VipPointsEntry) adapter.getItem(position);
            if (entry == null) showToast("此条数据异常");
        });

        // Refresh resets the helper and the page and sets the member id, but keeps any filters
        // already in pointsParam.
        listHelper.addRefreshListener(() -> {
            listHelper.reset();
            pageNumber = 1;
            pointsParam.pageNum(1);
            pointsParam.setMemberId(memberId);
            loadPoints(pointsParam);
        });

        // Load-more is skipped while pageNumber is 1, so the first page comes only from refresh,
        // confirm or reset; a page-number change must first move the counter past 1.
        listHelper.addLoadMoreListener(() -> {
            if (pageNumber > 1)
                loadPoints(pointsParam);
        });
        // Keeps pointsParam's page in step with the counter, so the next load-more asks for the
        // new page; after page 1, both move to 2.
        listHelper.addOnPageNumberChangedListener(() -> {
            pageNumber++;
            pointsParam.pageNum(pageNumber);
        });
        // The drawer reports back through onConfirm and onReset, which this class implements.
        IntegralDetailDrawerPopupView popupView = new IntegralDetailDrawerPopupView(Objects.requireNonNull(this), memberService);
        popupView.addIntegralDetailScreenConfirmClickListener(this);
        popupView.addOnIntegralDetailScreenResetClickListener(this);

        PopupInfo popupInfo = new PopupInfo();
        popupInfo.o = PopupPosition.Right;
        popupInfo.p = false;
        // the popup type is resolved here but never applied
        if ((Object) popupView instanceof CenterPopupView) {
            PopupType popupType = PopupType.Center;
        } else if ((Object) popupView instanceof BottomPopupView) {
            PopupType popupType = PopupType.Bottom;
        } else if ((Object) popupView instanceof AttachPopupView) {
            PopupType popupType = PopupType.AttachView;
        } else if ((Object) popupView instanceof ImageViewerPopupView) {
            PopupType popupType = PopupType.ImageViewer;
        } else if ((Object) popupView instanceof PositionPopupView) {
            PopupType popupType = PopupType.Position;
        }
        popupView.b = popupInfo;
        titlebar.setRightTextOnClickListener(v -> popupView.q());
        refreshLayout.a();

        titlebar.setBackViewOnClickListener(v -> finish());
    }

    /**
     * A null param sends nothing. The reply goes to PointsCallback with a PointsLoadListener built
     * around this activity.
     */
    public final void loadPoints(VipPointsParam param) {
        PointsModel pointsModel = new PointsModel();
        PointsLoadListener pointsListener = new PointsLoadListener(this);
        if (param != null) {
            String jsonStr = param.buildToJson();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr.toString());
            Call call = ApiManager.Holder.INSTANCE.create(MemberApi.class).getPointsList(body);
            ApiManager.Holder.INSTANCE.enqueue(call, new PointsCallback(pointsModel, pointsListener));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_points;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onConfirm(VipPointsParam param) {
        StringUtils.appendAndLog(param, StringUtils.newBuilder("onIntegralDetailScreenConfirmClick--param:"), "VipPointsActivity");

        listHelper.reset();
        pageNumber = 1;
        param.setMemberId(memberId);
        pointsParam = param;
        loadPoints(param);
    }

    @Override
    public void onReset(VipPointsParam param) {
        StringUtils.appendAndLog(param, StringUtils.newBuilder("onIntegralDetailScreenResetClick--param:"), "VipPointsActivity");

        listHelper.reset();
        pageNumber = 1;
        param.setMemberId(memberId);
        pointsParam = param;
        loadPoints(param);
    }
}
