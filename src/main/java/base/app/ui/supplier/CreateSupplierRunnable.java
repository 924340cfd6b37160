package base.app.ui.supplier;

import android.app.Activity;

import com.suke.ui.supplier.CreateSupplierActivity;

/**
 * Runs after the "创建完成" tip: closes the form with RESULT_OK.
 */
public class CreateSupplierRunnable implements Runnable {

    public final CreateSupplierActivity activity;

    public CreateSupplierRunnable(CreateSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
