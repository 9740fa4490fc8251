/*
 * Registers handlers that answer the app's order, refund, payment, coupon, invoice, shipment and
 * agreement calls from the server's in-memory JSON lists, scoped to the calling user. Handlers
 * that change state edit those shared objects in place. For example, applying for an invoice sets
 * IsFaPiao on each chosen order and adds a record that the e-invoice paths later find by its flow
 * number. The payment handlers only build parameters for the app's pay SDKs, and none of them
 * changes an order's state.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.regex.Pattern;

import static server.HomeHandlers.DAY;
import static server.HomeHandlers.TIME;
import static server.HomeHandlers.gid;
import static server.HomeHandlers.now;
import static server.HomeHandlers.of;
import static server.HomeHandlers.text;

/**
 * STAND-IN methods of the orders area (the real backend can't be had): order lists and details,
 * refunds (request, edit, confirm), pay parameters (the app's pay screens hand them to the real
 * Alipay/WeChat SDKs, which come back unpaid here, so an order stays unpaid), order agreements,
 * coupons and promo codes, electronic and paper invoices with the e-invoice platform's two
 * {@code .action} calls, logistics of shipped materials and course agreements. State: orders,
 * refunds, coupons, promoCodes, invoices, companies, shipments, agreements of data/order.json;
 * an applied invoice shows in the history and marks its orders, a confirmed refund leaves the
 * pending list, a confirmed receipt stays confirmed.
 */
public class OrderHandlers {

    public static void register(final StandIn server) {
        // ---- orders
        server.method("Order.OrderInfo.GetOrderList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            int state = call.num("state", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : of(server.list("orders"), gid(user))) {
                if (state == 0 || String.valueOf(state).equals(text(e.getAsJsonObject(), "orderState"))) {
                    list.add(e);
                }
            }
            return call.ok(list);
        });
        server.method("Common.InvoiceSingle.GetInvoiceSingleManage", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            // state 0: paid orders not invoiced yet; 1: invoiced orders.
            boolean invoiced = call.num("state", 0) == 1;
            JsonArray list = new JsonArray();
            for (JsonElement e : of(server.list("orders"), gid(user))) {
                JsonObject o = e.getAsJsonObject();
                if (HomeHandlers.isPaid(o) && (o.get("IsFaPiao").getAsInt() != 0) == invoiced) {
                    list.add(o);
                }
            }
            return call.ok(list);
        });
        server.method("Common.InvoiceSingle.KaiPiaoCashNew", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray picked = ordersNamedIn(server, user, call.str("OrderData"));
            if (picked.size() == 0) {
                return call.fail("请先选择订单");
            }
            double sum = 0;
            StringBuilder ids = new StringBuilder();
            JsonArray oldList = new JsonArray(), newList = new JsonArray();
            for (JsonElement e : picked) {
                JsonObject o = e.getAsJsonObject();
                if (!HomeHandlers.isPaid(o) || o.get("IsFaPiao").getAsInt() != 0) {
                    return call.fail("订单" + text(o, "orderId") + "不能开票");
                }
                sum += Double.parseDouble(text(o, "payCash"));
                ids.append(ids.length() > 0 ? "," : "").append(text(o, "orderId"));
                JsonObject id = new JsonObject();
                id.addProperty("OrderId", text(o, "orderId"));
                id.addProperty("OrderState", text(o, "orderState"));
                if ("2".equals(text(o, "oldOrder"))) {
                    oldList.add(id);
                } else {
                    JsonArray pays = new JsonArray();
                    JsonObject pay = new JsonObject();
                    pay.addProperty("Cash", text(o, "payCash"));
                    pay.addProperty("CaiWuAccountId", "1");
                    pay.addProperty("PayId", text(o, "tradeNo"));
                    pays.add(pay);
                    id.add("NewOrderPayList", pays);
                    newList.add(id);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("SumOrder", ids.toString());
            data.addProperty("SumCash", money(sum));
            data.add("OldOrderList", oldList);
            data.add("NewOrderList", newList);
            return call.ok(data);
        });
        server.method("Common.Active.BrandActive", call -> {
            JsonArray actives = server.list("activities");
            JsonObject a = actives.size() > 0 ? actives.get(0).getAsJsonObject() : null;
            JsonObject data = new JsonObject();
            data.addProperty("IsAlert", a == null ? "0" : "1");
            data.addProperty("Title", a == null ? "" : text(a, "Title"));
            data.addProperty("LinkUrl", a == null ? "" : server.url(text(a, "Path")));
            return call.ok(data);
        });

        // ---- refunds
        server.method("Order.OrderInfo.GetRefundSingle", call -> {
            JsonObject refund = refund(server, call, call.str("subOrderId"), "subOrderId");
            return refund == null ? call.fail("退费单不存在") : call.ok(refund);
        });
        server.method("Order.OrderInfo.EditRefundSingle", call -> {
            JsonObject refund = refund(server, call, call.str("tableId"), "tableId");
            if (refund == null) {
                return call.fail("退费单不存在");
            }
            if (call.str("refundAccount").trim().isEmpty() || call.str("bankName").trim().isEmpty()) {
                return call.fail("请填写完整的收款账户");
            }
            for (String key : new String[]{"bankBranch", "bankName", "bankProvince", "refundAccount", "cnapsCode"}) {
                refund.addProperty(key, call.str(key));
            }
            return call.ok(refund);
        });
        server.method("Order.OrderInfo.SureRefundSingle", call -> {
            JsonObject refund = refund(server, call, call.str("tableId"), "tableId");
            if (refund == null) {
                return call.fail("退费单不存在");
            }
            refund.addProperty("PendingConfirm", "0");
            refund.addProperty("confirmTime", now(TIME));
            return call.ok(refund);
        });

        // ---- pay parameters
        server.method("Order.OrderInfo.GetAppPay", call -> {
            JsonObject order = unpaidOrder(server, call, call.str("OrderId"));
            if (order == null) {
                return call.fail("订单不存在或已支付");
            }
            String channel = call.str("aggregatePay");
            JsonObject pay = new JsonObject();
            // aggregatePay 5: Alipay, 6: WeChat, 7: Huabei instalments (FenQi of them).
            if ("6".equals(channel)) {
                wxParams(pay, order, "AppId", "PartnerId", "PrepayId", "NonceStr", "TimeStamp", "PackageValue", "Sign");
            } else {
                pay.addProperty("AliPayBody", aliOrderString(order, text(order, "qianFeiCash"), "7".equals(channel) ? call.str("FenQi") : "0"));
            }
            return call.ok(pay);
        });
        server.method("Common.AppPay.GetAliPayKeyString", call -> {
            JsonObject order = unpaidOrder(server, call, call.str("OrderId"));
            if (order == null) {
                return call.fail("订单不存在或已支付");
            }
            String cash = payable(server, call, order);
            if (cash == null) {
                return call.fail("代金券或优惠券不可用");
            }
            JsonObject answer = call.ok();
            JsonObject data = new JsonObject();
            // The app decodes this key string from Base64 before handing it to Alipay.
            data.addProperty("OrderString", java.util.Base64.getEncoder().encodeToString(
                    aliOrderString(order, cash, call.str("FenQi")).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            answer.add("Data", data);
            return answer;
        });
        server.method("Common.AppPay.GetHuaBaiFenQiList", call -> {
            JsonObject order = unpaidOrder(server, call, call.str("OrderId"));
            if (order == null) {
                return call.fail("订单不存在或已支付");
            }
            String cash = payable(server, call, order);
            double amount = cash == null ? 0 : Double.parseDouble(cash);
            JsonArray stages = new JsonArray();
            double[][] rates = {{3, 0.023}, {6, 0.045}, {12, 0.075}};
            for (double[] r : rates) {
                int n = (int) r[0];
                double fee = amount * r[1];
                JsonObject s = new JsonObject();
                s.addProperty("QiShu", String.valueOf(n));
                s.addProperty("FeiLv", String.format(Locale.US, "%.1f%%", r[1] * 100));
                s.addProperty("ZongShouXuFei", money(fee));
                s.addProperty("ShouXuFei", money(fee / n));
                s.addProperty("BenJin", money(amount / n));
                // Huabei needs at least 100 yuan.
                s.addProperty("IsShow", amount >= 100 ? "1" : "0");
                stages.add(s);
            }
            return call.ok(stages);
        });
        server.method("Common.AppPay.GetWeiXinPay", call -> {
            JsonObject order = unpaidOrder(server, call, call.str("OrderId"));
            if (order == null) {
                return call.fail("订单不存在或已支付");
            }
            if (payable(server, call, order) == null) {
                return call.fail("代金券或优惠券不可用");
            }
            JsonObject params = new JsonObject();
            wxParams(params, order, "appid", "partnerid", "prepayid", "nonceStr", "timeStamp", "packageValue", "sign");
            return call.ok(params);
        });
        server.method("Android.Users.GetWeiXinParam", call -> {
            JsonObject answer = call.ok();
            answer.addProperty("AppID", "wx-standin");
            answer.addProperty("MchID", "0000000000");
            answer.addProperty("ApiKey", "");
            answer.addProperty("notify_url", server.url("/pay/notify"));
            answer.addProperty("WeiXinZhiFuYuMing", server.url(""));
            return answer;
        });

        // ---- legacy order: details, agreements, coupons
        server.method("Common.Users.GetOrderDetails", call -> orderAgreement(server, call, false));
        server.method("Common.Users.AgreeOrderXieYi", call -> orderAgreement(server, call, true));
        server.method("Android.Users.ApplyOrCancelAlipay", call -> {
            JsonObject order = unpaidOrder(server, call, call.str("OrderId"));
            if (order == null) {
                return call.fail("订单不存在或已支付");
            }
            // Paying by Alipay takes 1% off (a promotion of the old pay screen).
            boolean alipay = call.num("Alipay", 0) == 1;
            double cash = Double.parseDouble(text(order, "qianFeiCash"));
            double off = alipay ? Math.floor(cash) / 100 : 0;
            JsonObject answer = call.ok();
            answer.addProperty("YouHuiCash", money(off));
            answer.addProperty("PayCash", money(cash - off));
            answer.addProperty("msg", alipay ? "支付宝支付立减" + money(off) + "元" : "");
            return answer;
        });
        server.method("Android.Users.GetOrderQuanUseOrRecord", call -> {
            JsonObject order = unpaidOrder(server, call, call.str("oid"));
            if (order == null) {
                return call.fail("订单不存在或已支付");
            }
            JsonObject user = call.user();
            double balance = couponBalance(server, user);
            double cash = Double.parseDouble(text(order, "qianFeiCash"));
            JsonObject answer = call.ok();
            answer.addProperty("DouSum", money(balance));
            // At most a fifth of the order may be paid with coupons.
            answer.addProperty("Dou", money(Math.min(balance, Math.floor(cash / 5))));
            answer.addProperty("Cash", money(cash));
            answer.addProperty("WxOrderId", text(order, "tradeNo"));
            answer.addProperty("IsUsedDou", "0");
            answer.addProperty("IsYouHui", server.list("promoCodes").size() > 0 ? "1" : "0");
            answer.addProperty("yhInfo", "");
            answer.addProperty("AliPay", "0");
            answer.add("YouHuiQuanList", new JsonArray());
            return answer;
        });
        server.method("Common.Users.GetYouHuiQuanPrice", call -> {
            if (call.user() == null) {
                return call.relogin();
            }
            JsonObject promo = server.find("promoCodes", "Code", call.str("YouHuiQuanCode").trim());
            if (promo == null || "1".equals(text(promo, "Used"))) {
                return call.fail("优惠码无效");
            }
            JsonObject data = new JsonObject();
            data.addProperty("TableId", text(promo, "TableId"));
            data.addProperty("Blanace", promo.get("Blanace").getAsDouble());
            return call.ok(data);
        });
        server.method("Android.Users.GetDaiJinQuanList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray valid = new JsonArray(), expired = new JsonArray(), used = new JsonArray();
            for (JsonElement e : of(server.list("coupons"), gid(user))) {
                JsonObject c = e.getAsJsonObject();
                if ("1".equals(text(c, "Used"))) {
                    used.add(c);
                } else if (text(c, "EndTime").compareTo(now(DAY)) < 0) {
                    expired.add(c);
                } else {
                    valid.add(c);
                }
            }
            JsonObject answer = call.ok();
            answer.addProperty("UserTableId", user.get("UserTableId").getAsInt());
            answer.addProperty("DaiJinQuan", couponBalance(server, user));
            answer.add("DetailList", valid);
            answer.add("ExpireList", expired);
            answer.add("USEDList", used);
            return answer;
        });

        // ---- invoices
        server.method("Android.WangXiaoV2.InvoiceShuiHaoXinXi", call -> {
            if (call.user() == null) {
                return call.relogin();
            }
            // txt_Type 1: companies whose name contains txt_TaiTou; 2: the company named exactly txt_TaiTouAll.
            String name = call.str("2".equals(call.str("txt_Type")) ? "txt_TaiTouAll" : "txt_TaiTou").trim();
            JsonArray found = new JsonArray();
            for (JsonElement e : server.list("companies")) {
                String title = text(e.getAsJsonObject(), "FaPiaoTaiTou");
                if (!name.isEmpty() && ("2".equals(call.str("txt_Type")) ? title.equals(name) : title.contains(name))) {
                    found.add(e);
                }
            }
            if ("2".equals(call.str("txt_Type"))) {
                return found.size() > 0 ? call.ok(found.get(0)) : call.fail("未找到该企业");
            }
            return call.ok(found);
        });
        server.method("Common.InvoiceSingle.FaPiaoInsertNew3", call -> applyInvoice(server, call));
        server.method("Android.WangXiaoV2.GetInsertInvoice", call -> applyInvoice(server, call));
        server.method("Android.WangXiaoV2.GetUpdateInvoice", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject invoice = invoice(server, user, call.str("TableId"));
            if (invoice == null) {
                return call.fail("发票不存在");
            }
            invoice.addProperty("Status", call.str("InvoiceStatus"));
            invoice.addProperty("InvoiceID", call.str("InvoiceID"));
            invoice.addProperty("InvoiceDate", call.str("InvoiceDate"));
            if (!call.str("FaPiaoImagesUrl").isEmpty()) {
                invoice.addProperty("FaPiaoImagesUrl", call.str("FaPiaoImagesUrl"));
            }
            JsonObject answer = call.ok(new JsonPrimitive(text(invoice, "TableId")));
            answer.addProperty("fpqqlsh", call.str("InvoiceFpqqlsh"));
            return answer;
        });
        server.method("Common.InvoiceSingle.InvoiceHistoryV2", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            // The app sends the order ids after a comma (",202600001").
            String orderId = call.str("OrderId").replaceFirst("^,", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : of(server.list("invoices"), gid(user))) {
                JsonObject i = e.getAsJsonObject();
                if (orderId.isEmpty() || Pattern.compile("\\b" + Pattern.quote(orderId) + "\\b").matcher(text(i, "OrderId")).find()) {
                    list.add(historyItem(server, i));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("TiShiConten", "电子发票开具后可在此查看和下载");
            data.add("list", list);
            return call.ok(data);
        });
        server.method("Android.WangXiaoV2.SelectKuaiDi", call -> {
            JsonObject shipment = server.find("shipments", "KuaiDiDanHao", call.str("KuaiDiDanHao"));
            if (shipment == null) {
                return call.fail("暂无物流信息");
            }
            JsonArray items = new JsonArray();
            for (JsonElement t : shipment.getAsJsonArray("Traces")) {
                JsonObject item = new JsonObject();
                item.addProperty("time", text(t.getAsJsonObject(), "Time"));
                item.addProperty("context", text(t.getAsJsonObject(), "Context"));
                items.add(item);
            }
            // The app decodes ResultData itself: a JSON array in text form.
            return call.ok(new JsonPrimitive(items.toString()));
        });
        server.method("Android.WangXiaoV2.GetFaPiaoList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : of(server.list("invoices"), gid(user))) {
                JsonObject i = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("ShenQingShiJian", text(i, "CreateDate"));
                item.addProperty("State", text(i, "Status"));
                item.addProperty("FaPiaoType", text(i, "FaPiaoLeiXing"));
                item.addProperty("OrderId", text(i, "OrderId"));
                item.addProperty("JinE", text(i, "InvoicePrice"));
                item.addProperty("BoHuiNeiRong", text(i, "BoHuiBeiZhu"));
                list.add(item);
            }
            return call.ok(list);
        });
        server.method("Android.WangXiaoV2.GetInsertFaPiao", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            if (call.str("FaPiaoTaiTou").trim().isEmpty()) {
                return call.fail("请填写发票抬头");
            }
            JsonArray orders = ordersNamedIn(server, user, call.str("DingDanHao"));
            if (orders.size() == 0) {
                return call.fail("请先选择订单");
            }
            JsonObject invoice = newInvoice(server, user, orders, call.str("FaPiaoTaiTou"), call.str("FaPiaoShuiHao"),
                    call.str("EmailPutong"), String.valueOf(call.num("FaPiaoLeiXing", 4)), call.num("TaiTouTypeId", 2) == 1 ? "1" : "2");
            JsonObject data = new JsonObject();
            data.addProperty("TaiTouTypeId", call.num("TaiTouTypeId", 2));
            data.addProperty("DingDanHao", text(invoice, "OrderId"));
            data.addProperty("JinE", (int) Double.parseDouble(text(invoice, "InvoicePrice")));
            data.addProperty("FaPiaoLeiXing", call.num("FaPiaoLeiXing", 4));
            data.addProperty("FaPiaoTaiTou", text(invoice, "FaPiaoTaiTou"));
            data.addProperty("FaPiaoShuiHao", text(invoice, "NaiShuiRenShiBieHao"));
            data.addProperty("EmailPutong", text(invoice, "Email"));
            return call.ok(data);
        });
        // The e-invoice platform: a Base64 "order" part, the invoice to issue (its order's orderno
        // is the flow number) or the flow numbers to look up.
        server.path("/cxfKp/cxfServerKpOrderSync.action", (exchange, query, parts) -> {
            JsonObject order = platformOrder(parts);
            JsonObject answer = new JsonObject();
            JsonObject invoice = order == null || !order.has("order") ? null
                    : byFlowNo(server, text(order.getAsJsonObject("order"), "orderno"));
            answer.addProperty("identity", order == null ? "" : text(order, "identity"));
            answer.addProperty("fpqqlsh", invoice == null ? "" : text(invoice, "LiuShuiHao"));
            answer.addProperty("status", invoice == null ? "9999" : "0000");
            answer.addProperty("message", invoice == null ? "未找到开票请求" : "开票请求已受理");
            return answer.toString();
        });
        server.path("/ecOd/queryElectricKp.action", (exchange, query, parts) -> {
            JsonObject order = platformOrder(parts);
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            if (order != null) {
                for (JsonElement f : order.has("fpqqlsh") ? order.getAsJsonArray("fpqqlsh") : new JsonArray()) {
                    JsonObject invoice = byFlowNo(server, f.getAsString());
                    if (invoice != null) {
                        list.add(platformItem(server, invoice));
                    }
                }
            }
            answer.addProperty("result", list.size() > 0 ? "success" : "failure");
            answer.addProperty("errorMsg", list.size() > 0 ? "" : "未找到发票");
            answer.add("list", list);
            return answer.toString();
        });

        // ---- logistics of shipped materials
        server.method("Android.WangXiaoV2.GetKuaiDiList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : of(server.list("shipments"), gid(user))) {
                JsonObject s = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"OrderId", "IsConfrim", "CreateDate", "KuaiDiDanHao", "ItemType", "TableId", "Type", "OrderCash"}) {
                    item.add(key, s.get(key));
                }
                list.add(item);
            }
            return call.ok(list);
        });
        server.method("Android.WangXiaoV2.GetKuaiDiDetai", call -> {
            JsonObject shipment = server.find("shipments", "KuaiDiDanHao", call.str("KuaiDiDanHao"));
            if (shipment == null) {
                return call.fail("暂无物流信息");
            }
            return call.ok(shipment.getAsJsonArray("Traces"));
        });
        server.method("Android.WangXiaoV2.KuaiDiUserConfirm", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject shipment = null;
            for (JsonElement e : of(server.list("shipments"), gid(user))) {
                if (call.str("TableId").equals(text(e.getAsJsonObject(), "TableId"))) {
                    shipment = e.getAsJsonObject();
                }
            }
            if (shipment == null) {
                return call.fail("物流信息不存在");
            }
            if (shipment.get("IsConfrim").getAsInt() == 1) {
                return call.fail("已确认收货");
            }
            shipment.addProperty("IsConfrim", 1);
            return call.ok(new JsonPrimitive("确认收货成功"));
        });

        // ---- course agreements
        // ProtocolCategory 1: course agreements, 20: change agreements, 2: service agreements (the sign list).
        server.method("Common.Users.GetUserXieYiList_New", call -> agreements(server, call, call.str("ProtocolCategory")));
        server.method("Order.OrderInfo.GetSignList", call -> agreements(server, call, "2"));
        server.method("Common.Users.SendXieYiEmail_New", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            String to = call.str("Recipient").trim();
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
                return call.fail("请输入正确的邮箱");
            }
            JsonArray sent = new JsonArray();
            for (JsonElement e : of(server.list("courseAgreements"), gid(user))) {
                JsonObject a = e.getAsJsonObject();
                boolean all = call.num("IsAll", 0) == 1 && text(a, "ProtocolCategory").equals(call.str("ProtocolCategory"));
                if (all || Pattern.compile("\\b" + text(a, "TableId") + "\\b").matcher(call.str("XieYiList")).find()) {
                    sent.add(a.get("TableId"));
                }
            }
            if (sent.size() == 0) {
                return call.fail("请选择要发送的协议");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("UserGroupId", gid(user));
            mail.addProperty("Recipient", to);
            mail.add("XieYi", sent);
            mail.addProperty("SendTime", now(TIME));
            server.list("agreementMails").add(mail);
            return call.ok();
        });
    }

    // ------------------------------------------------------------------------------------------

    /** A new unpaid order for one package (paid at once when it is free); kept in "orders". */
    static JsonObject newOrder(StandIn server, JsonObject user, JsonObject pack, String cash) {
        boolean free = Double.parseDouble(cash) == 0;
        String orderId = String.valueOf(202600000 + server.newId());
        JsonObject order = new JsonObject();
        order.addProperty("UserGroupId", gid(user));
        order.addProperty("orderId", orderId);
        order.addProperty("tradeNo", "T" + orderId);
        order.addProperty("packageId", text(pack, "PackageId"));
        order.addProperty("createDate", now(TIME));
        order.addProperty("orderType", "1");
        order.addProperty("oldOrder", "1");
        order.addProperty("payType", "1");
        order.addProperty("PayTypeStr", "在线支付");
        order.addProperty("orderState", free ? "3" : "1");
        order.addProperty("orderStateName", free ? "已支付" : "未支付");
        order.addProperty("saleCash", cash);
        order.addProperty("payCash", free ? cash : "0.00");
        order.addProperty("qianFeiCash", free ? "0.00" : cash);
        order.addProperty("splitCash", cash);
        order.addProperty("payDou", "0");
        order.addProperty("IsFaPiao", 0);
        order.addProperty("isTuanBao", "False");
        order.addProperty("IsKeChengKa", "0");
        order.addProperty("IsDuo", "0");
        JsonArray subs = new JsonArray();
        JsonObject sub = new JsonObject();
        sub.addProperty("orderId", orderId);
        sub.addProperty("preSubOrderId", orderId + "01");
        sub.addProperty("orderRelationId", orderId + "01");
        sub.addProperty("packageId", text(pack, "PackageId"));
        sub.addProperty("productName", text(pack, "PackageName"));
        sub.addProperty("packageCount", "1");
        sub.addProperty("saleCash", cash);
        sub.addProperty("payCash", free ? cash : "0.00");
        sub.addProperty("createDate", text(order, "createDate"));
        sub.addProperty("subOrderState", text(order, "orderStateName"));
        sub.addProperty("subOrderStateInt", text(order, "orderState"));
        sub.addProperty("courseTypeName", text(pack, "PackageType"));
        subs.add(sub);
        order.add("subOrderList", subs);
        order.add("payInfo", new JsonArray());
        server.list("orders").add(order);
        return order;
    }

    /** A coupon (代金券) of num yuan for the user, valid for 30 days. */
    static void addCoupon(StandIn server, JsonObject user, int num, String remark) {
        JsonObject c = new JsonObject();
        c.addProperty("UserGroupId", gid(user));
        c.addProperty("Num", num);
        c.addProperty("Time", now(DAY));
        c.addProperty("EndTime", new java.text.SimpleDateFormat(DAY, Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        c.addProperty("Remark", remark);
        c.addProperty("Used", "0");
        server.list("coupons").add(c);
    }

    private static double couponBalance(StandIn server, JsonObject user) {
        double sum = 0;
        for (JsonElement e : of(server.list("coupons"), gid(user))) {
            JsonObject c = e.getAsJsonObject();
            if (!"1".equals(text(c, "Used")) && text(c, "EndTime").compareTo(now(DAY)) >= 0) {
                sum += c.get("Num").getAsDouble();
            }
        }
        return sum;
    }

    /** The user's order with that id while it still has something to pay, else null. */
    private static JsonObject unpaidOrder(StandIn server, Call call, String orderId) {
        JsonObject user = call.user();
        if (user == null) {
            return null;
        }
        for (JsonElement e : of(server.list("orders"), gid(user))) {
            JsonObject o = e.getAsJsonObject();
            if (orderId.equals(text(o, "orderId")) && ("1".equals(text(o, "orderState")) || "2".equals(text(o, "orderState")))) {
                return o;
            }
        }
        return null;
    }

    /** What is left to pay after the coupon amount (DaiJinQuan) or promo code (YouHuiQuanId); null when not allowed. */
    private static String payable(StandIn server, Call call, JsonObject order) {
        double cash = Double.parseDouble(text(order, "qianFeiCash"));
        double coupon = 0;
        try {
            coupon = call.str("DaiJinQuan").isEmpty() ? 0 : Double.parseDouble(call.str("DaiJinQuan"));
        } catch (NumberFormatException e) {
            return null;
        }
        String promoId = call.str("YouHuiQuanId");
        if (!promoId.isEmpty() && !"0".equals(promoId)) {
            JsonObject promo = server.find("promoCodes", "TableId", promoId);
            if (promo == null || "1".equals(text(promo, "Used"))) {
                return null;
            }
            return money(Math.max(0, cash - promo.get("Blanace").getAsDouble()));
        }
        if (coupon < 0 || coupon > Math.min(couponBalance(server, call.user()), Math.floor(cash / 5))) {
            return null;
        }
        return money(cash - coupon);
    }

    /** An Alipay order string for the SDK (which needs a wallet, so it answers unpaid here). */
    private static String aliOrderString(JsonObject order, String cash, String stages) {
        // A real Alipay app-pay order string carries sign and sign_type parameters, made with the
        // merchant's private key over the other fields. This one has neither, and its app_id is
        // fixed, so the Alipay SDK has no valid signed order to pay.
        return "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\""
                + text(order, "tradeNo") + "\",\"total_amount\":\"" + cash + "\",\"hb_fq_num\":\"" + stages
                + "\",\"subject\":\"订单" + text(order, "orderId") + "\"}&timestamp=" + now(TIME);
    }

    private static void wxParams(JsonObject out, JsonObject order, String... keys) {
        // Real WeChat Pay app parameters come from WeChat's unified-order API, which issues the
        // prepay id, and the sign is computed over the fields with the merchant key. Here the app
        // id and partner id are fixed, the prepay id is built from the trade number, and the sign
        // is only the hex hash code of the trade number. The WeChat SDK therefore gets no payable
        // order.
        String[] values = {"wx-standin", "0000000000", "prepay-" + text(order, "tradeNo"),
                Long.toHexString(System.nanoTime()), String.valueOf(System.currentTimeMillis() / 1000),
                "Sign=WXPay", Integer.toHexString(text(order, "tradeNo").hashCode())};
        for (int i = 0; i < keys.length; i++) {
            out.addProperty(keys[i], values[i]);
        }
    }

    private static JsonObject orderAgreement(StandIn server, Call call, boolean agree) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        JsonObject order = null;
        for (JsonElement e : of(server.list("orders"), gid(user))) {
            if (call.str("OrderId").equals(text(e.getAsJsonObject(), "orderId"))) {
                order = e.getAsJsonObject();
            }
        }
        if (order == null) {
            return call.fail("订单不存在");
        }
        if (agree) {
            order.addProperty("AgreeXieYi", call.num("Agree", 1));
        }
        JsonArray list = new JsonArray();
        for (JsonElement s : order.getAsJsonArray("subOrderList")) {
            JsonObject sub = s.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("XieYiName", "《" + text(sub, "productName") + "课程协议》");
            item.addProperty("XieYiUrl", server.url("/files/agreement/course.html") + "?OrderId=" + text(order, "orderId"));
            item.addProperty("PackageName", text(sub, "productName"));
            item.addProperty("PackagePrice", text(sub, "saleCash"));
            item.addProperty("IsOpenYouHui", 1);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Agree", order.has("AgreeXieYi") ? order.get("AgreeXieYi").getAsInt() : 0);
        data.addProperty("Prompt", order.has("AgreeXieYi") ? 0 : 1);
        data.add("DataList", list);
        return call.ok(data);
    }

    private static JsonObject agreements(StandIn server, Call call, String category) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : of(server.list("courseAgreements"), gid(user))) {
            JsonObject a = e.getAsJsonObject();
            if (category.isEmpty() || category.equals(text(a, "ProtocolCategory"))) {
                JsonObject copy = a.deepCopy();
                copy.addProperty("XieYiPreviewUrl", server.url(text(a, "XieYiPreviewUrl")));
                list.add(copy);
            }
        }
        return call.ok(list);
    }

    private static JsonObject refund(StandIn server, Call call, String id, String field) {
        JsonObject user = call.user();
        if (user == null) {
            return null;
        }
        for (JsonElement e : of(server.list("refunds"), gid(user))) {
            JsonObject r = e.getAsJsonObject();
            if (id.equals(text(r, field)) && call.str("orderId").equals(text(r, "orderId"))) {
                return r;
            }
        }
        return null;
    }

    /** The user's orders whose ids appear as whole numbers in text. */
    private static JsonArray ordersNamedIn(StandIn server, JsonObject user, String text) {
        JsonArray out = new JsonArray();
        for (JsonElement e : of(server.list("orders"), gid(user))) {
            String id = text(e.getAsJsonObject(), "orderId");
            if (Pattern.compile("(?<!\\d)" + Pattern.quote(id) + "(?!\\d)").matcher(text).find()) {
                out.add(e);
            }
        }
        return out;
    }

    /** Common.InvoiceSingle.FaPiaoInsertNew3 / Android.WangXiaoV2.GetInsertInvoice: apply for an e-invoice. */
    private static JsonObject applyInvoice(StandIn server, Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        String title = (call.str("faPiaoTaiTou") + call.str("FaPiaoTaiTou")).trim();
        if (title.isEmpty()) {
            return call.fail("请填写发票抬头");
        }
        String email = (call.str("faPiaoEmail") + call.str("Email")).trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            return call.fail("请输入正确的邮箱");
        }
        String object = call.str("InvoiceObject").isEmpty() ? call.str("faPiaoLeiXing") : call.str("InvoiceObject");
        String taxNo = (call.str("faPiaoShuiHao") + call.str("NaiShuiRenShiBieHao")).trim();
        if ("1".equals(object) && taxNo.isEmpty()) {
            return call.fail("请填写纳税人识别号");
        }
        JsonArray orders = ordersNamedIn(server, user, call.str("OldOrderList") + " " + call.str("NewOrderList") + " " + call.str("OrderId"));
        if (orders.size() == 0) {
            return call.fail("请先选择订单");
        }
        for (JsonElement e : orders) {
            if (e.getAsJsonObject().get("IsFaPiao").getAsInt() != 0) {
                return call.fail("订单" + text(e.getAsJsonObject(), "orderId") + "已开票");
            }
        }
        JsonObject invoice = newInvoice(server, user, orders, title, taxNo, email, "4", object);
        // The new form sends the company phone as commPhone and the user's own mobile as Mobile;
        // the old one sends the company phone as Mobile.
        boolean newForm = "Common.InvoiceSingle.FaPiaoInsertNew3".equals(call.method);
        for (String[] k : new String[][]{{"commPhone", "DianHua"}, {"Mobile", newForm ? "Mobile" : "DianHua"}, {"commAddress", "DiZhi"},
                {"CommentAddress", "DiZhi"}, {"kaiHuHangName", "KaiHuHang"}, {"KaiHuHang", "KaiHuHang"},
                {"kaiHuHangNumber", "KaiHuHangZhangHao"}, {"KaiHuHangZhangHao", "KaiHuHangZhangHao"}}) {
            if (!call.str(k[0]).isEmpty()) {
                invoice.addProperty(k[1], call.str(k[0]));
            }
        }
        JsonObject item = new JsonObject();
        for (String key : new String[]{"TableId", "OrderId", "InvoicePrice", "identity", "InvoiceObject", "KaiHuHang",
                "KaiHuHangZhangHao", "DianHua", "DiZhi", "FaPiaoTaiTou", "Email", "NaiShuiRenShiBieHao"}) {
            item.addProperty(key, text(invoice, key));
        }
        item.addProperty("orderno", text(invoice, "LiuShuiHao"));
        item.addProperty("invoicedate", text(invoice, "CreateDate"));
        item.addProperty("kptype", "1");
        item.addProperty("statuss", text(invoice, "Status"));
        item.add("detail", new JsonArray());
        // The new form (FaPiaoInsertNew3) shows its result dialog only for a non-empty errMsg (errCode
        // "1": failure); the old one takes an empty errMsg as success and has the platform issue it.
        JsonObject answer = call.ok(item);
        if (newForm) {
            answer.addProperty("errMsg", "发票申请已提交，开具后发送至您的邮箱");
        }
        return answer;
    }

    private static JsonObject newInvoice(StandIn server, JsonObject user, JsonArray orders, String title, String taxNo,
                                         String email, String typeId, String object) {
        double sum = 0;
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            sum += Double.parseDouble(text(o, "payCash"));
            ids.append(ids.length() > 0 ? "," : "").append(text(o, "orderId"));
            o.addProperty("IsFaPiao", 1);
        }
        int id = server.newId();
        JsonObject invoice = new JsonObject();
        invoice.addProperty("UserGroupId", gid(user));
        invoice.addProperty("TableId", String.valueOf(id));
        invoice.addProperty("OrderId", ids.toString());
        invoice.addProperty("InvoicePrice", money(sum));
        invoice.addProperty("FaPiaoTaiTou", title);
        invoice.addProperty("NaiShuiRenShiBieHao", taxNo);
        invoice.addProperty("Email", email);
        invoice.addProperty("FaPiaoLeiXing", typeId);
        invoice.addProperty("InvoiceObject", object);
        invoice.addProperty("InvoiceType", "4".equals(typeId) ? "电子发票" : "纸质发票");
        // Status 20: sent to the e-invoice platform, which issues it when asked for the result.
        invoice.addProperty("Status", "4".equals(typeId) ? "20" : "1");
        invoice.addProperty("LiuShuiHao", "FP" + id + System.currentTimeMillis() % 100000);
        invoice.addProperty("identity", "standin-" + gid(user));
        invoice.addProperty("CreateDate", now(TIME));
        invoice.addProperty("BoHuiBeiZhu", "");
        invoice.addProperty("KuaiDis", "");
        invoice.addProperty("KuaiDiDanHao", "");
        invoice.addProperty("FaPiaoImagesUrl", "");
        server.list("invoices").add(invoice);
        return invoice;
    }

    private static JsonObject invoice(StandIn server, JsonObject user, String tableId) {
        for (JsonElement e : of(server.list("invoices"), gid(user))) {
            if (tableId.equals(text(e.getAsJsonObject(), "TableId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject historyItem(StandIn server, JsonObject i) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"TableId", "OrderId", "InvoicePrice", "FaPiaoTaiTou", "NaiShuiRenShiBieHao", "Email",
                "FaPiaoLeiXing", "InvoiceObject", "InvoiceType", "Status", "LiuShuiHao", "identity", "CreateDate",
                "BoHuiBeiZhu", "KuaiDis", "KuaiDiDanHao", "DianHua", "DiZhi", "KaiHuHang", "KaiHuHangZhangHao",
                "InvoiceID", "InvoiceDate"}) {
            item.addProperty(key, text(i, key));
        }
        item.addProperty("FaPiaoTypeId", text(i, "FaPiaoLeiXing"));
        JsonArray images = new JsonArray();
        if (!text(i, "FaPiaoImagesUrl").isEmpty()) {
            JsonObject img = new JsonObject();
            img.addProperty("FaPiaoImgUrl", text(i, "FaPiaoImagesUrl"));
            img.addProperty("States", "0");
            images.add(img);
        }
        item.addProperty("FaPiaoImagesUrl", text(i, "FaPiaoImagesUrl"));
        item.add("FaPiaoImagesUrlNew", images);
        item.add("PingZhengUrlNew", new JsonArray());
        return item;
    }

    private static JsonObject platformOrder(java.util.Map<String, String> parts) {
        String encoded = parts == null ? null : parts.get("order");
        if (encoded == null) {
            return null;
        }
        try {
            String text = new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject byFlowNo(StandIn server, String flowNo) {
        return flowNo.isEmpty() ? null : server.find("invoices", "LiuShuiHao", flowNo);
    }

    /** The platform's answer for one invoice: issued (c_status 2) with its own PDF and its image. */
    private static JsonObject platformItem(StandIn server, JsonObject invoice) {
        JsonObject item = new JsonObject();
        String id = text(invoice, "TableId");
        double price = Double.parseDouble(text(invoice, "InvoicePrice"));
        item.addProperty("c_status", "2");
        item.addProperty("c_fpqqlsh", text(invoice, "LiuShuiHao"));
        item.addProperty("c_invoiceid", "INV" + id);
        item.addProperty("c_kprq", String.valueOf(System.currentTimeMillis()));
        item.addProperty("c_fpdm", "0440" + id);
        item.addProperty("c_fphm", String.format(Locale.US, "%08d", Integer.parseInt(id)));
        // The app opens c_url in its PDF screen only when it ends in ".pdf".
        server.putFile("invoice/" + id + ".pdf", pdf("Invoice INV" + id + "  " + money(price) + " CNY  " + text(invoice, "LiuShuiHao")));
        item.addProperty("c_url", server.url("/files/invoice/" + id + ".pdf"));
        item.addProperty("c_jpg_url", server.url("/files/invoice/invoice.png") + "?id=" + id);
        item.addProperty("c_orderno", text(invoice, "LiuShuiHao"));
        item.addProperty("c_msg", "开票成功");
        item.addProperty("c_resultmsg", "开票成功");
        item.addProperty("c_buyername", text(invoice, "FaPiaoTaiTou"));
        item.addProperty("c_taxnum", text(invoice, "NaiShuiRenShiBieHao"));
        item.addProperty("c_bhsje", money(price / 1.06));
        item.addProperty("c_hjse", money(price - price / 1.06));
        item.addProperty("c_jym", String.valueOf(Math.abs(id.hashCode()) % 100000));
        return item;
    }

    /** A one-page PDF (Helvetica, so Latin text) that shows the line. */
    private static byte[] pdf(String line) {
        String text = "BT /F1 12 Tf 20 80 Td (" + line + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 160] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
