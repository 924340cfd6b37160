/*
 * Drives the "more" tab: it shows the shop, salesperson and app version, checks for a newer
 * version and opens other screens. initView reads the guide flag and the cached device info, then
 * starts a version request that hands this fragment to MoreVersionCallback. showVersionDialog
 * compares against currentVersionCode, which only showShopInfo sets, so a dialog shown before
 * showShopInfo runs would compare against 0. The click handlers, bound through the matching
 * binding, open activities, query the inviter, start a sync or repeat the version check. initView
 * and onVideoExplanationClick keep the guide view's visibility and the "more_video_explanation"
 * cache flag in step.
 */
package com.suke.ui.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSFragment;
import com.google.gson.Gson;
import com.suke.R;
import com.suke.entry.CompanyInfo;
import com.suke.entry.ConfigResultInfo;
import com.suke.entry.DeviceInfo;
import com.suke.entry.version.VersionInfoEntry;
import com.suke.member.ui.MemberListActivity;
import com.suke.ui.more.AuthLoginActivity;
import com.suke.ui.more.PayActivity;
import com.suke.ui.more.SalePersonSettingActivity;
import com.suke.ui.more.VideoExplanationActivity;

import core.common.util.helper.AppUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import e.c.a.a.StringUtils;
import com.core.callback.DataCallback;
import app.common.dialog.ConfirmDialog;
import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import app.framework.http.ApiManager;
import com.jzw.mvp.core.presenter.BasePresenter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItem;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import app.main.api.InviterService;
import e.p.c.AppDataManager;
import com.app.mvp.impl.InviterCallback;
import app.main.mvp.model.ScanLoginModel;
import com.app.mvp.impl.ShopInfoPresenter;
import com.app.ui.main.listener.MoreInviterCallClickListener;
import com.app.ui.main.listener.MoreSyncCallback;
import com.app.ui.main.listener.MoreVersionCallback;
import retrofit2.Call;

import org.simple.eventbus.EventBus;

/**
 * 更多
 */
public class MoreFragment extends DSFragment {

    @BindView(R.id.tv_shop_name)
    public TextView tvShopName;
    @BindView(R.id.tv_jobs)
    public TextView tvJobs;
    @BindView(R.id.tv_sales_name)
    public TextView tvSalesName;
    /**
     * 当前版本号
     */
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    /**
     * 最新版本号
     */
    @BindView(R.id.tv_version_new)
    public TextView tvVersionNew;
    @BindView(R.id.center_video_guideview)
    public View videoExplanationGuideView;

    /**
     * Created lazily by checkVersion and reused for every later check.
     */
    public ShopInfoPresenter presenter3;

    /**
     * Taken from the company info of the cached config result; it stays null when no config result
     * is cached, and onLlCSClicked treats that the same as empty.
     */
    public String inviter;
    public boolean syncing =false;

    public int currentVersionCode;
    public String currentVersionName;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void loadData() {
        setFragmentVisible(true);
    }

    @Override
    public void initView(View v) {
        // A stored value of 1 means the explanation screen has already been opened, as written by
        // onVideoExplanationClick; any other value shows the guide.
        int videoExplanationSign = CacheUtils.getInt("more_video_explanation");
        videoExplanationGuideView.setVisibility(videoExplanationSign == 1 ? View.INVISIBLE : View.VISIBLE);

        showShopInfo();
        checkVersion();
    }

    public final void showShopInfo(){
        DeviceInfo deviceData = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);

        tvShopName.setText(deviceData.getStoreName());
        tvJobs.setText("销售员");
        tvSalesName.setText(deviceData.getName());

        ConfigResultInfo resultInfo = AppDataManager.getInstance().getConfigResult();
        if (resultInfo != null) {
            CompanyInfo companyInfo = resultInfo.getCompanyEntity();
            // A config without company info gives an empty inviter, which makes the
            // customer-service click do nothing.
            inviter = companyInfo == null ? "" : companyInfo.getInviter();
        }

        // Stored for showVersionDialog, which chooses between the "latest" and "update" wording by
        // comparing with this code.
        currentVersionCode = AppUtils.getVersionCode(getActivity());
        currentVersionName = AppUtils.getVersionName(getActivity());
        tvVersion.setText(StringUtils.newBuilder("版本" ).append(currentVersionName).toString());
    }

    public final void checkVersion(){
        //检查新版本
        Gson gson = StringUtils.getGson();
        if(presenter3 == null) presenter3 = new ShopInfoPresenter();
        // The reply goes to a MoreVersionCallback that holds this fragment and the Gson instance
        // from StringUtils.
        presenter3.requestVersion("2", "2",new MoreVersionCallback(this,gson));
    }

    public final void showVersionDialog(VersionInfoEntry entry){
        // Example: with currentVersionCode 12, an entry with code 12 or lower counts as the latest
        // and gets a "确定" button, while 13 counts as new and gets "更新".
        boolean isLastVersion = entry.getVersionCode() <= currentVersionCode;
        String tag = AppUtils.nullToEmpty(entry.getDownloadUrl());
        String name = entry.getVersionCode() > currentVersionCode ? "更新" : "确定";

        StringBuilder builder =StringUtils.newBuilder(isLastVersion ? "当前已是最新版本：" : "新版本");
        builder.append(entry.getVersionName());
        // The description is appended only for a newer version; the latest-version message shows
        // just the version name.
        if(!TextUtils.isEmpty(entry.getDescription()) && !isLastVersion){
            builder.append("\n").append("描述：").append(AppUtils.nullToEmpty(entry.getDescription()));
        }

        QMUIDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(getActivity());
        dialog.setTitle("版本更新");
        ((QMUIDialog.MessageDialogBuilder) dialog).t = builder.toString();
        dialog.a(0, "取消", 1, (d,i) ->{
            // Even the cancel button opens the download URL when the newer version is marked as a
            // forced update; in every other case it only dismisses the dialog.
            if(entry.getVersionCode() > currentVersionCode){
                if(entry.isForceUpdate()){
                    Uri uri = Uri.parse(tag);
                    startActivity(new Intent(Intent.ACTION_VIEW,uri));
                }
            }
            d.dismiss();
        });
        dialog.a(0, name, 1, (d,i) ->{
            // The confirm button opens the download URL only for a newer version; for the latest
            // version it just closes the dialog.
            if(entry.getVersionCode() > currentVersionCode){
                Uri uri = Uri.parse(tag);
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
            }
            d.dismiss();
        });
        dialog.d();
    }

    /**
     * Static helper that takes the fragment explicitly, lists each string as a menu item and
     * copies the chosen one to the clipboard. The position given to the callback indexes
     * contentArr, so the items are added in array order.
     */
    public static void showCopyDialog(MoreFragment fragment, String[] contentArr){

        ConfirmDialog.ConfirmCallback callback = (position -> {
            String content = contentArr[position];
            ClipboardManager manager = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, content);
            manager.setPrimaryClip(clipData);
            fragment.showToast("已拷贝到剪贴板");
        });

        QMUIDialog.MenuDialogBuilder builder =new QMUIDialog.MenuDialogBuilder(fragment.getActivity());

        // A single listener serves every item; ConfirmDialog.dispatchClick receives the callback,
        // the dialog and the index of the clicked item.
        DialogInterface.OnClickListener listener = ((dialog, item) -> ConfirmDialog.dispatchClick(callback, dialog, item));

        for (String s : contentArr) {
            QMUIDialogMenuItemView item = new QMUIDialogMenuItemView(builder, s);
            builder.t.add(new QMUIDialogMenuItem(builder, item, listener));
        }

        builder.create().show();
    }

    @OnClick(R.id.ll_customer_service)
    public void onLlCSClicked() {
        // No request is made until showShopInfo has found a non-empty inviter.
        if(TextUtils.isEmpty(inviter)) return;

        ScanLoginModel ir = new ScanLoginModel();
        MoreInviterCallClickListener listener = new MoreInviterCallClickListener(this);
        // The inviter query goes through ApiManager's shared instance; InviterCallback receives a
        // fresh ScanLoginModel and a listener that holds this fragment.
        Call call = ApiManager.Holder.INSTANCE
                .create(InviterService.class)
                .query(inviter);
        ApiManager.Holder.INSTANCE.enqueue(call, new InviterCallback(ir, listener));
    }

    @OnClick(R.id.ll_new_goods)
    public void onLlNewGoodsClicked(){
        ARouter.getInstance().build("/goodsNew/create").navigation();
    }

    @OnClick(R.id.ll_pay)
    public void onLlPayClicked() {
        navigateTo(PayActivity.class);
    }

    @OnClick(R.id.ll_vip)
    public void onLlVipClicked() {
        navigateTo(MemberListActivity.class);
    }

    @OnClick(R.id.employee_setting)
    public void onEmployeeSettingClick() {
        navigateTo(SalePersonSettingActivity.class);
    }

    @OnClick(R.id.scan)
    public void onScanClick() {
        navigateTo(AuthLoginActivity.class);
    }

    @OnClick(R.id.sync)
    public void onSyncClick() {
        showLoadingText("正在同步..");
        // The other callbacks on the shared manager are cleared, so the sync listener for this
        // fragment is the one left registered during the sync.
        AppDataManager.getInstance().setScanLoginCallback((ScanLoginModel.ScanLoginCallback) null);
        AppDataManager.getInstance().setDataCallback((DataCallback)null);
        AppDataManager.getInstance().setSyncListener(new MoreSyncCallback(this));
        // The loading text closes after a fixed 4000 ms, whenever the sync listener hears back;
        // after that a "role_changed" event is posted on the default EventBus and success is
        // shown.
        tvShopName.postDelayed(() ->{
            dismissDialog();
            EventBus.getDefault().post("权限改变", "role_changed");
            showSuccess("同步完毕");
        }, 4000);
    }

    @OnClick(R.id.version)
    public void onVersionClick() {
        checkVersion();
    }

    @OnClick(R.id.video_explaain)
    public void onVideoExplanationClick() {
        navigateTo(VideoExplanationActivity.class);
        // Stores flag 1 so that the next initView also keeps the guide hidden.
        CacheUtils.put("more_video_explanation",1);
        videoExplanationGuideView.setVisibility(View.INVISIBLE);
    }

}
