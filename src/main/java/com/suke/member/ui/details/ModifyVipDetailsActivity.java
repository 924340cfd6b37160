/*
 * Edits an existing member's details. The form is filled in from the MemberEntry in the "pengding"
 * extra. Gender is chosen from a bottom sheet, birthday from a time picker limited to the last
 * hundred years, and level from a VipLevelActivity result. The avatar comes from the camera or
 * album after a permission request and is uploaded with FileUploader. The commit button's
 * CommitClickListener holds this activity, and submitMemberInfo validates the form, copies it into
 * memberParams and posts the JSON to MemberApi.updateMember. avatarUrl and selectedLevel are
 * shared between the prefill, the result handlers and the submit.
 */
package com.suke.member.ui.details;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.common.DSActivity;
import com.common.entry.param.BaseParam;
import com.common.widget.CommonTitlebar;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.DeviceInfo;
import com.suke.entry.vip.MemberEntry;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.params.ModifyVipDetailsParams;
import com.suke.member.ui.edit.VipLevelActivity;

import app.common.util.CacheKey;
import app.base.core.FileUploader;
import app.common.dialog.ActionSheetDialog;
import app.base.picker.ChooserUtils;
import app.framework.http.ApiManager;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.member.api.MemberApi;
import app.member.model.details.MemberDetailsModel;
import app.member.model.details.UpdateMemberCallback;
import app.member.view.details.AlbumPermissionCallback;
import app.member.view.details.AvatarActionListener;
import app.member.view.details.AvatarUploadListener;
import app.member.view.details.CameraPermissionCallback;
import app.member.view.details.CommitClickListener;
import app.member.view.details.UpdateMemberListener;
import app.storage.cache.core.util.CacheUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import core.common.util.helper.AppUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 编辑会员详情
 */
public class ModifyVipDetailsActivity extends DSActivity implements OnDateSetListener {

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * ivAvatar is the only view injected by the generated binding; the rest are looked up in
     * initData.
     */
    @BindView(R2.id.iv_avatar)
    public QMUIRadiusImageView ivAvatar;
    public CommonTitlebar titlebar;
    public EditText etPhone;
    public EditText etName;
    public EditText etCardNumber;
    public EditText etIdCard;
    public EditText etEmail;
    public EditText etRemark;
    public TextView tvLevelSelect;
    public TextView tvGender;
    public TextView tvBirthday;
    public SuperButton commitButton;

    /**
     * Starts as the member's image, can be replaced through setAvatarUrl, and is sent as the image
     * on submit.
     */
    public String avatarUrl;
    public String telephone;
    public String name;
    public String cardNumber;
    public String gender;
    public String birthday;
    public String wirelinedPhone;
    public String email;
    public String remark;

    public MemberEntry memberEntry;
    /**
     * Set from the member's current level or from the level picker result; while it is null,
     * submit is refused unless the member's levelId is "0".
     */
    public MemberLevel selectedLevel;
    public DeviceInfo deviceInfo;

    /**
     * One instance is reused across submits, so a setter skipped on a later submit (birthday,
     * level) leaves the earlier value in place.
     */
    public ModifyVipDetailsParams memberParams = new ModifyVipDetailsParams();
    public String memberId;
    public TimePickerDialog timePickerDialog;
    private static final int REQUEST_SELECT_LEVEL = 1;
    /**
     * Both the camera and album requests use this code, so both results go through the same upload
     * branch in onActivityResult.
     */
    private static final int REQUEST_SELECT_PERMISSION = 101;
    /**
     * Requested before opening the camera or album on API 23 and above.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Returns the url it stored so callers can use it inline.
     */
    public static String setAvatarUrl(ModifyVipDetailsActivity activity, String url) {
        activity.avatarUrl = url;
        return url;
    }

    public static void callOpenCamera(ModifyVipDetailsActivity activity) {
        activity.openCamera();
    }

    public static void callOpenAlbum(ModifyVipDetailsActivity activity) {
        activity.openAlbum();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_vip_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        // The cached device info supplies the store id sent with the update.
        deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);

        titlebar = findViewById(R.id.titlebar);
        titlebar.setBackViewOnClickListener(v -> finish());

        etPhone = findViewById(R.id.et_phone_vip);
        etName = findViewById(R.id.et_name_vip);
        etCardNumber = findViewById(R.id.et_card_number_vip);
        tvLevelSelect = findViewById(R.id.tv_level_select_vip);
        tvGender = findViewById(R.id.tv_xb_vip);
        tvBirthday = findViewById(R.id.tv_time_vip);
        etIdCard = findViewById(R.id.et_zjh_vip);
        etEmail = findViewById(R.id.et_email_vip);
        etRemark = findViewById(R.id.et_remark_vip);
        commitButton = findViewById(R.id.stvCommit);

        // timePickerDialog is assigned further down in initData, before any click can happen.
        tvBirthday.setOnClickListener(v -> timePickerDialog.show(getSupportFragmentManager(), "year_month_day"));
        commitButton.setOnClickListener(new CommitClickListener(this));
        tvLevelSelect.setOnClickListener(v -> {
            Intent intent = new Intent(this, VipLevelActivity.class);
            startActivityForResult(intent, REQUEST_SELECT_LEVEL);
        });

        tvGender.setOnClickListener(v -> {
            //编辑性别
            QMUIBottomSheet.BottomListSheetBuilder sheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(this);
            // Each item's text and tag are the same, and the chosen text is written to tvGender,
            // which submit reads back as the gender.
            sheetBuilder.c.add(new QMUIBottomSheet.BottomListSheetBuilder.BottomSheetListItemData("男", "男"));
            sheetBuilder.c.add(new QMUIBottomSheet.BottomListSheetBuilder.BottomSheetListItemData("女", "女"));
            sheetBuilder.k = (dialog, view, index, text) -> {
                dialog.dismiss();
                tvGender.setText(text);
            };
            sheetBuilder.a().show();
        });

        PickerConfig config = new PickerConfig();
        config.a = Type.YEAR_MONTH_DAY;

        // 100 × 365 days × 86,400,000 ms = 3,153,600,000,000 ms; leap days are ignored, so the
        // earliest date falls slightly later than a full hundred calendar years back.
        long yearStart = 3153600000000L;// 100年 --> 3153600000000

        // The range runs from now minus yearStart up to now, so no future date can be picked.
        config.o = new WheelCalendar(System.currentTimeMillis() - yearStart);
        config.p = new WheelCalendar(System.currentTimeMillis());
        config.h = 20;
        config.e_3 = "请选择时间";
        config.b = getResources().getColor(R.color.black_content);
        config.r = this;
        TimePickerDialog mDialogAll = new TimePickerDialog();
        mDialogAll.a = config;
        timePickerDialog = mDialogAll;

        // Null or empty member fields show as empty text.
        if(getIntent() != null){
            memberEntry = (MemberEntry) getIntent().getSerializableExtra("pengding");
            memberId = memberEntry.getId();
            etPhone.setText(TextUtils.isEmpty(memberEntry.getTelephone()) ? "" : memberEntry.getTelephone());
            etName.setText(TextUtils.isEmpty(memberEntry.getName()) ? "" : memberEntry.getName());
            etCardNumber.setText(TextUtils.isEmpty(memberEntry.getCard()) ? "" : memberEntry.getCard());
            tvGender.setText(TextUtils.isEmpty(memberEntry.getGender()) ? "" : memberEntry.getGender());
            // etIdCard shows, and on submit sends, the wirelined telephone.
            etIdCard.setText(TextUtils.isEmpty(memberEntry.getWirelinedTelephone()) ? "" : memberEntry.getWirelinedTelephone());
            etEmail.setText(TextUtils.isEmpty(memberEntry.getEmail()) ? "" : memberEntry.getEmail());
            etRemark.setText(TextUtils.isEmpty(memberEntry.getRemark()) ? "" : memberEntry.getRemark());

            // The stored birthday is parsed and reformatted so it matches what the date picker
            // writes.
            if(!TextUtils.isEmpty(memberEntry.getBirthday())){
                String time = AppUtils.formatDate(AppUtils.parseDate(memberEntry.getBirthday()));
                tvBirthday.setText(time);
            } else {
                tvBirthday.setText("");
            }

            // A level counts as set only when both the level entity and the levelId are present;
            // its id comes from the entity and its name from levelName.
            if(memberEntry.getLevelEntity() != null && !TextUtils.isEmpty(memberEntry.getLevelId())){
                selectedLevel = new MemberLevel();
                selectedLevel.setId(memberEntry.getLevelEntity().getId());
                selectedLevel.setName(memberEntry.getLevelName());
                tvLevelSelect.setText(memberEntry.getLevelName());
            } else {
                // selectedLevel stays null here, so submit refuses the form unless the member's
                // levelId is "0".
                tvLevelSelect.setText("未选择");
            }

            avatarUrl = memberEntry.getImage();
            AppUtils.loadImage(this, avatarUrl, ivAvatar);
        }
    }
    @OnClick(R2.id.layout_avatar)
    public void onAvatarClick() {
        // Item positions 0 to 2; position 2 is coloured red below, and the chosen position goes to
        // AvatarActionListener.
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册导入");
        list.add("移除");

        Map<Integer, Integer> colors = new HashMap<>();
        colors.put(2, R.color.member_red);

        ActionSheetDialog sheetDialog = AppUtils.createActionSheet(this, list, "取消", new AvatarActionListener(this));
        sheetDialog.setItemColors(getResources().getColor(R.color.button_normal_color), colors);
        sheetDialog.show();
    }

    public final void openCamera(){
        // On API 23 and above, the camera is not opened here; the permission result goes to
        // CameraPermissionCallback. Below that, it opens directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissions(ModifyVipDetailsActivity.this, permissions, new CameraPermissionCallback(this));
            return;
        }
        ChooserUtils.openCamera(ModifyVipDetailsActivity.this, REQUEST_SELECT_PERMISSION);
    }

    public final void openAlbum(){
        // Same split as openCamera, with AlbumPermissionCallback receiving the permission result.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissions(ModifyVipDetailsActivity.this, permissions, new AlbumPermissionCallback(this));
            return;
        }
        ChooserUtils.openAlbum(ModifyVipDetailsActivity.this, 1, REQUEST_SELECT_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_SELECT_LEVEL: // 等级选择
                    // A null "levelName" extra keeps the previous selection and label.
                    MemberLevel level = (MemberLevel) data.getSerializableExtra("levelName");
                    if(level != null){
                        selectedLevel = level;
                        tvLevelSelect.setText(selectedLevel.getName());
                    }
                    break;
                case REQUEST_SELECT_PERMISSION:
                    // An empty path shows a toast and starts no upload.
                    String path = ChooserUtils.getResultPath(data);
                    if (TextUtils.isEmpty(path)) {
                        showToast("文件无效");
                        return;
                    }
                    showLoadingText("正在上传");
                    // The upload result goes to AvatarUploadListener, which holds this activity.
                    new FileUploader().upload(new File(path), new AvatarUploadListener(this));
                    break;
            }
        }
    }

    /**
     * The checks run in order (phone, name, card, level), and the first failure shows a toast and
     * returns without a request. The level check passes when the member's levelId equals "0" even
     * with no selection, in which case no levelId is set on the params.
     */
    public static void submitMemberInfo(ModifyVipDetailsActivity activity) {
        activity.telephone = activity.etPhone.getText().toString();
        activity.name = activity.etName.getText().toString();
        activity.cardNumber = activity.etCardNumber.getText().toString();

        if (TextUtils.isEmpty(activity.telephone)) {
            activity.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(activity.name)) {
            activity.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(activity.cardNumber)) {
            activity.showToast("请编辑卡号");
            return;
        }
        if (!TextUtils.equals(activity.memberEntry.getLevelId(), "0") && activity.selectedLevel == null) {
            activity.showToast("请选择会员等级");
            return;
        }

        // Gender and birthday are taken exactly as displayed, so an empty TextView gives "".
        activity.gender = activity.tvGender.getText().toString();
        activity.birthday = activity.tvBirthday.getText().toString();

        activity.wirelinedPhone = activity.etIdCard.getText().toString();
        activity.email = activity.etEmail.getText().toString();
        activity.remark = activity.etRemark.getText().toString();

        activity.memberParams.setImage(activity.avatarUrl);
        activity.memberParams.setTelephone(activity.telephone);
        activity.memberParams.setName(activity.name);
        activity.memberParams.setCard(activity.cardNumber);
        activity.memberParams.setGender(activity.gender);
        activity.memberParams.setWirelinedTelephone(activity.wirelinedPhone);
        activity.memberParams.setEmail(activity.email);
        activity.memberParams.setRemark(activity.remark);

        activity.memberParams.setStoreId(activity.deviceInfo.getStoreId());
        activity.memberParams.setId(activity.memberId);
        // Appends a midnight time to the displayed date; an empty birthday leaves the params'
        // previous birthday as it was.
        if(!TextUtils.isEmpty(activity.birthday)){
            activity.memberParams.setBirthday(activity.birthday + " 00:00:00");
        }
        if(activity.selectedLevel != null){
            activity.memberParams.setLevelId(activity.selectedLevel.getId());
        }

        BaseParam param = activity.memberParams;
        MemberDetailsModel detailsModel = new MemberDetailsModel();
        UpdateMemberListener listener = new UpdateMemberListener(activity);
        if (param != null) {
            // The params' own JSON is posted as an application/json body, and UpdateMemberCallback
            // passes the result to a listener wrapping the activity.
            String json = param.buildToJson();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            Call call = ApiManager.Holder.INSTANCE.create(MemberApi.class).updateMember(body);
            ApiManager.Holder.INSTANCE.enqueue(call, new UpdateMemberCallback(detailsModel, listener));
        }
    }


    /**
     * Date-picker callback: the picked time in milliseconds is formatted with AppUtils.formatDate
     * and shown as the birthday.
     */
    @Override
    public void a(TimePickerDialog timePickerView, long millseconds) {
        String text = AppUtils.formatDate(new Date(millseconds));
        tvBirthday.setText(text);
    }

    /**
     * 重写此方法,返回null
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
