/*
 * Each supplier that is listed or returned is a copy with totalArrears added, so the stored row
 * never holds that field. The list walks the table from its end, keeps the device's company and
 * any name or phone match, and only then pages.
 */
package com.suke.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.suke.stub.StubRoutes;
import com.suke.stub.StubServer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The company's suppliers (table "suppliers"): list and search by name or phone with paging, add.
 * totalArrears = beginCost (opening arrears) + arrears (owed on purchases since).
 */
public class SupplierRoutes implements StubRoutes {

    @Override
    public void register(StubServer server) {
        server.route("GET", "supplier/list", request -> {
            String companyId = StubServer.text(request.device, "companyId");
            String content = request.param("content") == null ? "" : request.param("content").trim();
            int pageNum = Math.max(1, Integer.parseInt(orDefault(request.param("pageNum"), "1")));
            int pageSize = Math.max(1, Integer.parseInt(orDefault(request.param("pageSize"), "20")));
            List<JsonObject> matches = new ArrayList<>();
            JsonArray rows = server.table("suppliers");
            // Newest first.
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (companyId.equals(StubServer.text(row, "companyId"))
                        && (contains(row, "name", content) || contains(row, "telephone", content))) {
                    matches.add(withTotal(row));
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(matches.size(), pageNum * pageSize); i++) {
                list.add(matches.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", matches.size());
            page.add("list", list);
            return page;
        });

        server.route("POST", "supplier/add", request -> {
            JsonObject body = request.json();
            String name = StubServer.text(body, "name");
            if (name == null || name.trim().isEmpty()) {
                throw new StubServer.ApiException(400, "供货商名称不能为空");
            }
            String beginCost = orDefault(StubServer.text(body, "beginCost"), "0.00");
            try {
                beginCost = new BigDecimal(beginCost).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            } catch (NumberFormatException e) {
                throw new StubServer.ApiException(400, "期初欠款格式不正确");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", server.newId());
            row.addProperty("companyId", StubServer.text(request.device, "companyId"));
            row.addProperty("name", name.trim());
            row.addProperty("telephone", orDefault(StubServer.text(body, "telephone"), ""));
            row.addProperty("address", orDefault(StubServer.text(body, "address"), ""));
            row.addProperty("remark", orDefault(StubServer.text(body, "remark"), ""));
            row.addProperty("beginCost", beginCost);
            row.addProperty("arrears", "0.00");
            row.addProperty("creatorId", StubServer.text(request.device, "creatorId"));
            row.addProperty("creatorName", StubServer.text(request.device, "creatorName"));
            row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.table("suppliers").add(row);
            return withTotal(row);
        });
    }

    private static JsonObject withTotal(JsonObject row) {
        JsonObject copy = row.deepCopy();
        BigDecimal total = new BigDecimal(orDefault(StubServer.text(row, "beginCost"), "0"))
                .add(new BigDecimal(orDefault(StubServer.text(row, "arrears"), "0")));
        copy.addProperty("totalArrears", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        return copy;
    }

    private static boolean contains(JsonObject row, String field, String content) {
        String value = StubServer.text(row, field);
        return content.isEmpty() || (value != null && value.contains(content));
    }

    private static String orDefault(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
