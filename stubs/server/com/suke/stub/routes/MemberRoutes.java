/*
 * Serves member calls by reading and changing the JsonObject rows in the stub server's tables
 * directly. Answers go through view, which adds day counts, birthdayMD and the level to a copy of
 * the row. Both search and the batch routes pick members through matching, so a change to its
 * filters also changes which members a batch edits or deletes.
 */
package com.suke.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.suke.stub.StubRoutes;
import com.suke.stub.StubServer;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Members (table "members", where a row without a phone is the sales walk-in customer, left out
 * of the lists): search with filters, sorts and totals, add, edit, delete one or many,
 * move many to a level; points changes ("memberPoints") and deposits ("memberDeposits") that change
 * the member's points and balance; bought goods ("memberGoods"); member levels; group SMS: the
 * company's quota ("smsAccounts"), rules and templates, and texts "sent" (stored in "smsSent" and
 * counted off the quota; no SMS leaves this machine).
 */
public class MemberRoutes implements StubRoutes {

    private static final String GIFT_PAYMENT_ID = "-10000";

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("POST", "member/search", r -> search(r.device, r.json()));
        server.route("GET", "member/details/{id}", r -> view(member(r, r.param("id"))));
        server.route("GET", "member/qrcode", r -> "https://wx.shop.example/member/join?company="
                + company(r) + "&store=" + StubServer.text(r.device, "storeId"));
        server.route("POST", "member/add", this::add);
        server.route("POST", "member/update", this::update);
        server.route("POST", "member/delete/{id}", r -> {
            server.table("members").remove(member(r, r.param("id")));
            return null;
        });
        server.route("POST", "member/batch/delete", r -> {
            List<JsonObject> chosen = chosen(r);
            for (JsonObject member : chosen) {
                server.table("members").remove(member);
            }
            return chosen.size();
        });
        server.route("POST", "member/batch/level", r -> {
            JsonObject level = level(r, StubServer.text(r.json(), "levelId"));
            List<JsonObject> chosen = chosen(r);
            for (JsonObject member : chosen) {
                member.addProperty("levelId", StubServer.text(level, "id"));
                member.addProperty("levelName", StubServer.text(level, "name"));
            }
            return chosen.size();
        });
        server.route("POST", "member/points/modify", this::modifyPoints);
        server.route("POST", "member/points/list", r -> page(r.json(), rowsOf("memberPoints", r.json(), "storeIds")).get("list"));
        server.route("POST", "member/deposit/list", r -> page(r.json(), rowsOf("memberDeposits", r.json(), "stordIds")).get("list"));
        server.route("POST", "member/deposit/add", this::deposit);
        server.route("POST", "member/deposit/delete/{id}", this::deleteDeposit);
        server.route("GET", "member/deposit/payments", r -> {
            JsonArray payments = new JsonArray();
            for (JsonObject payment : server.where("payments", "companyId", company(r))) {
                if (!"integral".equals(StubServer.text(payment, "type"))) {
                    payments.add(payment);
                }
            }
            JsonObject gift = new JsonObject();
            gift.addProperty("id", GIFT_PAYMENT_ID);
            gift.addProperty("name", "赠送金额");
            payments.add(gift);
            return payments;
        });
        server.route("GET", "member/goods/list", r -> {
            JsonObject paging = new JsonObject();
            paging.addProperty("pageNum", r.param("pageNum"));
            paging.addProperty("pageSize", r.param("pageSize"));
            return page(paging, newestFirst(server.where("memberGoods", "consumerId", r.param("memberId")))).get("list");
        });
        server.route("POST", "member/level/add", r -> {
            JsonObject level = levelFrom(r.json());
            level.addProperty("id", server.newId());
            level.addProperty("companyId", company(r));
            level.addProperty("type", 1);
            level.addProperty("orderNo", String.valueOf(server.where("memberLevels", "companyId", company(r)).size() + 1));
            server.table("memberLevels").add(level);
            return level;
        });
        server.route("POST", "member/level/update", r -> {
            JsonObject level = level(r, StubServer.text(r.json(), "id"));
            JsonObject changed = levelFrom(r.json());
            for (String field : changed.keySet()) {
                level.add(field, changed.get(field));
            }
            for (JsonObject member : server.where("members", "levelId", StubServer.text(level, "id"))) {
                member.addProperty("levelName", StubServer.text(level, "name"));
            }
            return level;
        });
        server.route("POST", "member/level/delete/{id}", r -> {
            JsonObject level = level(r, r.param("id"));
            if (!server.where("members", "levelId", StubServer.text(level, "id")).isEmpty()) {
                throw new StubServer.ApiException(400, "该等级下还有会员，不能删除");
            }
            server.table("memberLevels").remove(level);
            return null;
        });
        server.route("GET", "sms/count", r -> smsAccount(r).get("remaining").getAsInt());
        server.route("POST", "sms/send", this::sendSms);
        server.route("POST", "sms/rule/list", r -> page(r.json(), server.where("smsRules", "companyId", company(r))).get("list"));
        server.route("GET", "sms/rule/{id}/templates", r -> server.where("smsTemplates", "ruleId", r.param("id")));
    }

    // ---- members

    private Object search(JsonObject device, JsonObject condition) {
        List<JsonObject> matches = matching(device, condition);
        int type = intOf(condition, "searchType", 0);
        Comparator<JsonObject> order = Comparator.comparing(m -> sortValue(m, type));
        matches.sort(type == 5 || intOf(condition, "order", 0) == 1 ? order : order.reversed());
        JsonObject page = page(condition, matches);
        double consumption = 0, incoming = 0, balance = 0;
        int times = 0, points = 0, costPoints = 0;
        for (JsonObject m : matches) {
            consumption += number(m, "totalConsumption");
            times += (int) number(m, "consumption");
            incoming += number(m, "totalIncoming");
            balance += number(m, "balance");
            points += (int) number(m, "integration");
            costPoints += (int) (number(m, "totalIntegral") - number(m, "integration"));
        }
        page.addProperty("totalConsumptionPrice", round(consumption));
        page.addProperty("totalConsumptionNum", times);
        page.addProperty("totalIncoming", round(incoming));
        page.addProperty("totalBalance", round(balance));
        page.addProperty("totalIntegral", points);
        page.addProperty("totalCostIntegral", costPoints);
        return page;
    }

    /** The company's members that pass the keyword, store, level, label, away and birthday filters. */
    private List<JsonObject> matching(JsonObject device, JsonObject condition) {
        String content = StubServer.text(condition, "content");
        List<String> stores = strings(condition, "storeIds");
        List<String> levels = strings(condition, "levels");
        Set<String> labels = labelNames(StubServer.text(device, "companyId"), strings(condition, "labelIds"));
        int away = intOf(condition, "away", 0);
        int type = intOf(condition, "searchType", 0);
        boolean birthday = type == 5;
        String start = StubServer.text(condition, "startDate");
        String end = StubServer.text(condition, "endDate");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject member : server.where("members", "companyId", StubServer.text(device, "companyId"))) {
            if (StubServer.text(member, "telephone") == null) {
                continue; // the sales walk-in customer, not a member
            }
            JsonObject m = view(member);
            if ((type == 1 || type == 2) && start != null && end != null) {
                salesWithin(m, start, end); // the sales sorts count the chosen days only
            }
            if ((content == null || content.trim().isEmpty() || contains(m, "name", content) || contains(m, "telephone", content)
                    || contains(m, "card", content))
                    && (stores.isEmpty() || stores.contains(StubServer.text(m, "storeId")))
                    && (levels.isEmpty() || levels.contains(StubServer.text(m, "levelId")))
                    && (labels == null || hasLabel(m, labels))
                    && (away <= 0 || m.get("consumptionDay").isJsonNull() || m.get("consumptionDay").getAsInt() >= away)
                    && (!birthday || birthdayWithin(m, StubServer.text(condition, "startDate"), StubServer.text(condition, "endDate")))) {
                matches.add(m);
            }
        }
        return matches;
    }

    /** The stored members a batch change names: the ids, or with selectAll all matching except them. */
    private List<JsonObject> chosen(StubServer.Request r) throws StubServer.ApiException {
        JsonObject body = r.json();
        List<String> ids = strings(body, "ids");
        List<JsonObject> chosen = new ArrayList<>();
        if (body.has("selectAll") && body.get("selectAll").getAsBoolean()) {
            JsonObject condition = body.has("memberSearchCondition") ? body.getAsJsonObject("memberSearchCondition") : new JsonObject();
            for (JsonObject m : matching(r.device, condition)) {
                if (!ids.contains(StubServer.text(m, "id"))) {
                    chosen.add(server.find("members", StubServer.text(m, "id")));
                }
            }
        } else {
            for (String id : ids) {
                chosen.add(member(r, id));
            }
        }
        if (chosen.isEmpty()) {
            throw new StubServer.ApiException(400, "请选择会员");
        }
        return chosen;
    }

    private Object add(StubServer.Request r) throws StubServer.ApiException {
        JsonObject body = r.json();
        JsonObject member = new JsonObject();
        member.addProperty("id", server.newId());
        member.addProperty("companyId", company(r));
        member.addProperty("source", 2);
        member.addProperty("balance", 0);
        member.addProperty("totalIncoming", 0);
        member.addProperty("integration", "0");
        member.addProperty("totalIntegral", "0");
        member.addProperty("consumption", "0");
        member.addProperty("totalConsumption", 0);
        member.addProperty("couponsCount", "0");
        member.addProperty("createTime", now());
        member.addProperty("creatorName", StubServer.text(r.device, "creatorName"));
        fill(r, member, body);
        server.table("members").add(member);
        return view(member);
    }

    private Object update(StubServer.Request r) throws StubServer.ApiException {
        JsonObject body = r.json();
        JsonObject member = member(r, StubServer.text(body, "id"));
        fill(r, member, body);
        return view(member);
    }

    /** The editable fields: phone and name required, the phone unique in the company. */
    private void fill(StubServer.Request r, JsonObject member, JsonObject body) throws StubServer.ApiException {
        String phone = StubServer.text(body, "telephone");
        String name = StubServer.text(body, "name");
        if (phone == null || phone.trim().isEmpty() || name == null || name.trim().isEmpty()) {
            throw new StubServer.ApiException(400, "手机号和姓名不能为空");
        }
        for (JsonObject other : server.where("members", "telephone", phone.trim())) {
            if (StubServer.text(other, "companyId").equals(company(r))
                    && !StubServer.text(other, "id").equals(StubServer.text(member, "id"))) {
                throw new StubServer.ApiException(400, "该手机号已是会员");
            }
        }
        for (String field : new String[]{"image", "card", "gender", "birthday", "wirelinedTelephone", "email", "remark", "storeId"}) {
            if (body.has(field)) {
                member.add(field, body.get(field));
            }
        }
        member.addProperty("telephone", phone.trim());
        member.addProperty("name", name.trim());
        String levelId = StubServer.text(body, "levelId");
        if (levelId != null) {
            JsonObject level = level(r, levelId);
            member.addProperty("levelId", levelId);
            member.addProperty("levelName", StubServer.text(level, "name"));
        }
    }

    /** A member as the app reads it: stored fields plus the figures worked out from them. */
    private JsonObject view(JsonObject member) {
        JsonObject m = member.deepCopy();
        Date created = parse(StubServer.text(member, "createTime"));
        m.addProperty("registerDay", created == null ? null : days(created));
        Date last = parse(StubServer.text(member, "lastConsumTime"));
        m.addProperty("consumptionDay", last == null ? null : days(last));
        String birthday = StubServer.text(member, "birthday");
        m.addProperty("birthdayMD", birthday == null || birthday.length() < 10 ? null : birthday.substring(5, 10));
        JsonObject level = StubServer.text(member, "levelId") == null ? null : server.find("memberLevels", StubServer.text(member, "levelId"));
        m.add("levelEntity", level);
        return m;
    }

    // ---- points and deposits

    private Object modifyPoints(StubServer.Request r) throws StubServer.ApiException {
        JsonObject body = r.json();
        JsonObject member = member(r, StubServer.text(body, "memberId"));
        int before = (int) number(member, "integration");
        int value = intOf(body, "value", 0);
        if (before + value < 0) {
            throw new StubServer.ApiException(400, "积分不能小于0");
        }
        member.addProperty("integration", String.valueOf(before + value));
        if (value > 0) {
            member.addProperty("totalIntegral", String.valueOf((int) number(member, "totalIntegral") + value));
        }
        JsonObject change = record(r, member, "memberPoints");
        change.addProperty("type", 2);
        change.addProperty("value", value);
        change.addProperty("orginValue", before);
        change.addProperty("exsitValue", before + value);
        change.addProperty("remark", StubServer.text(body, "remark"));
        return change;
    }

    private Object deposit(StubServer.Request r) throws StubServer.ApiException {
        JsonObject body = r.json();
        JsonObject member = member(r, StubServer.text(body, "memberId"));
        BigDecimal paid = new BigDecimal(StubServer.text(body, "transactionPrice"));
        BigDecimal gift = new BigDecimal(body.has("salePrice") ? StubServer.text(body, "salePrice") : "0");
        if (paid.add(gift).signum() <= 0) {
            throw new StubServer.ApiException(400, "充值金额必须大于0");
        }
        if (StubServer.text(body, "salerId") == null) {
            throw new StubServer.ApiException(400, "请选择销售员");
        }
        double balance = round(number(member, "balance") + paid.add(gift).doubleValue());
        member.addProperty("balance", balance);
        member.addProperty("totalIncoming", round(number(member, "totalIncoming") + paid.add(gift).doubleValue()));
        JsonObject deposit = record(r, member, "memberDeposits");
        String orderId = "CZ" + server.newId();
        deposit.addProperty("type", 1);
        deposit.addProperty("transactionPrice", paid.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        deposit.addProperty("salePrice", gift.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        deposit.addProperty("finalPrice", String.valueOf(balance));
        deposit.addProperty("salerId", StubServer.text(body, "salerId"));
        deposit.addProperty("salerName", StubServer.text(body, "salerName"));
        deposit.addProperty("remark", StubServer.text(body, "remark"));
        deposit.addProperty("printOrder", intOf(body, "printOrder", 0));
        JsonArray details = new JsonArray();
        // each payment's flow names the member and the clerk
        JsonObject recharge = new JsonObject();
        recharge.addProperty("type", 7);
        recharge.addProperty("id", orderId);
        recharge.addProperty("consumerId", StubServer.text(member, "id"));
        recharge.addProperty("consumerName", StubServer.text(member, "name"));
        recharge.addProperty("storeId", StubServer.text(deposit, "storeId"));
        recharge.addProperty("companyId", company(r));
        recharge.addProperty("creatorId", StubServer.text(body, "salerId"));
        recharge.addProperty("creatorName", StubServer.text(body, "salerName"));
        if (body.has("payDetailList") && body.get("payDetailList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("payDetailList")) {
                JsonObject detail = e.getAsJsonObject().deepCopy();
                if (number(detail, "transactionPrice") > 0) {
                    detail.addProperty("orderId", orderId);
                    detail.addProperty("transactionPrice", BigDecimal.valueOf(number(detail, "transactionPrice"))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                    details.add(detail);
                    BillsRoutes.flow(server, recharge, detail);
                }
            }
        }
        deposit.add("payDetailList", details);
        return deposit;
    }

    private Object deleteDeposit(StubServer.Request r) throws StubServer.ApiException {
        JsonObject deposit = server.find("memberDeposits", r.param("id"));
        if (deposit == null) {
            throw new StubServer.ApiException(404, "充值记录不存在");
        }
        JsonObject member = member(r, StubServer.text(deposit, "memberId"));
        double amount = number(deposit, "transactionPrice") + number(deposit, "salePrice");
        member.addProperty("balance", round(number(member, "balance") - amount));
        member.addProperty("totalIncoming", round(number(member, "totalIncoming") - amount));
        server.table("memberDeposits").remove(deposit);
        return true;
    }

    /** A new row for the member in the table, made now by this device in its store. */
    private JsonObject record(StubServer.Request r, JsonObject member, String table) {
        JsonObject row = new JsonObject();
        row.addProperty("id", server.newId());
        row.addProperty("companyId", company(r));
        row.addProperty("memberId", StubServer.text(member, "id"));
        row.addProperty("memberName", StubServer.text(member, "name"));
        row.addProperty("storeId", StubServer.text(r.device, "storeId"));
        row.addProperty("storeName", StubServer.text(r.device, "storeName"));
        row.addProperty("creatorId", StubServer.text(r.device, "creatorId"));
        row.addProperty("creatorName", StubServer.text(r.device, "creatorName"));
        row.addProperty("createTime", now());
        server.table(table).add(row);
        return row;
    }

    /** A member's rows, newest first, limited to stores and (timeType, startTime, endTime) dates. */
    private List<JsonObject> rowsOf(String table, JsonObject query, String storeField) {
        List<String> stores = strings(query, storeField);
        int daysBack = intOf(query, "timeType", -10000);
        String start = StubServer.text(query, "startTime");
        String end = StubServer.text(query, "endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.where(table, "memberId", StubServer.text(query, "memberId"))) {
            String time = StubServer.text(row, "createTime");
            if ((stores.isEmpty() || stores.contains(StubServer.text(row, "storeId")))
                    && (daysBack < 0 || days(parse(time)) <= daysBack)
                    && (start == null || time.compareTo(start) >= 0)
                    && (end == null || time.compareTo(end.substring(0, 10) + " 23:59:59") <= 0)) {
                rows.add(row);
            }
        }
        return newestFirst(rows);
    }

    // ---- sms

    private Object sendSms(StubServer.Request r) throws StubServer.ApiException {
        JsonObject body = r.json();
        String content = StubServer.text(body, "content");
        String sign = StubServer.text(body, "singnature");
        List<String> memberIds = strings(body, "memberIdList");
        if (content == null || content.isEmpty() || sign == null || sign.isEmpty() || memberIds.isEmpty()) {
            throw new StubServer.ApiException(400, "短信内容、签名和发送对象不能为空");
        }
        int length = content.length() + sign.length();
        int units = length <= 70 ? 1 : (length + 69) / 70;
        JsonObject account = smsAccount(r);
        int remaining = account.get("remaining").getAsInt();
        if (remaining < units * memberIds.size()) {
            throw new StubServer.ApiException(400, "剩余短信条数不足");
        }
        JsonArray phones = new JsonArray();
        for (String id : memberIds) {
            phones.add(StubServer.text(member(r, id), "telephone"));
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("id", server.newId());
        sent.addProperty("companyId", company(r));
        sent.addProperty("text", "【" + sign + "】" + content);
        sent.addProperty("templateId", StubServer.text(body, "templateId"));
        sent.add("phones", phones);
        sent.addProperty("units", units);
        sent.addProperty("createTime", now());
        server.table("smsSent").add(sent);
        account.addProperty("remaining", remaining - units * memberIds.size());
        return remaining - units * memberIds.size();
    }

    private JsonObject smsAccount(StubServer.Request r) throws StubServer.ApiException {
        List<JsonObject> accounts = server.where("smsAccounts", "companyId", company(r));
        if (accounts.isEmpty()) {
            throw new StubServer.ApiException(400, "未开通短信服务");
        }
        return accounts.get(0);
    }

    // ---- helpers

    private JsonObject member(StubServer.Request r, String id) throws StubServer.ApiException {
        JsonObject member = id == null ? null : server.find("members", id);
        if (member == null || !company(r).equals(StubServer.text(member, "companyId"))) {
            throw new StubServer.ApiException(404, "会员不存在");
        }
        return member;
    }

    private JsonObject level(StubServer.Request r, String id) throws StubServer.ApiException {
        JsonObject level = id == null ? null : server.find("memberLevels", id);
        if (level == null || !company(r).equals(StubServer.text(level, "companyId"))) {
            throw new StubServer.ApiException(404, "会员等级不存在");
        }
        return level;
    }

    private static JsonObject levelFrom(JsonObject body) throws StubServer.ApiException {
        String name = StubServer.text(body, "name");
        int discount = intOf(body, "discount", 100);
        if (name == null || name.trim().isEmpty()) {
            throw new StubServer.ApiException(400, "等级名称不能为空");
        }
        if (discount < 0 || discount > 100) {
            throw new StubServer.ApiException(400, "折扣应在0到100之间");
        }
        JsonObject level = new JsonObject();
        level.addProperty("name", name.trim());
        level.addProperty("discount", discount);
        level.addProperty("remark", StubServer.text(body, "remark"));
        return level;
    }

    /** Names of the chosen labels; null (no filter) when none or all of the company's are chosen. */
    private Set<String> labelNames(String companyId, List<String> ids) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject label : server.where("labels", "companyId", companyId)) {
            if (!label.has("auto") || !label.get("auto").getAsBoolean()) {
                all.add(label);
            }
        }
        Set<String> names = new HashSet<>();
        for (JsonObject label : all) {
            if (ids.contains(StubServer.text(label, "id"))) {
                names.add(StubServer.text(label, "name"));
            }
        }
        return names.isEmpty() || names.size() == all.size() ? null : names;
    }

    private static boolean hasLabel(JsonObject member, Set<String> names) {
        String labels = StubServer.text(member, "memberLabel");
        if (labels != null) {
            for (String label : labels.split("\\|")) {
                if (names.contains(label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the birthday's month-day falls in start..end (yyyy-MM-dd), either side of a new year. */
    private static boolean birthdayWithin(JsonObject member, String start, String end) {
        String md = StubServer.text(member, "birthdayMD");
        if (md == null) {
            return false;
        }
        if (start == null || end == null) {
            return true;
        }
        String from = start.substring(5);
        String to = end.substring(5);
        return from.compareTo(to) <= 0 ? md.compareTo(from) >= 0 && md.compareTo(to) <= 0
                : md.compareTo(from) >= 0 || md.compareTo(to) <= 0;
    }

    /**
     * The member's sales (type 1 orders, paid or from the history) made start..end (yyyy-MM-dd)
     * become its consumption amount and count.
     */
    private void salesWithin(JsonObject m, String start, String end) {
        List<JsonElement> orders = new ArrayList<>();
        server.table("orders").forEach(orders::add);
        for (JsonElement e : server.table("orderHistory")) {
            if (!orders.contains(e)) {
                orders.add(e); // the bill routes join the history to "orders" only on their first call
            }
        }
        double amount = 0;
        int count = 0;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            String time = String.valueOf(StubServer.text(o, "createTime"));
            if (intOf(o, "type", 0) == 1 && intOf(o, "payStatus", 1) == 1
                    && StubServer.text(m, "id").equals(StubServer.text(o, "consumerId"))
                    && time.compareTo(start) >= 0 && time.compareTo(end + " 23:59:59") <= 0) {
                amount += number(o, "transactionPrice");
                count++;
            }
        }
        m.addProperty("totalConsumption", round(amount));
        m.addProperty("consumption", String.valueOf(count));
    }

    private static double sortValue(JsonObject m, int type) {
        switch (type) {
            case 1: return number(m, "totalConsumption");
            case 2: return number(m, "consumption");
            case 3: return number(m, "balance");
            case 4: return number(m, "integration");
            case 5: return daysToBirthday(StubServer.text(m, "birthdayMD"));
            case 6: return number(m, "customerPrice");
            case 7: return number(m, "useCouponsPrice");
            default:
                Date created = parse(StubServer.text(m, "createTime"));
                return created == null ? 0 : created.getTime();
        }
    }

    private static double daysToBirthday(String md) {
        if (md == null) {
            return Double.MAX_VALUE;
        }
        Calendar today = Calendar.getInstance();
        String now = new SimpleDateFormat("MM-dd").format(today.getTime());
        Date next = parse(today.get(Calendar.YEAR) + (md.compareTo(now) >= 0 ? 0 : 1) + "-" + md + " 00:00:00");
        Date start = parse(new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()) + " 00:00:00");
        return next == null ? Double.MAX_VALUE : TimeUnit.MILLISECONDS.toDays(next.getTime() - start.getTime());
    }

    private static JsonObject page(JsonObject paging, List<JsonObject> rows) {
        int pageNum = Math.max(1, intOf(paging, "pageNum", 1));
        int pageSize = Math.max(1, intOf(paging, "pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("list", list);
        return page;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject row) -> String.valueOf(StubServer.text(row, "createTime"))).reversed());
        return sorted;
    }

    private static List<String> strings(JsonObject body, String field) {
        List<String> values = new ArrayList<>();
        if (body.has(field) && body.get(field).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(field)) {
                values.add(e.getAsString());
            }
        }
        return values;
    }

    private static int intOf(JsonObject body, String field, int fallback) {
        String value = StubServer.text(body, field);
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double number(JsonObject row, String field) {
        String value = StubServer.text(row, field);
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean contains(JsonObject row, String field, String content) {
        String value = StubServer.text(row, field);
        return value != null && value.contains(content.trim());
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static int days(Date since) {
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - since.getTime());
    }

    private static Date parse(String time) {
        try {
            return time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String company(StubServer.Request r) {
        return StubServer.text(r.device, "companyId");
    }
}
