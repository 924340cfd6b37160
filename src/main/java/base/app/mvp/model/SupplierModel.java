package base.app.mvp.model;

import com.suke.entry.SupplierEntry;

/**
 * The supplier the server stored last.
 */
public class SupplierModel {

    public SupplierEntry supplier;
}
