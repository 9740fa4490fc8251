/*
 * Registers JSON method handlers for the home feed, exam countdowns, package orders, audition
 * lessons, notices, popups, check-ins, feedback, head-teacher ratings and shipping addresses. Each
 * handler reads request fields through Call and answers from the server's named lists. The rows
 * some handlers add to those lists (check-ins, notice reads, seen popups, addresses, ratings,
 * feedback) shape later answers: unread counts, the daily check-in flag, whether a popup is shown,
 * and the default address.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN methods of the home and mine area (the real backend can't be had): home feed of an
 * exam (banners, ads, lives, recommended packages, pending refunds, countdowns), package orders,
 * audition lessons, notices, year/week popups, user info and message count, daily check-in,
 * contact list, head teachers and their rating, feedback, shipping addresses and city data, the
 * study-manager service and its IM contacts. Answers come from the request and the state of
 * data/home.json (plus the users, classes and orders of the other seed files); check-ins,
 * ratings, feedback, addresses, read notices, service applications and orders are kept in it.
 */
public class HomeHandlers {

    static final String DAY = "yyyy-MM-dd";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static void register(final StandIn server) {
        // ---- home feed
        server.method("Common.KeCheng.GetShouYeData", call -> homeData(server, call));
        server.method("Common.KeCheng.GetShouYeTuiJianShop", call -> {
            int examId = call.num("ExamId", 0);
            int page = Math.max(1, call.num("PageIndex", 1));
            int size = Math.max(1, call.num("PageSize", 10));
            JsonArray all = packagesOf(server, examId, call.user());
            JsonObject data = new JsonObject();
            data.add("PackageList", page(all, page, size));
            data.addProperty("Count", all.size());
            return call.ok(data);
        });
        server.method("Common.APP.GetYaoXian", call -> {
            JsonObject data = new JsonObject();
            data.add("Hengfu", withUrls(server, byExam(server.list("ads"), call.num("ExamId", 0), "AdType", "1"), "ImageUrl", "NewSrc"));
            data.add("Piaofu", withUrls(server, byExam(server.list("ads"), call.num("ExamId", 0), "AdType", "2"), "ImageUrl", "NewSrc"));
            return call.ok(data);
        });
        server.method("Android.WangXiaoV2.GetShouYeCountDownData", call -> countDown(server, call));
        server.method("Android.WangXiao.GetAppBanner", call -> {
            JsonObject answer = call.ok();
            answer.add("AppBanner", withUrls(server, server.list("appBanners"), "ImageUrl", "NewsUrl"));
            return answer;
        });
        server.method("Android.WangXiao.GetShouYeZhiBo", call -> {
            JsonObject answer = call.ok();
            JsonArray lives = byExam(server.list("homeLives"), call.num("SubjectId", 0), null, null);
            answer.addProperty("Type", lives.size() > 0 ? "1" : "0");
            answer.addProperty("TypeName", lives.size() > 0 ? "直播" : "");
            if (lives.size() > 0) {
                JsonObject live = server.find("lives", "TableId", text(lives.get(0).getAsJsonObject(), "TableId"));
                answer.add("ZhiBo", live != null ? LiveHandlers.liveJson(server, live, call.user()) : lives.get(0));
            }
            return answer;
        });
        server.method("Common.KeCheng.InsertOrder_New", call -> createOrder(server, call));

        // ---- popups and tracking
        server.method("Android.Users.getYearPopup", call -> popup(server, call, "year"));
        server.method("Android.Users.getWeekPopup", call -> popup(server, call, "week"));
        server.method("Android.Users.insertAppNews", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject seen = new JsonObject();
            seen.addProperty("UserGroupId", gid(user));
            seen.addProperty("Type", "week");
            server.list("popupsSeen").add(seen);
            return call.ok();
        });
        server.method("Common.MaiDianJiLu.MaiDianJiLuLog", call -> {
            JsonArray events = call.array("DataList");
            for (JsonElement e : events) {
                server.list("trackEvents").add(e);
            }
            return call.ok(new JsonPrimitive(events.size()));
        });

        // ---- audition
        server.method("Android.KaoYan.GetShiTingLanMuList", call -> call.ok(server.list("auditionSubjects")));
        server.method("Android.KaoYan.GetShouYeShiTingList", call -> call.ok(audition(server, call.num("ExamId", 0),
                call.str("SubjectId"), call.str("FourColumnId"))));
        server.method("Android.WangXiaoV2.GetShouYeShiTingList", call -> call.ok(subjectAudition(server, call.num("ExamId", 0),
                call.str("SubjectId"))));

        // ---- notices
        server.method("Android.WangXiaoV2.GetAppNoticeList", call -> {
            JsonObject user = call.user();
            int page = Math.max(1, call.num("PageIndex", 1));
            int size = Math.max(1, call.num("PageSize", 10));
            JsonArray all = new JsonArray();
            for (JsonElement e : withUrls(server, server.list("notices"), "Content", "ContentFenXiang")) {
                JsonObject n = e.getAsJsonObject();
                // Status 4: read (the list hides the red dot).
                if (user != null && isRead(server, user, n.get("TableId").getAsString())) {
                    n.addProperty("Status", 4);
                }
                all.add(n);
            }
            JsonObject data = new JsonObject();
            data.addProperty("PageIndex", page);
            int total = (all.size() + size - 1) / size;
            data.addProperty("TotalPage", total);
            data.addProperty("HaveNextPage", page < total ? 1 : 0);
            data.add("NewsList", page(all, page, size));
            return call.ok(data);
        });
        server.method("Android.WangXiaoV2.GetInsertMessAge", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            String id = call.str("TableId");
            if (server.find("notices", "TableId", id) == null) {
                return call.fail("消息不存在");
            }
            if (!isRead(server, user, id)) {
                JsonObject read = new JsonObject();
                read.addProperty("UserGroupId", gid(user));
                read.addProperty("TableId", id);
                server.list("noticeReads").add(read);
            }
            return call.ok();
        });
        server.method("Android.WangXiaoV2.MessAgeCount", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            int unread = 0;
            for (JsonElement e : server.list("notices")) {
                if (!isRead(server, user, e.getAsJsonObject().get("TableId").getAsString())) {
                    unread++;
                }
            }
            return call.ok(new JsonPrimitive(unread));
        });

        // ---- mine
        server.method("Android.Wangxiao.GetUserInfo", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject info = new JsonObject();
            info.addProperty("UserName", text(user, "UserName"));
            info.addProperty("NickName", text(user, "NickName"));
            info.addProperty("CommonName", text(user, "NickName"));
            info.addProperty("Mobile", text(user, "Mobile"));
            info.addProperty("Sex", text(user, "Sex"));
            info.addProperty("HeadImageUrl", user.has("HeadImageUrl") ? text(user, "HeadImageUrl") : "");
            info.addProperty("QuestionHuoZanCount", String.valueOf(QaHandlers.operationRows(server, user, 1).size()));
            info.addProperty("QuestionShouCangCount", String.valueOf(QaHandlers.operationRows(server, user, 2).size()));
            info.addProperty("IsQianDao", checkedInToday(server, user) ? 1 : 0);
            return call.ok(info);
        });
        server.method("Android.WangXiaoV2.UserQianDao", call -> checkIn(server, call));
        server.method("Android.WangXiaoV2.JiShuZhiChiList", call -> call.ok(server.list("contacts").size() > 0
                ? server.list("contacts").get(0) : new JsonObject()));
        server.method("Android.WangXiaoV2.GetYiGouMai", call -> purchased(server, call));
        server.method("Android.WangXiaoV2.UserAdvice", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            String text = call.str("ContentYiJian").trim();
            if (text.isEmpty()) {
                return call.fail("请输入反馈内容");
            }
            JsonObject advice = new JsonObject();
            advice.addProperty("UserGroupId", gid(user));
            advice.addProperty("Content", text);
            advice.addProperty("SourceId", call.num("SourceId", 0));
            advice.addProperty("CreateTime", now(TIME));
            server.list("feedback").add(advice);
            return call.ok();
        });

        // ---- head teachers
        server.method("Common.Users.GetBanZhuRenList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("headTeachers")) {
                JsonObject t = e.getAsJsonObject();
                if (hasClassOfExam(server, user, t.get("ExamId").getAsInt())) {
                    JsonObject copy = t.deepCopy();
                    copy.addProperty("HeadImage", server.url(text(t, "HeadImage")));
                    copy.addProperty("ErWeiMa", server.url(text(t, "ErWeiMa")));
                    list.add(copy);
                }
            }
            return call.ok(list);
        });
        server.method("Android.WangXiao.BanZhuRenPingJia", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            String teacher = call.str("HeadTeacherId");
            if (server.find("headTeachers", "BanZhuRenUserGroupId", teacher) == null) {
                return call.fail("班主任不存在");
            }
            int service = call.num("Service", 0), notice = call.num("Notice", 0), process = call.num("Process", 0);
            if (service < 1 || notice < 1 || process < 1) {
                return call.fail("请完成评分");
            }
            int images = 0;
            for (String part : call.parts.keySet()) {
                if (!part.equals("method") && !part.equals("v") && !part.equals("req")) {
                    images++;
                }
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("UserGroupId", gid(user));
            rating.addProperty("HeadTeacherId", teacher);
            rating.addProperty("Service", service);
            rating.addProperty("Notice", notice);
            rating.addProperty("Process", process);
            rating.addProperty("Content", call.str("Content"));
            rating.addProperty("ImgCount", images);
            rating.addProperty("CreateTime", now(TIME));
            server.list("teacherRatings").add(rating);
            return call.ok();
        });

        // ---- addresses
        server.method("Android.Users.GetAddressList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject answer = call.ok();
            answer.add("AddressList", of(server.list("addresses"), gid(user)));
            answer.addProperty("UserTableId", user.get("UserTableId").getAsInt());
            return answer;
        });
        server.method("Android.Users.AddEditAddress", call -> saveAddress(server, call));
        server.method("Android.Users.DeleteAddress", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject address = address(server, user, call.str("TableId"));
            if (address == null) {
                return call.fail("地址不存在");
            }
            server.list("addresses").remove(address);
            return call.ok();
        });
        server.method("Android.Users.SetDefaultAddress", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject address = address(server, user, call.str("TableId"));
            if (address == null) {
                return call.fail("地址不存在");
            }
            boolean makeDefault = call.num("IsDefault", 1) == 1;
            if (makeDefault) {
                for (JsonElement e : of(server.list("addresses"), gid(user))) {
                    e.getAsJsonObject().addProperty("IsDefault", 0);
                }
            }
            address.addProperty("IsDefault", makeDefault ? 1 : 0);
            return call.ok();
        });
        server.method("JianZaoApi.JZSUserInfoV4.GetCityData", call -> {
            JsonObject answer = call.ok();
            answer.add("Data", server.list("cities"));
            answer.addProperty("Total_Size", String.valueOf(server.list("cities").size()));
            return answer;
        });

        // ---- study manager (学管师) and its IM contacts
        LearningManagerHandlers.register(server);
    }

    // ------------------------------------------------------------------------------------------

    private static JsonObject homeData(StandIn server, Call call) {
        int examId = call.num("ExamId", 0);
        JsonObject user = call.user();
        JsonObject data = new JsonObject();
        data.add("BannerList", withUrls(server, byExam(server.list("homeBanners"), examId, null, null), "ImageUrl", "NewSrc"));
        data.add("ShouYeGuangGaoLunBoTuList", withUrls(server, byExam(server.list("homeAds"), examId, null, null), "NewImage", "NewSrc"));
        JsonObject day = examDay(server, examId);
        if (day != null) {
            data.add("ExamDay", day);
        }
        // A home live that the live area also keeps is answered from there (booking state).
        JsonArray lives = new JsonArray();
        for (JsonElement e : withUrls(server, byExam(server.list("homeLives"), examId, null, null), "ZhiBoUrl", "LiveShareUrl")) {
            JsonObject live = server.find("lives", "TableId", text(e.getAsJsonObject(), "TableId"));
            lives.add(live != null ? LiveHandlers.liveJson(server, live, user) : e);
        }
        data.add("ZhiBoList", lives);
        JsonObject newLives = new JsonObject();
        newLives.add("ZhiBoList", lives);
        newLives.add("ClassLessonList", withUrls(server, byExam(server.list("homeReplays"), examId, null, null), "HFUrl"));
        data.add("ZhiBoListNew", newLives);
        JsonArray packages = packagesOf(server, examId, user);
        data.add("PackageList", page(packages, 1, 10));
        data.addProperty("Count", packages.size());
        // Refunds the user still has to confirm (Order area keeps them on the orders).
        JsonArray refunds = new JsonArray();
        if (user != null) {
            for (JsonElement e : server.list("refunds")) {
                JsonObject r = e.getAsJsonObject();
                if (gid(user).equals(text(r, "UserGroupId")) && "1".equals(text(r, "PendingConfirm"))) {
                    JsonObject id = new JsonObject();
                    id.addProperty("orderId", text(r, "orderId"));
                    id.addProperty("subOrderId", text(r, "subOrderId"));
                    id.addProperty("isSubmit", false);
                    refunds.add(id);
                }
            }
        }
        data.add("TuiFeiDanList", refunds);
        return call.ok(data);
    }

    private static JsonObject countDown(StandIn server, Call call) {
        int examId = call.num("ExamId", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : server.list("examDates")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("ExamName", examName(server, d.get("ExamId").getAsInt()));
            item.addProperty("Days", daysUntil(d));
            item.addProperty("DateName", text(d, "DateNameNew"));
            item.addProperty("DateNameNew", "");
            list.add(item);
        }
        JsonObject day = examDay(server, examId);
        JsonObject data = new JsonObject();
        data.addProperty("ExamName", day == null ? "" : text(day, "ExamName"));
        data.addProperty("Days", day == null ? 0 : day.get("DaysLeft").getAsInt());
        data.addProperty("DateName", day == null ? "" : "考试");
        data.addProperty("DateNameNew", "");
        data.addProperty("ListStatus", list.size() > 1 ? 1 : 0);
        data.addProperty("OneStatus", day == null ? 0 : 1);
        JsonArray contacts = server.list("contacts");
        data.addProperty("TouSuDianHua", contacts.size() > 0 ? text(contacts.get(0).getAsJsonObject(), "TouSuDianHua") : "");
        data.add("CountDownList", list);
        return call.ok(data);
    }

    private static JsonObject examDay(StandIn server, int examId) {
        JsonObject d = server.find("examDates", "ExamId", examId);
        if (d == null) {
            return null;
        }
        JsonObject day = new JsonObject();
        day.addProperty("ExamId", examId);
        day.addProperty("ExamName", examName(server, examId));
        day.addProperty("DaysLeft", daysUntil(d));
        return day;
    }

    private static String examName(StandIn server, int examId) {
        JsonObject exam = server.find("examTypes", "ExamId", examId);
        return exam == null ? "" : text(exam, "ExamName");
    }

    /** Packages of an exam with the buyer count from the orders; state 1 = this user owns it. */
    private static JsonArray packagesOf(StandIn server, int examId, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (examId != 0 && p.get("ExamId").getAsInt() != examId) {
                continue;
            }
            JsonObject copy = p.deepCopy();
            int buyers = p.has("BuyCount") ? p.get("BuyCount").getAsInt() : 0;
            boolean mine = false;
            for (JsonElement o : server.list("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (text(order, "packageId").equals(text(p, "PackageId")) && isPaid(order)) {
                    buyers++;
                    mine |= user != null && gid(user).equals(text(order, "UserGroupId"));
                }
            }
            copy.addProperty("BuyCount", buyers);
            copy.addProperty("state", mine ? 1 : 0);
            copy.addProperty("ImageUrlList", server.url(text(p, "ImageUrlList")));
            JsonArray images = new JsonArray();
            for (JsonElement i : p.getAsJsonArray("ImageDesList")) {
                images.add(server.url(i.getAsString()));
            }
            copy.add("ImageDesList", images);
            out.add(copy);
        }
        return out;
    }

    static boolean isPaid(JsonObject order) {
        String state = text(order, "orderState");
        return state.equals("3") || state.equals("4") || state.equals("6");
    }

    /** Common.KeCheng.InsertOrder_New: an order for one package; a free package is paid at once. */
    private static JsonObject createOrder(StandIn server, Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        JsonObject pack = server.find("packages", "PackageId", call.str("PackageId"));
        if (pack == null) {
            return call.fail("课程包不存在");
        }
        for (JsonElement o : server.list("orders")) {
            JsonObject order = o.getAsJsonObject();
            if (gid(user).equals(text(order, "UserGroupId")) && text(order, "packageId").equals(text(pack, "PackageId"))
                    && isPaid(order)) {
                return call.fail("您已购买过该课程");
            }
        }
        double price = pack.get("Price").getAsDouble();
        String cash = String.format(Locale.US, "%.2f", price);
        JsonObject order = OrderHandlers.newOrder(server, user, pack, cash);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", text(order, "orderId"));
        data.addProperty("tradeNo", text(order, "tradeNo"));
        data.addProperty("cash", cash);
        data.addProperty("payDou", "0");
        data.addProperty("originalCash", cash);
        data.addProperty("createTime", text(order, "createDate"));
        return call.ok(data);
    }

    private static JsonObject popup(StandIn server, Call call, String type) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        JsonObject report = new JsonObject();
        JsonObject popup = server.find("popups", "Type", type);
        boolean seen = false;
        for (JsonElement e : server.list("popupsSeen")) {
            JsonObject s = e.getAsJsonObject();
            seen |= gid(user).equals(text(s, "UserGroupId")) && type.equals(text(s, "Type"));
        }
        // The app appends "?typeid=nianbao" to the year report's URL: that one carries no query of its own.
        report.addProperty("urls", popup == null ? "" : server.url(text(popup, "Path")) + (type.equals("year") ? "" : "?UserGroupId=" + gid(user)));
        report.addProperty("resultState", popup != null && !seen ? "1" : "0");
        return call.ok(report);
    }

    private static JsonObject audition(StandIn server, int examId, String subjectId, String fourColumnId) {
        JsonObject data = new JsonObject();
        JsonObject exam = server.find("examTypes", "ExamId", examId);
        data.addProperty("ExamId", examId);
        data.addProperty("ExamName", exam == null ? "" : text(exam, "ExamName"));
        JsonArray lessons = new JsonArray();
        for (JsonElement e : server.list("auditionLessons")) {
            JsonObject l = e.getAsJsonObject();
            if ((examId == 0 || l.get("ExamId").getAsInt() == examId)
                    && (subjectId.isEmpty() || subjectId.equals(text(l, "SubjectId")))
                    && (fourColumnId.isEmpty() || fourColumnId.equals(text(l, "FourColumnId")))) {
                JsonObject copy = l.deepCopy();
                copy.addProperty("TsTopUrl", server.url(text(l, "TsTopUrl")));
                copy.addProperty("ImgUrl", server.url(text(l, "ImgUrl")));
                lessons.add(copy);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("ExamId", examId);
        group.addProperty("ExamName", exam == null ? "" : text(exam, "ExamName"));
        group.add("LessonList", lessons);
        JsonArray groups = new JsonArray();
        groups.add(group);
        data.add("ShiTingList", groups);
        return data;
    }

    /** The audition lessons of an exam, one entry per subject (SubjectId: that one), under the ExamId/ExamName the subject tabs read. */
    private static JsonObject subjectAudition(StandIn server, int examId, String subjectId) {
        JsonObject data = audition(server, examId, subjectId, "");
        JsonArray all = data.getAsJsonArray("ShiTingList").get(0).getAsJsonObject().getAsJsonArray("LessonList");
        JsonObject exam = server.find("examTypes", "ExamId", examId);
        JsonArray groups = new JsonArray();
        for (JsonElement e : exam == null ? new JsonArray() : exam.getAsJsonArray("Subjects")) {
            String id = text(e.getAsJsonObject(), "SubjectId");
            JsonArray lessons = new JsonArray();
            for (JsonElement l : all) {
                if (id.equals(text(l.getAsJsonObject(), "SubjectId"))) {
                    lessons.add(l);
                }
            }
            if (lessons.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("ExamId", Integer.parseInt(id));
                group.addProperty("ExamName", text(e.getAsJsonObject(), "SubjectName"));
                group.add("LessonList", lessons);
                groups.add(group);
            }
        }
        data.add("ShiTingList", groups);
        return data;
    }

    private static JsonObject checkIn(StandIn server, Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        if (checkedInToday(server, user)) {
            return call.fail("今天已经签到过了");
        }
        JsonObject check = new JsonObject();
        check.addProperty("UserGroupId", gid(user));
        check.addProperty("Date", now(DAY));
        server.list("checkIns").add(check);
        int reward = 0;
        JsonArray rules = server.list("checkInRewards");
        if (rules.size() > 0) {
            reward = rules.get(0).getAsJsonObject().get("Num").getAsInt();
            OrderHandlers.addCoupon(server, user, reward, "签到奖励");
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", reward);
        return call.ok(data);
    }

    private static boolean checkedInToday(StandIn server, JsonObject user) {
        for (JsonElement e : server.list("checkIns")) {
            JsonObject c = e.getAsJsonObject();
            if (gid(user).equals(text(c, "UserGroupId")) && now(DAY).equals(text(c, "Date"))) {
                return true;
            }
        }
        return false;
    }

    /** Android.WangXiaoV2.GetYiGouMai: the classes the user bought, in the login answer's shape. */
    private static JsonObject purchased(StandIn server, Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        JsonArray classes = new JsonArray();
        for (JsonElement id : user.has("ClassIds") ? user.getAsJsonArray("ClassIds") : new JsonArray()) {
            JsonObject c = server.find("classes", "ClassId", id.getAsString());
            if (c != null) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"ClassId", "ClassName", "ExamId", "ExamName", "SubjectId", "SubjectName", "DirectoryId"}) {
                    item.addProperty(key, text(c, key));
                }
                item.addProperty("DirectoryNam", text(c, "DirectoryName"));
                classes.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("UserGroupId", gid(user));
        data.addProperty("UserTableId", text(user, "UserTableId"));
        data.addProperty("AuthKey", text(user, "AuthKey"));
        data.addProperty("TypeId", user.has("TypeId") ? text(user, "TypeId") : "1");
        data.add("ClassNameList", AccountHandlers.withLikedExam(server, user, classes));
        data.add("ClassExamList", classes);
        data.add("ExpireClass", new JsonArray());
        return call.ok(data);
    }

    private static JsonObject saveAddress(StandIn server, Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        String name = call.str("XingMing").trim();
        String mobile = call.str("Mobile").trim();
        if (name.isEmpty() || call.str("Address").trim().isEmpty()) {
            return call.fail("请填写完整的收货信息");
        }
        if (!mobile.matches("1\\d{10}")) {
            return call.fail("请输入正确的手机号");
        }
        JsonObject province = server.find("cities", "TableId", call.str("Province"));
        JsonObject city = null;
        if (province != null) {
            for (JsonElement e : province.getAsJsonArray("ProveList")) {
                if (call.str("City").equals(text(e.getAsJsonObject(), "TableId"))) {
                    city = e.getAsJsonObject();
                }
            }
        }
        if (province == null || city == null) {
            return call.fail("请选择所在地区");
        }
        int id = call.num("TableId", 0);
        JsonObject address = id > 0 ? address(server, user, String.valueOf(id)) : null;
        if (id > 0 && address == null) {
            return call.fail("地址不存在");
        }
        JsonArray mine = of(server.list("addresses"), gid(user));
        if (address == null) {
            address = new JsonObject();
            address.addProperty("UserGroupId", gid(user));
            address.addProperty("TableId", server.newId());
            server.list("addresses").add(address);
        }
        boolean makeDefault = call.num("IsDefault", 0) == 1 || mine.size() == 0;
        if (makeDefault) {
            for (JsonElement e : mine) {
                e.getAsJsonObject().addProperty("IsDefault", 0);
            }
        }
        address.addProperty("XingMing", name);
        address.addProperty("Mobile", mobile);
        address.addProperty("Address", call.str("Address").trim());
        address.addProperty("IsDefault", makeDefault ? 1 : 0);
        address.addProperty("ProvinceId", text(province, "TableId"));
        address.addProperty("Province", text(province, "CityName"));
        address.addProperty("CityId", text(city, "TableId"));
        address.addProperty("City", text(city, "CityName"));
        return call.ok();
    }

    private static JsonObject address(StandIn server, JsonObject user, String tableId) {
        for (JsonElement e : server.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (gid(user).equals(text(a, "UserGroupId")) && tableId.equals(text(a, "TableId"))) {
                return a;
            }
        }
        return null;
    }

    private static boolean hasClassOfExam(StandIn server, JsonObject user, int examId) {
        for (JsonElement id : user.has("ClassIds") ? user.getAsJsonArray("ClassIds") : new JsonArray()) {
            JsonObject c = server.find("classes", "ClassId", id.getAsString());
            if (c != null && c.get("ExamId").getAsInt() == examId) {
                return true;
            }
        }
        return false;
    }

    private static boolean isRead(StandIn server, JsonObject user, String noticeId) {
        for (JsonElement e : server.list("noticeReads")) {
            JsonObject r = e.getAsJsonObject();
            if (gid(user).equals(text(r, "UserGroupId")) && noticeId.equals(text(r, "TableId"))) {
                return true;
            }
        }
        return false;
    }

    // ---- small helpers shared with OrderHandlers and LearningManagerHandlers

    static String gid(JsonObject user) {
        return text(user, "UserGroupId");
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The items of a collection that belong to one user (field UserGroupId). */
    static JsonArray of(JsonArray list, String userGroupId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (userGroupId.equals(text(e.getAsJsonObject(), "UserGroupId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Items of one exam (ExamId 0 or absent = every exam), optionally with field == value. */
    static JsonArray byExam(JsonArray list, int examId, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            int exam = o.has("ExamId") ? o.get("ExamId").getAsInt() : 0;
            if ((examId == 0 || exam == 0 || exam == examId) && (field == null || value.equals(text(o, field)))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Copies of the items with a relative path in field turned into this server's URL. */
    static JsonArray withUrls(StandIn server, JsonArray list, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            for (String field : fields) {
                String path = text(copy, field);
                if (path.startsWith("/")) {
                    copy.addProperty(field, server.url(path));
                }
            }
            out.add(copy);
        }
        return out;
    }

    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Days from today to the next Month/Day of an examDates entry (course.json). */
    static int daysUntil(JsonObject examDate) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY, Locale.CHINA);
            Date today = f.parse(now(DAY));
            int year = Integer.parseInt(now("yyyy"));
            String md = String.format(Locale.US, "-%02d-%02d", examDate.get("Month").getAsInt(), examDate.get("Day").getAsInt());
            Date next = f.parse(year + md);
            if (next.before(today)) {
                next = f.parse((year + 1) + md);
            }
            return (int) TimeUnit.MILLISECONDS.toDays(next.getTime() - today.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }
}
