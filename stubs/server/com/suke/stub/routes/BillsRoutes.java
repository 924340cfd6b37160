package com.suke.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.suke.stub.StubRoutes;
import com.suke.stub.StubServer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Orders (table "orders", shared with the sales routes; the seeded past orders of section
 * "orderHistory" join it when one of these endpoints is first called: type 1 sale, 2/21 purchase, 3 transfer, 4 stocktake, each with its goods
 * rows, payments and log), flows (table "bills") and the stock of each size (table "goodsStocks",
 * shared with the sales routes; a row without storeId is the main store's). Seed times "@today hh:mm:ss" / "@today-1 ..." are read as days relative to the start.
 * Lists filter and page as the app's query asks and total all matches; receiving a transfer and
 * finishing a stocktake change the stock; the company's stores are listed for transfers. The payment filter passes orders paid by no one (purchases,
 * transfers, stocktakes). 2102 answers an order that is locked (being edited on
 * another device, or a transfer already received).
 */
public class BillsRoutes implements StubRoutes {

    public static final int LOCKED = 2102;

    private StubServer server;
    private boolean historyLoaded;

    @Override
    public void register(StubServer server) {
        this.server = server;
        resolveDays("orderHistory");
        resolveDays("bills");
        route("POST", "order/list", r -> orderList(r.json(), r));
        route("GET", "order/detail/{id}", r -> orderDetail(order(r.param("id"))));
        // the order page OrderDetailsH5Activity loads: the device token comes in the page's params
        server.publicRoute("GET", "order-detail", r -> {
            JsonObject params = new JsonParser().parse(r.param("params")).getAsJsonObject();
            if (server.where("devices", "token", StubServer.text(params, "authorization")).isEmpty()) {
                throw new StubServer.ApiException(401, "登录已失效，请重新登录");
            }
            loadHistory();
            return orderPage(order(StubServer.text(params, "orderId")));
        });
        route("GET", "order/print/label/{id}", r -> {
            JsonArray labels = new JsonArray();
            for (JsonElement e : goods(order(r.param("id")))) {
                JsonObject label = new JsonObject();
                label.addProperty("id", StubServer.text(e.getAsJsonObject(), "stockId"));
                label.addProperty("count", e.getAsJsonObject().get("goodsNum").getAsInt());
                labels.add(label);
            }
            return labels;
        });
        route("POST", "order/create-time", r -> {
            JsonObject order = order(r.param("id"));
            String time = StubServer.text(order, "createTime");
            order.addProperty("createTime", r.param("date") + (time != null && time.length() > 10 ? time.substring(10) : " 00:00:00"));
            return null;
        });
        route("POST", "order/mark", r -> {
            JsonObject order = order(r.param("id"));
            String device = StubServer.text(r.device, "id");
            String markedBy = StubServer.text(order, "markedBy");
            if (markedBy != null && !markedBy.equals(device)) {
                throw new StubServer.ApiException(LOCKED, "该订单正在其他设备上修改");
            }
            order.addProperty("markedBy", device);
            return null;
        });
        route("POST", "order/delete", r -> {
            for (JsonElement id : r.json().getAsJsonArray("ids")) {
                order(id.getAsString()).addProperty("deleted", true);
            }
            return null;
        });
        route("POST", "order/remark", r -> {
            order(r.param("id")).addProperty("remark", r.param("remark"));
            return null;
        });
        route("POST", "order/statistics", r -> statistics(StubServer.text(r.json(), "storeId")));
        route("POST", "order/purchase/goods", r -> {
            JsonObject body = r.json();
            for (JsonElement e : goods(order(StubServer.text(body, "orderId")))) {
                JsonObject row = e.getAsJsonObject();
                if (StubServer.text(body, "goodsId").equals(StubServer.text(row, "goodsId"))) {
                    if (body.has("supplierId")) {
                        row.addProperty("consumerId", StubServer.text(body, "supplierId"));
                        row.addProperty("consumerName", StubServer.text(body, "supplierName"));
                    } else {
                        row.addProperty("consumePrice", money(body.get("costPrice").getAsBigDecimal()));
                    }
                }
            }
            return null;
        });
        route("POST", "order/receive/{id}", r -> {
            JsonObject order = order(r.param("id"));
            if (order.get("status").getAsInt() != 0) {
                throw new StubServer.ApiException(LOCKED, "该调货单已收货");
            }
            String store = StubServer.text(order, "consumerId");
            if (!store.equals(StubServer.text(r.device, "storeId"))) {
                throw new StubServer.ApiException(400, "只有收货门店可以确认收货");
            }
            for (JsonElement e : goods(order)) {
                JsonObject row = e.getAsJsonObject();
                JsonObject size = row.getAsJsonObject("stockStock");
                JsonObject stock = stockOf(store, StubServer.text(row, "goodsId"), StubServer.text(size, "colorId"),
                        StubServer.text(size, "sizeId"), size);
                stock.addProperty("existingNumber", stock.get("existingNumber").getAsInt() + row.get("goodsNum").getAsInt());
            }
            order.addProperty("status", 3);
            return null;
        });

        route("POST", "bill/list", r -> billList(r.json()));
        route("GET", "bill/detail/{id}", r -> bill(r.param("id")));
        route("POST", "bill/remark", r -> {
            bill(r.param("id")).addProperty("remark", r.param("remark"));
            return null;
        });
        route("POST", "bill/delete", r -> {
            JsonArray ids = new JsonParser().parse(r.body).getAsJsonArray();
            for (JsonElement id : ids) {
                int type = bill(id.getAsString()).get("orderType").getAsInt();
                if (type == 1 || type == 7) {
                    throw new StubServer.ApiException(400, "销售和充值流水不能删除");
                }
            }
            for (JsonElement id : ids) {
                bill(id.getAsString()).addProperty("deleted", true);
            }
            return null;
        });
        route("POST", "bill/statistics", r -> billStatistics(r.json()));

        route("GET", "store/list", r -> server.where("stores", "companyId", r.param("companyId")));

        route("POST", "inventory/select/{id}", r -> {
            JsonObject order = order(r.param("id"));
            if (order.get("status").getAsInt() > 1) {
                throw new StubServer.ApiException(400, "盘点单已结束");
            }
            order.addProperty("status", 1);
            return null;
        });
        route("POST", "inventory/stock", this::changeStock);
        route("GET", "inventory/detail/{id}", r -> inventoryDetail(order(r.param("id")),
                Integer.parseInt(r.param("pageNum")), Integer.parseInt(r.param("pageSize"))));
    }

    /** Every endpoint here sees the seeded order history (section "orderHistory") in "orders". */
    private void route(String method, String path, StubServer.Handler handler) {
        server.route(method, path, r -> {
            loadHistory();
            return handler.handle(r);
        });
    }

    private void loadHistory() {
        if (!historyLoaded) {
            historyLoaded = true;
            for (JsonElement e : server.table("orderHistory")) {
                server.table("orders").add(e);
            }
        }
    }

    // ---- orders

    private Object orderList(JsonObject q, StubServer.Request r) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean store = in(q, "storeIds", StubServer.text(o, "storeId"))
                    || (o.get("type").getAsInt() == 3 && in(q, "storeIds", StubServer.text(o, "consumerId")));
            if (!o.has("deleted") && store && in(q, "types", o.get("type").getAsString())
                    && in(q, "status", o.get("status").getAsString())
                    && in(q, "employeeIds", StubServer.text(o, "creatorId"))
                    && (StubServer.text(o, "payTypeIds") == null || in(q, "payTypesIds", StubServer.text(o, "payTypeIds")))
                    && inDays(q, StubServer.text(o, "createTime"))
                    && contains(q, o, "bizId", "consumerName")) {
                matches.add(o);
            }
        }
        matches.sort((a, b) -> String.valueOf(StubServer.text(b, "createTime")).compareTo(String.valueOf(StubServer.text(a, "createTime"))));
        int goodsNum = 0;
        BigDecimal price = BigDecimal.ZERO;
        for (JsonObject o : matches) {
            goodsNum += o.get("goodsNum").getAsInt();
            price = price.add(new BigDecimal(StubServer.text(o, "wholePrice")));
        }
        JsonObject page = page(q, matches);
        page.addProperty("goodsNum", goodsNum);
        page.addProperty("totalPrice", price);
        return page;
    }

    private JsonObject orderDetail(JsonObject order) {
        JsonObject detail = new JsonObject();
        JsonObject copy = order.deepCopy();
        copy.remove("paymentList");
        copy.remove("log");
        detail.add("order", copy);
        detail.add("paymentList", order.has("paymentList") ? order.get("paymentList") : new JsonArray());
        detail.add("log", order.has("log") ? order.get("log") : new JsonArray());
        // each goods of the order with every size the store holds of it
        Map<String, JsonObject> stock = new LinkedHashMap<>();
        for (JsonElement e : goods(order)) {
            JsonObject row = e.getAsJsonObject();
            String goodsId = StubServer.text(row, "goodsId");
            if (!stock.containsKey(goodsId)) {
                JsonObject goods = new JsonObject();
                goods.addProperty("id", goodsId);
                goods.addProperty("code", StubServer.text(row, "goodsCode"));
                JsonArray sizes = new JsonArray();
                for (JsonObject s : server.where("goodsStocks", "goodsId", goodsId)) {
                    if (ofStore(s, StubServer.text(order, "storeId"))) {
                        sizes.add(s);
                    }
                }
                JsonObject item = new JsonObject();
                item.add("goods", goods);
                item.add("list", sizes);
                stock.put(goodsId, item);
            }
        }
        detail.add("stock", StubServer.GSON.toJsonTree(stock.values()));
        return detail;
    }

    /** The order as a plain web page: number, time, customer, each goods row, the amounts. */
    private StubServer.Html orderPage(JsonObject order) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订单详情</title></head><body>")
                .append("<h3>").append(StubServer.text(order, "typeName")).append(" #").append(StubServer.text(order, "bizId")).append("</h3>")
                .append("<p>时间：").append(StubServer.text(order, "createTime")).append("</p>")
                .append("<p>客户：").append(Objects.toString(StubServer.text(order, "consumerName"), "")).append("</p><table>");
        for (JsonElement e : goods(order)) {
            JsonObject row = e.getAsJsonObject();
            JsonObject goods = server.find("goods", StubServer.text(row, "goodsId"));
            JsonObject size = server.find("goodsStocks", StubServer.text(row, "stockId"));
            html.append("<tr><td>").append(StubServer.text(row, "goodsCode"))
                    .append(" ").append(goods == null ? "" : StubServer.text(goods, "name"))
                    .append("</td><td>").append(size == null ? "" : StubServer.text(size, "colorName") + "/" + StubServer.text(size, "sizeName"))
                    .append("</td><td>×").append(row.get("goodsNum").getAsInt())
                    .append("</td><td>").append(StubServer.text(row, "consumePrice")).append("</td></tr>");
        }
        return new StubServer.Html(html.append("</table><p>共").append(order.get("goodsNum").getAsInt()).append("件 应收：")
                .append(StubServer.text(order, "wholePrice")).append(" 实收：")
                .append(Objects.toString(StubServer.text(order, "transactionPrice"), "0.00")).append("</p></body></html>").toString());
    }

    /** The store's sales (type 1) orders: takings by payment, pieces and members per order. */
    private Object statistics(String storeId) {
        BigDecimal sale = BigDecimal.ZERO;
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal card = BigDecimal.ZERO;
        int number = 0;
        int pieces = 0;
        int members = 0;
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("deleted") || o.get("type").getAsInt() != 1 || !storeId.equals(StubServer.text(o, "storeId"))) {
                continue;
            }
            number++;
            pieces += o.get("goodsNum").getAsInt();
            members += o.has("consumerId") ? 1 : 0;
            sale = sale.add(new BigDecimal(StubServer.text(o, "wholePrice")));
            if (o.has("paymentList")) {
                for (JsonElement p : o.getAsJsonArray("paymentList")) {
                    BigDecimal paid = new BigDecimal(StubServer.text(p.getAsJsonObject(), "transactionPrice"));
                    if ("p1".equals(StubServer.text(p.getAsJsonObject(), "payTypeId"))) {
                        cash = cash.add(paid);
                    } else {
                        card = card.add(paid);
                    }
                }
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("sale", money(sale));
        s.addProperty("cash", money(cash));
        s.addProperty("bankcard", money(card));
        s.addProperty("number", number);
        s.addProperty("returnGoods", "0.00");
        s.addProperty("associationRate", number == 0 ? "0.00" : money(BigDecimal.valueOf(pieces).divide(BigDecimal.valueOf(number), 2, BigDecimal.ROUND_HALF_UP)));
        s.addProperty("singlePrice", number == 0 ? "0.00" : money(sale.divide(BigDecimal.valueOf(number), 2, BigDecimal.ROUND_HALF_UP)));
        s.addProperty("memberRate", number == 0 ? "0" : String.valueOf(members * 100 / number));
        s.addProperty("profile", money(sale));
        s.addProperty("profileRate", "100");
        return s;
    }

    // ---- flows

    private Object billList(JsonObject q) {
        List<JsonObject> matches = billMatches(q);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject b : matches) {
            total = total.add(new BigDecimal(StubServer.text(b, "cost")));
        }
        JsonObject page = page(q, matches);
        page.addProperty("totalPrice", total);
        return page;
    }

    private List<JsonObject> billMatches(JsonObject q) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : server.table("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.has("deleted") && in(q, "storeIds", StubServer.text(b, "storeId"))
                    && in(q, "orderTypes", b.get("orderType").getAsString())
                    && in(q, "payTypesIds", StubServer.text(b, "paymentId"))
                    && in(q, "employeeIds", StubServer.text(b, "creatorId"))
                    && inDays(q, StubServer.text(b, "createTime"))
                    && contains(q, b, "bizId", "consumerName")) {
                matches.add(b);
            }
        }
        matches.sort((a, b) -> String.valueOf(StubServer.text(b, "createTime")).compareTo(String.valueOf(StubServer.text(a, "createTime"))));
        return matches;
    }

    /** Customers (sales, recharges), suppliers (purchases) and own expenses, summed per name. */
    private Object billStatistics(JsonObject q) {
        Map<String, Map<String, BigDecimal>> groups = new LinkedHashMap<>();
        groups.put("member", new LinkedHashMap<>());
        groups.put("supplier", new LinkedHashMap<>());
        groups.put("self", new LinkedHashMap<>());
        for (JsonObject b : billMatches(q)) {
            int type = b.get("orderType").getAsInt();
            String group = type == 2 || type == 21 ? "supplier" : type == 5 || type == 6 ? "self" : "member";
            groups.get(group).merge(StubServer.text(b, "consumerName"), new BigDecimal(StubServer.text(b, "cost")), BigDecimal::add);
        }
        JsonObject result = new JsonObject();
        for (Map.Entry<String, Map<String, BigDecimal>> group : groups.entrySet()) {
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, BigDecimal> row : group.getValue().entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("name", row.getKey());
                item.addProperty("cost", money(row.getValue()));
                rows.add(item);
            }
            result.add(group.getKey(), rows);
        }
        return result;
    }

    /** The flow of a payment taken for an order (type 1 sale, 2 quantity-in, 7 recharge). */
    static void flow(StubServer server, JsonObject order, JsonObject payment) {
        int type = order.get("type").getAsInt();
        JsonObject bill = new JsonObject();
        bill.addProperty("id", server.newId());
        bill.addProperty("bizId", String.format("LS%04d", server.table("bills").size() + 1));
        bill.addProperty("orderType", type);
        bill.addProperty("typeName", type == 1 ? "销售收银" : type == 2 ? "进货付款" : "会员充值");
        bill.addProperty("orderId", StubServer.text(order, "id"));
        bill.addProperty("orderBizId", StubServer.text(order, "bizId"));
        bill.addProperty("cost", money(new BigDecimal(StubServer.text(payment, "transactionPrice"))));
        bill.addProperty("paymentId", StubServer.text(payment, "payTypeId"));
        bill.addProperty("paymentName", StubServer.text(payment, "payName"));
        for (String field : new String[]{"consumerId", "consumerName", "storeId", "companyId", "creatorId", "creatorName"}) {
            bill.add(field, order.get(field));
        }
        bill.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
        server.table("bills").add(bill);
    }

    // ---- stocktake

    /** Each counted size's stock becomes the count; the order keeps the before/after rows. */
    private Object changeStock(StubServer.Request r) throws StubServer.ApiException {
        JsonObject body = r.json();
        JsonObject order = order(StubServer.text(body, "id"));
        if (order.get("status").getAsInt() > 1) {
            throw new StubServer.ApiException(400, "盘点单已结束");
        }
        String store = StubServer.text(order, "storeId");
        JsonArray rows = new JsonArray();
        int overage = 0;
        int dish = 0;
        for (JsonElement e : body.getAsJsonArray("list")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject stock = stockOf(store, null, StubServer.text(c, "colorId"), StubServer.text(c, "sizeId"), null);
            if (StubServer.text(c, "stockId") != null) {
                List<JsonObject> byId = server.where("goodsStocks", "id", StubServer.text(c, "stockId"));
                stock = byId.isEmpty() ? stock : byId.get(0);
            }
            int before = stock == null ? 0 : stock.get("existingNumber").getAsInt();
            int after = c.get("changeStockNum").getAsInt();
            if (stock != null) {
                stock.addProperty("existingNumber", after);
            }
            overage += Math.max(0, after - before);
            dish += Math.max(0, before - after);
            JsonObject row = new JsonObject();
            row.addProperty("goodsCode", StubServer.text(c, "goodsCode"));
            row.addProperty("colorId", StubServer.text(c, "colorId"));
            row.addProperty("colorName", StubServer.text(c, "colorName"));
            row.addProperty("sizeId", StubServer.text(c, "sizeId"));
            row.addProperty("sizeName", StubServer.text(c, "sizeName"));
            row.addProperty("existingNumber", String.valueOf(before));
            row.addProperty("changeNumber", String.valueOf(after));
            row.addProperty("checkNum", (after >= before ? "+" : "") + (after - before));
            rows.add(row);
        }
        order.add("checks", rows);
        order.addProperty("overage", overage);
        order.addProperty("dish", dish);
        order.addProperty("status", 3);
        return null;
    }

    private Object inventoryDetail(JsonObject order, int pageNum, int pageSize) {
        JsonObject detail = new JsonObject();
        detail.addProperty("creatorName", StubServer.text(order, "creatorName"));
        detail.addProperty("creatTime", StubServer.text(order, "createTime"));
        detail.addProperty("remark", StubServer.text(order, "remark"));
        detail.addProperty("status", order.get("status").getAsInt());
        int overage = order.has("overage") ? order.get("overage").getAsInt() : 0;
        int dish = order.has("dish") ? order.get("dish").getAsInt() : 0;
        detail.addProperty("overage", overage);
        detail.addProperty("dish", dish);
        detail.addProperty("beforeAfter", (overage >= dish ? "+" : "") + (overage - dish));
        JsonArray checks = order.has("checks") ? order.getAsJsonArray("checks") : new JsonArray();
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(checks.size(), pageNum * pageSize); i++) {
            list.add(checks.get(i));
        }
        detail.add("list", list);
        return detail;
    }

    // ---- helpers

    private JsonObject order(String id) throws StubServer.ApiException {
        JsonObject order = id == null ? null : server.find("orders", id);
        if (order == null || order.has("deleted")) {
            throw new StubServer.ApiException(404, "订单不存在");
        }
        return order;
    }

    private JsonObject bill(String id) throws StubServer.ApiException {
        JsonObject bill = id == null ? null : server.find("bills", id);
        if (bill == null || bill.has("deleted")) {
            throw new StubServer.ApiException(404, "流水不存在");
        }
        return bill;
    }

    private static JsonArray goods(JsonObject order) {
        return order.has("orderGoods") ? order.getAsJsonArray("orderGoods") : new JsonArray();
    }

    /** The store's row for the size; a new row (from the template) when the store has none yet. */
    private JsonObject stockOf(String store, String goodsId, String colorId, String sizeId, JsonObject template) {
        for (JsonElement e : server.table("goodsStocks")) {
            JsonObject s = e.getAsJsonObject();
            if (ofStore(s, store) && colorId != null && colorId.equals(StubServer.text(s, "colorId"))
                    && sizeId != null && sizeId.equals(StubServer.text(s, "sizeId"))
                    && (goodsId == null || goodsId.equals(StubServer.text(s, "goodsId")))) {
                return s;
            }
        }
        if (template == null) {
            return null;
        }
        JsonObject s = template.deepCopy();
        s.addProperty("id", server.newId());
        s.addProperty("storeId", store);
        s.addProperty("existingNumber", 0);
        server.table("goodsStocks").add(s);
        return s;
    }

    /** Rows without a store belong to the company's main store (s1). */
    static boolean ofStore(JsonObject stock, String store) {
        String owner = StubServer.text(stock, "storeId");
        return store.equals(owner == null ? "s1" : owner);
    }

    private static boolean has(JsonObject q, String field) {
        return q.has(field) && q.get(field).isJsonArray() && q.getAsJsonArray(field).size() > 0;
    }

    /** No list (or an empty one) in the query lets every value through; a value may list several ("p1,p2"). */
    private static boolean in(JsonObject q, String field, String value) {
        if (!has(q, field)) {
            return true;
        }
        for (JsonElement e : q.getAsJsonArray(field)) {
            for (String part : value == null ? new String[0] : value.split(",")) {
                if (part.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean inDays(JsonObject q, String time) {
        String day = time == null || time.length() < 10 ? "" : time.substring(0, 10);
        String start = StubServer.text(q, "startTime");
        String end = StubServer.text(q, "endTime");
        return (start == null || start.isEmpty() || day.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static boolean contains(JsonObject q, JsonObject row, String... fields) {
        String content = StubServer.text(q, "content");
        if (content == null || content.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            String value = StubServer.text(row, field);
            if (value != null && value.contains(content)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject page(JsonObject q, List<JsonObject> matches) {
        int pageNum = q.has("pageNum") ? Math.max(1, q.get("pageNum").getAsInt()) : 1;
        int pageSize = q.has("pageSize") ? Math.max(1, q.get("pageSize").getAsInt()) : 20;
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matches.size(), pageNum * pageSize); i++) {
            list.add(matches.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", matches.size());
        page.add("list", list);
        return page;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** "@today 10:00:00" → today's date, "@today-1 ..." → yesterday's, in every time field. */
    private void resolveDays(String table) {
        for (JsonElement e : server.table(table)) {
            resolve(e);
        }
    }

    private static void resolve(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                resolve(child);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("@today")) {
                    String text = v.getAsString();
                    int space = text.indexOf(' ');
                    int offset = text.startsWith("@today-") ? -Integer.parseInt(text.substring(7, space)) : 0;
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, offset);
                    e.getAsJsonObject().addProperty(field.getKey(),
                            new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + text.substring(space));
                } else {
                    resolve(v);
                }
            }
        }
    }
}
