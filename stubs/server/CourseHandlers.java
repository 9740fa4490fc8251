package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in methods of "my courses": the course home of an exam, class types, lesson
 * lists, handouts, favourite lessons, watch history and expiry checks. Lessons, class types and
 * handouts come from data/course.json and the classes and users of data/start.json; what a user
 * did (watch records, learnt marks, favourites) is kept in the "learnRecords", "learntLessons"
 * and "favourites" collections. Videos (HLS playlist, AES key, segments) and handouts are files
 * under files/video and files/handout.
 */
public class CourseHandlers {

    public static void register(final StandIn server) {
        // The course home of one exam (SubjectId carries the exam id); the update and the
        // durations variants answer from the same state.
        for (String method : new String[]{"Android.WangXiaoV2.GetChooseClass", "Android.WangXiaoV2.GetChooseClassUpdate",
                "Android.WangXiaoV2.GetChooseClassShiChang"}) {
            server.method(method, call -> {
                JsonObject user = call.user();
                if (user == null) {
                    return call.relogin();
                }
                JsonObject answer = call.ok();
                answer.add("ResultData", chooseClass(server, user, call.num("SubjectId", 0)));
                // The lesson lists' rank button (ExpendData 1) is on when a class of the user's in the exam has it on.
                int rank = 0;
                for (JsonObject c : userClasses(server, user)) {
                    if (c.get("ExamId").getAsInt() == call.num("SubjectId", 0)) {
                        rank |= c.get("ExpendData").getAsInt();
                    }
                }
                answer.addProperty("ExpendData", rank);
                return answer;
            });
        }

        // The class types of an exam (SubjectId 0: of every exam the user has them in), for the
        // class type screen.
        server.method("Android.WangXiaoV2.GetClassList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray groups = new JsonArray();
            int examId = call.num("SubjectId", 0);
            for (JsonElement e : server.list("examTypes")) {
                JsonObject exam = e.getAsJsonObject();
                if (examId != 0 && exam.get("ExamId").getAsInt() != examId) {
                    continue;
                }
                JsonArray types = classTypeList(server, user, exam.get("ExamId").getAsInt(), exam);
                if (types.size() == 0 && examId == 0) {
                    continue;
                }
                JsonObject group = new JsonObject();
                group.addProperty("DirectoryId", exam.get("DirectoryId").getAsInt());
                group.addProperty("DirectoryName", exam.get("DirectoryName").getAsString());
                group.add("ExamId", exam.get("ExamId"));
                group.addProperty("ExamName", exam.get("ExamName").getAsString());
                group.addProperty("Type", 1);
                group.add("ClassTypeList", types);
                groups.add(group);
            }
            return call.ok(groups);
        });

        // Lessons of one class and class type, a page at a time, with the user's classes of the
        // exam as tabs. ClassId 0 asks for the tabs and the first class's lessons; SubjectId is
        // the exam id then, and the class's subject id otherwise.
        server.method("Android.WangXiaoV2.GetClassLessonListNewOne", call -> courseList(server, call));
        server.method("Android.WangXiaoV2.GetClassZhiBoHuiFangLessonList", call -> courseList(server, call));

        // The page of a class's lessons that holds LessonId (the player's lesson list).
        server.method("Android.WangXiaoV2.GetLessonListByLessonId", call -> lessonsAround(server, call));
        server.method("Android.KaoYan.GetLessonListByLessonId", call -> lessonsAround(server, call));

        // One lesson (the Q&A screen plays it).
        server.method("Common.DaYi.GetOneLessonData", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject lesson = server.find("lessons", "LessonId", call.num("LessonId", 0));
            if (lesson == null) {
                return call.fail("课程不存在");
            }
            JsonArray one = new JsonArray(); // CourseSingleBean reads ResultData as a list
            one.add(lessonJson(server, lesson, user));
            return call.ok(one);
        });

        // Handouts of a class.
        server.method("Common.KeCheng.GetJiangYiList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            int classId = call.num("ClassId", 0);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : server.list("handouts")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("ClassId").getAsInt() == classId) {
                    all.add(handoutJson(server, h));
                }
            }
            return call.ok(page(all, call.num("PageIndex", 1), call.num("PageSize", 20)));
        });

        // Exams the user has classes in (tabs of the favourites and history screens).
        server.method("Common.Users.GetExamList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            Map<Integer, String> exams = new LinkedHashMap<>();
            for (JsonObject c : userClasses(server, user)) {
                exams.put(c.get("ExamId").getAsInt(), c.get("ExamName").getAsString());
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, String> e : exams.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("ExamID", e.getKey());
                o.addProperty("ExamName", e.getValue());
                list.add(o);
            }
            return call.ok(list);
        });

        // Favourite lessons of an exam (favourites with FenLei 2 are lessons).
        server.method("Android.WangXiaoV2.GetKeChengShouCangList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            int examId = call.num("ExamId", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.list("favourites")) {
                JsonObject f = e.getAsJsonObject();
                if (!group(user).equals(f.get("UserGroupId").getAsString()) || !f.has("FenLei") || f.get("FenLei").getAsInt() != 2) {
                    continue;
                }
                JsonObject lesson = server.find("lessons", "LessonId", f.get("SbjId").getAsInt());
                if (lesson != null && examOf(server, lesson) == examId) {
                    JsonObject row = lessonJson(server, lesson, user);
                    row.addProperty("ShouCangId", f.get("ShouCangId").getAsInt());
                    rows.add(row);
                }
            }
            int pageIndex = Math.max(1, call.num("PageIndex", 1));
            int pageSize = Math.max(1, call.num("PageSize", 10));
            JsonObject shouCang = new JsonObject();
            JsonObject exam = server.find("examTypes", "ExamId", examId);
            shouCang.addProperty("ExamId", String.valueOf(examId));
            shouCang.addProperty("ExamName", exam == null ? "" : exam.get("ExamName").getAsString());
            shouCang.addProperty("ParentId", exam == null ? 0 : exam.get("DirectoryId").getAsInt());
            shouCang.addProperty("ParentName", exam == null ? "" : exam.get("DirectoryName").getAsString());
            shouCang.add("RecordList", page(rows, pageIndex, pageSize));
            JsonObject data = pageInfo(rows.size(), pageIndex, pageSize);
            data.add("ShouCang", shouCang);
            JsonObject answer = call.ok();
            answer.add("ResultData", data);
            return answer;
        });

        // Watch history of an exam, newest first.
        server.method("Android.WangXiaoV2.GetLearnRecord", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            int examId = call.num("ExamId", 0);
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : server.list("learnRecords")) {
                records.add(e.getAsJsonObject());
            }
            records.sort((a, b) -> Long.compare(b.get("Time").getAsLong(), a.get("Time").getAsLong()));
            for (JsonObject r : records) {
                if (!group(user).equals(r.get("UserGroupId").getAsString())) {
                    continue;
                }
                JsonObject lesson = server.find("lessons", "LessonId", r.get("LessonId").getAsInt());
                if (lesson != null && (examId == 0 || examOf(server, lesson) == examId)) {
                    rows.add(lessonJson(server, lesson, user));
                }
            }
            int pageIndex = Math.max(1, call.num("PageIndex", 1));
            int pageSize = Math.max(1, call.num("PageSize", 10));
            JsonObject data = pageInfo(rows.size(), pageIndex, pageSize);
            JsonObject exam = server.find("examTypes", "ExamId", examId);
            data.addProperty("ExamId", examId);
            data.addProperty("ExamName", exam == null ? "" : exam.get("ExamName").getAsString());
            data.addProperty("ParentId", exam == null ? 0 : exam.get("DirectoryId").getAsInt());
            data.addProperty("ParentName", exam == null ? "" : exam.get("DirectoryName").getAsString());
            data.add("LessonList", page(rows, pageIndex, pageSize));
            JsonObject answer = call.ok();
            answer.add("ResultData", data);
            return answer;
        });

        // Ids of the user's classes whose service has ended (downloaded lessons of them are
        // flagged).
        server.method("Common.Users.CheckXueYuanIsGuoQi", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray expired = new JsonArray();
            for (JsonObject c : userClasses(server, user)) {
                if (isExpired(server, c.get("ClassId").getAsInt())) {
                    expired.add(String.valueOf(c.get("ClassId").getAsInt()));
                }
            }
            return call.ok(expired);
        });
    }

    // ---------------------------------------------------------------- shared with PlayerHandlers

    static String group(JsonObject user) {
        return user.get("UserGroupId").getAsString();
    }

    static List<JsonObject> userClasses(StandIn server, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user.has("ClassIds")) {
            for (JsonElement id : user.getAsJsonArray("ClassIds")) {
                JsonObject c = server.find("classes", "ClassId", id.getAsInt());
                if (c != null) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    static boolean ownsClass(StandIn server, JsonObject user, int classId) {
        for (JsonObject c : userClasses(server, user)) {
            if (c.get("ClassId").getAsInt() == classId) {
                return true;
            }
        }
        return false;
    }

    /** A class's service has ended when its ExpireDate (yyyy-MM-dd, data/course.json) has passed. */
    static boolean isExpired(StandIn server, int classId) {
        JsonObject e = server.find("classExpiry", "ClassId", classId);
        if (e == null) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return e.get("ExpireDate").getAsString().compareTo(today) < 0;
    }

    static int examOf(StandIn server, JsonObject lesson) {
        JsonObject c = server.find("classes", "ClassId", lesson.get("ClassId").getAsInt());
        return c == null ? 0 : c.get("ExamId").getAsInt();
    }

    static JsonObject lastRecord(StandIn server, JsonObject user, int lessonId) {
        for (JsonElement e : server.list("learnRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (group(user).equals(r.get("UserGroupId").getAsString()) && r.get("LessonId").getAsInt() == lessonId) {
                return r;
            }
        }
        return null;
    }

    static boolean isLearnt(StandIn server, JsonObject user, int lessonId) {
        for (JsonElement e : server.list("learntLessons")) {
            JsonObject r = e.getAsJsonObject();
            if (group(user).equals(r.get("UserGroupId").getAsString()) && r.get("LessonId").getAsInt() == lessonId) {
                return true;
            }
        }
        return false;
    }

    static int favouriteId(StandIn server, JsonObject user, int lessonId) {
        for (JsonElement e : server.list("favourites")) {
            JsonObject f = e.getAsJsonObject();
            if (group(user).equals(f.get("UserGroupId").getAsString()) && f.has("FenLei") && f.get("FenLei").getAsInt() == 2
                    && f.get("SbjId").getAsInt() == lessonId) {
                return f.get("ShouCangId").getAsInt();
            }
        }
        return 0;
    }

    /** "2分10秒" for 130 s, "1时0分5秒" for 3605 s: the duration text the lists format. */
    static String shiChang(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return (h > 0 ? h + "时" : "") + m + "分" + s + "秒";
    }

    /** Every field the lesson beans of the app read (ZYCourse, ZYMyCourse, ZYHistory, ZYClassShouCan...). */
    static JsonObject lessonJson(StandIn server, JsonObject lesson, JsonObject user) {
        int lessonId = lesson.get("LessonId").getAsInt();
        int classId = lesson.get("ClassId").getAsInt();
        JsonObject c = server.find("classes", "ClassId", classId);
        JsonObject type = server.find("classTypes", "ClassType", lesson.get("ClassType").getAsInt());
        JsonObject record = lastRecord(server, user, lessonId);
        String video = "files/video/" + lesson.get("Video").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("LessonId", lessonId);
        o.addProperty("LessonName", lesson.get("LessonName").getAsString());
        o.addProperty("ClassId", classId);
        o.addProperty("ClassType", lesson.get("ClassType").getAsInt());
        o.addProperty("ClassTypeName", type == null ? "" : type.get("ClassTypeName").getAsString());
        o.addProperty("OrderId", lesson.get("OrderId").getAsInt());
        o.addProperty("SubjectId", c == null ? 0 : c.get("SubjectId").getAsInt());
        o.addProperty("EExamId", c == null ? 0 : c.get("ExamId").getAsInt());
        o.addProperty("EExamIdName", c == null ? "" : c.get("ExamName").getAsString());
        o.addProperty("ESubjectId", c == null ? 0 : c.get("SubjectId").getAsInt());
        o.addProperty("ESubjectIdName", c == null ? "" : c.get("SubjectName").getAsString());
        o.addProperty("EDirectoryID", c == null ? 0 : c.get("DirectoryId").getAsInt());
        o.addProperty("EDirectoryIDName", c == null ? "" : c.get("DirectoryName").getAsString());
        o.addProperty("EFourColumnID", classId);
        o.addProperty("EFourColumnIDName", c == null ? "" : c.get("ClassName").getAsString());
        o.addProperty("EFiveColumnID", c == null ? 0 : c.get("SubjectId").getAsInt());
        o.addProperty("EFiveColumnIDName", lesson.get("Chapter").getAsString());
        o.addProperty("ESixColumnID", lesson.get("ClassType").getAsInt());
        o.addProperty("ESixColumnIDName", type == null ? "" : type.get("ClassTypeName").getAsString());
        o.addProperty("TsTopUrl", video);
        o.addProperty("HighPath", lesson.has("HighPath") ? lesson.get("HighPath").getAsString() : video + "/hd/output.m3u8");
        o.addProperty("MidPath", video + "/hd/output.m3u8");
        o.addProperty("TwoPath", "");
        o.addProperty("OnePointHalfPath", "");
        o.addProperty("KeShi", String.valueOf(lesson.get("Seconds").getAsInt()));
        o.addProperty("ShiChang", shiChang(lesson.get("Seconds").getAsInt()));
        o.addProperty("IsAllow", lesson.get("IsAllow").getAsInt());
        o.addProperty("CloseDown", lesson.get("CloseDown").getAsInt());
        o.addProperty("IsHaveLearned", isLearnt(server, user, lessonId) ? 1 : 0);
        o.addProperty("PlayPosition", record == null ? 0 : record.get("PlayPosition").getAsInt());
        o.addProperty("LearnDate", record == null ? "" : record.get("LearnDate").getAsString());
        o.addProperty("ShouCangId", favouriteId(server, user, lessonId));
        o.addProperty("IsGuoQi", isExpired(server, classId) ? "0" : "1");
        // A recorded live's lesson plays as the replay that the live data keeps under its LessonId.
        JsonObject replay = lesson.has("Replay") ? server.find("homeReplays", "LessonId", lesson.get("Replay").getAsInt()) : null;
        if (replay != null) {
            for (String key : new String[]{"HFStatus", "HFType", "HFToken", "HFDomain", "HFNum", "HFServiceType"}) {
                o.add(key, replay.get(key));
            }
            o.addProperty("HFUrl", replay.has("HFUrl") ? server.url(replay.get("HFUrl").getAsString()) : "");
            o.addProperty("HFDuration", String.valueOf(lesson.get("Seconds").getAsInt() * 1000L));
        }
        return o;
    }

    static JsonObject handoutJson(StandIn server, JsonObject h) {
        JsonObject lessonClass = server.find("classes", "ClassId", h.get("ClassId").getAsInt());
        JsonObject type = server.find("classTypes", "ClassType", h.get("ClassType").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("HandoutID", h.get("HandoutID").getAsInt());
        o.addProperty("HandoutName", h.get("HandoutName").getAsString());
        o.addProperty("TypeName", h.get("TypeName").getAsString());
        // "Url", when a handout has it, is a path of this server that a test answers itself
        o.addProperty("DownloadUrl", server.url(h.has("Url") ? h.get("Url").getAsString() : "/files/handout/" + h.get("File").getAsString()));
        o.addProperty("ClassID", h.get("ClassId").getAsInt());
        o.addProperty("ClassType", h.get("ClassType").getAsInt());
        o.addProperty("ClassTypeName", type == null ? "" : type.get("ClassTypeName").getAsString());
        o.addProperty("EExamId", lessonClass == null ? 0 : lessonClass.get("ExamId").getAsInt());
        o.addProperty("EExamIdName", lessonClass == null ? "" : lessonClass.get("ExamName").getAsString());
        o.addProperty("ESubjectId", lessonClass == null ? 0 : lessonClass.get("SubjectId").getAsInt());
        o.addProperty("ESubjectIdName", lessonClass == null ? "" : lessonClass.get("SubjectName").getAsString());
        o.addProperty("EDirectoryID", lessonClass == null ? 0 : lessonClass.get("DirectoryId").getAsInt());
        o.addProperty("EDirectoryIDName", lessonClass == null ? "" : lessonClass.get("DirectoryName").getAsString());
        return o;
    }

    static JsonArray page(List<JsonObject> all, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, pageIndex) - 1) * Math.max(1, pageSize);
        for (int i = from; i < all.size() && i < from + Math.max(1, pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Paging fields under every name the lesson beans use. */
    static JsonObject pageInfo(int total, int pageIndex, int pageSize) {
        int pages = Math.max(1, (total + pageSize - 1) / pageSize);
        int more = pageIndex < pages ? 1 : 0;
        JsonObject data = new JsonObject();
        data.addProperty("TotalPage", pages);
        data.addProperty("PageIndex", pageIndex);
        data.addProperty("CurrentPage", pageIndex);
        data.addProperty("HaveNextPage", more);
        data.addProperty("HaveNexPage", more);
        return data;
    }

    /** The lessons of a class and class type (0: all types), in course order. */
    private static List<JsonObject> lessonsOf(StandIn server, int classId, int classType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("ClassId").getAsInt() == classId && (classType == 0 || l.get("ClassType").getAsInt() == classType)) {
                out.add(l);
            }
        }
        out.sort((a, b) -> a.get("OrderId").getAsInt() - b.get("OrderId").getAsInt());
        return out;
    }

    private static JsonArray classTypeList(StandIn server, JsonObject user, int examId, JsonObject exam) {
        JsonArray types = new JsonArray();
        for (JsonElement e : server.list("classTypes")) {
            JsonObject t = e.getAsJsonObject();
            int count = 0;
            boolean learnt = false;
            for (JsonObject c : userClasses(server, user)) {
                if (c.get("ExamId").getAsInt() != examId) {
                    continue;
                }
                for (JsonObject l : lessonsOf(server, c.get("ClassId").getAsInt(), t.get("ClassType").getAsInt())) {
                    count++;
                    learnt |= lastRecord(server, user, l.get("LessonId").getAsInt()) != null;
                }
            }
            if (count == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("Type", 1);
            o.addProperty("ClassType", t.get("ClassType").getAsInt());
            o.addProperty("ClassTypeName", t.get("ClassTypeName").getAsString());
            o.addProperty("ClassShowType", t.get("ClassShowType").getAsInt());
            o.addProperty("PaiXuOrder", t.get("PaiXuOrder").getAsInt());
            o.addProperty("LessonCount", String.valueOf(count));
            o.addProperty("DirectoryId", exam.get("DirectoryId").getAsInt());
            o.addProperty("DirectoryName", exam.get("DirectoryName").getAsString());
            o.addProperty("IsLearn", learnt ? "1" : "0");
            types.add(o);
        }
        return types;
    }

    private static JsonObject chooseClass(StandIn server, JsonObject user, int examId) {
        JsonObject data = new JsonObject();
        data.addProperty("CloseDown", "0");
        data.addProperty("SiteBoFangProtocol", "http");
        data.addProperty("SiteBoFangValue", server.host());
        data.addProperty("SiteTypeValue", server.host());
        data.addProperty("SiteDownProtocol", "http");
        data.addProperty("SiteDownValue", server.host());
        data.addProperty("SiteDownTypeValue", server.host());
        data.addProperty("SiteBoFangPCDN", "0");
        data.addProperty("SiteDownPCDN", "0");
        JsonArray names = new JsonArray();
        JsonObject lastRecord = null;
        JsonObject lastLesson = null;
        int seconds = 0;
        for (JsonObject c : userClasses(server, user)) {
            if (c.get("ExamId").getAsInt() != examId) {
                continue;
            }
            JsonObject n = new JsonObject();
            for (String key : new String[]{"ClassId", "ClassName", "SubjectId", "SubjectName", "ExamId", "ExamName"}) {
                n.add(key, c.get(key));
            }
            names.add(n);
            for (JsonElement e : server.list("learnRecords")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject lesson = server.find("lessons", "LessonId", r.get("LessonId").getAsInt());
                if (group(user).equals(r.get("UserGroupId").getAsString()) && lesson != null
                        && lesson.get("ClassId").getAsInt() == c.get("ClassId").getAsInt()) {
                    seconds += r.get("ShiChang").getAsInt();
                    if (lastRecord == null || r.get("Time").getAsLong() > lastRecord.get("Time").getAsLong()) {
                        lastRecord = r;
                        lastLesson = lesson;
                    }
                }
            }
        }
        data.add("ClassNameList", names);
        data.add("ClassExamList", names);
        JsonArray groups = new JsonArray();
        JsonObject exam = server.find("examTypes", "ExamId", examId);
        if (exam != null && names.size() > 0) {
            JsonArray types = classTypeList(server, user, examId, exam);
            // The user's own class types, then one entry that opens the class type screen.
            JsonObject mine = new JsonObject();
            mine.addProperty("ExamId", examId);
            mine.addProperty("ExamName", exam.get("ExamName").getAsString());
            mine.addProperty("DirectoryId", 0);
            mine.addProperty("DirectoryName", exam.get("DirectoryName").getAsString());
            mine.addProperty("Type", 1);
            mine.addProperty("ClassType", 0);
            mine.addProperty("ClassTypeName", "我的课程");
            mine.addProperty("OrderId", "1");
            mine.addProperty("LessonCount", String.valueOf(types.size()));
            mine.add("ClassTypeList", types);
            groups.add(mine);
            // The class types of the whole directory: no one exam (the class type screen lists every exam).
            JsonObject all = mine.deepCopy();
            all.addProperty("ExamId", 0);
            all.addProperty("ExamName", "");
            all.addProperty("DirectoryId", exam.get("DirectoryId").getAsInt());
            all.addProperty("Type", 2);
            all.addProperty("ClassTypeName", "课程分类");
            all.addProperty("OrderId", "2");
            all.add("ClassTypeList", new JsonArray());
            groups.add(all);
        }
        data.add("ClassList", groups);
        JsonObject top = new JsonObject();
        top.addProperty("ClassId", lastLesson == null ? 0 : lastLesson.get("ClassId").getAsInt());
        top.addProperty("TotalLearnHour", seconds / 3600);
        top.addProperty("LastListen", lastRecord == null ? "" : lastRecord.get("LearnDate").getAsString());
        top.addProperty("LeftExamDay", leftExamDays(server, examId));
        JsonObject date = server.find("examDates", "ExamId", examId);
        top.addProperty("DateNameNew", date == null ? "" : date.get("DateNameNew").getAsString());
        JsonObject lessonObj = lastLesson == null ? new JsonObject() : lessonJson(server, lastLesson, user);
        if (lastLesson != null) {
            lessonObj.addProperty("ListIndex", lessonsOf(server, lastLesson.get("ClassId").getAsInt(),
                    lastLesson.get("ClassType").getAsInt()).indexOf(lastLesson));
        }
        top.add("LessonObj", lessonObj);
        data.add("TopInfo", top);
        return data;
    }

    private static int leftExamDays(StandIn server, int examId) {
        JsonObject date = server.find("examDates", "ExamId", examId);
        if (date == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar exam = Calendar.getInstance();
        exam.set(now.get(Calendar.YEAR), date.get("Month").getAsInt() - 1, date.get("Day").getAsInt(), 23, 59, 59);
        if (exam.before(now)) {
            exam.add(Calendar.YEAR, 1);
        }
        return (int) ((exam.getTimeInMillis() - now.getTimeInMillis()) / (24L * 3600 * 1000));
    }

    private static JsonObject courseList(StandIn server, Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        int classId = call.num("ClassId", 0);
        int classType = call.num("ClassType", 0);
        int subjectId = call.num("SubjectId", 0);
        JsonArray tabs = new JsonArray();
        for (JsonObject c : userClasses(server, user)) {
            boolean inScope = classId > 0 ? c.get("ClassId").getAsInt() == classId
                    : c.get("ExamId").getAsInt() == subjectId || c.get("SubjectId").getAsInt() == subjectId;
            if (!inScope || lessonsOf(server, c.get("ClassId").getAsInt(), classType).isEmpty()) {
                continue;
            }
            JsonObject type = server.find("classTypes", "ClassType", classType);
            JsonObject tab = new JsonObject();
            tab.addProperty("ClassId", c.get("ClassId").getAsInt());
            tab.addProperty("ClassName", c.get("ClassName").getAsString());
            tab.addProperty("FiveId", c.get("SubjectId").getAsInt());
            tab.addProperty("ClassShowType", type == null ? 1 : type.get("ClassShowType").getAsInt());
            tab.addProperty("PaiXuOrder", type == null ? 0 : type.get("PaiXuOrder").getAsInt());
            tab.addProperty("IsCurrentLesson", 0);
            tab.addProperty("IsGuoQi", isExpired(server, c.get("ClassId").getAsInt()) ? "0" : "1");
            tabs.add(tab);
        }
        List<JsonObject> rows = new ArrayList<>();
        int shownClass = classId > 0 ? classId : tabs.size() > 0 ? tabs.get(0).getAsJsonObject().get("ClassId").getAsInt() : 0;
        if (shownClass > 0 && ownsClass(server, user, shownClass)) {
            boolean hideLearnt = call.num("IsYiXueKeCheng", 0) == 1;
            for (JsonObject l : lessonsOf(server, shownClass, classType)) {
                if (!hideLearnt || !isLearnt(server, user, l.get("LessonId").getAsInt())) {
                    rows.add(lessonJson(server, l, user));
                }
            }
            // IsPaiXu 1 lists the newest lesson first.
            if (call.num("IsPaiXu", 0) == 1) {
                java.util.Collections.reverse(rows);
            }
        }
        int pageIndex = Math.max(1, call.num("PageIndex", 1));
        int pageSize = Math.max(1, call.num("PageSize", 10));
        JsonObject data = pageInfo(rows.size(), pageIndex, pageSize);
        data.addProperty("IsShow", tabs.size() > 1 ? 1 : 0);
        data.add("ClassList", tabs);
        data.add("LessonList", page(rows, pageIndex, pageSize));
        JsonObject answer = call.ok();
        answer.add("ResultData", data);
        return answer;
    }

    private static JsonObject lessonsAround(StandIn server, Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        JsonObject lesson = server.find("lessons", "LessonId", call.num("LessonId", 0));
        if (lesson == null) {
            return call.fail("课程不存在");
        }
        int classId = lesson.get("ClassId").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        int at = 0;
        List<JsonObject> lessons = lessonsOf(server, classId, lesson.get("ClassType").getAsInt());
        for (JsonObject l : lessons) {
            if (l == lesson) {
                at = rows.size();
            }
            rows.add(lessonJson(server, l, user));
        }
        int pageSize = Math.max(1, call.num("PageSize", 10));
        // PageIndex 0 asks for the page that holds the lesson.
        int pageIndex = call.num("PageIndex", 0) > 0 ? call.num("PageIndex", 0) : at / pageSize + 1;
        JsonObject data = pageInfo(rows.size(), pageIndex, pageSize);
        data.addProperty("IsShow", 0);
        JsonObject c = server.find("classes", "ClassId", classId);
        JsonObject tab = new JsonObject();
        tab.addProperty("ClassId", classId);
        tab.addProperty("ClassName", c == null ? "" : c.get("ClassName").getAsString());
        tab.addProperty("IsCurrentLesson", 1);
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        data.add("ClassList", tabs);
        data.add("LessonList", page(rows, pageIndex, pageSize));
        JsonObject answer = call.ok();
        answer.add("ResultData", data);
        return answer;
    }
}
