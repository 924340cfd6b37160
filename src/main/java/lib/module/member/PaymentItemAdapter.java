/*
 * Builds one amount-entry row for a payment method: it inflates the row layout, shows the method's
 * name and attaches a watcher to the price field. After every text change the watcher parses the
 * field to a double and reports it to the caller's listener together with the payment id and the
 * row view.
 */
package lib.module.member;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.suke.entry.payment.PaymentEntry;
import com.suke.member.R;

/**
 * Makes the deposit screen's amount row for one payment method; each edit reports the amount.
 */
public class PaymentItemAdapter {

    /**
     * Gets the payment id, the parsed amount and the row view that changed, so a caller with
     * several rows can tell which one was edited.
     */
    public interface OnPriceChangedListener {
        void onPriceChanged(String id, double price, View view);
    }

    public final Activity activity;

    public PaymentItemAdapter(Activity activity) {
        this.activity = activity;
    }

    public View createItemView(PaymentEntry payment, LayoutInflater inflater, OnPriceChangedListener listener) {
        // The row is inflated with no parent, so the caller must add the returned view to its
        // container.
        View view = inflater.inflate(R.layout.item_member_payment, null);
        ((TextView) view.findViewById(R.id.tv_payment_name)).setText(payment.getName());
        EditText priceEdit = view.findViewById(R.id.et_payment_price);
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double price;
                try {
                    // Empty text counts as 0. For example, "12.5" gives 12.5, "" gives 0, and "."
                    // throws and becomes 0 in the catch below.
                    price = TextUtils.isEmpty(s) ? 0d : Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    price = 0d;
                }
                // The listener is called on every change, including when the text is cleared or
                // cannot be parsed, so it always receives the row's current value, 0 in those
                // cases.
                listener.onPriceChanged(payment.getId(), price, view);
            }
        });
        return view;
    }
}
