package modules.sales.mvp.model;

import com.suke.entry.payment.PaymentDetail;

import java.util.List;

/** The order's payments as the server last gave them. */
public class OrderDetail {

    public List<PaymentDetail> payments;
}
