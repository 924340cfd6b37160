/*
 * Fetches today's type-1 orders of the current store in one page, then prints them in list order
 * by chaining printFrom, where each order's print callback starts the next index. A failed query
 * or the first failed print ends the run with that message, and later orders stay unprinted.
 */
package app.business.order.model;

import com.suke.data.param.QueryOrderListParam;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrderResultEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.business.api.OrderApi;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import core.common.util.helper.AppUtils;
import e.p.c.AppDataManager;

/**
 * 全部打印: prints today's sales orders of this store one after the other; the listener hears once,
 * after the last or at the first failure.
 */
public class BatchPrinter {

    public final PrintManager printManager = new PrintManager();

    public void printOrders(PrintManager.PrintListener listener) {
        // Start and end are the same formatted day, so the query covers only today.
        String today = AppUtils.formatDate(new Date());
        QueryOrderListParam param = new QueryOrderListParam()
                .storeIds(Collections.singletonList(AppDataManager.getInstance().getStoreId()))
                .types(Collections.singletonList(1))
                .startTime(today)
                .endTime(today);
        // Only this first page is fetched, so a day's orders beyond the first 1000 are not
        // printed.
        param.pageSize(1000);
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).queryOrders(param),
                new ResultCallback<OrderResultEntity>() {
                    @Override
                    public void onSuccess(OrderResultEntity data) {
                        printFrom(data == null ? null : data.getList(), 0, listener);
                    }

                    @Override
                    public void onError(int code, String message) {
                        listener.onPrintResult(false, message);
                    }
                });
    }

    /**
     * Prints orders[index] and moves to index + 1 only on success. For three orders the prints run
     * 0, 1, 2, then index 3 reports success with empty tips. A null or empty list succeeds at
     * once.
     */
    public void printFrom(List<OrderEntity> orders, int index, PrintManager.PrintListener listener) {
        if (orders == null || index >= orders.size()) {
            listener.onPrintResult(true, "");
            return;
        }
        printManager.printOrder(orders.get(index).getId(), (success, tips) -> {
            if (success) {
                printFrom(orders, index + 1, listener);
            } else {
                listener.onPrintResult(false, tips);
            }
        });
    }
}
