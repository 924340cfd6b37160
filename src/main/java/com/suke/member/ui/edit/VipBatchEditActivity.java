/*
 * Lets the user page through a filtered member list, tick members, and then send them an SMS,
 * delete them, or change their level. Every query goes through the presenter with the shared
 * searchParams object, whose page number, page size and content are changed in place. Results come
 * back through showSearchResult or showError, and the loadingMore flag decides whether a page
 * replaces or extends the adapter's data. Selection has two modes: normally the adapter's selected
 * ids are the targets, but when selectAll is set the ids become exclusions and the request carries
 * the search condition instead. updateSelectionText re-derives selectAll from the adapter, so code
 * reads the flag only after calling it.
 */
package com.suke.member.ui.edit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.entry.param.BasePagingParam;
import com.common.widget.ScreenVipBatchEditSearchView;
import com.suke.entry.vip.MemberConditionEntry;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.adapter.MemberBatchEditAdapter;
import com.suke.member.params.MemberSearchConditionParams;
import com.suke.member.params.MemberUpdateParams;
import com.suke.member.service.IMemberService;
import com.suke.member.ui.sms.GroupSmsActivity;

import core.common.util.helper.AppUtils;
import app.common.dialog.ConfirmDialog;
import app.framework.http.ApiManager;
import e.o.a.b.a.i_2;
import app.member.api.MemberApi;
import app.modules.member.constant.MemberSearchType;
import app.module.member.mvp.callback.BatchUpdateCallback;
import app.module.member.mvp.callback.DeleteCallback;
import app.module.member.mvp.callback.RequestState;
import app.modules.member.mvp.presenter.MemberSearchPresenter;
import app.modules.member.mvp.view.MemberSearchView;
import app.module.member.ui.listener.CancelListener;
import app.module.member.ui.listener.ConfirmDeleteListener;
import app.module.member.ui.listener.DeleteAction;
import app.module.member.ui.listener.ItemChildClickListener;
import app.module.member.ui.listener.RefreshListener;
import app.module.member.ui.listener.UpdateMembersCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements MemberSearchView so the MemberSearchPresenter from createPresenter can hand results
 * and errors back to this activity.
 */
public class VipBatchEditActivity extends DSActivity<MemberSearchView, MemberSearchPresenter> implements MemberSearchView {

    @BindView(R2.id.refreshLayout)
    public i_2 refreshLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.screenVipBatchEditSearchView)
    public ScreenVipBatchEditSearchView vipSearchView;
    @BindView(R2.id.ivSelectionAll)
    public ImageView ivSelectionAll;
    @BindView(R2.id.tvSelectionNumber)
    public TextView tvSelectionNumber;

    /**
     * 消费/次数/余额/积分
     */
    @BindView(R2.id.layout_total)
    public View layoutListTotal;
    @BindView(R2.id.tv_left_value)
    public TextView tvLeftTotalValue;
    @BindView(R2.id.tv_right_value)
    public TextView tvRightTotalValue;

    /**
     * True when the selection means every member matching searchParams, not just loaded rows; the
     * adapter's unselected ids then act as exclusions.
     */
    public boolean selectAll = false;


    public MemberBatchEditAdapter adapter;
    /**
     * Shared query state, changed in place by reload, loadMore and showError, and also sent as the
     * condition of batch updates and of the level edit screen.
     */
    public MemberSearchConditionParams searchParams;
    /**
     * Server-side match count from the latest response; loadMore compares it with the loaded row
     * count, and updateSelectionText uses it for the select-all count.
     */
    public int total;
    /**
     * Latest search box text, copied into searchParams content just before each query.
     */
    public String searchText = "";
    /**
     * Marks the pending request as a next-page load, so renderList appends and showError rolls the
     * page number back.
     */
    public boolean loadingMore = false;

    /**
     * initData dereferences this when no params arrive in the intent, so it must be injected
     * before initData runs.
     */
    public IMemberService memberService;

    /**
     * These static methods take the activity explicitly, so objects holding only an activity
     * reference can read its adapter or start a reload, a delete prompt or a next page.
     */
    public static MemberBatchEditAdapter getAdapter(VipBatchEditActivity activity) {
        return activity.adapter;
    }

    public static void reloadData(VipBatchEditActivity activity) {
        activity.reload();
    }

    public static void confirmDelete(VipBatchEditActivity activity, String memberId) {
        activity.showDeleteConfirm(memberId);
    }

    // 已加载的条数不足总数时请求下一页，否则结束加载更多
    public static void loadMore(VipBatchEditActivity activity) {
        // Set before the check so that renderList appends the page and showError knows to undo the
        // increment.
        activity.loadingMore = true;
        if (activity.adapter.getData().size() < activity.total) {
            BasePagingParam params = activity.searchParams;
            // With 60 of 120 rows loaded at page 2, this moves to page 3.
            params.pageNum(params.getPageNum() + 1);
            activity.loadPage();
        } else {
            activity.refreshLayout.b();
        }
    }

    /**
     * Records that members were edited so onBackPressed posts a list refresh; returns the value it
     * stored.
     */
    public static boolean setMemberChanged(VipBatchEditActivity activity, boolean changed) {
        activity.memberChanged = changed;
        return changed;
    }

    public static void refreshSelectAllState(VipBatchEditActivity activity) {
        // updateSelectionText runs first because it recomputes selectAll, which then picks the
        // checkbox icon.
        activity.updateSelectionText();
        int imageRes = activity.selectAll ? com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_checked
                : com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_normal;
        activity.ivSelectionAll.setImageResource(imageRes);
    }

    @Override
    public MemberSearchPresenter createPresenter() {
        return new MemberSearchPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        // A caller can pass a prepared MemberSearchConditionParams under "params"; otherwise
        // defaults are built below.
        if (getIntent().getExtras() != null) {
            searchParams = (MemberSearchConditionParams) getIntent().getExtras().getSerializable("params");
        }
        if (searchParams == null) {
            searchParams = new MemberSearchConditionParams();
            searchParams.pageNum(1);
            // reload resets the page size to 30, so this value lasts only until the first reload.
            searchParams.pageSize(100);
            searchParams.setCompanyId(memberService.getDeviceInfo().getCompanyId());
            searchParams.setSearchType(MemberSearchType.NEW_UPDATE.getTypeValue());
            searchParams.setOrder(0);
        }
        // Hidden until updateTotals finds a search type that has totals to show.
        layoutListTotal.setVisibility(View.GONE);
        vipSearchView.setOnSearchTextChangedListener(text -> {
            searchText = text;
            // 延迟后内容仍有变化才重新搜索
            vipSearchView.postDelayed(() -> {
                searchText = vipSearchView.getSearchText();
                // Compares with the content of the last query, not the previous keystroke. Typing
                // "ab" and then deleting back to the queried "a" sends nothing.
                if (!TextUtils.equals(searchParams.getContent(), searchText)) {
                    // The old selection refers to rows of the old result, so it is cleared
                    // together with selectAll before the new search.
                    adapter.clearSelection();
                    selectAll = false;
                    reload();
                }
            }, 800);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MemberBatchEditAdapter(new ArrayList<>(), searchParams.getSearchType());
        adapter.setEmptyView(R.layout.layout_empty_data, recyclerView);
        recyclerView.setAdapter(adapter);
        // The adapter's own load-more stays off; next pages are requested through loadMore.
        adapter.setEnableLoadMore(false);
        // Row child clicks go to an ItemChildClickListener that is given this activity.
        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        refreshLayout.e(false);
        refreshLayout.a(new RefreshListener(this));
        refreshLayout.a(200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_batch_edit;
    }

    /**
     * Starts a fresh first-page query. Clearing loadingMore makes renderList replace the list, and
     * the page size drops to 30.
     */
    public final void reload() {
        loadingMore = false;
        searchParams.pageNum(1);
        searchParams.pageSize(30);
        refreshLayout.f(true);
        searchParams.setContent(searchText);
        presenter.searchMembers(searchParams);
    }

    /**
     * Requests whatever page number loadMore already set; unlike reload, it leaves loadingMore and
     * the page size untouched.
     */
    public final void loadPage() {
        searchParams.setContent(searchText);
        presenter.searchMembers(searchParams);
    }

    @Override
    public void onBackPressed() {
        // The "refresh_member_list" event is posted only after an edit has been recorded.
        if (memberChanged) {
            EventBus.getDefault().post("刷新会员列表", "refresh_member_list");
        }
        finish();
        finish();
    }

    /**
     * Set through setMemberChanged and checked in onBackPressed.
     */
    public boolean memberChanged = false;

    @OnClick(R2.id.tvCancel)
    public void onCancelClick(View view) {
        onBackPressed();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public synchronized void showSearchResult(MemberConditionEntry entry) {
        refreshLayout.a(true);
        refreshLayout.d(true);
        renderList(entry);
    }

    @Override
    public void showError(String message) {
        // For example, a failed load of page 3 leaves pageNum at 2, so the next loadMore asks for
        // page 3 again. A failed first page keeps its page number.
        if (loadingMore) {
            // Step back to the page that failed so the next load-more requests it again.
            searchParams.pageNum(searchParams.getPageNum() - 1);
            refreshLayout.d(false);
        } else {
            refreshLayout.a(false);
        }
        showToast(message);
    }

    public final synchronized void renderList(MemberConditionEntry entry) {

        // total is stored before the list changes because updateSelectionText at the end compares
        // it with the selected count.
        total = entry.getTotal();
        // loadingMore is not cleared here; it stays true after an appended page until reload
        // resets it.
        if (loadingMore) {
            if (AppUtils.isEmpty(entry.getList())) {
                // An empty next page turns off adapter load-more and keeps the loaded rows.
                adapter.setEnableLoadMore(false);
            } else {
                adapter.addData(entry.getList());
            }
        } else {
            // A first page or reload swaps in the new list as a whole.
            adapter.setNewData(entry.getList());
        }
        updateTotals(entry);
        updateSelectionText();
    }

    public final void updateTotals(MemberConditionEntry entry) {
        // A null search type is treated as 0.
        int type = searchParams.getSearchType() == null ? 0 : searchParams.getSearchType();
        // Only these four search types have totals; every other type hides the bar.
        if (type == MemberSearchType.SALES_VOLUME.getTypeValue() ||
                type == MemberSearchType.SALES_NUMBER.getTypeValue() ||
                type == MemberSearchType.CURRENT_BALANCE.getTypeValue() ||
                type == MemberSearchType.CURRENT_INTEGRAL.getTypeValue()) {
            layoutListTotal.setVisibility(View.VISIBLE);
            // With a null entry the bar is shown but keeps its previous texts.
            if (entry != null) {
                // SALES_VOLUME and SALES_NUMBER fill the same two fields: consumption amount in
                // yuan and consumption count.
                if (type == MemberSearchType.SALES_VOLUME.getTypeValue()) {
                    tvLeftTotalValue.setText(AppUtils.formatAmount(entry.getTotalConsumptionPrice()) + "元");
                    tvRightTotalValue.setText(entry.getTotalConsumptionNum() + "次");
                } else if (type == MemberSearchType.SALES_NUMBER.getTypeValue()) {
                    tvLeftTotalValue.setText(AppUtils.formatAmount(entry.getTotalConsumptionPrice()) + "元");
                    tvRightTotalValue.setText(entry.getTotalConsumptionNum() + "次");
                } else if (type == MemberSearchType.CURRENT_BALANCE.getTypeValue()) {
                    // Balance view: incoming total on the left, balance total on the right.
                    tvLeftTotalValue.setText(AppUtils.formatAmount(entry.getTotalIncoming()) + "元");
                    tvRightTotalValue.setText(AppUtils.formatAmount(entry.getTotalBalance()) + "元");
                } else if (type == MemberSearchType.CURRENT_INTEGRAL.getTypeValue()) {
                    // Points view: points spent on the left, points held on the right.
                    tvLeftTotalValue.setText(entry.getTotalCostIntegral()+"分");
                    tvRightTotalValue.setText(entry.getTotalIntegral() + "分");
                }
            }
        } else {
            layoutListTotal.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tvSendSms)
    public void onSendSmsClick(View view) {
        // Selected members go to the SMS screen as a Serializable list under "members". With none
        // selected, the screen opens without a bundle. The cast needs the adapter's list to be
        // Serializable.
        List<MemberEntry> members = adapter.getSelectedItems();
        if (!AppUtils.isEmpty(members)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("members", (Serializable) members);
            navigateTo(GroupSmsActivity.class, bundle);
        } else {
            navigateTo(GroupSmsActivity.class);
        }
    }

    @OnClick(R2.id.tvDelete)
    public void onBatchDeleteClick(View view) {
        List<String> ids;
        // In select-all mode the list holds exclusions, so an empty list means every matching
        // member and is allowed through.
        if (selectAll) {
            ids = adapter.getUnselectedIds();
        } else {
            ids = adapter.getSelectedIds();
        }
        if (!selectAll && AppUtils.isEmpty(ids)) {
            new ConfirmDialog(this).show("提示",
                    "请选择要删除的会员",
                    null);
            return;
        }
        // ConfirmDeleteListener receives the ids for the confirm button, and CancelListener
        // handles cancel.
        new ConfirmDialog(this)
                .confirm(true,
                        "温馨提示",
                        "* 删除将无法恢复会员数据",
                        "确认",
                        "取消",
                        new ConfirmDeleteListener(this, ids),
                        new CancelListener(this)
                );
    }

    /**
     * Deletes one member by id after confirmation; DeleteCallback gets a new RequestState and a
     * DeleteAction bound to this activity and memberId.
     */
    public final void showDeleteConfirm(String memberId) {
        ConfirmDialog dialog = new ConfirmDialog(VipBatchEditActivity.this);
        dialog.confirm(true,
                "温馨提示",
                "删除将无法恢复此会员\n确认删除？",
                "删除",
                "取消",
                () -> {
                    RequestState requestState = new RequestState();
                    DeleteAction deleteAction = new DeleteAction(VipBatchEditActivity.this, memberId);
                    MemberApi api = ApiManager.Holder.INSTANCE.create(MemberApi.class);
                    Call call = api.deleteMember(memberId);
                    ApiManager.Holder.INSTANCE.enqueue(call,
                            new DeleteCallback(requestState, deleteAction));
                });
    }

    /**
     * Sends one JSON request that covers either the listed ids or, with selectAll, every member
     * matching searchParams minus the listed ids. For example, total 250 with 3 unticked rows
     * sends selectAll true and those 3 ids.
     */
    public static void batchUpdateMembers(VipBatchEditActivity activity, List<String> ids) {
        if (!activity.selectAll && AppUtils.isEmpty(ids)) {
            activity.showToast("请选择要删除的会员");
            return;
        }
        // The loading dialog opens before the request; hideLoading closes it through
        // dismissDialog.
        activity.showLoading();

        MemberUpdateParams updateParams = new MemberUpdateParams();
        updateParams.setSelectAll(activity.selectAll);
        updateParams.setIds(ids);
        updateParams.setMemberSearchCondition(activity.searchParams);
        RequestState requestState = new RequestState();
        UpdateMembersCallback updateMembersCallback = new UpdateMembersCallback(activity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                updateParams.buildToJson());

        MemberApi api = ApiManager.Holder.INSTANCE.create(MemberApi.class);
        Call call = api.batchUpdate(requestBody);

        ApiManager.Holder.INSTANCE.enqueue(call,
                new BatchUpdateCallback(requestState, updateMembersCallback));
    }

    @OnClick(R2.id.selectionAllLayout)
    public void onSelectAllClick() {
        // The toggle uses the old flag. updateSelectionText then reads the new state back from the
        // adapter before the icon is chosen.
        adapter.setAllSelected(!selectAll);
        updateSelectionText();
        int imageRes;
        if (selectAll) {
            imageRes = com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_checked;
        } else {
            imageRes = com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_normal;
        }
        ivSelectionAll.setImageResource(imageRes);
    }

    public final void updateSelectionText() {
        long selectedCount = adapter.getSelectedCount();
        // A zero count forces select-all off, and a count equal to a positive total forces it on,
        // so the flag matches the ticks after any change.
        if (selectedCount == 0) {
            adapter.setAllSelected(false);
        }
        if (total > 0 && selectedCount == total) {
            adapter.setAllSelected(true);
        }
        selectAll = adapter.isAllSelected();
        List<?> ids;
        if (selectAll) {
            ids = adapter.getUnselectedIds();
        } else {
            ids = adapter.getData();
        }
        // 全选时已选数量为总数减去未选中的数量
        if (selectAll && total != selectedCount) {
            // For example, total 250 with select-all on and 3 unticked rows shows 247. When the
            // adapter count already equals total, no correction is made.
            selectedCount = total - ids.size();
        }
        tvSelectionNumber.setText("已选择（" + selectedCount + "）");
    }

    @OnClick(R2.id.tvModify)
    public void onModifyMemberClick(View view) {
        List<String> ids;
        // As in delete, select-all mode turns the ids into exclusions, and an empty list is
        // allowed.
        if (selectAll) {
            ids = adapter.getUnselectedIds();
        } else {
            ids = adapter.getSelectedIds();
        }
        if (!selectAll && AppUtils.isEmpty(ids)) {
            showToast("请选择要修改的会员");
            return;
        }
        Bundle bundle = new Bundle();
        // The cast requires the adapter to return an ArrayList.
        bundle.putStringArrayList("ids", (ArrayList<String>) ids);
        bundle.putBoolean("selectAll", selectAll);//是根据条件全选？
        // Passed so the next screen can compute the select-all count as totalCount minus the
        // excluded ids.
        bundle.putLong("totalCount", total);
        bundle.putSerializable("condition", searchParams);
        navigateTo(VipEditLevelActivity.class, bundle);
    }

    /**
     * Runs when an EventBus event tagged "member_level_modify" arrives, reloading page 1 so the
     * edited levels show.
     */
    @Subscriber(tag = "member_level_modify")
    public void refreshData(String data) {
        reload();
    }

}
