/*
 * Builds the device's configuration and lookup lists from the stub server's tables, choosing rows
 * by the device's companyId. Filter options and tabs are new objects made from those rows. Goods
 * properties are filtered by typeId and sorted by orderNo, with sizes nested under their groups
 * whose pid is "0".
 */
package com.suke.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.suke.stub.StubRoutes;
import com.suke.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The data layer's endpoints: the device's configuration (device, role, company, employees,
 * stores, filter conditions), member levels, manual labels and all goods properties.
 */
public class DataRoutes implements StubRoutes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("GET", "device/config", this::config);
        server.route("GET", "member/level/list", r -> companyRows("memberLevels", r));
        server.route("GET", "member/label/list", r -> {
            List<JsonObject> manual = new ArrayList<>();
            for (JsonObject label : companyRows("labels", r)) {
                if (!label.has("auto") || !label.get("auto").getAsBoolean()) {
                    manual.add(label);
                }
            }
            return manual;
        });
        server.route("GET", "goods/properties/all", this::allProperties);
    }

    private List<JsonObject> companyRows(String table, StubServer.Request r) {
        return server.where(table, "companyId", StubServer.text(r.device, "companyId"));
    }

    private Object config(StubServer.Request r) throws StubServer.ApiException {
        String deviceId = StubServer.text(r.device, "id");
        List<JsonObject> roles = server.where("roles", "deviceId", deviceId);
        if (roles.isEmpty()) {
            throw new StubServer.ApiException(2001, "设备未分配角色");
        }
        JsonObject config = new JsonObject();
        config.add("deviceEntity", r.device);
        config.add("deviceRoleEntity", roles.get(0));
        config.add("companyEntity", server.find("companies", StubServer.text(r.device, "companyId")));
        List<JsonObject> employees = companyRows("employees", r);
        List<JsonObject> stores = companyRows("stores", r);
        List<JsonObject> payments = companyRows("payments", r);
        config.add("employeeEntities", StubServer.GSON.toJsonTree(employees));
        config.add("stores", StubServer.GSON.toJsonTree(stores));

        JsonObject orderCondition = new JsonObject();
        orderCondition.add("orderTab", tabs("orderTabs"));
        orderCondition.add("levels", options(companyRows("memberLevels", r)));
        orderCondition.add("stores", options(stores));
        orderCondition.add("payments", options(payments));
        orderCondition.add("employeeEntities", options(employees));
        config.add("orderCondition", orderCondition);

        JsonObject billCondition = new JsonObject();
        billCondition.add("billTab", tabs("billTabs"));
        billCondition.add("payments", options(payments));
        billCondition.add("employeeEntities", options(employees));
        config.add("billCondition", billCondition);
        return config;
    }

    /** Filter options with one id each (StringsParamVo). */
    private static JsonArray options(List<JsonObject> rows) {
        JsonArray options = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject option = new JsonObject();
            option.addProperty("name", StubServer.text(row, "name"));
            option.addProperty("show", true);
            option.addProperty("value", StubServer.text(row, "id"));
            options.add(option);
        }
        return options;
    }

    /** Type tabs with a list of order types each (IntegersParamVo). */
    private JsonArray tabs(String table) {
        JsonArray tabs = new JsonArray();
        for (JsonElement tab : server.table(table)) {
            JsonObject option = tab.getAsJsonObject().deepCopy();
            option.addProperty("show", true);
            tabs.add(option);
        }
        return tabs;
    }

    private Object allProperties(StubServer.Request r) {
        JsonObject all = new JsonObject();
        all.add("colorVos", properties(r, "COLOR", null));
        all.add("brandVos", properties(r, "BRAND", null));
        all.add("classifyVos", properties(r, "CLASSIFY", null));
        all.add("materialsVos", properties(r, "MATERIALS", null));
        all.add("seasonVos", properties(r, "SEASON", null));
        all.add("yearVos", properties(r, "YEARS", null));
        // sizes come grouped: each group (pid "0") with its sizes
        JsonArray sizeVos = new JsonArray();
        for (JsonElement group : properties(r, "SIZE", "0")) {
            JsonObject sizeGroup = new JsonObject();
            sizeGroup.add("properties", group);
            sizeGroup.add("child", properties(r, "SIZE", StubServer.text(group.getAsJsonObject(), "id")));
            sizeVos.add(sizeGroup);
        }
        all.add("sizeVos", sizeVos);
        return all;
    }

    /** The company's properties of one type (and parent), in orderNo order. */
    private JsonArray properties(StubServer.Request r, String typeId, String pid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : companyRows("properties", r)) {
            String type = StubServer.text(row, "typeId");
            if (type != null && type.toUpperCase(Locale.ROOT).equals(typeId)
                    && (pid == null || pid.equals(StubServer.text(row, "pid")))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.compare(orderNo(a), orderNo(b)));
        return StubServer.GSON.toJsonTree(rows).getAsJsonArray();
    }

    private static int orderNo(JsonObject row) {
        return row.has("orderNo") ? row.get("orderNo").getAsInt() : 0;
    }
}
