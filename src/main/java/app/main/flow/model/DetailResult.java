package app.main.flow.model;

import com.suke.entry.flow.BillsEntity;

/**
 * The last flow the server answered with.
 */
public class DetailResult {

    public BillsEntity bill;
}
