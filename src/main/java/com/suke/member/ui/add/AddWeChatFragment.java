/*
 * Screen that shows a member QR code and saves it. initView finds the image and save button,
 * starts a getQrCode request whose result reaches QrLoadCallback, and wires the save button.
 * Saving runs a QrSaveTask on a new thread with the current qrContent, and QrSaveCallback receives
 * the outcome. Static accessors let the callbacks read and set the content and the image view.
 */
package com.suke.member.ui.add;

import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.common.DSFragment;
import com.suke.member.R;

import internal.common.util.QrSaveTask;
import app.member.api.MemberApi;
import internal.feature.member.mvp.model.QrCodeCallback;
import internal.feature.member.mvp.model.QrCodeHolder;
import internal.feature.member.ui.add.QrLoadCallback;
import internal.feature.member.ui.add.QrSaveCallback;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.framework.http.ApiManager;

import retrofit2.Call;

public class AddWeChatFragment extends DSFragment {

    public ImageView qrImageView;
    public SuperButton saveButton;
    /**
     * Null until setQrContent stores a value, so a save pressed before that passes null to the
     * task.
     */
    public String qrContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_we_char;
    }


    @Override
    public void loadData() {
        setFragmentVisible(true);
    }

    @Override
    public void initView(View view) {
        // Views are found in the activity's hierarchy, not in this fragment's view, so they must
        // be present there when initView runs.
        qrImageView = getActivity().findViewById(R.id.iv_ewm);
        saveButton = getActivity().findViewById(R.id.stvSave);
        saveButton.setOnClickListener(v -> {
            QrSaveTask qrSaveTask =
                    new QrSaveTask(qrContent, getActivity(), new QrSaveCallback(AddWeChatFragment.this));
            // Each press starts a separate thread, so repeated presses can run several saves at
            // once.
            new Thread(qrSaveTask).start();
        });
        QrCodeHolder holder = new QrCodeHolder();
        QrLoadCallback loadCallback = new QrLoadCallback(AddWeChatFragment.this);
        Call call = ApiManager.Holder.INSTANCE.create(MemberApi.class).getQrCode();
        ApiManager.Holder.INSTANCE.enqueue(call, new QrCodeCallback(holder, loadCallback));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Static accessors for the callback classes, which hold the fragment rather than its fields.
     */
    public static String getQrContent(AddWeChatFragment doing) {
        return doing.qrContent;
    }

    public static String setQrContent(AddWeChatFragment doing, String qr) {
        doing.qrContent = qr;
        return qr;
    }

    public static ImageView getQrImageView(AddWeChatFragment doing) {
        return doing.qrImageView;
    }

}
