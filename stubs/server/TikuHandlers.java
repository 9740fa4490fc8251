package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in methods of the question-bank catalogue: the question bank of an exam, paper
 * lists by directory, type and lesson, exam-type lists, the error book (lists, paper errors,
 * delete), practice records, favourite questions, expiry checks of downloaded papers and the
 * question types of focused practice. Papers and records are ExamHandlers' state
 * (tikuPapers, examRecords, favourites); directories and paper types come from data/tiku.json.
 */
public class TikuHandlers {

    public static void register(final StandIn server) {
        // The question bank of a subject: its directories with the paper types they hold, and
        // the user's progress.
        StandIn.Handler bank = call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int subject = call.num("SubjectId", 0);
            JsonArray dirs = new JsonArray();
            for (JsonObject dir : directories(server, subject)) {
                JsonObject d = new JsonObject();
                int dirId = dir.get("DirectoryId").getAsInt();
                d.addProperty("DirectoryId", dirId);
                d.addProperty("DirectoryName", dir.get("DirectoryName").getAsString());
                d.addProperty("PaperType", 0);
                d.addProperty("PaperTypeName", "");
                d.addProperty("Type", 2);
                JsonArray types = new JsonArray();
                int count = 0;
                for (Map.Entry<Integer, Integer> t : paperTypeCounts(server, dirId, false).entrySet()) {
                    JsonObject pt = new JsonObject();
                    // Type 1 opens the papers of the type, type 2 a second-level list of exam types
                    pt.addProperty("Type", server.find("tikuPaperTypes", "PaperType", t.getKey()).get("Type").getAsInt());
                    pt.addProperty("DirectoryId", dirId);
                    pt.addProperty("DirectoryName", dir.get("DirectoryName").getAsString());
                    pt.addProperty("PaperType", t.getKey());
                    pt.addProperty("PaperTypeName", paperTypeName(server, t.getKey()));
                    pt.addProperty("PaperCount", String.valueOf(t.getValue()));
                    pt.addProperty("SubjectId", dir.get("SubjectId").getAsInt());
                    types.add(pt);
                    count += t.getValue();
                }
                d.addProperty("PaperCount", count);
                d.add("TExamPaperTypeList", types);
                dirs.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("TopInfo", topInfo(server, user, subject));
            data.add("PaperList", dirs);
            return call.ok(data);
        };
        server.method("Common.TiKu.GetChooseExamListNew", bank);
        server.method("Common.TiKu.GetChooseExamListNewUpdate", bank);
        server.method("Android.KaoYan.GetChooseClassUpDate", bank);

        // The same directories as classes (IsError 0), or with the user's error counts (the error
        // book's Android.KaoYan.GetErrorList).
        StandIn.Handler classes = call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int subject = call.num("SubjectId", 0);
            boolean errors = call.num("IsError", 0) == 1 || "Android.KaoYan.GetErrorList".equals(call.method);
            JsonArray list = new JsonArray();
            for (JsonObject dir : directories(server, subject)) {
                int dirId = dir.get("DirectoryId").getAsInt();
                JsonObject c = new JsonObject();
                c.addProperty("ExamId", dir.get("ExamId").getAsInt());
                c.addProperty("ExamName", examName(server, dir.get("ExamId").getAsInt()));
                c.addProperty("DirectoryId", dirId);
                c.addProperty("DirectoryName", dir.get("DirectoryName").getAsString());
                JsonArray types = new JsonArray();
                int dirErrors = 0;
                for (Map.Entry<Integer, Integer> t : paperTypeCounts(server, dirId, errors).entrySet()) {
                    int n = errorCount(server, ExamHandlers.group(user), dirId, t.getKey());
                    if (errors && n == 0) continue;
                    dirErrors += n;
                    JsonObject ct = new JsonObject();
                    ct.addProperty("ClassTypeName", paperTypeName(server, t.getKey()));
                    ct.addProperty("DirectoryId", dirId);
                    ct.addProperty("DirectoryName", dir.get("DirectoryName").getAsString());
                    ct.addProperty("ExamErrorCount", n);
                    ct.addProperty("ClassError", n);
                    ct.addProperty("Lessonid", 0);
                    ct.addProperty("Type", 2);
                    ct.addProperty("ClassType", t.getKey());
                    ct.addProperty("LessonCount", String.valueOf(t.getValue()));
                    ct.addProperty("ImgUrl", server.url(dir.get("ImgUrl").getAsString()));
                    JsonArray pts = new JsonArray();
                    JsonObject pt = new JsonObject();
                    pt.addProperty("PaperType", t.getKey());
                    pt.addProperty("PaperTypeName", paperTypeName(server, t.getKey()));
                    pts.add(pt);
                    ct.add("PaperType", pts);
                    types.add(ct);
                }
                if (errors && dirErrors == 0) continue;
                c.addProperty("ExamErrorCount", dirErrors);
                c.add("ClassTypeList", types);
                list.add(c);
            }
            JsonObject data = new JsonObject();
            data.add("ClassList", list);
            data.add("TopInfo", topInfo(server, user, subject));
            return call.ok(data);
        };
        server.method("Android.KaoYan.GetChooseClass", classes);
        server.method("Android.KaoYan.GetErrorList", classes);

        // Exam types (paper types per directory); with IsErrorList 1 only those holding errors.
        server.method("Common.TiKu.GetExamListNew", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            boolean errors = call.num("IsErrorList", 0) == 1;
            JsonArray list = new JsonArray();
            for (JsonObject dir : directories(server, call.num("SubjectId", 0))) {
                int dirId = dir.get("DirectoryId").getAsInt();
                JsonArray types = new JsonArray();
                for (Map.Entry<Integer, Integer> t : paperTypeCounts(server, dirId, errors).entrySet()) {
                    int n = errors ? errorCount(server, ExamHandlers.group(user), dirId, t.getKey()) : t.getValue();
                    if (n == 0) continue;
                    JsonObject et = new JsonObject();
                    et.addProperty("TExamType", t.getKey());
                    et.addProperty("TExamTypeName", paperTypeName(server, t.getKey()));
                    et.addProperty("Type", 1);
                    et.addProperty("DirectoryId", dirId);
                    et.addProperty("DirectoryName", dir.get("DirectoryName").getAsString());
                    et.addProperty("ImgUrl", server.url(dir.get("ImgUrl").getAsString()));
                    et.addProperty("PaperCount", String.valueOf(n));
                    et.addProperty("SubjectId", dir.get("SubjectId").getAsInt());
                    types.add(et);
                }
                if (types.size() == 0) continue;
                JsonObject d = new JsonObject();
                d.addProperty("DirectoryId", dirId);
                d.addProperty("DirectoryName", dir.get("DirectoryName").getAsString());
                d.addProperty("ExamId", dir.get("ExamId").getAsInt());
                d.addProperty("ExamName", examName(server, dir.get("ExamId").getAsInt()));
                d.add("TExamTypeList", types);
                list.add(d);
            }
            return call.ok(list);
        });

        // Papers of a directory (ExamId) and paper type, page by page.
        server.method("Common.TiKu.GetTExamPaperListNew", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int subject = call.num("SubjectId", 0), dirId = call.num("ExamId", 0), type = call.num("PaperType", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject paper : papers(server)) {
                if ((subject == 0 || ExamHandlers.inSubject(paper, subject))
                        && (dirId == 0 || paper.get("DirectoryId").getAsInt() == dirId)
                        && (type == 0 || paper.get("PaperType").getAsInt() == type)) {
                    found.add(paper);
                }
            }
            return call.ok(paperList(server, page(found, call.num("PageIndex", 1), call.num("PageSize", 0))));
        });
        // Papers of a lesson.
        server.method("Android.WangXiao.GetTExamPaperListByLessonClassId", call -> {
            if (call.user() == null) return call.relogin();
            int lesson = call.num("LessonId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject paper : papers(server)) {
                if (lesson != 0 && paper.get("LessonId").getAsInt() == lesson) found.add(paper);
            }
            return call.ok(paperList(server, found));
        });

        // Papers of a lesson with paging (course screens' question bank).
        server.method("Android.KaoYan.GetTExamPaperListByLessonClassId", call -> {
            if (call.user() == null) return call.relogin();
            int lesson = call.num("LessonId", 0), subject = call.num("SubjectId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject paper : papers(server)) {
                if ((lesson != 0 && paper.get("LessonId").getAsInt() == lesson)
                        || (lesson == 0 && subject != 0 && ExamHandlers.inSubject(paper, subject))) {
                    found.add(paper);
                }
            }
            int size = Math.max(1, call.num("PageSize", 10)), index = Math.max(1, call.num("PageIndex", 1));
            int pages = (found.size() + size - 1) / size;
            JsonArray list = new JsonArray();
            for (JsonObject paper : page(found, index, size)) {
                JsonObject p = new JsonObject();
                p.addProperty("PaperId", paper.get("PaperId").getAsInt());
                p.addProperty("PaperName", paper.get("PaperName").getAsString());
                p.addProperty("PaperTypeId", paper.get("PaperType").getAsInt());
                p.addProperty("PaperType", String.valueOf(paper.get("PaperType").getAsInt()));
                p.addProperty("PaperTypeName", paperTypeName(server, paper.get("PaperType").getAsInt()));
                p.addProperty("EDirectoryID", paper.get("DirectoryId").getAsInt());
                p.addProperty("EDirectoryIDName", directoryName(server, paper.get("DirectoryId").getAsInt()));
                p.addProperty("EExamId", paper.get("ExamId").getAsInt());
                p.addProperty("EExamIdName", examName(server, paper.get("ExamId").getAsInt()));
                p.addProperty("ESubjectId", paper.get("SubjectId").getAsInt());
                p.addProperty("TotalCount", ExamHandlers.leaves(paper).size());
                p.addProperty("TotalScore", paper.get("TotalScore").getAsInt());
                p.addProperty("PassScore", paper.get("PassScore").getAsInt());
                p.addProperty("KaoShiSeconds", paper.get("Minutes").getAsInt() * 60);
                p.addProperty("IsGongKai", 1);
                p.addProperty("IsFree", 1);
                p.addProperty("IsKaoShi", 0);
                p.addProperty("IsGuoQi", paper.get("IsGuoQi").getAsString());
                list.add(p);
            }
            JsonObject data = new JsonObject();
            data.addProperty("TotalPage", pages);
            data.addProperty("CurrentPage", index);
            data.addProperty("HaveNexPage", index < pages ? 1 : 0);
            data.add("PaperDataList", list);
            return call.ok(data);
        });

        // Error book, top level: per exam, its directories with the number of wrong questions.
        server.method("Common.TiKu.GetErrorExamListNew", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            Map<Integer, JsonArray> byExam = new LinkedHashMap<>();
            for (JsonElement e : server.list("tikuDirectories")) {
                JsonObject dir = e.getAsJsonObject();
                int n = errorCount(server, ExamHandlers.group(user), dir.get("DirectoryId").getAsInt(), 0);
                if (n == 0) continue;
                JsonObject sub = new JsonObject();
                sub.addProperty("ExamId", dir.get("DirectoryId").getAsInt());
                sub.addProperty("ExamName", dir.get("DirectoryName").getAsString());
                sub.addProperty("ErrorNum", n);
                sub.addProperty("NextLevel", 1);
                byExam.computeIfAbsent(dir.get("ExamId").getAsInt(), k -> new JsonArray()).add(sub);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, JsonArray> x : byExam.entrySet()) {
                JsonObject exam = new JsonObject();
                exam.addProperty("ExamId", x.getKey());
                exam.addProperty("ExamName", examName(server, x.getKey()));
                exam.add("SubList", x.getValue());
                list.add(exam);
            }
            return call.ok(list);
        });

        // Error book, papers: the user's records of a directory and paper type that still hold
        // wrong questions, page by page.
        server.method("Common.TiKu.GetTExamPaperErrorListNew", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int dirId = call.num("SubjectId", 0), type = call.num("PaperType", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : errorRecords(server, ExamHandlers.group(user))) {
                JsonObject paper = ExamHandlers.paper(server, r.get("PaperId").getAsInt());
                if (dirId != 0 && !ExamHandlers.inSubject(paper, dirId)) continue;
                if (type != 0 && paper.get("PaperType").getAsInt() != type) continue;
                JsonObject row = new JsonObject();
                row.addProperty("RId", r.get("RId").getAsInt());
                row.addProperty("PaperId", paper.get("PaperId").getAsInt());
                row.addProperty("PaperName", paper.get("PaperName").getAsString());
                row.addProperty("PaperTypeName", paperTypeName(server, paper.get("PaperType").getAsInt()));
                row.addProperty("ErrorNum", String.valueOf(r.getAsJsonArray("Wrong").size()));
                row.addProperty("IsTrue", paper.get("State").getAsInt() == 1 ? 1 : 0);
                row.addProperty("IsGuoQi", paper.get("IsGuoQi").getAsString());
                rows.add(row);
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, call.num("PageIndex", 1), call.num("PageSize", 0))) list.add(row);
            return call.ok(list);
        });

        // Error book, delete: the wrong lists of the records in RIdList ("5,7,") or RId are cleared.
        server.method("Android.Product.DeleteErrorRecord", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            List<String> ids = new ArrayList<>();
            for (String id : (call.str("RIdList") + "," + call.str("RId")).split(",")) {
                if (!id.trim().isEmpty() && !"0".equals(id.trim())) ids.add(id.trim());
            }
            int deleted = 0;
            for (String id : ids) {
                JsonObject r = server.find("examRecords", "RId", id);
                if (r != null && ExamHandlers.group(user).equals(r.get("UserGroupId").getAsString()) && r.has("Wrong")) {
                    r.add("Wrong", new JsonArray());
                    deleted++;
                }
            }
            if (deleted == 0) return call.fail("没有可删除的错题记录");
            JsonObject answer = call.ok(new JsonArray());
            answer.addProperty("errMsg", "已删除" + deleted + "份试卷的错题");
            return answer;
        });

        // Practice records, grouped by exam (unfinished ones can be continued).
        server.method("Android.WangXiao.GetExamRecordList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            Map<Integer, JsonArray> byExam = new LinkedHashMap<>();
            for (JsonElement e : server.list("examRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (!ExamHandlers.group(user).equals(r.get("UserGroupId").getAsString())) continue;
                JsonObject paper = ExamHandlers.paper(server, r.get("PaperId").getAsInt());
                if (paper == null) continue;
                boolean done = r.has("Done") && r.get("Done").getAsBoolean();
                if (done && !r.has("Score")) ExamHandlers.mark(paper, r, false);
                JsonObject row = new JsonObject();
                row.addProperty("PaperId", paper.get("PaperId").getAsInt());
                row.addProperty("PaperName", paper.get("PaperName").getAsString());
                row.addProperty("PaperTypeName", paperTypeName(server, paper.get("PaperType").getAsInt()));
                row.addProperty("Score", done ? ExamHandlers.fmt(r.get("Score").getAsDouble()) : "");
                row.addProperty("StartTime", ExamHandlers.str(r, "StartTime"));
                row.addProperty("Staue", done ? "已完成" : "继续答题");
                row.addProperty("RecordId", r.get("RId").getAsInt());
                row.addProperty("IsGuoQi", paper.get("IsGuoQi").getAsString());
                row.addProperty("IsTrue", paper.get("State").getAsInt() == 1 ? 1 : 0);
                row.addProperty("LastQuestionIndex", ExamHandlers.str(r, "LastQuestionIndex"));
                byExam.computeIfAbsent(paper.get("DirectoryId").getAsInt(), k -> new JsonArray()).add(row);
            }
            return call.ok(groups(server, byExam));
        });

        // Favourite questions, grouped by exam, one row per paper.
        server.method("Android.WangXiao.GetShiTiShouCangList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            Map<Integer, Integer> perPaper = new LinkedHashMap<>();
            for (JsonElement e : server.list("favourites")) {
                JsonObject f = e.getAsJsonObject();
                if (ExamHandlers.group(user).equals(f.get("UserGroupId").getAsString())
                        && (!f.has("FenLei") || f.get("FenLei").getAsInt() == 1)) {
                    perPaper.merge(f.get("PaperId").getAsInt(), 1, Integer::sum);
                }
            }
            Map<Integer, JsonArray> byExam = new LinkedHashMap<>();
            for (Map.Entry<Integer, Integer> x : perPaper.entrySet()) {
                JsonObject paper = ExamHandlers.paper(server, x.getKey());
                if (paper == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("PaperId", x.getKey());
                row.addProperty("PaperName", paper.get("PaperName").getAsString());
                row.addProperty("PaperTypeName", paperTypeName(server, paper.get("PaperType").getAsInt()));
                row.addProperty("AllCount", String.valueOf(x.getValue()));
                row.addProperty("SumScore", ExamHandlers.fmt(paper.get("TotalScore").getAsDouble()));
                row.addProperty("AvgScore", "");
                row.addProperty("Time", "");
                row.addProperty("IsTrue", paper.get("State").getAsInt() == 1 ? 1 : 0);
                row.addProperty("IsGuoQi", paper.get("IsGuoQi").getAsString());
                byExam.computeIfAbsent(paper.get("DirectoryId").getAsInt(), k -> new JsonArray()).add(row);
            }
            return call.ok(groups(server, byExam));
        });

        // Expiry of downloaded papers (TypeId 1, PaperId "12,15"): "0" marks an expired paper.
        server.method("Common.TiKu.CheckExpiresList", call -> {
            if (call.user() == null) return call.relogin();
            JsonArray list = new JsonArray();
            if (call.num("TypeId", 0) == 1) {
                for (String id : call.str("PaperId").split(",")) {
                    JsonObject paper = id.trim().isEmpty() ? null : server.find("tikuPapers", "PaperId", id.trim());
                    if (paper == null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("PaperId", paper.get("PaperId").getAsInt());
                    o.addProperty("IsGuoQi", paper.get("IsGuoQi").getAsString());
                    list.add(o);
                }
            }
            return call.ok(list);
        });

        // Focused practice: the question types found in each subject's papers.
        server.method("Android.WangXiaoV2.GetExamTypeList", call -> {
            if (call.user() == null) return call.relogin();
            int subject = call.num("SubjectId", 0);
            JsonArray list = new JsonArray();
            for (JsonObject dir : directories(server, subject)) {
                Map<Integer, String> types = new LinkedHashMap<>();
                for (JsonObject paper : papers(server)) {
                    if (paper.get("DirectoryId").getAsInt() != dir.get("DirectoryId").getAsInt()) continue;
                    for (JsonObject q : ExamHandlers.leaves(paper)) {
                        types.putIfAbsent(q.get("SbjType").getAsInt(), q.get("SbjTypeName").getAsString());
                    }
                }
                if (types.isEmpty()) continue;
                JsonArray ke = new JsonArray();
                for (Map.Entry<Integer, String> t : types.entrySet()) {
                    JsonObject k = new JsonObject();
                    k.addProperty("TypeId", t.getKey());
                    k.addProperty("ShiTiTypeName", t.getValue());
                    k.addProperty("TypeRelationId", dir.get("DirectoryId").getAsInt() * 100 + t.getKey());
                    k.addProperty("IsBasicType", t.getKey() <= 4 ? 1 : 0);
                    ke.add(k);
                }
                JsonObject d = new JsonObject();
                d.addProperty("Id", String.valueOf(dir.get("SubjectId").getAsInt()));
                d.addProperty("Name", dir.get("DirectoryName").getAsString());
                d.add("TypeKe", ke);
                list.add(d);
            }
            return call.ok(list);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Papers that are not mock contests or focused practices. */
    static List<JsonObject> papers(StandIn server) {
        return papers(server, false);
    }

    /** Papers that are not mock contests; with practices, the focused practices too. */
    private static List<JsonObject> papers(StandIn server, boolean practices) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("tikuPapers")) {
            if (!ExamHandlers.isContest(e.getAsJsonObject()) && (practices || !e.getAsJsonObject().has("Practice"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Directories whose subject, exam or own id is the given id (all when it is 0). */
    private static List<JsonObject> directories(StandIn server, int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("tikuDirectories")) {
            JsonObject d = e.getAsJsonObject();
            if (id == 0 || id == d.get("SubjectId").getAsInt() || id == d.get("ExamId").getAsInt()
                    || id == d.get("DirectoryId").getAsInt()) {
                out.add(d);
            }
        }
        return out;
    }

    /** Paper count per paper type of a directory, in paper-type order; with practices, the focused practices' too. */
    private static Map<Integer, Integer> paperTypeCounts(StandIn server, int dirId, boolean practices) {
        Map<Integer, Integer> out = new java.util.TreeMap<>();
        for (JsonObject paper : papers(server, practices)) {
            if (paper.get("DirectoryId").getAsInt() == dirId) out.merge(paper.get("PaperType").getAsInt(), 1, Integer::sum);
        }
        return out;
    }

    /** Finished records of a user that still hold wrong questions. */
    private static List<JsonObject> errorRecords(StandIn server, String group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("examRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (!group.equals(r.get("UserGroupId").getAsString()) || !r.has("Done") || !r.get("Done").getAsBoolean()) continue;
            JsonObject paper = ExamHandlers.paper(server, r.get("PaperId").getAsInt());
            if (paper == null) continue;
            if (!r.has("Score")) ExamHandlers.mark(paper, r, false);
            if (r.getAsJsonArray("Wrong").size() > 0) out.add(r);
        }
        return out;
    }

    /** Wrong questions of a user in a directory (and paper type, unless 0). */
    private static int errorCount(StandIn server, String group, int dirId, int type) {
        int n = 0;
        for (JsonObject r : errorRecords(server, group)) {
            JsonObject paper = ExamHandlers.paper(server, r.get("PaperId").getAsInt());
            if (paper.get("DirectoryId").getAsInt() == dirId && (type == 0 || paper.get("PaperType").getAsInt() == type)) {
                n += r.getAsJsonArray("Wrong").size();
            }
        }
        return n;
    }

    private static JsonObject topInfo(StandIn server, JsonObject user, int subject) {
        int answered = 0, right = 0, lastPaper = 0;
        String lastName = "", lastTime = "";
        long last = Long.MIN_VALUE;
        for (JsonElement e : server.list("examRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (!ExamHandlers.group(user).equals(r.get("UserGroupId").getAsString())) continue;
            JsonObject paper = ExamHandlers.paper(server, r.get("PaperId").getAsInt());
            if (paper == null || !(subject == 0 || ExamHandlers.inSubject(paper, subject))) continue;
            if (!r.has("Done") || !r.get("Done").getAsBoolean()) continue;
            if (!r.has("Score")) ExamHandlers.mark(paper, r, false);
            int count = r.getAsJsonObject("Answers").size();
            answered += count;
            right += Math.max(0, count - r.getAsJsonArray("Wrong").size());
            long stopped = ExamHandlers.millis(ExamHandlers.str(r, "StopTime"));
            if (stopped < last) continue; // the latest one
            last = stopped;
            lastPaper = paper.get("PaperId").getAsInt();
            lastName = paper.get("PaperName").getAsString();
            lastTime = ExamHandlers.str(r, "StopTime");
        }
        JsonObject top = new JsonObject();
        top.addProperty("IsKaoShi", lastPaper == 0 ? 0 : 1);
        top.addProperty("ExamTime", lastTime);
        top.addProperty("TotalCount", answered);
        top.addProperty("KaoShiText", lastPaper == 0 ? "还没有做过题" : "上次练习");
        top.addProperty("LastExamPaper", lastName);
        top.addProperty("RightPercent", answered == 0 ? 0 : right * 100 / answered);
        top.addProperty("LastExamRecordPaperId", lastPaper);
        return top;
    }

    private static JsonArray paperList(StandIn server, List<JsonObject> papers) {
        JsonArray list = new JsonArray();
        for (JsonObject paper : papers) {
            JsonObject p = new JsonObject();
            p.addProperty("PaperId", paper.get("PaperId").getAsInt());
            p.addProperty("PaperName", paper.get("PaperName").getAsString());
            p.addProperty("TotalScore", ExamHandlers.fmt(paper.get("TotalScore").getAsDouble()));
            p.addProperty("PassScore", ExamHandlers.fmt(paper.get("PassScore").getAsDouble()));
            p.addProperty("TotalCount", String.valueOf(ExamHandlers.leaves(paper).size()));
            p.addProperty("IsFree", 1);
            p.addProperty("IsGuoQi", paper.get("IsGuoQi").getAsString());
            p.addProperty("PaperTypeName", paperTypeName(server, paper.get("PaperType").getAsInt()));
            p.addProperty("ESubjectId", String.valueOf(paper.get("SubjectId").getAsInt()));
            // the paper's time from now, in the app's "yyyy-MM-dd HH:mm"
            SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            long now = System.currentTimeMillis();
            p.addProperty("KaoShiStartTime", minutes.format(new Date(now)));
            p.addProperty("KaoShiEndTime", minutes.format(new Date(now + paper.get("Minutes").getAsInt() * 60000L)));
            p.addProperty("IsKaoShi", 0);
            p.addProperty("IsGongKai", 1);
            list.add(p);
        }
        return list;
    }

    private static JsonArray groups(StandIn server, Map<Integer, JsonArray> byDirectory) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, JsonArray> x : byDirectory.entrySet()) {
            JsonObject dir = server.find("tikuDirectories", "DirectoryId", x.getKey());
            JsonObject g = new JsonObject();
            g.addProperty("ExamId", String.valueOf(x.getKey()));
            g.addProperty("ExamName", dir == null ? "" : dir.get("DirectoryName").getAsString());
            g.addProperty("ImgUrl", dir == null ? "" : server.url(dir.get("ImgUrl").getAsString()));
            g.addProperty("ParentId", dir == null ? 0 : dir.get("ExamId").getAsInt());
            g.addProperty("ParentName", dir == null ? "" : examName(server, dir.get("ExamId").getAsInt()));
            g.add("RecordList", x.getValue());
            list.add(g);
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.max(0, (Math.max(1, pageIndex) - 1) * pageSize);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    static String paperTypeName(StandIn server, int type) {
        JsonObject t = server.find("tikuPaperTypes", "PaperType", type);
        return t == null ? "" : t.get("PaperTypeName").getAsString();
    }

    static String directoryName(StandIn server, int dirId) {
        JsonObject d = server.find("tikuDirectories", "DirectoryId", dirId);
        return d == null ? "" : d.get("DirectoryName").getAsString();
    }

    private static String examName(StandIn server, int examId) {
        JsonObject e = server.find("examTypes", "ExamId", examId);
        return e == null ? "" : e.get("ExamName").getAsString();
    }
}
