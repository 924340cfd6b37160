/*
 * Shows the signed-in salesperson's store, name and a fixed job title from cached DeviceInfo, and
 * offers sign-out plus links to the protocol and policy pages. The sign-out button branches on
 * whether an experience-device cache entry exists: visitors confirm and log out locally, while
 * others confirm an unbind request sent through InviterService with UnbindCallback and
 * UnbindListener. logout clears the cached device, login, session and account data and the cart,
 * then finishes and starts login. doLogout gives static access to logout.
 */
package com.suke.ui.more;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.LakeApp;
import com.suke.R;
import com.suke.R2;
import com.suke.entry.DeviceInfo;
import com.suke.ui.account.UserPolicyActivity;
import com.suke.ui.account.UserProtocolActivity;

import app.common.dialog.ConfirmDialog;
import app.common.util.CacheKey;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.framework.http.ApiManager;
import app.main.api.InviterService;
import app.main.cart.CartManager;
import app.main.mvp.model.ScanLoginModel;
import app.main.mvp.model.UnbindCallback;
import app.main.ui.more.UnbindListener;
import app.storage.cache.core.util.CacheUtils;

import retrofit2.Call;

public class SalePersonSettingActivity extends DSActivity {
    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.stv_sales_name)
    public SuperTextView stvSalesName;
    @BindView(R2.id.stv_jobs_name)
    public SuperTextView stvJobsName;
    @BindView(R2.id.stv_company)
    public SuperTextView stvCompany;

    /**
     * Read from the cache in initData; both the labels and the unbind path dereference it.
     */
    public DeviceInfo deviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_person_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setBackViewOnClickListener(v -> {
            finish();
        });

        deviceInfo = (DeviceInfo) CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        stvCompany.d(deviceInfo.getStoreName());
        stvSalesName.d(deviceInfo.getName());
        stvJobsName.d("销售员");
    }

    @OnClick(R2.id.stv_login_out)
    public void onStvLoginOutClicked() {
        // Any cached EXPERIENCE_DEVICE entry, whatever its content, marks a visitor.
        boolean isVisitor = CacheUtils.get(CacheKey.EXPERIENCE_DEVICE, DeviceInfo.class) != null;//游客登录
        if (isVisitor) {
            new ConfirmDialog(SalePersonSettingActivity.this)
                    .show("退出登录", "您确定要退出体验账号?", () -> {
                        logout();
                    });
        } else {
            new ConfirmDialog(SalePersonSettingActivity.this)
                    .show("解除绑定", "解除绑定此员工后，将无法登录此软件", () -> {
                        // The device id is read when the dialog is confirmed and passed both to
                        // unbind and to UnbindCallback.
                        String id = deviceInfo.getId();
                        showLoading();
                        ScanLoginModel model = new ScanLoginModel();
                        UnbindListener listener = new UnbindListener(this);
                        Call call = ApiManager.Holder.INSTANCE.create(InviterService.class).unbind(id);
                        ApiManager.Holder.INSTANCE.enqueue(call, new UnbindCallback(model, listener, id));
                    });
        }
    }

    /**
     * Static entry point that forwards to logout.
     */
    public static void doLogout(SalePersonSettingActivity activity) {
        activity.logout();
    }

    //退出登录
    public final void logout() {
        showToast("退出成功");
        // Both device keys are removed, so a later visitor check starts from an empty cache.
        CacheUtils.remove(CacheKey.DEVICE_INFO);
        CacheUtils.remove(CacheKey.EXPERIENCE_DEVICE);
        CacheUtils.remove(CacheKey.LOGIN_DATA);
        CacheUtils.remove(CacheKey.SESSION_DATA);
        CacheUtils.remove(CacheKey.ACCOUNT_DATA);
        CartManager.getInstance().clear();//清空购物车

        // This activity finishes first and is then used as the context for startLogin.
        finish();
        LakeApp.instance.startLogin(SalePersonSettingActivity.this);
    }

    @OnClick(R2.id.tv_look_user_protocol)
    public void onLookUserProtocol() {
        navigateTo(UserProtocolActivity.class);
    }

    @OnClick(R2.id.tv_look_user_policy)
    public void onLookUserPolicy() {
        navigateTo(UserPolicyActivity.class);
    }
}
