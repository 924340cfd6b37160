/*
 * Form for adding a member by hand. Text fields, a level picker, a gender sheet, a birthday picker
 * and an avatar chooser fill the form, and a commit button validates it and posts it as JSON. The
 * level comes back from another activity under request code 1. The avatar image comes back under
 * CAMERA_WITH_DATA_VIP and is uploaded, and its URL is later stored through setAvatarUrl. Static
 * helpers give listener classes kept elsewhere access to the fragment's fields and picker methods.
 * Those listener classes handle save success, upload results, permission grants and phone input.
 */
package com.suke.member.ui.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.common.DSFragment;
import com.common.entry.param.BaseParam;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.suke.entry.DeviceInfo;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.params.AddHandVipParams;
import com.suke.member.ui.edit.VipLevelActivity;

import app.storage.cache.core.util.CacheUtils;
import app.common.util.CacheKey;
import app.base.core.FileUploader;
import app.common.dialog.ActionSheetDialog;
import app.base.picker.ChooserUtils;
import app.member.api.MemberApi;
import internal.feature.member.mvp.model.ApiResultCallback;
import internal.feature.member.mvp.model.SaveResultHolder;
import internal.feature.member.ui.add.AvatarPickerListener;
import internal.feature.member.ui.add.CameraPermissionListener;
import internal.feature.member.ui.add.GalleryPermissionListener;
import internal.feature.member.ui.add.PhoneTextWatcher;
import internal.feature.member.ui.add.SaveSuccessListener;
import internal.feature.member.ui.add.UploadCallback;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.framework.http.ApiManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import core.common.util.helper.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHandFragment extends DSFragment implements OnDateSetListener {

    @BindView(R2.id.iv_avatar)
    public QMUIRadiusImageView ivAvatar;
    /**
     * Snapshot of the three required inputs, copied from their edits each time commit is pressed.
     */
    public String phone, name, cardNumber;
    public EditText phoneEdit, nameEdit, cardNumberEdit, idCardEdit, emailEdit, remarkEdit;
    public TextView levelText, genderText, timeText;
    public MemberLevel selectedLevel;
    public SuperButton commitButton;

    /**
     * Optional values, read from the form only after the required checks pass.
     */
    public String gender;
    public String birthdayText;
    public String wirelinedTelephone;
    public String email;
    public String remark;
    public String avatarUrl;
    /**
     * Read from the cache in initView. Its store id is written into every submitted request.
     */
    public DeviceInfo deviceInfo;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public TimePickerDialog datePicker;

    /**
     * A single params object is reused for every submission. Each commit sets every field again,
     * so values from an earlier submit are overwritten.
     */
    public AddHandVipParams vipParams = new AddHandVipParams();
    /**
     * Runtime permissions requested on API 23 and later before the camera or the gallery is
     * opened.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the avatar image chooser.
     */
    public static final int CAMERA_WITH_DATA_VIP = 101;

    /**
     * Returns the URL it stores, so the caller can use the assignment as an expression. The stored
     * value becomes the image field on the next commit.
     */
    public static String setAvatarUrl(AddHandFragment fragment, String url) {
        fragment.avatarUrl = url;
        return url;
    }

    /**
     * Static entry points for the listener objects, which hold the fragment and call back into it.
     */
    public static void requestCamera(AddHandFragment fragment) {
        fragment.pickFromCamera();
    }

    public static void requestGallery(AddHandFragment fragment) {
        fragment.pickFromGallery();
    }

    /**
     * Listener classes use these accessors to reach the edit fields.
     */
    public static EditText getPhoneEdit(AddHandFragment fragment) {
        return fragment.phoneEdit;
    }

    public static EditText getCardNumberEdit(AddHandFragment fragment) {
        return fragment.cardNumberEdit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_hand;
    }

    @Override
    public void initView(View view) {
        // Fields are looked up through getView(), which is the root inflated from getLayoutId at
        // this point.
        deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        phoneEdit = getView().findViewById(R.id.et_phone_vip);
        nameEdit = getView().findViewById(R.id.et_name_vip);
        cardNumberEdit = getView().findViewById(R.id.et_card_number_vip);
        levelText = getView().findViewById(R.id.tv_level_select_vip);
        genderText = getView().findViewById(R.id.tv_xb_vip);
        timeText = getView().findViewById(R.id.tv_time_vip);
        idCardEdit = getView().findViewById(R.id.et_zjh_vip);
        emailEdit = getView().findViewById(R.id.et_email_vip);
        remarkEdit = getView().findViewById(R.id.et_remark_vip);
        commitButton = getView().findViewById(R.id.stvCommit);
        // datePicker is assigned near the end of this method. This lambda only reads it on a
        // click, after initView has finished.
        timeText.setOnClickListener(view1 -> {
            datePicker.show(getFragmentManager(), "year_month_day");
        });

        // Checks run in a fixed order: phone, name, card number, then level. Only the first
        // failing check shows a toast, and the request is not sent.
        commitButton.setOnClickListener(v -> {
            phone = phoneEdit.getText().toString();
            name = nameEdit.getText().toString();
            cardNumber = cardNumberEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
            } else if (TextUtils.isEmpty(name)) {
                showToast("请输入姓名");
            } else if (TextUtils.isEmpty(cardNumber)) {
                showToast("请编辑卡号");
            } else if (selectedLevel == null) {
                showToast("请选择会员等级");
            } else {
                // Optional fields are copied without checks, so empty strings are sent as they
                // are.
                gender = genderText.getText().toString();
                birthdayText = timeText.getText().toString();
                wirelinedTelephone = idCardEdit.getText().toString();
                email = emailEdit.getText().toString();
                remark = remarkEdit.getText().toString();
                // avatarUrl is null if no image was ever uploaded, and it is an empty string after
                // resetForm.
                vipParams.setImage(avatarUrl);
                vipParams.setTelephone(phone);
                vipParams.setName(name);
                vipParams.setCard(cardNumber);
                vipParams.setLevelId(selectedLevel.getId());
                vipParams.setGender(gender);
                // An empty birthday is sent as none (the params object is reused). Otherwise a fixed
                // midnight time is appended, so picker text D is sent as "D 00:00:00".
                vipParams.setBirthday(TextUtils.isEmpty(birthdayText) ? null : birthdayText + " 00:00:00");
                vipParams.setWirelinedTelephone(wirelinedTelephone);
                vipParams.setEmail(email);
                vipParams.setRemark(remark);
                vipParams.setStoreId(deviceInfo.getStoreId());
                BaseParam param = vipParams;
                showLoading();
                SaveResultHolder resultHolder = new SaveResultHolder();
                SaveSuccessListener onLoadListener = new SaveSuccessListener(this);
                if (param != null) {
                    // The params are serialized to JSON and posted with addVip. The response goes
                    // through ApiResultCallback into SaveSuccessListener, which receives this
                    // fragment. showLoading runs before the call is enqueued.
                    String json = param.buildToJson();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
                    Call responseBody = ApiManager.Holder.INSTANCE.create(MemberApi.class).addVip(requestBody);
                    ApiManager.Holder.INSTANCE.enqueue(responseBody, new ApiResultCallback(resultHolder, onLoadListener));
                }
            }
        });
        levelText.setOnClickListener(v -> {
            // Request code 1 is the one handled by the first case in onActivityResult.
            startActivityForResult(new Intent(getActivity(), VipLevelActivity.class), 1);
        });
        genderText.setOnClickListener(v -> {
            // The tapped item's text is written into genderText, and that text is what commit
            // sends as the gender.
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
            builder.c.add(new QMUIBottomSheet.BottomListSheetBuilder.BottomSheetListItemData("男", "男"));
            builder.c.add(new QMUIBottomSheet.BottomListSheetBuilder.BottomSheetListItemData("女", "女"));
            builder.k = (pop, view1, index, text) -> {
                pop.dismiss();
                genderText.setText(text);
            };
            builder.a().show();
        });
        PickerConfig timePickerConfig = new PickerConfig();
        timePickerConfig.a = Type.YEAR_MONTH_DAY;
        // 3,153,600,000,000 ms divided by 86,400,000 ms per day gives 36,500 days before the
        // current time.
        timePickerConfig.o = new WheelCalendar(System.currentTimeMillis() - 3153600000000L);
        timePickerConfig.p = new WheelCalendar(System.currentTimeMillis());
        timePickerConfig.h = 20;
        timePickerConfig.e_3 = "请选择时间";
        timePickerConfig.b = getResources().getColor(R.color.black_content);
        timePickerConfig.r = AddHandFragment.this;
        datePicker = new TimePickerDialog();
        datePicker.a = timePickerConfig;
        // PhoneTextWatcher receives this fragment and reacts to edits of the phone field.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * Empties every input and the chosen level, so the required checks fail until the form is
     * filled again. avatarUrl is set to an empty string rather than null.
     */
    public static void resetForm(AddHandFragment doing) {
        doing.selectedLevel = null;
        doing.phoneEdit.setText("");
        doing.nameEdit.setText("");
        doing.cardNumberEdit.setText("");
        doing.levelText.setText("");
        doing.genderText.setText("");
        doing.timeText.setText("");
        doing.idCardEdit.setText("");
        doing.emailEdit.setText("");
        doing.remarkEdit.setText("");
        doing.avatarUrl = "";
    }

    @OnClick(R2.id.layout_avatar)
    public void onAvatarClick() {
        List<String> stringList = new ArrayList();
        stringList.add("拍照");
        stringList.add("相册导入");
        stringList.add("移除");
        Map<Integer, Integer> colors = new HashMap();
        colors.put(2, R.color.member_red);
        ActionSheetDialog dialog = AppUtils.createActionSheet(getActivity(), stringList, "取消",
                new AvatarPickerListener(this));
        dialog.setItemColors(getResources().getColor(R.color.button_normal_color), colors);
        dialog.show();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {
        setFragmentVisible(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled pick leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The level screen returns a MemberLevel under the key "levelName". If that
                    // value is null, the previous selection stays.
                    Bundle bundle = data.getExtras();
                    MemberLevel memberLevel = (MemberLevel) bundle.getSerializable("levelName");
                    if (memberLevel != null) {
                        selectedLevel = memberLevel;
                        levelText.setText(selectedLevel.getName());
                    }
                    break;
                case CAMERA_WITH_DATA_VIP: {
                    // An empty chooser path only shows a toast. Otherwise the file is uploaded,
                    // and UploadCallback receives this fragment to handle the outcome.
                    String resultPath = ChooserUtils.getResultPath(data);
                    if (TextUtils.isEmpty(resultPath)) {
                        showToast("文件无效");
                    } else {
                        showLoadingText("正在上传");
                        FileUploader uploader = new FileUploader();
                        uploader.upload(new File(resultPath), new UploadCallback(this));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void a(TimePickerDialog timePickerDialog, long millis) {
        String dateStr = AppUtils.formatDate(new Date(millis));
        timeText.setText(dateStr);
    }

    public final void pickFromGallery() {
        // On API 23 and later the permission listener continues the flow after the request. Older
        // versions open the album at once. Either way the pick returns under CAMERA_WITH_DATA_VIP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(AddHandFragment.this.getActivity(), permissions, new GalleryPermissionListener(this));
        } else {
            ChooserUtils.openAlbum(this, 1, AddHandFragment.this.CAMERA_WITH_DATA_VIP);
        }
    }

    public final void pickFromCamera() {
        // Same permission split as the gallery path, but the camera is opened instead of the
        // album.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(AddHandFragment.this.getActivity(), permissions, new CameraPermissionListener(this));
        } else {
            ChooserUtils.openCamera(this, AddHandFragment.this.CAMERA_WITH_DATA_VIP);
        }
    }
}
