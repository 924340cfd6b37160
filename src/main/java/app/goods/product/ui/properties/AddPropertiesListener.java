package app.goods.product.ui.properties;

import android.app.AlertDialog;

import com.suke.product.ui.properties.PropertiesChooseActivity;

import app.common.dialog.ConfirmDialog;

/**
 * The name typed in the add dialog becomes a new value of the screen's property type.
 */
public class AddPropertiesListener implements ConfirmDialog.OnInputListener {

    public final PropertiesChooseActivity activity;

    public AddPropertiesListener(PropertiesChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(AlertDialog dialog, boolean confirmed, String text) {
        PropertiesChooseActivity.addProperties(activity, PropertiesChooseActivity.buildParamsOf(activity, text));
    }
}
