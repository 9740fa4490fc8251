package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Stand-in methods of the video player: play and download hosts of an exam, play
 * lines, progress upload, play error log, learnt marks and the two ratings. Progress goes to the
 * "learnRecords" collection that the course home, history and lesson lists (CourseHandlers) read.
 */
public class PlayerHandlers {

    public static void register(final StandIn server) {
        // Play and download hosts of an exam: this server.
        server.method("Common.APP.GetXianlu", call -> {
            if (call.user() == null) {
                return call.relogin();
            }
            if (server.find("examTypes", "ExamId", call.num("ExamId", 0)) == null) {
                return call.fail("考试不存在");
            }
            JsonObject domain = new JsonObject();
            domain.addProperty("UrlProtocol", "http");
            domain.addProperty("UrlHost", server.host());
            domain.addProperty("DownProtocol", "http");
            domain.addProperty("DownHost", server.host());
            return call.ok(domain);
        });

        // The play lines a user can switch between; every line is served by this server.
        server.method("Common.APP.XianLuQieHuan", call -> {
            if (call.user() == null) {
                return call.relogin();
            }
            JsonArray lines = new JsonArray();
            for (JsonElement e : server.list("playLines")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.addProperty("HttpProtocol", "http");
                line.addProperty("SiteBoFangValue", server.host());
                lines.add(line);
            }
            return call.ok(lines);
        });

        // Progress upload: CurrPosition (ms) becomes the lesson's play position, and the time
        // studied grows to the furthest position reached.
        server.method("Common.Users.PlayOnline", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject lesson = server.find("lessons", "LessonId", call.num("LessonId", 0));
            if (lesson == null || !CourseHandlers.ownsClass(server, user, lesson.get("ClassId").getAsInt())) {
                return call.fail("课程不存在");
            }
            if (CourseHandlers.isExpired(server, lesson.get("ClassId").getAsInt())) {
                return call.fail("服务到期，课件无法查看");
            }
            JsonObject record = CourseHandlers.lastRecord(server, user, lesson.get("LessonId").getAsInt());
            if (record == null) {
                record = new JsonObject();
                record.addProperty("UserGroupId", CourseHandlers.group(user));
                record.addProperty("LessonId", lesson.get("LessonId").getAsInt());
                record.addProperty("ShiChang", 0);
                server.list("learnRecords").add(record);
            }
            int position = Math.max(0, call.num("CurrPosition", 0));
            record.addProperty("PlayPosition", position);
            record.addProperty("ShiChang", Math.max(record.get("ShiChang").getAsInt(), position / 1000));
            record.addProperty("Time", System.currentTimeMillis());
            record.addProperty("LearnDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            return call.ok();
        });

        // Play errors reported by the player; answered with the play lines so it can switch.
        server.method("Common.APP.ServerlogPlay", call -> {
            JsonObject log = new JsonObject();
            log.addProperty("LessonId", call.str("LessonId"));
            log.addProperty("Brand", call.str("Brand"));
            log.addProperty("PlayUrl", call.str("PlayUrl"));
            log.addProperty("MessLog", call.str("MessLog"));
            server.list("playErrorLogs").add(log);
            JsonArray lines = new JsonArray();
            for (JsonElement e : server.list("playLines")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.addProperty("HttpProtocol", "http");
                line.addProperty("SiteBoFangValue", server.host());
                lines.add(line);
            }
            return call.ok(lines);
        });

        // Status 1 marks the lesson learnt, 0 takes the mark away.
        server.method("Common.Users.LessonLearnList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            int lessonId = call.num("LessonId", 0);
            if (server.find("lessons", "LessonId", lessonId) == null) {
                return call.fail("课程不存在");
            }
            boolean learnt = call.num("Status", 0) == 1;
            Iterator<JsonElement> it = server.list("learntLessons").iterator();
            while (it.hasNext()) {
                JsonObject r = it.next().getAsJsonObject();
                if (CourseHandlers.group(user).equals(r.get("UserGroupId").getAsString()) && r.get("LessonId").getAsInt() == lessonId) {
                    it.remove();
                }
            }
            if (learnt) {
                JsonObject r = new JsonObject();
                r.addProperty("UserGroupId", CourseHandlers.group(user));
                r.addProperty("LessonId", lessonId);
                server.list("learntLessons").add(r);
            }
            JsonObject answer = call.ok();
            String message = learnt ? "已标记为已学" : "已取消已学标记";
            answer.addProperty("errMsg", message);
            answer.addProperty("Message", message);
            JsonObject record = new JsonObject();
            record.addProperty("LessonId", lessonId);
            answer.add("RecordData", record);
            return answer;
        });

        // Rating of the courseware (smoothness, handout, volume 0-5) and of the teacher
        // (learning, difficulty, easy, detailed 0-5; 0 = not rated), each with a text and up to ImgCount images.
        server.method("Android.WangXiao.KeJianPingJia", call -> rate(server, call, "courseware", "Smooth", "Handout", "Volume"));
        server.method("Android.WangXiao.JiaoShiKeJianPingJia", call -> rate(server, call, "teacher", "Learning", "Difficulty", "Easy", "Detailed"));
    }

    private static JsonObject rate(StandIn server, Call call, String kind, String... scores) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        if (server.find("lessons", "LessonId", call.num("CoursewareId", 0)) == null) {
            return call.fail("课程不存在");
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("Kind", kind);
        rating.addProperty("UserGroupId", CourseHandlers.group(user));
        rating.addProperty("LessonId", call.num("CoursewareId", 0));
        rating.addProperty("ClassId", call.num("ClassId", 0));
        for (String score : scores) {
            int value = call.num(score, 0);
            if (value < 0 || value > 5) {
                return call.fail("评分无效");
            }
            rating.addProperty(score, value);
        }
        rating.addProperty("Content", call.str("Content"));
        int images = 0;
        for (String part : call.parts.keySet()) {
            if (!part.equals("method") && !part.equals("v") && !part.equals("req")) {
                images++;
            }
        }
        rating.addProperty("Images", images);
        server.list("ratings").add(rating);
        JsonObject answer = call.ok();
        answer.addProperty("errMsg", "评价成功，感谢您的反馈");
        answer.addProperty("Message", "评价成功，感谢您的反馈");
        return answer;
    }
}
