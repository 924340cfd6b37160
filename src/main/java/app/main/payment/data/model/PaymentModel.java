package app.main.payment.data.model;

import com.suke.entry.payment.PaymentEntry;

import java.util.List;

/**
 * The payment methods last loaded and the id of the last saved record.
 */
public class PaymentModel {

    public List<PaymentEntry> payments;
    public String savedId;
}
