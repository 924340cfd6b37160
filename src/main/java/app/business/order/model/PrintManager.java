/*
 * Turns orders and labels into plain-text jobs for BluetoothPrinter's shared instance. printOrder
 * first fetches the order detail, builds the text with buildReceipt and sends it, while printTags
 * builds its job locally. Each path ends in send or an early failure that reports to the
 * PrintListener once, with empty tips on success.
 */
package app.business.order.model;

import com.suke.data.param.PrintTagParam;
import com.suke.entry.order.OrderDetailEntity;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrdersGoodsEntity;
import com.suke.entry.payment.OrdersPaymentDetailEntity;
import com.suke.entry.stock.GoodsSizeStock;

import java.util.List;

import app.business.api.OrderApi;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import core.common.util.helper.AppUtils;
import device.printer.BluetoothPrinter;

/**
 * Prints orders (receipt built from the order's detail) and goods labels on the paired Bluetooth
 * printer. The outcome goes to a PrintListener: success, or false with the reason.
 */
public class PrintManager {

    public interface PrintListener {
        void onPrintResult(boolean success, String tips);
    }

    /**
     * Separator written before and after the goods rows of a receipt.
     */
    public static final String LINE = "--------------------------------";

    /** Loads the order's detail and prints its receipt. */
    public void printOrder(String orderId, PrintListener listener) {
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).getOrderDetail(orderId),
                new ResultCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity detail) {
                        // A null detail, or one without an order, is reported as 订单不存在 before
                        // buildReceipt, which reads the order without checking it.
                        if (detail == null || detail.getOrder() == null) {
                            listener.onPrintResult(false, "订单不存在");
                        } else {
                            send(buildReceipt(detail), listener);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        listener.onPrintResult(false, message);
                    }
                });
    }

    /** Prints count copies of each stock's label. */
    public void printTags(List<PrintTagParam> params, PrintListener listener) {
        StringBuilder job = new StringBuilder();
        for (PrintTagParam param : params) {
            // A label with count 3 adds three identical lines; a count of 0 or less adds none.
            for (int i = 0; i < param.getCount(); i++) {
                job.append("[标签] ").append(param.getId()).append('\n');
            }
        }
        // An empty list, or one whose counts are all 0 or less, leaves the job empty, so nothing
        // is sent and the listener hears failure.
        if (job.length() == 0) {
            listener.onPrintResult(false, "没有可打印的标签");
        } else {
            send(job.toString(), listener);
        }
    }

    public void send(String job, PrintListener listener) {
        // The printer's boolean is the only signal; any false is reported with the not-connected
        // message.
        if (BluetoothPrinter.getInstance().print(job)) {
            listener.onPrintResult(true, "");
        } else {
            listener.onPrintResult(false, "打印机未连接，请检查蓝牙打印机");
        }
    }

    /** The receipt text: header, one line per goods row, totals, payments and remark. */
    public static String buildReceipt(OrderDetailEntity detail) {
        // Expects a detail with a non-null order, which printOrder checks before calling.
        OrderEntity order = detail.getOrder();
        StringBuilder text = new StringBuilder();
        text.append(AppUtils.nullToEmpty(order.getStoreName())).append('\n');
        text.append(AppUtils.nullToEmpty(order.getTypeName())).append(" #").append(order.getBizId()).append('\n');
        text.append("时间：").append(AppUtils.nullToEmpty(order.getCreateTime())).append('\n');
        text.append("开单：").append(AppUtils.nullToEmpty(order.getCreatorName())).append('\n');
        // The customer line is left out when there is no consumer name, while the lines above
        // always print.
        if (order.getConsumerName() != null) {
            text.append("客户：").append(order.getConsumerName()).append('\n');
        }
        text.append(LINE).append('\n');
        if (order.getOrderGoods() != null) {
            for (OrdersGoodsEntity goods : order.getOrderGoods()) {
                // Colour and size are added only when the row has stock info. For code A1, stock
                // 红/M, 2 pieces and price 99.00, the line reads "A1 红/M x2  99.00".
                GoodsSizeStock stock = goods.getStockStock();
                text.append(goods.getGoodsCode());
                if (stock != null) {
                    text.append(' ').append(AppUtils.nullToEmpty(stock.getColorName()))
                            .append('/').append(AppUtils.nullToEmpty(stock.getSizeName()));
                }
                text.append(" x").append(goods.getGoodsNum()).append("  ")
                        .append(AppUtils.nullToEmpty(goods.getConsumePrice())).append('\n');
            }
        }
        text.append(LINE).append('\n');
        text.append("数量：").append(order.getGoodsNum()).append('\n');
        text.append("合计：").append(AppUtils.nullToEmpty(order.getTotalPrice())).append('\n');
        // One line per payment, its pay name followed by the transaction price.
        if (detail.getPaymentList() != null) {
            for (OrdersPaymentDetailEntity payment : detail.getPaymentList()) {
                text.append(payment.getPayName()).append("：").append(payment.getTransactionPrice()).append('\n');
            }
        }
        // The remark line is skipped when the remark is null or empty.
        if (order.getRemark() != null && !order.getRemark().isEmpty()) {
            text.append("备注：").append(order.getRemark()).append('\n');
        }
        return text.toString();
    }
}
