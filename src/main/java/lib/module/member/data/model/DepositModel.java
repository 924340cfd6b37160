package lib.module.member.data.model;

import com.suke.entry.payment.PaymentEntry;

import java.util.List;

/**
 * The payment methods the server gave last.
 */
public class DepositModel {

    public List<PaymentEntry> payments;
}
