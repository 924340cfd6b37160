package internal.feature.member.ui.add;

import android.text.Editable;
import android.text.TextWatcher;

import com.suke.member.ui.add.AddHandFragment;

/**
 * The card number follows the phone number as it is typed; it can be edited afterwards.
 */
public class PhoneTextWatcher implements TextWatcher {

    public final AddHandFragment fragment;

    public PhoneTextWatcher(AddHandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        AddHandFragment.getCardNumberEdit(fragment).setText(s.toString());
    }
}
