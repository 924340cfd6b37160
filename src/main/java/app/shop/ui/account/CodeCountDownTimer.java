package app.shop.ui.account;

import android.os.CountDownTimer;

import com.suke.ui.account.LoginActivity;

/**
 * The 60 s wait after LoginActivity sent a code: the send text counts down and is blocked, then
 * reads 获取验证码 again.
 */
public class CodeCountDownTimer extends CountDownTimer {

    public final LoginActivity activity;

    public CodeCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvSendTelCode.setEnabled(false);
        activity.tvSendTelCode.setText((millisUntilFinished / 1000) + "s后重新获取");
    }

    @Override
    public void onFinish() {
        activity.tvSendTelCode.setEnabled(true);
        activity.tvSendTelCode.setText("获取验证码");
        activity.cancelCountDown();
    }
}
