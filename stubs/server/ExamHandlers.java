package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in methods of the exam engine and the mock contests: paper questions, answer
 * upload with scoring from the stored correct answers, saved (unfinished) papers, past records,
 * answer images, question favourites, question error reports, and the contest methods.
 * State: tikuPapers (papers with questions, seed data/exam.json, and the focused practices
 * served), examRecords, contestSignups, favourites, questionReports; answer images are kept as files
 * (/files/qa/).
 */
public class ExamHandlers {

    /** The date format the app sends for StartTime/StopTime of an upload. */
    private static final String UPLOAD_TIME = "yyyy年MM月dd日  HH:mm:ss";
    /** The contest time format the app parses (CommonUtils.checkTimeWindow). */
    private static final String CONTEST_TIME = "yyyy/MM/ddHH:mm:ss";

    public static void register(final StandIn server) {
        // Questions of a paper; with IsSave "1" the answers of the user's unfinished record come back.
        server.method("Android.WangXiao.GetTExamPaperSubjectData", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject paper = paper(server, call.num("PaperId", 0));
            if (paper == null) return call.fail("试卷不存在");
            JsonObject record = null;
            if ("1".equals(call.str("IsSave"))) {
                record = record(server, call.num("ExamRecordId", 0));
                if (record == null) record = unfinished(server, group(user), paper.get("PaperId").getAsInt());
            } else if (call.num("RId", 0) > 0) {
                // Redoing the error book: the wrong questions of that record only.
                JsonObject wrongOf = record(server, call.num("RId", 0));
                if (wrongOf != null && !wrongOf.has("Score")) mark(paper, wrongOf, false);
                if (wrongOf != null && group(user).equals(wrongOf.get("UserGroupId").getAsString())) {
                    JsonArray wrong = wrongOf.getAsJsonArray("Wrong");
                    List<JsonObject> redo = new ArrayList<>();
                    for (JsonObject q : questions(paper)) {
                        boolean has = wrong.contains(q.get("SbjId"));
                        if (q.has("Sub")) for (JsonElement sub : q.getAsJsonArray("Sub")) has |= wrong.contains(sub.getAsJsonObject().get("SbjId"));
                        if (has) redo.add(q);
                    }
                    return paperAnswer(server, call, user, paper, null, redo);
                }
            }
            return paperAnswer(server, call, user, paper, record, questions(paper));
        });

        // A finished record with the user's answers and scores (ids may come in either key).
        server.method("Android.WangXiao.GetUserExamRecordData", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int a = call.num("ExamRecordId", 0), b = call.num("PaperId", 0);
            JsonObject record = record(server, a);
            if (record == null || record.get("PaperId").getAsInt() != b) record = record(server, b);
            if (record == null || !group(user).equals(record.get("UserGroupId").getAsString())) {
                return call.fail("没有找到做题记录");
            }
            JsonObject paper = paper(server, record.get("PaperId").getAsInt());
            if (!record.has("Score")) mark(paper, record, false);
            JsonObject answer = paperAnswer(server, call, user, paper, record, questions(paper));
            answer.add("RecordData", recordData(paper, record));
            answer.addProperty("Score", record.get("Score").getAsDouble());
            return answer;
        });

        // Hand-in (IsSave "0") or save for later (IsSave "1") of the answers given.
        server.method("Android.WangXiao.NewUpLoadExamAnswer", call -> upload(server, call, false));
        // Redoing the error book: the record's wrong questions are re-marked from the new answers.
        server.method("Android.Product.UpLoadErrorSubjectAnswer", call -> upload(server, call, true));

        // The user's favourite questions of one paper.
        server.method("Android.WangXiao.GetShouCangPaperQuestionList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject paper = paper(server, call.num("PaperId", 0));
            if (paper == null) return call.fail("试卷不存在");
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject q : questions(paper)) {
                if (favouriteId(server, group(user), q.get("SbjId").getAsInt()) > 0) kept.add(q);
            }
            return paperAnswer(server, call, user, paper, null, kept);
        });

        // One question by its id (a question looked at from a Q&A or a lesson).
        server.method("Common.DaYi.GetOneTExamPaperSubjectData", call -> {
            JsonObject user = call.user();
            int sbjId = call.num("SbjId", 0);
            for (JsonElement e : server.list("tikuPapers")) {
                for (JsonObject q : questions(e.getAsJsonObject())) {
                    boolean hit = q.get("SbjId").getAsInt() == sbjId;
                    if (!hit && q.has("Sub")) {
                        for (JsonElement s : q.getAsJsonArray("Sub")) hit |= s.getAsJsonObject().get("SbjId").getAsInt() == sbjId;
                    }
                    if (hit) {
                        List<JsonObject> one = new ArrayList<>();
                        one.add(q);
                        return paperAnswer(server, call, user, e.getAsJsonObject(), null, one);
                    }
                }
            }
            return call.fail("试题不存在");
        });

        // Focused practice: RecordCount questions of one type (TypeId = SbjType) of a subject.
        server.method("Android.WangXiao.GetTiXingExamQuestionList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int type = call.num("TypeId", 0), count = call.num("RecordCount", 10), subject = call.num("SubjectId", 0);
            List<JsonObject> picked = new ArrayList<>();
            for (JsonObject paper : TikuHandlers.papers(server)) {
                if (!inSubject(paper, subject)) continue;
                for (JsonObject q : questions(paper)) {
                    if (q.get("SbjType").getAsInt() == type && picked.size() < count) picked.add(q);
                }
            }
            // Kept as the user's practice, whose hand-in comes back with PaperId 0.
            user.addProperty("PracticeId", picked.isEmpty() ? "" : practice(server, picked).get("PaperId").getAsString());
            JsonObject answer = call.ok(questionList(server, user, picked, null));
            answer.addProperty("PaperId", 0);
            answer.addProperty("ExamRecordId", 0);
            return answer;
        });

        // Paper state: delete a record (TypeId "2"), keep or update it (other TypeId), or drop a
        // question from the record (SbjId).
        server.method("Android.WangXiao.GetDeleteTExamPaper", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject record = record(server, call.num("RId", 0));
            if (record != null && group(user).equals(record.get("UserGroupId").getAsString())) {
                int sbjId = call.num("SbjId", 0);
                if (sbjId > 0) {
                    record.getAsJsonObject("Answers").remove(String.valueOf(sbjId));
                    if (record.has("Wrong")) record.getAsJsonArray("Wrong").remove(new com.google.gson.JsonPrimitive(sbjId));
                } else if ("2".equals(call.str("TypeId"))) {
                    server.list("examRecords").remove(record);
                } else {
                    record.addProperty("StateChecked", true);
                }
            }
            return call.ok();
        });

        // The server-side state of a paper: 0 usable, 1 withdrawn, 2 replaced by a new version.
        server.method("Android.WangXiao.GetTExamPaper", call -> {
            JsonObject paper = paper(server, call.num("PaperId", 0));
            if (paper == null) return call.fail("试卷不存在");
            JsonObject record = record(server, call.num("RId", 0));
            int state = paper.get("State").getAsInt();
            if (record != null && record.has("StateChecked")) state = 0;
            JsonObject data = new JsonObject();
            data.addProperty("State", state);
            data.addProperty("PaperId", paper.get("PaperId").getAsInt());
            return call.ok(data);
        });

        // Photo answers: every ImageList_n part is kept and gets its own URL.
        server.method("Android.WangXiao.UpLoadAnswerImages", call -> {
            if (call.user() == null) return call.relogin();
            JsonArray urls = new JsonArray();
            for (JsonElement url : QaHandlers.images(server, call)) {
                JsonObject item = new JsonObject();
                item.addProperty("Num", String.valueOf(urls.size() + 1));
                item.addProperty("Url", url.getAsString());
                urls.add(item);
            }
            return call.ok(urls);
        });

        // Collect a question / remove a collected question.
        server.method("Android.WangXiao.ShiTiShouCang", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            // FenLei 1 collects a question (RelationId = SbjId), FenLei 2 a lesson (RelationId = LessonId).
            int sbjId = call.num("RelationId", 0), kind = call.num("FenLei", 1);
            int id = favouriteId(server, group(user), sbjId, kind);
            if (id == 0) {
                id = server.newId();
                JsonObject f = new JsonObject();
                f.addProperty("ShouCangId", id);
                f.addProperty("UserGroupId", group(user));
                f.addProperty("SbjId", sbjId);
                f.addProperty("FenLei", kind);
                f.addProperty("PaperId", call.num("PaperId", 0));
                server.list("favourites").add(f);
            }
            JsonObject data = new JsonObject();
            data.addProperty("Message", "收藏成功");
            data.addProperty("ShouCangId", id);
            return call.ok(data);
        });
        server.method("Android.WangXiao.ShiTiShouCangDelete", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject f = server.find("favourites", "ShouCangId", call.num("ShouCangId", 0));
            if (f == null || !group(user).equals(f.get("UserGroupId").getAsString())) return call.fail("收藏不存在");
            server.list("favourites").remove(f);
            JsonObject answer = call.ok();
            answer.addProperty("errMsg", "已取消收藏");
            JsonObject data = new JsonObject();
            data.addProperty("Message", "已取消收藏");
            data.addProperty("ShouCangId", 0);
            answer.add("ResultData", data);
            return answer;
        });

        // A question reported as faulty.
        server.method("Android.WangXiao.UpLoadTExamSubjectError", call -> {
            if (paper(server, call.num("PaperId", 0)) == null) return call.fail("试卷不存在");
            JsonObject report = new JsonObject();
            report.addProperty("PaperId", call.num("PaperId", 0));
            report.addProperty("SbjId", call.num("SbjId", 0));
            server.list("questionReports").add(report);
            JsonObject answer = call.ok(new JsonArray());
            answer.addProperty("errMsg", "提交成功，感谢您的反馈");
            return answer;
        });

        registerContests(server);
    }

    // ---------------------------------------------------------------- mock contests

    private static void registerContests(final StandIn server) {
        // Running and coming contests of a subject, and the user's finished contest reports.
        server.method("Common.TiKu.GetMoKaoDaSaiExamList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int subject = call.num("SubjectId", 0);
            JsonArray papers = new JsonArray(), reports = new JsonArray();
            for (JsonElement e : server.list("tikuPapers")) {
                JsonObject paper = e.getAsJsonObject();
                if (!isContest(paper) || !inSubject(paper, subject)) continue;
                JsonObject done = finished(server, group(user), paper.get("PaperId").getAsInt());
                if (ended(paper)) {
                    if (done != null) reports.add(reportEntry(paper, done));
                    continue;
                }
                JsonObject item = contestItem(server, user, paper);
                if (done != null) {
                    item.addProperty("type", "1");
                    item.addProperty("RId", done.get("RId").getAsInt());
                }
                papers.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("PaperList", papers);
            data.add("PaperBaoGaoList", reports);
            return call.ok(data);
        });

        // Sign up (TypeId "0") or cancel (TypeId "1") for a contest that has not begun.
        server.method("Common.TiKu.MoKaoBaoMing", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject paper = paper(server, call.num("PaperId", 0));
            if (paper == null || !isContest(paper)) return call.fail("模考不存在");
            if (ended(paper)) return call.fail("模考已结束");
            JsonObject signup = signup(server, group(user), paper.get("PaperId").getAsInt());
            if ("1".equals(call.str("TypeId"))) {
                if (signup != null) server.list("contestSignups").remove(signup);
            } else if (signup == null) {
                signup = new JsonObject();
                signup.addProperty("UserGroupId", group(user));
                signup.addProperty("PaperId", paper.get("PaperId").getAsInt());
                server.list("contestSignups").add(signup);
            }
            return call.ok();
        });

        // Preview of a contest paper: totals and the score of each question type.
        server.method("Common.TiKu.GetMoKaoDaSaiYuLanExamList", call -> {
            JsonObject paper = paper(server, call.num("PaperId", 0));
            if (paper == null) return call.fail("试卷不存在");
            JsonObject data = new JsonObject();
            data.addProperty("ZongShiChang", paper.get("Minutes").getAsInt());
            data.addProperty("CurrentTime", new SimpleDateFormat(CONTEST_TIME, Locale.CHINA).format(new Date()));
            data.addProperty("StratTime", str(paper, "StratTime"));
            data.addProperty("EndTime", str(paper, "EndTime"));
            data.addProperty("KaoShiTiShu", questions(paper).size());
            data.addProperty("ManFen", paper.get("TotalScore").getAsDouble());
            data.addProperty("PaperName", paper.get("PaperName").getAsString());
            data.addProperty("PaperTypeName", TikuHandlers.paperTypeName(server, paper.get("PaperType").getAsInt()));
            JsonArray dec = new JsonArray();
            for (Map.Entry<String, double[]> t : typeTotals(paper).entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("TiXingName", t.getKey());
                d.addProperty("FenShu", t.getValue()[0]);
                dec.add(d);
            }
            data.add("PaperDec", dec);
            return call.ok(data);
        });

        // Report card of one contest record: score, rank data and the right count per type.
        server.method("Common.TiKu.GetMoKaoDaSaiChengJiDanList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject paper = paper(server, call.num("PaperId", 0));
            JsonObject record = record(server, call.num("RId", 0));
            if (record == null && paper != null) record = finished(server, group(user), paper.get("PaperId").getAsInt());
            if (paper == null || record == null) return call.fail("没有找到成绩单");
            List<JsonObject> all = ranked(server, paper.get("PaperId").getAsInt());
            double top = 0, sum = 0;
            int below = 0;
            for (JsonObject r : all) {
                double s = r.get("Score").getAsDouble();
                top = Math.max(top, s);
                sum += s;
                if (s < record.get("Score").getAsDouble() && !group(user).equals(r.get("UserGroupId").getAsString())) below++;
            }
            JsonObject card = new JsonObject();
            card.addProperty("IsTrue", record.getAsJsonArray("Wrong").size() == 0);
            card.addProperty("PaperName", paper.get("PaperName").getAsString());
            card.addProperty("FenShu", fmt(record.get("Score").getAsDouble()));
            card.addProperty("PingJunFen", fmt(all.isEmpty() ? 0 : sum / all.size()));
            card.addProperty("ChaoYueRenShu", "超越了" + below + "人");
            card.addProperty("YongShiTime", String.valueOf(record.get("TakeSeconds").getAsInt() / 60));
            card.addProperty("ZuiGaoFen", fmt(top));
            card.addProperty("CanYuRenShu", all.size());
            card.addProperty("IsShowFenShuDaAn", 1);
            JsonArray perType = new JsonArray();
            for (Map.Entry<String, double[]> t : typeTotals(paper, record).entrySet()) {
                JsonObject p = new JsonObject();
                p.addProperty("TiXingName", t.getKey());
                p.addProperty("ZongTiShu", (int) t.getValue()[1]);
                p.addProperty("ZhengQueTiShu", (int) t.getValue()[2]);
                perType.add(p);
            }
            card.add("PeiZhiList", perType);
            JsonArray list = new JsonArray();
            list.add(card);
            return call.ok(list);
        });

        // The user's own rank, and the overall ranking page by page (20 a page).
        server.method("Common.TiKu.GetMoKaoDaSaiPaiHangBangGeRenList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonArray list = new JsonArray();
            List<JsonObject> ranked = ranked(server, call.num("PaperId", 0));
            for (int i = 0; i < ranked.size(); i++) {
                if (group(user).equals(ranked.get(i).get("UserGroupId").getAsString())) list.add(rankItem(server, ranked.get(i), i + 1));
            }
            return call.ok(list);
        });
        server.method("Common.TiKu.GetMoKaoDaSaiPaiHangBangZongList", call -> {
            if (call.user() == null) return call.relogin();
            int page = Math.max(1, call.num("PageIndex", 1)), size = call.num("PageSize", 20);
            List<JsonObject> ranked = ranked(server, call.num("PaperId", 0));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < ranked.size() && i < page * size; i++) list.add(rankItem(server, ranked.get(i), i + 1));
            return call.ok(list);
        });

        // Finished contests of a subject: those the user took part in, and those missed.
        server.method("Common.TiKu.GetMoKaoDaSaiYiJieShuExamList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int subject = call.num("SubjectId", 0);
            JsonArray joined = new JsonArray(), missed = new JsonArray();
            for (JsonElement e : server.list("tikuPapers")) {
                JsonObject paper = e.getAsJsonObject();
                if (!isContest(paper) || !ended(paper) || !inSubject(paper, subject)) continue;
                int paperId = paper.get("PaperId").getAsInt();
                JsonObject done = finished(server, group(user), paperId);
                JsonObject item = new JsonObject();
                item.addProperty("PaperId", paperId);
                item.addProperty("PaperName", paper.get("PaperName").getAsString());
                item.addProperty("ExamName", TikuHandlers.directoryName(server, paper.get("DirectoryId").getAsInt()));
                item.addProperty("StratTime", str(paper, "StratTime"));
                item.addProperty("EndTime", str(paper, "EndTime"));
                if (done != null) {
                    int rank = 1; // of the latest take, among the other takers' ranked ones
                    for (JsonObject r : ranked(server, paperId)) {
                        if (!group(user).equals(r.get("UserGroupId").getAsString()) && RANK.compare(r, done) < 0) rank++;
                    }
                    item.addProperty("ExamScore", done.get("Score").getAsDouble());
                    item.addProperty("PaiMing", String.valueOf(rank));
                    item.addProperty("Rid", done.get("RId").getAsInt());
                    joined.add(item);
                } else {
                    item.addProperty("ExamScore", 0);
                    item.addProperty("PaiMing", "0");
                    item.addProperty("Rid", 0);
                    missed.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("YiCanYuList", joined);
            data.add("WeiCanYuList", missed);
            return call.ok(data);
        });

        // The ranking is shown from the day after the contest ends.
        server.method("Common.TiKu.GetMoKaoDaSaiPaiMingIsShow", call -> {
            JsonObject paper = paper(server, call.num("PaperId", 0));
            if (paper == null) return call.fail("试卷不存在");
            Date end = contestTime(str(paper, "EndTime"));
            boolean shown = end != null && System.currentTimeMillis() - end.getTime() >= 24L * 3600 * 1000;
            JsonObject answer = call.ok();
            answer.addProperty("Result", shown ? "true" : "false");
            answer.addProperty("ResultData", shown ? "1" : "0");
            return answer;
        });
    }

    // ---------------------------------------------------------------- upload and scoring

    private static JsonObject upload(StandIn server, Call call, boolean errorRedo) {
        JsonObject user = call.user();
        if (user == null) return call.relogin();
        List<JsonObject> given = new ArrayList<>();
        JsonArray list = call.array("AnswerList");
        if (list.size() == 0 && !call.str("AnswerList").isEmpty()) {
            list = new com.google.gson.JsonParser().parse(call.str("AnswerList")).getAsJsonArray();
        }
        for (JsonElement e : list) {
            given.add(e.isJsonObject() ? e.getAsJsonObject() : new com.google.gson.JsonParser().parse(e.getAsString()).getAsJsonObject());
        }
        // A focused practice comes back with PaperId 0, as it was served: the user's last one.
        JsonObject paper = call.num("PaperId", 0) == 0 ? server.find("tikuPapers", "PaperId", str(user, "PracticeId"))
                : paper(server, call.num("PaperId", 0));
        if (paper == null) return call.fail("试卷不存在");
        int paperId = paper.get("PaperId").getAsInt();
        boolean save = "1".equals(call.str("IsSave"));
        JsonObject record = record(server, call.num("RId", 0));
        if (record != null && (!group(user).equals(record.get("UserGroupId").getAsString())
                || record.get("PaperId").getAsInt() != paperId)) {
            record = null;
        }
        if (record == null && !errorRedo) record = unfinished(server, group(user), paperId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("RId", server.newId());
            record.addProperty("UserGroupId", group(user));
            record.addProperty("UserName", str(user, "NickName"));
            record.addProperty("PaperId", paperId);
            record.add("Answers", new JsonObject());
            record.add("UserScores", new JsonObject());
            server.list("examRecords").add(record);
        }
        JsonObject answers = record.getAsJsonObject("Answers"), scores = record.getAsJsonObject("UserScores");
        for (JsonObject a : given) {
            String sbjId = a.get("SbjId").getAsString();
            if (a.has("Answer")) answers.addProperty(sbjId, a.get("Answer").getAsString());
            else if (!answers.has(sbjId)) answers.addProperty(sbjId, "");
            if (a.has("UserScore") && !a.get("UserScore").isJsonNull()) scores.addProperty(sbjId, a.get("UserScore").getAsString());
            if (a.has("ImageDataList")) record.add("Images" + sbjId, a.get("ImageDataList"));
        }
        record.addProperty("StartTime", call.str("StartTime"));
        record.addProperty("StopTime", call.str("StopTime"));
        record.addProperty("LastQuestionIndex", call.str("LastQuestionIndex"));
        record.addProperty("TakeSeconds", seconds(call.str("StartTime"), call.str("StopTime")));
        if (save) {
            record.addProperty("Done", false);
        } else {
            mark(paper, record, errorRedo);
            record.addProperty("Done", true);
        }
        JsonObject answer = call.ok(new JsonArray());
        answer.addProperty("PaperId", paperId);
        answer.addProperty("ExamRecordId", record.get("RId").getAsInt());
        if (!save) {
            answer.addProperty("Score", record.get("Score").getAsDouble());
            answer.add("RecordData", recordData(paper, record));
        }
        return answer;
    }

    /**
     * The focused practice of the questions picked, kept as a paper of its own (not listed in the
     * catalogue; its paper type is the seed's 题型专练) for the hand-in and the record: its subject
     * is that of the first question's paper, its pass mark the share each question has of its paper's.
     */
    private static JsonObject practice(StandIn server, List<JsonObject> picked) {
        JsonArray kept = new JsonArray();
        JsonObject from = null;
        double total = 0, pass = 0;
        for (JsonObject paper : TikuHandlers.papers(server)) {
            for (JsonObject q : questions(paper)) {
                if (!picked.contains(q)) continue;
                if (from == null) from = paper;
                kept.add(q);
                double score = Double.parseDouble(q.get("Score").getAsString());
                total += score;
                pass += score * paper.get("PassScore").getAsDouble() / paper.get("TotalScore").getAsDouble();
            }
        }
        JsonObject practice = new JsonObject();
        practice.addProperty("PaperId", server.newId());
        practice.addProperty("PaperName", "题型专练（" + picked.get(0).get("SbjTypeName").getAsString() + "）");
        for (String key : new String[] {"ExamId", "SubjectId", "DirectoryId", "State", "IsGuoQi"}) practice.add(key, from.get(key));
        practice.add("PaperType", server.find("tikuPaperTypes", "PaperTypeName", "题型专练").get("PaperType"));
        practice.addProperty("TotalScore", total);
        practice.addProperty("PassScore", Math.round(pass));
        practice.addProperty("Practice", true);
        practice.add("Questions", kept);
        server.list("tikuPapers").add(practice);
        return practice;
    }

    /**
     * Scores a record from the stored correct answers: a choice question (type 1 to 4) earns its
     * score when the letters match, a written one the self-assessed score (at most its score).
     * Wrong lists the questions that did not earn full marks; redoing errors keeps only those of
     * the earlier wrong list that are still wrong.
     */
    static void mark(JsonObject paper, JsonObject record, boolean errorRedo) {
        JsonObject answers = record.getAsJsonObject("Answers"), scores = record.getAsJsonObject("UserScores");
        JsonArray before = record.has("Wrong") ? record.getAsJsonArray("Wrong") : null;
        JsonArray wrong = new JsonArray();
        double total = 0;
        for (JsonObject q : leaves(paper)) {
            String id = q.get("SbjId").getAsString();
            double full = Double.parseDouble(q.get("Score").getAsString());
            double got = earned(q, answers.has(id) ? answers.get(id).getAsString() : null,
                    scores.has(id) ? scores.get(id).getAsString() : null);
            total += got;
            boolean counted = !errorRedo || before == null || before.contains(q.get("SbjId"));
            if (got < full && counted) wrong.add(q.get("SbjId").getAsInt());
        }
        record.addProperty("Score", total);
        record.add("Wrong", wrong);
    }

    static double earned(JsonObject q, String answer, String userScore) {
        double full = Double.parseDouble(q.get("Score").getAsString());
        if (answer == null) return 0;
        if (q.get("SbjType").getAsInt() <= 4) {
            return sortedLetters(answer).equals(sortedLetters(q.get("Answer").getAsString())) ? full : 0;
        }
        try {
            return Math.max(0, Math.min(full, Double.parseDouble(userScore)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String sortedLetters(String s) {
        char[] c = s.replace(",", "").trim().toUpperCase(Locale.ROOT).toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    static JsonObject recordData(JsonObject paper, JsonObject record) {
        int count = 0, right = 0;
        JsonArray wrong = record.has("Wrong") ? record.getAsJsonArray("Wrong") : new JsonArray();
        for (JsonObject q : leaves(paper)) {
            count++;
            if (!wrong.contains(q.get("SbjId"))) right++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("SumScore", paper.get("TotalScore").getAsDouble());
        d.addProperty("Accuracy", count == 0 ? 0 : Math.round(right * 1000.0 / count) / 10.0);
        d.addProperty("PassScore", paper.get("PassScore").getAsDouble());
        d.addProperty("RId", String.valueOf(record.get("RId").getAsInt()));
        d.addProperty("QuestionCount", String.valueOf(count));
        d.addProperty("TakeTime", record.has("TakeSeconds") ? record.get("TakeSeconds").getAsInt() : 0);
        d.addProperty("MyScore", record.has("Score") ? record.get("Score").getAsDouble() : 0);
        return d;
    }

    // ---------------------------------------------------------------- question JSON

    private static JsonObject paperAnswer(StandIn server, Call call, JsonObject user, JsonObject paper, JsonObject record,
                                          List<JsonObject> qs) {
        JsonObject answer = call.ok(questionList(server, user, qs, record));
        answer.addProperty("PaperId", paper.get("PaperId").getAsInt());
        answer.addProperty("ExamRecordId", record == null ? 0 : record.get("RId").getAsInt());
        JsonArray files = new JsonArray();
        if (paper.has("ExpendData")) files.addAll(paper.getAsJsonArray("ExpendData"));
        answer.add("ExpendData", files);
        answer.add("VideoData", new JsonArray());
        return answer;
    }

    static JsonArray questionList(StandIn server, JsonObject user, List<JsonObject> qs, JsonObject record) {
        JsonArray out = new JsonArray();
        for (JsonObject q : qs) out.add(question(server, user, q, record));
        return out;
    }

    /** One question as ZYTiKuKaoShiBean; with a record, the user's answer and score too. */
    private static JsonObject question(StandIn server, JsonObject user, JsonObject q, JsonObject record) {
        JsonObject o = new JsonObject();
        String id = q.get("SbjId").getAsString();
        o.addProperty("SbjId", q.get("SbjId").getAsInt());
        o.addProperty("SbjType", q.get("SbjType").getAsInt());
        o.addProperty("SbjTypeName", q.get("SbjTypeName").getAsString());
        o.addProperty("Score", q.get("Score").getAsString());
        o.addProperty("IsActive", "1");
        o.addProperty("ShouCangId", user == null ? 0 : favouriteId(server, group(user), q.get("SbjId").getAsInt()));
        o.add("SbjContentList", texts(q.get("Content").getAsString()));
        JsonArray choices = new JsonArray();
        if (q.has("Choices")) {
            JsonArray c = q.getAsJsonArray("Choices");
            for (int i = 0; i < c.size(); i++) {
                JsonObject ch = new JsonObject();
                ch.addProperty("Label", String.valueOf((char) ('A' + i)));
                ch.addProperty("Text", c.get(i).getAsString());
                choices.add(ch);
            }
        }
        o.add("SbjChoice", choices);
        o.addProperty("ChoiceNum", choices.size());
        o.addProperty("Answer", q.get("Answer").getAsString());
        o.add("AnswerList", texts(q.get("Answer").getAsString()));
        o.add("ExplainList", texts(q.get("Explain").getAsString()));
        JsonObject lesson = new JsonObject(); // the explanation video of the question: none
        lesson.addProperty("TsTopUrl", "");
        o.add("LessonData", lesson);
        String userAnswer = "";
        String userScore = "";
        if (record != null) {
            JsonObject answers = record.getAsJsonObject("Answers"), scores = record.getAsJsonObject("UserScores");
            if (answers.has(id)) userAnswer = answers.get(id).getAsString();
            if (scores.has(id)) userScore = scores.get(id).getAsString();
            else if (answers.has(id) && record.has("Done") && record.get("Done").getAsBoolean()) {
                userScore = fmt(earned(q, userAnswer, null));
            }
        }
        o.addProperty("UserAnswer", userAnswer);
        o.addProperty("UserScore", userScore);
        JsonArray images = new JsonArray();
        if (record != null && record.has("Images" + id)) {
            for (JsonElement e : record.getAsJsonArray("Images" + id)) {
                JsonObject img = new JsonObject();
                img.addProperty("ImageUrl", e.getAsJsonObject().get("ImageUrl").getAsString());
                images.add(img);
            }
        }
        o.add("UserAnswerImageList", images);
        JsonArray subs = new JsonArray();
        if (q.has("Sub")) {
            for (JsonElement s : q.getAsJsonArray("Sub")) subs.add(question(server, user, s.getAsJsonObject(), record));
        }
        o.add("SbjSubContentList", subs);
        o.add("LessonData", new JsonObject()); // no video explanation (TsTopUrl empty)
        return o;
    }

    private static JsonArray texts(String text) {
        JsonArray a = new JsonArray();
        JsonObject t = new JsonObject();
        t.addProperty("QType", "1");
        t.addProperty("QContent", text);
        a.add(t);
        return a;
    }

    // ---------------------------------------------------------------- state helpers

    static String group(JsonObject user) {
        return user.get("UserGroupId").getAsString();
    }

    static JsonObject paper(StandIn server, int paperId) {
        return server.find("tikuPapers", "PaperId", paperId);
    }

    static JsonObject record(StandIn server, int rid) {
        return rid <= 0 ? null : server.find("examRecords", "RId", rid);
    }

    static List<JsonObject> questions(JsonObject paper) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : paper.getAsJsonArray("Questions")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The questions that are answered and scored: plain questions and the parts of composite ones. */
    static List<JsonObject> leaves(JsonObject paper) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions(paper)) {
            if (q.has("Sub")) {
                for (JsonElement s : q.getAsJsonArray("Sub")) out.add(s.getAsJsonObject());
            } else {
                out.add(q);
            }
        }
        return out;
    }

    static boolean isContest(JsonObject paper) {
        return paper.has("Contest") && paper.get("Contest").getAsBoolean();
    }

    /** A subject id matches the paper's subject, its exam or its directory. */
    static boolean inSubject(JsonObject paper, int id) {
        return id == paper.get("SubjectId").getAsInt() || id == paper.get("ExamId").getAsInt()
                || id == paper.get("DirectoryId").getAsInt();
    }

    static JsonObject unfinished(StandIn server, String group, int paperId) {
        JsonObject last = null;
        for (JsonElement e : server.list("examRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (group.equals(r.get("UserGroupId").getAsString()) && r.get("PaperId").getAsInt() == paperId
                    && r.has("Done") && !r.get("Done").getAsBoolean()) last = r;
        }
        return last;
    }

    static JsonObject finished(StandIn server, String group, int paperId) {
        JsonObject last = null;
        for (JsonObject r : finishedRecords(server, paperId)) {
            if (group.equals(r.get("UserGroupId").getAsString())) last = r;
        }
        return last;
    }

    /** Finished records of a paper, marked from the seed's answers when they have no score yet. */
    static List<JsonObject> finishedRecords(StandIn server, int paperId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject paper = paper(server, paperId);
        for (JsonElement e : server.list("examRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("PaperId").getAsInt() != paperId || !r.has("Done") || !r.get("Done").getAsBoolean()) continue;
            if (!r.has("Score") && paper != null) mark(paper, r, false);
            out.add(r);
        }
        return out;
    }

    /** The order of a contest's ranking: best score first, the shorter time first on a tie. */
    private static final Comparator<JsonObject> RANK = (a, b) -> {
        int c = Double.compare(b.get("Score").getAsDouble(), a.get("Score").getAsDouble());
        return c != 0 ? c : a.get("TakeSeconds").getAsInt() - b.get("TakeSeconds").getAsInt();
    };

    /** The first finished record of each taker of a contest (retakes are not ranked), in RANK order. */
    private static List<JsonObject> ranked(StandIn server, int paperId) {
        List<JsonObject> all = new ArrayList<>();
        Set<String> takers = new HashSet<>();
        for (JsonObject r : finishedRecords(server, paperId)) {
            if (takers.add(r.get("UserGroupId").getAsString())) all.add(r);
        }
        all.sort(RANK);
        return all;
    }

    private static JsonObject rankItem(StandIn server, JsonObject record, int rank) {
        JsonObject o = new JsonObject();
        o.addProperty("FenShu", fmt(record.get("Score").getAsDouble()));
        o.addProperty("PaiMing", rank);
        o.addProperty("TouXiangImg", "");
        o.addProperty("UserName", str(record, "UserName"));
        o.addProperty("YongShi", (record.get("TakeSeconds").getAsInt() / 60) + "分钟");
        return o;
    }

    private static JsonObject signup(StandIn server, String group, int paperId) {
        for (JsonElement e : server.list("contestSignups")) {
            JsonObject s = e.getAsJsonObject();
            if (group.equals(s.get("UserGroupId").getAsString()) && s.get("PaperId").getAsInt() == paperId) return s;
        }
        return null;
    }

    private static JsonObject contestItem(StandIn server, JsonObject user, JsonObject paper) {
        int paperId = paper.get("PaperId").getAsInt();
        // Signed up before it begins; once it runs, the users who have taken it (records of theirs).
        Set<String> enlisted = new HashSet<>();
        Date start = contestTime(str(paper, "StratTime"));
        boolean running = start != null && start.getTime() <= System.currentTimeMillis();
        for (JsonElement e : server.list(running ? "examRecords" : "contestSignups")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("PaperId").getAsInt() == paperId) enlisted.add(s.get("UserGroupId").getAsString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("PaperId", String.valueOf(paperId));
        o.addProperty("PaperName", paper.get("PaperName").getAsString());
        o.addProperty("DirectoryId", String.valueOf(paper.get("DirectoryId").getAsInt()));
        o.addProperty("DirectoryName", TikuHandlers.directoryName(server, paper.get("DirectoryId").getAsInt()));
        o.addProperty("SubjectId", paper.get("SubjectId").getAsInt());
        o.addProperty("StratTime", str(paper, "StratTime"));
        o.addProperty("EndTime", str(paper, "EndTime"));
        o.addProperty("KaoShiTiShu", String.valueOf(questions(paper).size()));
        o.addProperty("KaoShiYongShi", paper.get("Minutes").getAsInt());
        o.addProperty("TimeLimit", String.valueOf(paper.get("Minutes").getAsInt()));
        o.addProperty("ManFen", fmt(paper.get("TotalScore").getAsDouble()));
        o.addProperty("HeGeFen", fmt(paper.get("PassScore").getAsDouble()));
        o.addProperty("EnlistNumber", enlisted.size());
        o.addProperty("IsBaoMing", signup(server, group(user), paperId) == null ? 0 : 1);
        o.addProperty("IsBuKao", 0);
        o.addProperty("IsTrue", finished(server, group(user), paperId) == null ? "0" : "1"); // a retake is asked first: not ranked
        o.add("KaoShiShiJianXianZhi", paper.get("KaoShiShiJianXianZhi")); // minutes after its start to enter (0: any time)
        o.addProperty("RId", 0);
        o.addProperty("type", "");
        return o;
    }

    private static JsonObject reportEntry(JsonObject paper, JsonObject record) {
        JsonObject o = new JsonObject();
        o.addProperty("PaperId", String.valueOf(paper.get("PaperId").getAsInt()));
        o.addProperty("StratTime", str(paper, "StratTime"));
        o.addProperty("EndTime", str(paper, "EndTime"));
        o.addProperty("RId", record.get("RId").getAsInt());
        return o;
    }

    /** Per question type (in paper order): total score, question count, right count of a record. */
    private static Map<String, double[]> typeTotals(JsonObject paper, JsonObject... record) {
        Map<String, double[]> out = new java.util.LinkedHashMap<>();
        JsonArray wrong = record.length > 0 && record[0].has("Wrong") ? record[0].getAsJsonArray("Wrong") : new JsonArray();
        for (JsonObject q : leaves(paper)) {
            double[] t = out.computeIfAbsent(q.get("SbjTypeName").getAsString(), k -> new double[3]);
            t[0] += Double.parseDouble(q.get("Score").getAsString());
            t[1]++;
            if (record.length > 0 && !wrong.contains(q.get("SbjId"))) t[2]++;
        }
        return out;
    }

    static int favouriteId(StandIn server, String group, int sbjId) {
        return favouriteId(server, group, sbjId, 1);
    }

    static int favouriteId(StandIn server, String group, int sbjId, int kind) {
        for (JsonElement e : server.list("favourites")) {
            JsonObject f = e.getAsJsonObject();
            int fenLei = f.has("FenLei") ? f.get("FenLei").getAsInt() : 1;
            if (group.equals(f.get("UserGroupId").getAsString()) && f.get("SbjId").getAsInt() == sbjId && fenLei == kind) {
                return f.get("ShouCangId").getAsInt();
            }
        }
        return 0;
    }

    static boolean ended(JsonObject paper) {
        Date end = contestTime(str(paper, "EndTime"));
        return end != null && end.getTime() < System.currentTimeMillis();
    }

    private static Date contestTime(String s) {
        try {
            return new SimpleDateFormat(CONTEST_TIME, Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A record's time in the app's upload format or the seed's, in ms (0 when neither). */
    static long millis(String time) {
        for (String format : new String[] {UPLOAD_TIME, "yyyy-MM-dd HH:mm:ss"}) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
            } catch (ParseException e) {
                // the other format
            }
        }
        return 0;
    }

    private static int seconds(String start, String stop) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(UPLOAD_TIME, Locale.CHINA);
            return (int) Math.max(0, (f.parse(stop).getTime() - f.parse(start).getTime()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String fmt(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 10) / 10.0);
    }
}
