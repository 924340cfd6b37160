/*
 * Codes are kept only in this instance's codes map, and each new code for a phone replaces the
 * last one. Code login and password reset therefore pass only after account/sms/send for that
 * phone, and password/set needs only that some code was sent to it.
 */
package com.suke.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.suke.stub.StubRoutes;
import com.suke.stub.StubServer;
import com.suke.stub.StubServer.ApiException;
import com.suke.stub.StubServer.Request;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app shell's endpoints: sign-in (SMS code, password, demo account, QR bind), passwords,
 * unbind, customer service, version, tutorial videos, web-login authorisation, payment records
 * and goods (by category, by keyword). SMS codes are made here and written to the log; no SMS is sent.
 */
public class ShellRoutes implements StubRoutes {

    private final SecureRandom random = new SecureRandom();
    /** phone -> the last code sent to it (each sent code is also logged in table smsLog) */
    private final Map<String, String> codes = new HashMap<>();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.publicRoute("POST", "account/sms/send", this::sendCode);
        server.publicRoute("POST", "account/login/code", r -> {
            checkCode(r.param("phone"), r.param("code"));
            return loginResult(account(r.param("phone")));
        });
        server.publicRoute("POST", "account/login/password", r -> {
            JsonObject account = account(r.param("phone"));
            String password = StubServer.text(account, "password");
            if (password == null || password.isEmpty() || !password.equals(r.param("password"))) {
                throw new ApiException(1003, "账号或密码错误");
            }
            return loginResult(account);
        });
        server.publicRoute("GET", "account/show/store", r -> {
            JsonObject entry = new JsonObject();
            entry.add("deviceList", StubServer.GSON.toJsonTree(server.where("devices", "type", "2")));
            entry.add("company", server.find("companies", "c1"));
            return entry;
        });
        server.publicRoute("POST", "account/password/set", r -> {
            // only right after a code login to this phone
            if (!codes.containsKey(r.param("phone"))) {
                throw new ApiException(1004, "请先用验证码登录");
            }
            return setPassword(r.param("phone"), r.param("password"));
        });
        server.publicRoute("POST", "account/password/reset", r -> {
            checkCode(r.param("phone"), r.param("code"));
            return setPassword(r.param("phone"), r.param("password"));
        });
        server.publicRoute("POST", "device/scan/login", r -> {
            for (JsonElement e : server.table("bindCodes")) {
                JsonObject code = e.getAsJsonObject();
                if (StubServer.text(code, "key").equals(r.param("qrcode"))) {
                    JsonObject device = server.find("devices", StubServer.text(code, "deviceId"));
                    // a device unbound by 退出登录 gets a new token
                    if (!device.has("token")) {
                        device.addProperty("token", "tok-" + StubServer.text(device, "id") + "-" + Integer.toHexString(random.nextInt()));
                    }
                    return device;
                }
            }
            throw new ApiException(1005, "二维码无效或已过期");
        });
        server.route("POST", "device/unbind/{id}", r -> {
            JsonObject device = server.find("devices", r.param("id"));
            if (device == null) {
                throw new ApiException(1006, "设备不存在");
            }
            device.remove("token");
            return null;
        });
        server.route("GET", "company/inviter/{inviter}", r -> server.where("inviters", "inviter", r.param("inviter")));
        server.publicRoute("GET", "app/version", r -> server.db.get("version"));
        server.route("POST", "system/setting/list", r -> {
            String model = r.json().getAsJsonObject("obj").get("model").getAsString();
            return server.where("systemSettings", "model", model);
        });
        server.route("POST", "auth/qr/scan", r -> authCode(r, "scanned"));
        server.route("POST", "auth/qr/confirm", r -> authCode(r, "confirmed"));
        server.route("POST", "auth/qr/cancel", r -> authCode(r, "cancelled"));
        server.route("GET", "payment/list", r -> server.where("payments", "companyId", StubServer.text(r.device, "companyId")));
        server.route("POST", "payment/record/save", r -> {
            JsonObject record = r.json();
            if (!record.has("name") || record.get("name").getAsString().isEmpty()) {
                throw new ApiException(1007, "请输入标题");
            }
            record.addProperty("id", server.newId());
            record.addProperty("companyId", StubServer.text(r.device, "companyId"));
            server.table("payRecords").add(record);
            return record.get("id");
        });
        server.route("GET", "goods/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject goods : server.where("goods", "companyId", StubServer.text(r.device, "companyId"))) {
                if ("-1".equals(r.param("classifyId")) || r.param("classifyId").equals(StubServer.text(goods, "typeId"))) {
                    rows.add(goods);
                }
            }
            return page(rows, r);
        });
        server.route("GET", "goods/stock", r -> {
            List<JsonObject> goods = server.where("goods", "code", r.param("goodsCode"));
            if (goods.isEmpty()) {
                throw new ApiException(404, "商品不存在");
            }
            JsonObject stock = new JsonObject();
            stock.add("goods", goods.get(0));
            stock.add("list", SalesRoutes.colors(server, r.param("goodsCode"), r.param("storeId")));
            return stock;
        });
        server.route("POST", "goods/color/image", r -> {
            JsonObject size = server.find("goodsStocks", r.param("colorStockId"));
            if (size == null) {
                throw new ApiException(404, "库存不存在");
            }
            for (JsonObject row : server.where("goodsStocks", "goodsCode", StubServer.text(size, "goodsCode"))) {
                if (StubServer.text(size, "colorId").equals(StubServer.text(row, "colorId"))) {
                    row.addProperty("images", r.param("imagePath"));
                }
            }
            return size;
        });
        server.route("GET", "goods/search", r -> {
            String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject goods : server.where("goods", "companyId", StubServer.text(r.device, "companyId"))) {
                String code = StubServer.text(goods, "code");
                String name = StubServer.text(goods, "name");
                if (!keyword.isEmpty() && ((code != null && code.contains(keyword)) || (name != null && name.contains(keyword)))) {
                    rows.add(goods);
                }
            }
            return page(rows, r);
        });
    }

    /** {total, list} of page pageNum (from 1) of pageSize rows. */
    private static JsonObject page(List<JsonObject> rows, Request r) {
        int page = Math.max(1, Integer.parseInt(r.param("pageNum")));
        int size = Math.max(1, Integer.parseInt(r.param("pageSize")));
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.add("list", StubServer.GSON.toJsonTree(
                rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        return result;
    }

    private Object sendCode(Request r) throws ApiException {
        String phone = r.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiException(1001, "手机号码有误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        JsonObject sms = new JsonObject();
        sms.addProperty("telephone", phone);
        sms.addProperty("code", code);
        server.table("smsLog").add(sms);
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code) throws ApiException {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new ApiException(1002, "验证码错误");
        }
    }

    private JsonObject account(String phone) throws ApiException {
        List<JsonObject> accounts = server.where("accounts", "telephone", phone);
        if (accounts.isEmpty()) {
            throw new ApiException(1003, "账号不存在");
        }
        return accounts.get(0);
    }

    /** LoginDeviceEntry: the account and its cash-register devices (still bound ones). */
    private JsonObject loginResult(JsonObject account) {
        List<JsonObject> owned = server.where("devices", "accountId", StubServer.text(account, "id"));
        if (account.has("deviceIds")) {
            owned.clear();
            for (JsonElement id : account.getAsJsonArray("deviceIds")) {
                owned.add(server.find("devices", id.getAsString()));
            }
        }
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject device : owned) {
            if (device.has("token") && !"2".equals(StubServer.text(device, "type"))) {
                devices.add(device);
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("account", account);
        entry.add("deviceList", StubServer.GSON.toJsonTree(devices));
        return entry;
    }

    private Object setPassword(String phone, String password) throws ApiException {
        if (password == null || password.length() < 6) {
            throw new ApiException(1008, "密码至少设置6位");
        }
        account(phone).addProperty("password", password);
        return null;
    }

    private Object authCode(Request r, String status) throws ApiException {
        for (JsonElement e : server.table("webLogins")) {
            JsonObject login = e.getAsJsonObject();
            if (StubServer.text(login, "code").equals(r.param("code"))) {
                boolean open = !"cancelled".equals(StubServer.text(login, "status"))
                        && !"confirmed".equals(StubServer.text(login, "status"));
                if (!open) {
                    throw new ApiException(1010, "二维码已失效，请刷新网页后重试");
                }
                login.addProperty("status", status);
                login.addProperty("deviceId", StubServer.text(r.device, "id"));
                return login.get("code");
            }
        }
        throw new ApiException(1009, "无法识别的二维码");
    }
}
