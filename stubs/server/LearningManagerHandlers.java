package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.HomeHandlers.DAY;
import static server.HomeHandlers.TIME;
import static server.HomeHandlers.gid;
import static server.HomeHandlers.now;
import static server.HomeHandlers.of;
import static server.HomeHandlers.page;
import static server.HomeHandlers.text;

/**
 * STAND-IN methods of the study-manager service (学管师) and of its IM contacts (the real backend
 * can't be had; registered by HomeHandlers). A student books a free half-day slot of a study
 * manager, describes the question, can cancel or delete the booking and rates the finished
 * service; the number of bookings is limited by xgsRules of data/home.json. State: xgsSlots,
 * xgsApplications, xgsRatings, imTeachers, imRatings.
 */
public class LearningManagerHandlers {

    /** Service states of an application. */
    static final String WAITING = "1", ANSWERED = "2", FINISHED = "3", CANCELLED = "4";

    public static void register(final StandIn server) {
        server.method("XueGuanShi.XueGuanShiV1.GetData", call -> call.ok(server.list("xgsBanners")));
        server.method("XueGuanShi.XueGuanShiV1.GetDirectoryInfo", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("examTypes")) {
                JsonObject exam = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("ExamId", exam.get("ExamId").getAsInt());
                item.addProperty("ExamName", text(exam, "ExamName"));
                item.add("SubjectList", exam.has("Subjects") ? exam.getAsJsonArray("Subjects") : new JsonArray());
                list.add(item);
            }
            return call.ok(list);
        });
        server.method("XueGuanShi.XueGuanShiV1.GetAuthorizationInfo", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray mine = of(server.list("xgsApplications"), gid(user));
            int limit = limit(server);
            int used = 0;
            JsonObject latest = null, pending = null;
            for (JsonElement e : mine) {
                JsonObject a = e.getAsJsonObject();
                if (!CANCELLED.equals(text(a, "ServiceStatus"))) {
                    used++;
                }
                latest = a;
                if (WAITING.equals(text(a, "ServiceStatus"))) {
                    pending = a;
                }
            }
            boolean entitled = user.has("ClassIds") && user.getAsJsonArray("ClassIds").size() > 0;
            JsonObject data = new JsonObject();
            data.addProperty("Authority", entitled ? "1" : "0");
            data.addProperty("ServiceCount", String.valueOf(used));
            data.addProperty("OpportunityCount", String.valueOf(Math.max(0, limit - used)));
            data.addProperty("Message", entitled ? "" : "购买课程后可预约学管师服务");
            data.addProperty("CommonMessage", "每位学员最多可预约" + limit + "次学管师服务");
            if (latest != null) {
                data.add("ServiceInfo", info(latest));
            }
            if (pending != null) {
                data.add("UnhandleService", info(pending));
            }
            JsonObject answer = call.ok();
            answer.add("Data", data);
            return answer;
        });
        server.method("XueGuanShi.XueGuanShiV1.GetAppointmentTime", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("ApplyTime", now(DAY));
            data.add("AmList", slots(server, "AM"));
            data.add("PmList", slots(server, "PM"));
            return call.ok(data);
        });
        server.method("XueGuanShi.XueGuanShiV1.ApplyService", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            if (!user.has("ClassIds") || user.getAsJsonArray("ClassIds").size() == 0) {
                return call.fail("购买课程后可预约学管师服务");
            }
            int used = 0;
            for (JsonElement e : of(server.list("xgsApplications"), gid(user))) {
                used += CANCELLED.equals(text(e.getAsJsonObject(), "ServiceStatus")) ? 0 : 1;
            }
            if (used >= limit(server)) {
                return call.fail("预约次数已用完");
            }
            JsonObject slot = slot(server, call.str("XgsUserId"), call.str("PeriodTime"));
            if (slot == null) {
                return call.fail("请选择预约时间");
            }
            // Status "1": the slot can be booked; "0": taken.
            if (!"1".equals(text(slot, "Status"))) {
                return call.fail("该时段已被预约");
            }
            slot.addProperty("Status", "0");
            JsonObject a = new JsonObject();
            String id = String.valueOf(server.newId());
            a.addProperty("UserGroupId", gid(user));
            a.addProperty("AppointmentId", id);
            a.addProperty("Id", id);
            a.addProperty("Type", call.str("Type").isEmpty() ? "1" : call.str("Type"));
            a.addProperty("ServiceType", text(a, "Type"));
            a.addProperty("XgsUserId", call.str("XgsUserId"));
            a.addProperty("PeriodTime", call.str("PeriodTime"));
            a.addProperty("ApplyTime", now(TIME));
            a.addProperty("ServiceStatus", WAITING);
            a.addProperty("IfRead", true);
            a.addProperty("QuestionType", "");
            a.addProperty("Content", "");
            a.add("ReplyList", new JsonArray());
            server.list("xgsApplications").add(a);
            return call.ok(applyAnswer(a, "预约成功"));
        });
        server.method("XueGuanShi.XueGuanShiV1.UpdateApplyService", call -> {
            JsonObject a = application(server, call);
            if (a == null) {
                return call.fail("预约不存在");
            }
            if (call.str("QuestionDescribe").trim().isEmpty()) {
                return call.fail("请描述您的问题");
            }
            for (String key : new String[]{"QuestionType", "ExamId", "SubjectId", "QuestionDescribe", "QuestionImage"}) {
                a.addProperty(key, call.str(key));
            }
            a.addProperty("Content", call.str("QuestionDescribe"));
            return call.ok(applyAnswer(a, "提交成功"));
        });
        server.method("XueGuanShi.XueGuanShiV1.CancelServiceApply", call -> {
            JsonObject a = application(server, call);
            if (a == null) {
                return call.fail("预约不存在");
            }
            if (!WAITING.equals(text(a, "ServiceStatus"))) {
                return call.fail("该预约已处理，不能取消");
            }
            a.addProperty("ServiceStatus", CANCELLED);
            free(server, a);
            return call.ok(applyAnswer(a, "已取消"));
        });
        server.method("XueGuanShi.XueGuanShiV1.DeleteApplyService", call -> {
            JsonObject a = application(server, call);
            if (a == null) {
                return call.fail("预约不存在");
            }
            server.list("xgsApplications").remove(a);
            free(server, a);
            return call.ok(applyAnswer(a, "已删除"));
        });
        server.method("XueGuanShi.XueGuanShiV1.GetUserApplyService", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : of(server.list("xgsApplications"), gid(user))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"Id", "ServiceType", "ApplyTime", "ServiceStatus", "QuestionType", "Content"}) {
                    item.addProperty(key, text(a, key));
                }
                item.addProperty("IfRead", a.get("IfRead").getAsBoolean());
                all.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("TotalCount", String.valueOf(all.size()));
            data.add("Data", page(all, Math.max(1, call.num("PageIndex", 1)), Math.max(1, call.num("PageSize", 10))));
            return call.ok(data);
        });
        server.method("XueGuanShi.XueGuanShiV1.GetOneRecordInfo", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject a = null;
            for (JsonElement e : of(server.list("xgsApplications"), gid(user))) {
                if (call.str("RecordId").equals(text(e.getAsJsonObject(), "Id"))) {
                    a = e.getAsJsonObject();
                }
            }
            if (a == null) {
                return call.fail("记录不存在");
            }
            a.addProperty("IfRead", true);
            JsonObject detail = new JsonObject();
            detail.addProperty("Id", text(a, "Id"));
            detail.addProperty("ApplyTime", text(a, "ApplyTime"));
            detail.addProperty("ServiceStatus", text(a, "ServiceStatus"));
            detail.addProperty("Describetion", text(a, "QuestionDescribe"));
            detail.addProperty("Content", text(a, "Content"));
            detail.addProperty("Images", text(a, "QuestionImage"));
            detail.addProperty("Title", "学管师服务 " + text(a, "PeriodTime"));
            detail.addProperty("QuestionType", text(a, "QuestionType"));
            JsonObject subject = subject(server, text(a, "SubjectId"));
            detail.addProperty("SubjetName", subject == null ? "" : text(subject, "SubjectName"));
            detail.addProperty("IfRead", true);
            detail.addProperty("CancelStatusCode", WAITING.equals(text(a, "ServiceStatus")) ? "1" : "0");
            JsonObject data = new JsonObject();
            data.add("Detail", detail);
            if (a.has("Evaluation")) {
                data.add("EvaluationInfo", a.get("Evaluation"));
            }
            data.add("ReplyList", a.getAsJsonArray("ReplyList"));
            return call.ok(data);
        });
        server.method("XueGuanShi.XueGuanShiV1.ServiceValuation", call -> {
            JsonObject a = application(server, call);
            if (a == null) {
                return call.fail("预约不存在");
            }
            if (CANCELLED.equals(text(a, "ServiceStatus"))) {
                return call.fail("已取消的预约不能评价");
            }
            if (a.has("Evaluation")) {
                return call.fail("已评价");
            }
            int stars = call.num("SatisfactionStar", 0);
            if (stars < 1 || stars > 5) {
                return call.fail("请选择满意度");
            }
            JsonObject ev = new JsonObject();
            ev.addProperty("Id", text(a, "Id"));
            ev.addProperty("Satisfaction", String.valueOf(stars));
            ev.addProperty("ServiceAttitude", call.str("ServiceAttitude"));
            ev.addProperty("FinishState", call.str("FinishState"));
            ev.addProperty("Note", call.str("Note"));
            a.add("Evaluation", ev);
            a.addProperty("ServiceStatus", FINISHED);
            return call.ok(applyAnswer(a, "评价成功"));
        });

        // ---- IM contacts of the study managers
        server.method("IM.IMInfo.XGSInfoList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("imTeachers")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("usergroupid", text(t, "XGSUserGroupId"));
                item.addProperty("nickname", text(t, "nickname"));
                item.addProperty("avatar", server.url(text(t, "avatar")));
                item.addProperty("ExamName", text(t, "ExamName"));
                item.addProperty("initialLetter", text(t, "initialLetter"));
                item.addProperty("MessageState", "0");
                item.addProperty("contact", 1);
                list.add(item);
            }
            return call.ok(list);
        });
        server.method("IM.IMInfo.OneXGSInfoList", call -> {
            JsonObject t = server.find("imTeachers", "XGSUserGroupId", call.str("XGSUserGroupId"));
            if (t == null) {
                return call.fail("学管师不存在");
            }
            JsonObject copy = t.deepCopy();
            copy.addProperty("avatar", server.url(text(t, "avatar")));
            return call.ok(copy);
        });
        server.method("IM.IMInfo.XGSXueYuanZhuangTai", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject me = new JsonObject();
            me.addProperty("username", "xy" + gid(user));
            me.addProperty("password", Integer.toHexString(text(user, "AuthKey").hashCode()));
            me.addProperty("createtime", text(user, "CreateTime").isEmpty() ? now(TIME) : text(user, "CreateTime"));
            return call.ok(me);
        });
        server.method("IM.IMInfo.XGSPingJiaList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            if (server.find("imTeachers", "XGSUserGroupId", call.str("XGSUserGroupId")) == null) {
                return call.fail("学管师不存在");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("UserGroupId", gid(user));
            for (String key : new String[]{"XGSUserGroupId", "zhengtipingjiacount", "taiducount", "jishicount", "nenglicount", "contenttxt"}) {
                rating.addProperty(key, call.str(key));
            }
            server.list("imRatings").add(rating);
            return call.ok();
        });
    }

    private static int limit(StandIn server) {
        JsonArray rules = server.list("xgsRules");
        return rules.size() > 0 ? rules.get(0).getAsJsonObject().get("MaxService").getAsInt() : 0;
    }

    private static JsonArray slots(StandIn server, String half) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("xgsSlots")) {
            if (half.equals(text(e.getAsJsonObject(), "Type"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject slot(StandIn server, String teacher, String period) {
        for (JsonElement e : server.list("xgsSlots")) {
            JsonObject s = e.getAsJsonObject();
            if (teacher.equals(text(s, "XgsUserId")) && period.equals(text(s, "Period"))) {
                return s;
            }
        }
        return null;
    }

    private static void free(StandIn server, JsonObject application) {
        JsonObject slot = slot(server, text(application, "XgsUserId"), text(application, "PeriodTime"));
        if (slot != null) {
            slot.addProperty("Status", "1");
        }
    }

    /** The caller's application named by AppointmentId. */
    private static JsonObject application(StandIn server, Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return null;
        }
        for (JsonElement e : of(server.list("xgsApplications"), gid(user))) {
            if (call.str("AppointmentId").equals(text(e.getAsJsonObject(), "AppointmentId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject applyAnswer(JsonObject a, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("AppointmentId", text(a, "AppointmentId"));
        r.addProperty("Message", message);
        r.addProperty("Type", text(a, "Type"));
        r.addProperty("StatusCode", text(a, "ServiceStatus"));
        return r;
    }

    private static JsonObject info(JsonObject a) {
        JsonObject i = new JsonObject();
        i.addProperty("AllpyTime", text(a, "ApplyTime"));
        i.addProperty("AppointmentId", text(a, "AppointmentId"));
        i.addProperty("Message", text(a, "QuestionDescribe"));
        i.addProperty("Type", text(a, "Type"));
        i.addProperty("PeriodTime", text(a, "PeriodTime"));
        return i;
    }

    private static JsonObject subject(StandIn server, String subjectId) {
        for (JsonElement e : server.list("examTypes")) {
            JsonObject exam = e.getAsJsonObject();
            for (JsonElement s : exam.has("Subjects") ? exam.getAsJsonArray("Subjects") : new JsonArray()) {
                if (subjectId.equals(text(s.getAsJsonObject(), "SubjectId"))) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
