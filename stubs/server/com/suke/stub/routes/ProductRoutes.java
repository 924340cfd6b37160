package com.suke.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.suke.stub.StubRoutes;
import com.suke.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Goods (table "goods") with their stock rows per store, colour and size (table "goodsStocks", each
 * with its barCode), and the goods properties (table "properties"): add, page, rename, delete and
 * reorder properties; add goods with their stock, add colour/size rows, check barcodes, the stock
 * of a goods in every store, image upload.
 */
public class ProductRoutes implements StubRoutes {

    private static final Map<String, String> TYPE_NAMES = new LinkedHashMap<>();

    static {
        TYPE_NAMES.put("COLOR", "颜色");
        TYPE_NAMES.put("SIZE", "尺码");
        TYPE_NAMES.put("BRAND", "品牌");
        TYPE_NAMES.put("CLASSIFY", "类别");
        TYPE_NAMES.put("MATERIALS", "材质");
        TYPE_NAMES.put("SEASON", "季节");
        TYPE_NAMES.put("YEARS", "年份");
    }

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("POST", "goods/properties/add", this::addProperty);
        server.route("POST", "goods/properties/list", this::listProperties);
        server.route("POST", "goods/properties/update", r -> {
            JsonObject body = r.json();
            JsonObject row = property(r, StubServer.text(body, "id"));
            row.addProperty("value", required(body, "value", "名称不能为空"));
            return row;
        });
        server.route("POST", "goods/properties/delete/{id}", r -> {
            JsonObject row = property(r, r.param("id"));
            server.table("properties").remove(row);
            return true;
        });
        server.route("POST", "goods/properties/updateBatch", r -> {
            // the new order: the rows take the smallest of their order numbers and count up from it
            List<JsonObject> rows = new ArrayList<>();
            int first = Integer.MAX_VALUE;
            for (JsonElement item : new JsonParser().parse(r.body).getAsJsonArray()) {
                JsonObject row = property(r, StubServer.text(item.getAsJsonObject(), "id"));
                row.addProperty("value", required(item.getAsJsonObject(), "value", "名称不能为空"));
                rows.add(row);
                first = Math.min(first, orderNo(row));
            }
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("orderNo", first + i);
            }
            return true;
        });
        server.route("POST", "goods/add", this::addGoods);
        server.route("POST", "goods/stock/add", r -> {
            JsonArray added = new JsonArray();
            for (JsonElement item : new JsonParser().parse(r.body).getAsJsonArray()) {
                JsonObject stock = item.getAsJsonObject();
                JsonObject goods = server.find("goods", StubServer.text(stock, "goodsId"));
                if (goods == null || !company(r).equals(StubServer.text(goods, "companyId"))) {
                    throw new StubServer.ApiException(400, "商品不存在");
                }
                if (findStock(goods, stock) == null) {
                    added.add(addStock(r, goods, stock, StubServer.text(stock, "storeId")));
                }
            }
            return added;
        });
        server.route("GET", "goods/barcode/check", r -> {
            String barcode = r.param("barcode");
            boolean exist = false;
            for (JsonObject stock : server.where("goodsStocks", "barCode", barcode)) {
                boolean same = eq(r.param("goodsCode"), StubServer.text(stock, "goodsCode"))
                        && eq(r.param("colorId"), StubServer.text(stock, "colorId"))
                        && eq(r.param("sizeId"), StubServer.text(stock, "sizeId"));
                JsonObject goods = server.find("goods", StubServer.text(stock, "goodsId"));
                exist |= goods != null && company(r).equals(StubServer.text(goods, "companyId")) && !same;
            }
            JsonObject result = new JsonObject();
            result.addProperty("barcode", barcode);
            result.addProperty("exist", exist);
            return result;
        });
        server.route("GET", "goods/store/stock", this::storeStock);
        server.route("POST", "file/upload", r -> server.baseUrl() + "files/" + server.newId() + ".jpg");
    }

    private Object addProperty(StubServer.Request r) throws StubServer.ApiException {
        JsonObject body = r.json();
        String type = StubServer.text(body, "typeId") != null ? StubServer.text(body, "typeId") : StubServer.text(body, "type");
        type = type == null ? "" : type.toUpperCase(Locale.ROOT);
        if (!TYPE_NAMES.containsKey(type)) {
            throw new StubServer.ApiException(400, "属性类型不正确");
        }
        String value = required(body, "value", "名称不能为空");
        String pid = StubServer.text(body, "pid") == null ? "0" : StubServer.text(body, "pid");
        int last = 0;
        for (JsonObject row : server.where("properties", "companyId", company(r))) {
            boolean sameParent = !"SIZE".equals(type) || pid.equals(StubServer.text(row, "pid"));
            if (type.equalsIgnoreCase(StubServer.text(row, "typeId")) && sameParent && value.equals(StubServer.text(row, "value"))) {
                throw new StubServer.ApiException(400, "“" + value + "”已存在");
            }
            last = Math.max(last, orderNo(row));
        }
        String name = "SIZE".equals(type) && "0".equals(pid) ? "尺码组" : TYPE_NAMES.get(type);
        JsonObject row = new JsonObject();
        row.addProperty("id", server.newId());
        row.addProperty("companyId", company(r));
        row.addProperty("typeId", type);
        row.addProperty("typeName", name);
        row.addProperty("value", value);
        row.addProperty("name", name);
        row.addProperty("pid", pid);
        row.addProperty("orderNo", last + 1);
        row.addProperty("createTime", now());
        row.addProperty("creatorId", StubServer.text(r.device, "creatorId"));
        row.addProperty("creatorName", StubServer.text(r.device, "creatorName"));
        server.table("properties").add(row);
        return row;
    }

    private Object listProperties(StubServer.Request r) {
        JsonObject body = r.json();
        JsonObject obj = body.has("obj") ? body.getAsJsonObject("obj") : new JsonObject();
        String type = StubServer.text(obj, "typeId");
        String pid = StubServer.text(obj, "pid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.where("properties", "companyId", company(r))) {
            if ((type == null || type.equalsIgnoreCase(StubServer.text(row, "typeId")))
                    && (pid == null || pid.equals(StubServer.text(row, "pid")))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.compare(orderNo(a), orderNo(b)));
        int pageNum = Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
        int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 20);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("list", list);
        return page;
    }

    private Object addGoods(StubServer.Request r) throws StubServer.ApiException {
        JsonObject body = r.json();
        JsonObject goods = body.has("goods") && body.get("goods").isJsonObject() ? body.getAsJsonObject("goods") : null;
        if (goods == null) {
            throw new StubServer.ApiException(400, "商品信息不能为空");
        }
        String code = required(goods, "code", "商品货号不能为空");
        required(goods, "price", "商品售价不能为空");
        for (JsonObject row : server.where("goods", "code", code)) {
            if (company(r).equals(StubServer.text(row, "companyId"))) {
                throw new StubServer.ApiException(400, "商品货号已存在");
            }
        }
        JsonObject row = goods.deepCopy();
        row.addProperty("id", server.newId());
        row.addProperty("companyId", company(r));
        row.addProperty("createTime", now());
        row.addProperty("status", 1);
        server.table("goods").add(row);
        String storeId = StubServer.text(body, "storeId");
        if (body.has("stocks") && body.get("stocks").isJsonArray()) {
            for (JsonElement stock : body.getAsJsonArray("stocks")) {
                addStock(r, row, stock.getAsJsonObject(), storeId);
            }
        }
        return row;
    }

    private JsonObject addStock(StubServer.Request r, JsonObject goods, JsonObject stock, String storeId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", server.newId());
        row.addProperty("companyId", company(r));
        row.addProperty("storeId", storeId != null && !storeId.isEmpty() ? storeId : StubServer.text(r.device, "storeId"));
        row.addProperty("goodsId", StubServer.text(goods, "id"));
        row.addProperty("goodsCode", StubServer.text(goods, "code"));
        for (String field : new String[]{"colorId", "colorName", "sizeId", "sizeName", "sizePid", "images", "barCode"}) {
            String value = StubServer.text(stock, field);
            if (value != null) {
                row.addProperty(field, value);
            }
        }
        row.addProperty("existingNumber", stock.has("existingNumber") ? stock.get("existingNumber").getAsInt() : 0);
        if (stock.has("orderNo") && !stock.get("orderNo").isJsonNull()) {
            row.addProperty("orderNo", stock.get("orderNo").getAsInt());
        }
        row.addProperty("createTime", now());
        server.table("goodsStocks").add(row);
        return row;
    }

    private JsonObject findStock(JsonObject goods, JsonObject stock) {
        for (JsonObject row : server.where("goodsStocks", "goodsId", StubServer.text(goods, "id"))) {
            if (eq(StubServer.text(stock, "storeId"), StubServer.text(row, "storeId"))
                    && eq(StubServer.text(stock, "colorId"), StubServer.text(row, "colorId"))
                    && eq(StubServer.text(stock, "sizeId"), StubServer.text(row, "sizeId"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * One row per store (and colour) with the stock of every size the goods has in that colour;
     * a size a store does not hold counts 0.
     */
    private Object storeStock(StubServer.Request r) throws StubServer.ApiException {
        JsonObject goods = server.find("goods", r.param("goodsId"));
        if (goods == null || !company(r).equals(StubServer.text(goods, "companyId"))) {
            throw new StubServer.ApiException(400, "商品不存在");
        }
        String colorId = r.param("colorId") == null ? "" : r.param("colorId");
        // colour → size id → a stock row of that size (its name and order)
        Map<String, Map<String, JsonObject>> sizesByColor = new LinkedHashMap<>();
        List<JsonObject> stocks = server.where("goodsStocks", "goodsId", StubServer.text(goods, "id"));
        for (JsonObject stock : stocks) {
            String color = StubServer.text(stock, "colorId");
            if (colorId.isEmpty() || colorId.equals(color)) {
                sizesByColor.computeIfAbsent(color, c -> new LinkedHashMap<>()).putIfAbsent(StubServer.text(stock, "sizeId"), stock);
            }
        }
        JsonArray colorStock = new JsonArray();
        int total = 0;
        for (JsonObject store : server.where("stores", "companyId", company(r))) {
            for (Map.Entry<String, Map<String, JsonObject>> color : sizesByColor.entrySet()) {
                JsonArray sizeStock = new JsonArray();
                for (JsonObject size : color.getValue().values()) {
                    int number = 0;
                    for (JsonObject stock : stocks) {
                        if (eq(StubServer.text(store, "id"), StubServer.text(stock, "storeId"))
                                && eq(color.getKey(), StubServer.text(stock, "colorId"))
                                && eq(StubServer.text(size, "sizeId"), StubServer.text(stock, "sizeId"))) {
                            number += stock.get("existingNumber").getAsInt();
                        }
                    }
                    JsonObject cell = new JsonObject();
                    for (String field : new String[]{"sizeId", "sizeName", "colorId", "colorName", "orderNo"}) {
                        if (size.has(field)) {
                            cell.add(field, size.get(field));
                        }
                    }
                    cell.addProperty("storeId", StubServer.text(store, "id"));
                    cell.addProperty("existingNumber", number);
                    sizeStock.add(cell);
                    total += number;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("storeId", StubServer.text(store, "id"));
                entry.addProperty("storeName", StubServer.text(store, "name"));
                entry.addProperty("colorId", color.getKey());
                entry.addProperty("goodsId", StubServer.text(goods, "id"));
                entry.add("sizeStock", sizeStock);
                colorStock.add(entry);
            }
        }
        JsonObject result = new JsonObject();
        result.add("goods", goods);
        result.addProperty("total", total);
        result.add("colorStock", colorStock);
        return result;
    }

    private JsonObject property(StubServer.Request r, String id) throws StubServer.ApiException {
        JsonObject row = server.find("properties", id);
        if (row == null || !company(r).equals(StubServer.text(row, "companyId"))) {
            throw new StubServer.ApiException(400, "属性不存在");
        }
        return row;
    }

    private static String company(StubServer.Request r) {
        return StubServer.text(r.device, "companyId");
    }

    private static String required(JsonObject body, String field, String message) throws StubServer.ApiException {
        String value = StubServer.text(body, field);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.ApiException(400, message);
        }
        return value.trim();
    }

    private static boolean eq(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    private static int orderNo(JsonObject row) {
        return row.has("orderNo") ? row.get("orderNo").getAsInt() : 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
