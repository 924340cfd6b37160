/*
 * Turns each edit of a size's count field into that size's existing number and notifies the view's
 * callback, but only when the value actually changes.
 */
package app.shop.product.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.suke.product.widget.SizeStockEditView;

/**
 * A typed count becomes the size's existing number; a change is reported to the view's callback.
 */
public class SizeStockTextWatcher implements TextWatcher {

    public final SizeStockEditView view;

    public SizeStockTextWatcher(SizeStockEditView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without a bound SizeStock there is nothing to write to.
        if (view.sizeStock == null) {
            return;
        }
        int number;
        try {
            // Empty text counts as 0, so clearing "5" stores 0. Text that isn't a whole number,
            // such as a lone "-" or a value above Integer.MAX_VALUE, throws and the edit is
            // ignored.
            number = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Comparing first keeps an equal value from firing the callback; for example "05" after
        // "5" parses to 5 and changes nothing.
        if (number != view.sizeStock.getExistingNumber()) {
            view.sizeStock.setExistingNumber(number);
            if (view.numChangedCallback != null) {
                view.numChangedCallback.onNumChanged(number);
            }
        }
    }
}
