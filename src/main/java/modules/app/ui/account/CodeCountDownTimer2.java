package modules.app.ui.account;

import android.os.CountDownTimer;

import com.suke.ui.account.ResetPasswordActivity;

/**
 * The 60 s wait after ResetPasswordActivity sent a code: the send text counts down and is blocked, then
 * reads 获取验证码 again.
 */
public class CodeCountDownTimer2 extends CountDownTimer {

    public final ResetPasswordActivity activity;

    public CodeCountDownTimer2(ResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvSendCode.setEnabled(false);
        activity.tvSendCode.setText((millisUntilFinished / 1000) + "s后重新获取");
    }

    @Override
    public void onFinish() {
        activity.tvSendCode.setEnabled(true);
        activity.tvSendCode.setText("获取验证码");
        ResetPasswordActivity.cancelTimerOf(activity);
    }
}
