/*
 * saveOrder only prices and stores an order. Stock counts, member points, coupon status and the
 * payment flows change only when sales/order/pay runs payOrder, and payOrder refuses an order
 * whose payStatus is already 1.
 */
package com.suke.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.suke.stub.StubRoutes;
import com.suke.stub.StubServer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Sales and quantity-in: orders made from the cart (table "orders", type 1 sales, 2 quantity-in)
 * and paid (table "orderPayments"; the stock in "goodsStocks" goes down for sales and up for
 * quantity-in; the member's points go down by those spent and up by those earned), held orders
 * ("temporaries"), the walk-in customer and members ("members", coupons in "coupons"), points rules
 * ("integralRules"), settings ("systemSettings"), clerks ("employees") and goods by bar code
 * ("goods", "goodsStocks").
 */
public class SalesRoutes implements StubRoutes {

    public static final String WALK_IN_ID = "m0";

    @Override
    public void register(StubServer server) {
        server.route("GET", "sales/member/normal", request -> {
            JsonObject walkIn = server.find("members", WALK_IN_ID);
            if (walkIn == null) {
                throw new StubServer.ApiException(404, "普通会员不存在");
            }
            return withLevel(server, walkIn);
        });

        server.route("GET", "sales/member/{id}", request -> withLevel(server, member(server, request.pathParams.get("id"))));

        server.route("GET", "sales/member/{id}/coupons", request -> {
            JsonObject member = withLevel(server, member(server, request.pathParams.get("id")));
            int count = 0;
            for (JsonObject coupon : server.where("coupons", "memberId", StubServer.text(member, "id"))) {
                if (coupon.get("status").getAsInt() == 0) {
                    count++;
                }
            }
            member.addProperty("couponsCount", String.valueOf(count));
            return member;
        });

        server.route("POST", "sales/setting/list", request -> {
            JsonObject obj = request.json().getAsJsonObject("obj");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : server.where("systemSettings", "type", StubServer.text(obj, "type"))) {
                if (StubServer.text(row, "companyId").equals(StubServer.text(obj, "companyId"))) {
                    rows.add(row);
                }
            }
            return page(rows, 1, rows.size() + 1);
        });

        server.route("GET", "sales/integral/rules", request ->
                server.where("integralRules", "companyId", request.param("companyId")));

        server.route("GET", "sales/order/{id}/payments", request -> {
            order(server, request.pathParams.get("id"));
            return server.where("payments", "companyId", companyId(request));
        });

        server.route("GET", "sales/payments", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : server.where("payments", "companyId", companyId(request))) {
                if (!"integral".equals(StubServer.text(row, "type"))) {
                    rows.add(row);
                }
            }
            return page(rows, intParam(request, "pageNum", 1), intParam(request, "pageSize", 20));
        });

        server.route("POST", "sales/order/save", request -> saveOrder(server, request, request.json(), null));

        server.route("POST", "sales/order/update", request -> {
            JsonObject body = request.json();
            JsonObject old = order(server, StubServer.text(body, "id"));
            if ("1".equals(StubServer.text(old, "payStatus")) && old.get("type").getAsInt() != 1) {
                throw new StubServer.ApiException(400, "订单已完成，不能修改");
            }
            return saveOrder(server, request, body, old);
        });

        server.route("POST", "sales/order/pay", request -> payOrder(server, request.json()));

        server.route("POST", "order/payment/list", request -> {
            String orderId = StubServer.text(request.json().getAsJsonObject("obj"), "orderId");
            return page(server.where("orderPayments", "orderId", orderId), 1, 200);
        });

        server.route("GET", "sales/coupon/list", request -> page(server.where("coupons", "memberId", request.param("memberId")),
                intParam(request, "pageNum", 1), intParam(request, "pageSize", 20)));

        server.route("GET", "sales/temporary/list", request ->
                server.where("temporaries", "storeId", StubServer.text(request.device, "storeId")));

        server.route("POST", "sales/temporary/save", request -> {
            JsonObject row = request.json();
            JsonObject obj = row.getAsJsonObject("obj");
            if (obj == null || !obj.has("orderGoods") || obj.getAsJsonArray("orderGoods").size() == 0) {
                throw new StubServer.ApiException(400, "暂无可挂单的商品");
            }
            row.addProperty("id", server.newId());
            row.addProperty("storeId", StubServer.text(request.device, "storeId"));
            row.addProperty("companyId", companyId(request));
            row.addProperty("createTime", now());
            server.table("temporaries").add(row);
            return row;
        });

        server.route("POST", "sales/temporary/delete/{id}", request -> {
            JsonObject row = server.find("temporaries", request.pathParams.get("id"));
            if (row == null) {
                throw new StubServer.ApiException(404, "挂单不存在");
            }
            server.table("temporaries").remove(row);
            return null;
        });

        server.route("GET", "sales/employee/list", request -> {
            List<JsonObject> rows = server.where("employees", "companyId", request.param("companyId"));
            return page(rows, intParam(request, "pageNum", 1), intParam(request, "pageSize", 50));
        });

        server.route("GET", "sales/goods/barcode", request -> {
            String code = request.param("code") == null ? "" : request.param("code").trim();
            JsonObject stock = null;
            for (JsonObject row : server.where("goodsStocks", "barCode", code)) {
                stock = row;
            }
            String goodsCode = stock != null ? StubServer.text(stock, "goodsCode") : code;
            List<JsonObject> goods = server.where("goods", "code", goodsCode);
            if (goods.isEmpty()) {
                throw new StubServer.ApiException(404, "未找到货号为" + code + "的商品");
            }
            JsonObject result = new JsonObject();
            result.add("goods", goods.get(0));
            result.add("list", colors(server, goodsCode, StubServer.text(request.device, "storeId")));
            result.add("stock", stock);
            return result;
        });
    }

    /** The order from the cart: its goods rows, counts and totals (wholePrice = Σ consumePrice × goodsNum). */
    private static JsonObject saveOrder(StubServer server, StubServer.Request request, JsonObject body, JsonObject old) throws StubServer.ApiException {
        JsonArray goods = body.getAsJsonArray("orderGoods");
        if (goods == null || goods.size() == 0) {
            throw new StubServer.ApiException(400, "请先添加商品");
        }
        BigDecimal whole = BigDecimal.ZERO;
        int goodsNum = 0;
        for (JsonElement element : goods) {
            JsonObject row = element.getAsJsonObject();
            if (server.find("goodsStocks", StubServer.text(row, "stockId")) == null) {
                throw new StubServer.ApiException(400, "库存不存在：" + StubServer.text(row, "stockId"));
            }
            int num = row.get("goodsNum").getAsInt();
            goodsNum += num;
            whole = whole.add(new BigDecimal(StubServer.text(row, "consumePrice")).multiply(BigDecimal.valueOf(num)));
        }
        JsonObject order = old != null ? old : new JsonObject();
        for (String field : body.keySet()) {
            order.add(field, body.get(field));
        }
        if (old == null) {
            order.addProperty("id", server.newId());
            order.addProperty("bizId", String.valueOf(10000 + server.table("orders").size() + 1));
            order.addProperty("payStatus", 0);
            order.addProperty("createTime", now());
            order.addProperty("companyId", companyId(request));
            order.addProperty("storeId", StubServer.text(request.device, "storeId"));
            order.addProperty("storeName", StubServer.text(request.device, "storeName"));
            if (StubServer.text(order, "creatorId") == null) {
                // a quantity-in order names no clerk: the device's employee made it
                CartsRoutes.creator(server, request.device, order);
            }
            server.table("orders").add(order);
        }
        order.addProperty("typeName", order.get("type").getAsInt() == 2 ? "进货单" : "销售单");
        order.addProperty("goodsNum", goodsNum);
        order.addProperty("itemNum", goods.size());
        order.addProperty("wholePrice", money(whole));
        if (StubServer.text(order, "totalPrice") == null) {
            order.addProperty("totalPrice", money(whole));
        }
        if (StubServer.text(order, "discountPrice") == null) {
            order.addProperty("discountPrice", "0.00");
        }
        order.addProperty("updateTime", now());
        return order;
    }

    /** Records the payments and their flows, completes the order, uses its coupons, moves the stock and the member's points. */
    private static JsonObject payOrder(StubServer server, JsonObject body) throws StubServer.ApiException {
        JsonObject order = order(server, StubServer.text(body, "orderId"));
        if (order.get("payStatus").getAsInt() == 1) {
            throw new StubServer.ApiException(400, "订单已支付");
        }
        BigDecimal paid = BigDecimal.ZERO;
        List<String> payTypeIds = new ArrayList<>();
        List<JsonObject> paidRows = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray("payments")) {
            JsonObject payment = element.getAsJsonObject();
            JsonObject method = server.find("payments", StubServer.text(payment, "id"));
            if (method == null) {
                throw new StubServer.ApiException(400, "支付方式不存在");
            }
            BigDecimal amount = new BigDecimal(StubServer.text(payment, "transactionPrice"));
            JsonObject row = new JsonObject();
            row.addProperty("id", server.newId());
            row.addProperty("orderId", StubServer.text(order, "id"));
            row.addProperty("payTypeId", StubServer.text(method, "id"));
            row.addProperty("payName", StubServer.text(method, "name"));
            row.addProperty("transactionPrice", amount.doubleValue());
            row.addProperty("consumerId", StubServer.text(order, "consumerId"));
            row.addProperty("consumerName", StubServer.text(order, "consumerName"));
            server.table("orderPayments").add(row);
            // the order's detail (receipt, statistics) lists its payments too
            if (!order.has("paymentList")) {
                order.add("paymentList", new JsonArray());
            }
            JsonObject listed = row.deepCopy();
            listed.addProperty("transactionPrice", money(amount));
            order.getAsJsonArray("paymentList").add(listed);
            paidRows.add(row);
            paid = paid.add(amount);
            payTypeIds.add(StubServer.text(method, "id"));
        }
        int type = order.get("type").getAsInt();
        for (JsonElement element : order.getAsJsonArray("orderGoods")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject stock = server.find("goodsStocks", StubServer.text(row, "stockId"));
            int num = row.get("goodsNum").getAsInt();
            int existing = stock.get("existingNumber").getAsInt();
            stock.addProperty("existingNumber", type == 2 ? existing + num : existing - num);
        }
        JsonObject member = server.find("members", StubServer.text(order, "consumerId"));
        if (type == 1 && member != null && !WALK_IN_ID.equals(StubServer.text(member, "id"))) {
            int points = Integer.parseInt(orZero(StubServer.text(member, "integration")));
            int used = body.has("integral") ? body.get("integral").getAsInt() : 0;
            int earned = body.has("integralPoints") ? body.get("integralPoints").getAsInt() : 0;
            if (used > points) {
                throw new StubServer.ApiException(400, "会员积分不足");
            }
            member.addProperty("integration", String.valueOf(points - used + earned));
            order.addProperty("integral", String.valueOf(earned));
        }
        order.addProperty("payStatus", 1);
        order.addProperty("payTypeIds", String.join(",", payTypeIds));
        order.addProperty("transactionPrice", money(paid));
        order.addProperty("finishTime", now());
        for (JsonObject row : paidRows) {
            BillsRoutes.flow(server, order, row);
        }
        // the order's coupons are used up
        for (String couponId : String.valueOf(StubServer.text(order, "couponIds")).split(",")) {
            JsonObject coupon = server.find("coupons", couponId);
            if (coupon != null) {
                coupon.addProperty("status", 1);
            }
        }
        return order;
    }

    /** The goods' colours, each with its sizes' stock in the store. */
    static JsonArray colors(StubServer server, String goodsCode, String storeId) {
        JsonArray colors = new JsonArray();
        for (JsonObject size : server.where("goodsStocks", "goodsCode", goodsCode)) {
            if (!BillsRoutes.ofStore(size, storeId)) {
                continue;
            }
            JsonObject color = null;
            for (JsonElement c : colors) {
                if (StubServer.text(c.getAsJsonObject(), "colorId").equals(StubServer.text(size, "colorId"))) {
                    color = c.getAsJsonObject();
                }
            }
            if (color == null) {
                color = new JsonObject();
                color.addProperty("colorId", StubServer.text(size, "colorId"));
                color.addProperty("colorName", StubServer.text(size, "colorName"));
                color.addProperty("images", StubServer.text(size, "images"));
                color.addProperty("number", 0);
                color.add("stocks", new JsonArray());
                colors.add(color);
            }
            color.getAsJsonArray("stocks").add(size);
            color.addProperty("number", color.get("number").getAsInt() + size.get("existingNumber").getAsInt());
        }
        return colors;
    }

    private static JsonObject member(StubServer server, String id) throws StubServer.ApiException {
        JsonObject member = server.find("members", id);
        if (member == null) {
            throw new StubServer.ApiException(404, "会员不存在");
        }
        return member;
    }

    private static JsonObject withLevel(StubServer server, JsonObject member) {
        JsonObject copy = member.deepCopy();
        JsonObject level = server.find("memberLevels", StubServer.text(member, "levelId"));
        if (level != null) {
            copy.add("levelEntity", level);
            copy.addProperty("levelName", StubServer.text(level, "name"));
        }
        return copy;
    }

    private static JsonObject order(StubServer server, String id) throws StubServer.ApiException {
        JsonObject order = id == null ? null : server.find("orders", id);
        if (order == null) {
            throw new StubServer.ApiException(404, "订单不存在");
        }
        return order;
    }

    private static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("list", list);
        return page;
    }

    private static String companyId(StubServer.Request request) {
        return StubServer.text(request.device, "companyId");
    }

    private static int intParam(StubServer.Request request, String name, int fallback) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String orZero(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
