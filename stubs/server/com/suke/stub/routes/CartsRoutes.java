/*
 * Answers the cart's order calls from the stub server's in-memory tables. Both submit routes first
 * check each row against goodsStocks. Then save creates or merges the row in orders and writes its
 * totals. A transfer also changes existingNumber on the named stock rows in place.
 */
package com.suke.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.suke.stub.StubRoutes;
import com.suke.stub.StubServer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Purchase (type 21) and transfer (type 3) orders from the cart, stored in the shared "orders"
 * table with their totals. A purchase row keeps its goods' supplier and the cost price sent; a
 * transfer takes its pieces out of this store's stock and waits (status 0) for the receiving
 * store's order/receive.
 */
public class CartsRoutes implements StubRoutes {

    @Override
    public void register(StubServer server) {
        server.route("POST", "purchase/order/create", r -> {
            JsonObject order = new JsonObject();
            order.addProperty("id", server.newId());
            return order;
        });
        server.route("POST", "purchase/order/submit", r -> {
            JsonObject body = r.json();
            for (JsonElement e : goods(server, body)) {
                JsonObject row = e.getAsJsonObject();
                JsonObject goods = server.find("goods", goodsId(server, row));
                String supplierId = goods == null ? null : StubServer.text(goods, "supplierId");
                JsonObject supplier = supplierId == null ? null : server.find("suppliers", supplierId);
                row.addProperty("consumerId", supplierId);
                row.addProperty("consumerName", supplier == null ? null : StubServer.text(supplier, "name"));
                if (StubServer.text(row, "consumePrice") == null && goods != null) {
                    row.addProperty("consumePrice", StubServer.text(goods, "costPrice"));
                }
            }
            return save(server, r, body, 21, "采购单");
        });
        server.route("POST", "shipping/order/submit", r -> {
            JsonObject body = r.json();
            JsonArray rows = goods(server, body);
            String storeId = StubServer.text(body, "consumerId");
            JsonObject store = storeId == null ? null : server.find("stores", storeId);
            if (store == null) {
                throw new StubServer.ApiException(400, "请选择收货店铺");
            }
            if (StubServer.text(body, "consumerName") == null) {
                body.addProperty("consumerName", StubServer.text(store, "name"));
            }
            String id = StubServer.text(body, "id");
            JsonObject old = id == null ? null : server.find("orders", id);
            if (old != null) {
                // An edited transfer first gives back what it took.
                move(server, old.getAsJsonArray("orderGoods"), 1);
            }
            move(server, rows, -1);
            body.addProperty("status", 0);
            return save(server, r, body, 3, "调货单");
        });
    }

    /** The order's rows; each must name a stock row. */
    private static JsonArray goods(StubServer server, JsonObject body) throws StubServer.ApiException {
        JsonArray rows = body.getAsJsonArray("orderGoods");
        if (rows == null || rows.size() == 0) {
            throw new StubServer.ApiException(400, "请先添加商品");
        }
        for (JsonElement e : rows) {
            if (server.find("goodsStocks", StubServer.text(e.getAsJsonObject(), "stockId")) == null) {
                throw new StubServer.ApiException(400, "库存不存在：" + StubServer.text(e.getAsJsonObject(), "stockId"));
            }
        }
        return rows;
    }

    private static void move(StubServer server, JsonArray rows, int sign) {
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject stock = server.find("goodsStocks", StubServer.text(row, "stockId"));
            stock.addProperty("existingNumber", stock.get("existingNumber").getAsInt() + sign * row.get("goodsNum").getAsInt());
        }
    }

    private static String goodsId(StubServer server, JsonObject row) {
        String id = StubServer.text(row, "goodsId");
        return id != null ? id : StubServer.text(server.find("goodsStocks", StubServer.text(row, "stockId")), "goodsId");
    }

    /** The signed-in device's employee (the one of the device's name) as the order's creator. */
    static void creator(StubServer server, JsonObject device, JsonObject order) {
        for (JsonObject employee : server.where("employees", "name", StubServer.text(device, "name"))) {
            order.addProperty("creatorId", StubServer.text(employee, "id"));
            order.addProperty("creatorName", StubServer.text(employee, "name"));
        }
    }

    /** Stores the order (replacing the one with its id), with pieces, lines and amount computed. */
    private static JsonObject save(StubServer server, StubServer.Request r, JsonObject body, int type, String typeName) {
        BigDecimal whole = BigDecimal.ZERO;
        int pieces = 0;
        JsonArray rows = body.getAsJsonArray("orderGoods");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            int num = row.get("goodsNum").getAsInt();
            pieces += num;
            String price = StubServer.text(row, "consumePrice");
            whole = whole.add(new BigDecimal(price == null ? "0" : price).multiply(BigDecimal.valueOf(num)));
        }
        String id = StubServer.text(body, "id");
        JsonObject order = id == null ? null : server.find("orders", id);
        if (order == null) {
            order = new JsonObject();
            order.addProperty("id", id != null ? id : server.newId());
            order.addProperty("bizId", String.valueOf(10000 + server.table("orders").size() + 1));
            order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.addProperty("companyId", StubServer.text(r.device, "companyId"));
            order.addProperty("storeId", StubServer.text(r.device, "storeId"));
            order.addProperty("storeName", StubServer.text(r.device, "storeName"));
            order.addProperty("payStatus", 0);
            creator(server, r.device, order);
            server.table("orders").add(order);
        }
        for (String field : body.keySet()) {
            if (!"id".equals(field)) {
                order.add(field, body.get(field));
            }
        }
        String amount = whole.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        order.addProperty("type", type);
        order.addProperty("typeName", typeName);
        order.addProperty("goodsNum", pieces);
        order.addProperty("itemNum", rows.size());
        order.addProperty("wholePrice", amount);
        order.addProperty("totalPrice", amount);
        return order;
    }
}
