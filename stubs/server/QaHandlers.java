package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * STAND-IN methods of the Q&A area (the real backend can't be had): question labels and
 * the exam/subject/chapter tree, asking and following up (Common.DaYi.*), my and others' questions
 * with their threads, search, like/collect/share and their lists, reply stars, the learner check
 * (Common.Users.QuestionXueYuanZhuangTai), and the smart assistant of a lesson
 * (AppQuestionOnline.QuestionOnlineAPI.*: robot answers matched by keywords, records, useful or
 * not, direct questions to a teacher, follow-ups, ratings). The audio of a question goes to an
 * Aliyun OSS stand-in on this server: /stshandler.ashx hands out a short-lived token and a PUT to
 * /hangzhou-dayiluyin/key stores the object, served back at /files/oss/key.
 *
 * State: data/qa.json (qaLabels, qaChapters, qaQuestions, qaOperations, qaRobotKnowledge,
 * qaOnlineQuestions), the users, examTypes, lessons and tikuPapers of the other seeds, and what
 * the run adds (qaRobotRecords).
 */
public class QaHandlers {

    static final String BUCKET = "hangzhou-dayiluyin";
    /** Likes, collections or ratings a user needs to become a "达人" of that kind. */
    static final int TALENT = 10;

    public static void register(final StandIn server) {
        server.method("Common.DaYi.GetClassTypeList", call -> {
            if (call.user() == null) return call.relogin();
            JsonObject answer = call.ok();
            answer.add("TiWenTypeList", server.list("qaLabels"));
            return answer;
        });

        // Exams with their subjects and each subject's chapters, for the course picker.
        server.method("Common.DaYi.GetClassListNew", call -> {
            if (call.user() == null) return call.relogin();
            JsonArray exams = new JsonArray();
            for (JsonElement e : server.list("examTypes")) {
                JsonObject type = e.getAsJsonObject();
                JsonObject exam = new JsonObject();
                exam.addProperty("ExamId", type.get("ExamId").getAsInt());
                exam.addProperty("ExamName", type.get("ExamName").getAsString());
                JsonArray subjects = new JsonArray();
                for (JsonElement s : type.getAsJsonArray("Subjects")) {
                    JsonObject subject = s.getAsJsonObject().deepCopy();
                    JsonArray chapters = new JsonArray();
                    for (JsonElement c : server.list("qaChapters")) {
                        if (c.getAsJsonObject().get("SubjectId").getAsInt() == subject.get("SubjectId").getAsInt()) {
                            JsonObject chapter = c.getAsJsonObject().deepCopy();
                            chapter.remove("SubjectId");
                            chapters.add(chapter);
                        }
                    }
                    subject.add("FourList", chapters);
                    subjects.add(subject);
                }
                exam.add("SubjectList", subjects);
                exams.add(exam);
            }
            return call.ok(exams);
        });

        server.method("Common.DaYi.SaveUserQuestion", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            String content = call.str("Content").trim();
            if (content.isEmpty()) return call.fail("请输入问题内容");
            JsonObject q = new JsonObject();
            q.addProperty("QuestionId", server.newId());
            q.addProperty("UserTableId", uid(user));
            for (String key : new String[]{"ExamId", "SubjectId", "FourColumnId", "TiWenTypeId", "SbjId", "LessonId", "ClassId"}) {
                q.addProperty(key, Math.max(0, call.num(key, 0)));
            }
            String title = call.str("Title").trim();
            q.addProperty("Title", title.isEmpty() ? (content.length() > 20 ? content.substring(0, 20) : content) : title);
            q.addProperty("Time", now());
            q.addProperty("FenXiangCount", 0);
            q.add("Contents", contents(server, call, content));
            q.add("Thread", new JsonArray());
            server.list("qaQuestions").add(q);
            JsonObject answer = call.ok();
            answer.add("ResultData", new JsonArray());
            return answer;
        });

        // A follow-up of the asker on one of his questions.
        server.method("Common.DaYi.UserAppendQuestion", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject q = server.find("qaQuestions", "QuestionId", call.num("QId", 0));
            if (q == null) return call.fail("问题不存在");
            if (!uid(user).equals(q.get("UserTableId").getAsString())) return call.fail("只能追问自己的问题");
            String content = call.str("Content").trim();
            if (content.isEmpty()) return call.fail("请输入问题内容");
            JsonObject row = new JsonObject();
            row.addProperty("QuestionId", server.newId());
            row.addProperty("IsReplay", 0);
            row.addProperty("Time", now());
            row.add("Contents", contents(server, call, content));
            q.getAsJsonArray("Thread").add(row);
            JsonObject answer = call.ok();
            answer.add("ResultData", new JsonArray());
            return answer;
        });

        // Whether the source of a question can be opened: a paper question (SbjId) that exists, or
        // a lesson (LessonId) of a class the user has.
        server.method("Common.DaYi.IsCommon", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int sbjId = call.num("SbjId", 0);
            if (sbjId > 0) {
                return paperQuestion(server, sbjId) ? call.ok() : call.fail("该试题已不存在");
            }
            JsonObject lesson = server.find("lessons", "LessonId", call.num("LessonId", 0));
            if (lesson == null) return call.fail("该课程已不存在");
            return hasClass(user, lesson.get("ClassId").getAsInt()) ? call.ok() : call.fail("购买该课程后才能观看");
        });

        // Only a learner (a user with a class) may ask.
        server.method("Common.Users.QuestionXueYuanZhuangTai", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonArray classes = user.has("ClassIds") ? user.getAsJsonArray("ClassIds") : new JsonArray();
            return classes.size() > 0 ? call.ok() : call.fail("你还不是学员，购买课程后才能提问");
        });

        StandIn.Handler questionList = call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            boolean mine = "Common.DaYi.GetUserQuestionList".equals(call.method);
            int examId = call.num("ExamId", 0), sbjId = call.num("SbjId", 0), lessonId = call.num("LessonId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.list("qaQuestions")) {
                JsonObject q = e.getAsJsonObject();
                if (mine != uid(user).equals(q.get("UserTableId").getAsString())) continue;
                if (examId > 0 && q.get("ExamId").getAsInt() != examId) continue;
                if (sbjId > 0 && q.get("SbjId").getAsInt() != sbjId) continue;
                if (lessonId > 0 && q.get("LessonId").getAsInt() != lessonId) continue;
                found.add(q);
            }
            found.sort((a, b) -> b.get("QuestionId").getAsInt() - a.get("QuestionId").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject q : page(found, call)) {
                list.add(questionBean(server, q, user));
            }
            JsonObject answer = call.ok();
            answer.addProperty("UserTableId", uid(user));
            answer.addProperty("UserNickName", str(user, "NickName"));
            answer.addProperty("UserHeadImage", str(user, "HeadImage"));
            answer.add("QuestionList", list);
            return answer;
        };
        server.method("Common.DaYi.GetUserQuestionList", questionList);
        server.method("Common.DaYi.GetOtherUserQuestionList", questionList);

        // The question, then its thread: the asker's follow-ups and the teachers' replies.
        StandIn.Handler detail = call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject q = server.find("qaQuestions", "QuestionId", call.num("QId", 0));
            boolean mine = q != null && uid(user).equals(q.get("UserTableId").getAsString());
            if (q == null || ("Common.DaYi.GetUserQuestionDetail".equals(call.method) && !mine)) {
                return call.fail("问题不存在");
            }
            JsonArray rows = new JsonArray();
            rows.add(questionBean(server, q, user));
            int followUps = 0;
            for (JsonElement e : q.getAsJsonArray("Thread")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                int replay = t.get("IsReplay").getAsInt();
                JsonObject asker = userById(server, q.get("UserTableId").getAsString());
                row.addProperty("QuestionId", t.get("QuestionId").getAsInt());
                row.addProperty("IsReplay", replay);
                row.addProperty("UserNickName", replay == 0 ? str(asker, "NickName") : str(t, "UserNickName"));
                row.addProperty("UserHeadImage", replay == 0 ? str(asker, "HeadImage") : "");
                row.addProperty("Time", t.get("Time").getAsString());
                row.addProperty("ReplyStar", t.has("ReplyStar") ? t.get("ReplyStar").getAsInt() : 0);
                row.addProperty("ZhunWenNum", replay == 0 ? "第" + (++followUps) + "次追问" : "");
                row.addProperty("Content", text(t.getAsJsonArray("Contents")));
                row.add("ContentList", t.getAsJsonArray("Contents"));
                rows.add(row);
            }
            JsonObject answer = call.ok();
            answer.addProperty("QuestionId", q.get("QuestionId").getAsInt());
            answer.add("ReplyList", rows);
            return answer;
        };
        server.method("Common.DaYi.GetUserQuestionDetail", detail);
        server.method("Common.DaYi.GetOtherUserQuestionDetail", detail);

        // The filters of an exam (subjects and labels) with its latest questions.
        server.method("Common.DaYi.SearchByItemAndInterestedList", call -> {
            if (call.user() == null) return call.relogin();
            int examId = call.num("ExamId", 0);
            JsonArray subjects = new JsonArray();
            JsonObject type = server.find("examTypes", "ExamId", examId);
            if (type != null) {
                subjects = type.getAsJsonArray("Subjects");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.list("qaQuestions")) {
                if (examId <= 0 || e.getAsJsonObject().get("ExamId").getAsInt() == examId) found.add(e.getAsJsonObject());
            }
            JsonObject data = new JsonObject();
            data.add("ClassNameList", subjects);
            data.add("TiWenTypeList", server.list("qaLabels"));
            data.add("QuestionOnlineList", searchItems(newestFirst(found), 10));
            return call.ok(data);
        });

        // Questions by subject, label and text, page by page; with no hit, the subject's others.
        server.method("Common.DaYi.SearchList", call -> {
            if (call.user() == null) return call.relogin();
            int subject = call.num("SubjectId", 0), label = call.num("TiWenTypeId", 0);
            String text = call.str("TiWenContent").trim();
            List<JsonObject> hits = new ArrayList<>(), interested = new ArrayList<>();
            for (JsonElement e : server.list("qaQuestions")) {
                JsonObject q = e.getAsJsonObject();
                if (subject > 0 && q.get("SubjectId").getAsInt() != subject) continue;
                interested.add(q);
                if (label > 0 && q.get("TiWenTypeId").getAsInt() != label) continue;
                if (!text.isEmpty() && !q.get("Title").getAsString().contains(text)
                        && !text(q.getAsJsonArray("Contents")).contains(text)) continue;
                hits.add(q);
            }
            JsonObject data = new JsonObject();
            data.add("QuestionOnlineList", searchItems(page(newestFirst(hits), call), Integer.MAX_VALUE));
            data.add("InterestedQuestionOnlineList", hits.isEmpty() ? searchItems(newestFirst(interested), 5) : new JsonArray());
            return call.ok(data);
        });

        // Like (1), collect (2) or share (3) a question; Cancel 1 takes a like or collection back.
        server.method("Common.DaYi.QuestionoPeration", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject q = server.find("qaQuestions", "QuestionId", call.num("QId", 0));
            if (q == null) return call.fail("问题不存在");
            int type = call.num("TypeId", 0);
            String state = "0";
            if (type == 3) {
                q.addProperty("FenXiangCount", q.get("FenXiangCount").getAsInt() + 1);
            } else if (type == 1 || type == 2) {
                JsonObject op = operation(server, uid(user), q.get("QuestionId").getAsInt(), type);
                if (call.num("Cancel", 0) == 1) {
                    if (op != null) server.list("qaOperations").remove(op);
                } else if (op == null) {
                    op = new JsonObject();
                    op.addProperty("UserTableId", uid(user));
                    op.addProperty("QId", q.get("QuestionId").getAsInt());
                    op.addProperty("TypeId", type);
                    op.addProperty("Time", now());
                    server.list("qaOperations").add(op);
                    state = countBy(server, uid(user), type) == TALENT ? "1" : "0";
                }
            } else {
                return call.fail("操作类型不正确");
            }
            JsonObject data = new JsonObject();
            data.addProperty("State", state);
            return call.ok(data);
        });

        // The asker rates a teacher's reply (1 to 5 stars).
        server.method("Common.DaYi.SaveUserQuestionReplyStar", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int stars = call.num("ReplyStar", 0);
            if (stars < 1 || stars > 5) return call.fail("请选择评价星级");
            int replyId = call.num("QuestionId", 0);
            for (JsonElement e : server.list("qaQuestions")) {
                JsonObject q = e.getAsJsonObject();
                for (JsonElement r : q.getAsJsonArray("Thread")) {
                    JsonObject row = r.getAsJsonObject();
                    if (row.get("QuestionId").getAsInt() != replyId || row.get("IsReplay").getAsInt() != 1) continue;
                    if (!uid(user).equals(q.get("UserTableId").getAsString())) return call.fail("只能评价自己问题的回复");
                    boolean first = row.get("ReplyStar").getAsInt() == 0;
                    row.addProperty("ReplyStar", stars);
                    JsonObject data = new JsonObject();
                    data.addProperty("State", first && ratedBy(server, uid(user)) == TALENT ? "1" : "0");
                    return call.ok(data);
                }
            }
            return call.fail("回复不存在");
        });

        // 1: likes others gave my questions; 2: my collections; 3: my questions others collected.
        server.method("Common.DaYi.QuestionoPerationList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            List<JsonObject> rows = operationRows(server, user, call.num("TypeId", 0));
            rows.sort((a, b) -> b.get("Time").getAsString().compareTo(a.get("Time").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, call)) list.add(row);
            return call.ok(list);
        });

        registerAssistant(server);
        registerOss(server);
    }

    /** The rows of QuestionoPerationList of this type for user (Mine's counts are their number). */
    static List<JsonObject> operationRows(StandIn server, JsonObject user, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("qaOperations")) {
            JsonObject op = e.getAsJsonObject();
            JsonObject q = server.find("qaQuestions", "QuestionId", op.get("QId").getAsInt());
            if (q == null) continue;
            boolean mineQ = uid(user).equals(q.get("UserTableId").getAsString());
            boolean byMe = uid(user).equals(op.get("UserTableId").getAsString());
            boolean wanted = type == 1 ? op.get("TypeId").getAsInt() == 1 && mineQ && !byMe
                    : type == 2 ? op.get("TypeId").getAsInt() == 2 && byMe
                    : type == 3 && op.get("TypeId").getAsInt() == 2 && mineQ && !byMe;
            if (!wanted) continue;
            JsonObject who = userById(server, type == 2 ? q.get("UserTableId").getAsString() : op.get("UserTableId").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("IsBenRen", mineQ ? 1 : 0);
            row.addProperty("QId", q.get("QuestionId").getAsInt());
            row.addProperty("Time", op.get("Time").getAsString());
            row.addProperty("Title", q.get("Title").getAsString());
            row.addProperty("UserImgUrl", str(who, "HeadImage"));
            row.addProperty("UserName", str(who, "NickName"));
            rows.add(row);
        }
        return rows;
    }

    /** The smart assistant of a lesson and the direct questions to its teacher. */
    static void registerAssistant(final StandIn server) {
        // The best keyword matches of the knowledge base: one answers, several are offered.
        server.method("AppQuestionOnline.QuestionOnlineAPI.AddZhiNengQuestionOnline", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            String content = call.str("Content").trim();
            if (content.isEmpty()) return call.fail("请输入问题内容");
            List<JsonObject> best = new ArrayList<>();
            int bestScore = 0;
            for (JsonElement e : server.list("qaRobotKnowledge")) {
                JsonObject k = e.getAsJsonObject();
                int score = 0;
                for (JsonElement w : k.getAsJsonArray("Keywords")) {
                    if (content.contains(w.getAsString())) score++;
                }
                if (score > bestScore) {
                    best.clear();
                    bestScore = score;
                }
                if (score > 0 && score == bestScore) best.add(k);
            }
            JsonObject asked = record(server, call, user, "1", "1", content);
            asked.addProperty("App_UserName", str(user, "NickName"));
            asked.addProperty("App_UserImage", str(user, "HeadImage"));
            JsonObject reply;
            if (best.size() == 1) {
                reply = answerRecord(server, call, user, best.get(0));
            } else if (best.size() > 1) {
                reply = record(server, call, user, "0", "2", "");
                JsonArray matches = new JsonArray();
                for (JsonObject k : best) {
                    JsonObject m = new JsonObject();
                    m.addProperty("App_QuestionId", String.valueOf(k.get("Id").getAsInt()));
                    m.addProperty("App_ReplayContent", k.get("Question").getAsString());
                    m.addProperty("App_JiQiorPeple", "0");
                    matches.add(m);
                }
                reply.add("App_PiPeiList", matches);
            } else {
                reply = record(server, call, user, "0", "1", "暂时没有找到相关答案，可以点击“转人工”向老师提问。");
            }
            return flat(call, reply);
        });

        server.method("AppQuestionOnline.QuestionOnlineAPI.GetZhiNengQuestionOnlineRecordList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("qaRobotRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (uid(user).equals(r.get("UserTableId").getAsString()) && r.get("LessonId").getAsInt() == call.num("LessonId", 0)) {
                    JsonObject row = r.deepCopy();
                    row.remove("UserTableId");
                    row.remove("LessonId");
                    list.add(row);
                }
            }
            return call.ok(list);
        });

        // The answer of one offered question.
        server.method("AppQuestionOnline.QuestionOnlineAPI.ZhiNengQuestionOnlineDetails", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject k = server.find("qaRobotKnowledge", "Id", call.num("QuestionID", 0));
            if (k == null) return call.fail("问题不存在");
            return flat(call, answerRecord(server, call, user, k));
        });

        server.method("AppQuestionOnline.QuestionOnlineAPI.UpdateYouYongWuYong", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            String type = call.str("type");
            if (!"youyong".equals(type) && !"wuyong".equals(type)) return call.fail("参数不正确");
            JsonObject r = server.find("qaRobotRecords", "App_RecordTableId", call.str("tableId"));
            if (r == null || !uid(user).equals(r.get("UserTableId").getAsString())) return call.fail("记录不存在");
            r.addProperty("App_YouYongWuYong", "youyong".equals(type) ? "1" : "2"); // as RobotAnswerHolder reads it
            return flat(call, r);
        });

        server.method("AppQuestionOnline.QuestionOnlineAPI.GetuUserSex", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject answer = call.ok();
            answer.addProperty("App_Sex", user.has("Sex") ? user.get("Sex").getAsString() : "0");
            return answer;
        });

        // A question straight to the lesson's teacher.
        server.method("AppQuestionOnline.QuestionOnlineAPI.AddZhiJieTiWen", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            String content = call.str("Content").trim();
            if (content.isEmpty()) return call.fail("请输入问题内容");
            JsonObject q = new JsonObject();
            q.addProperty("QuestionId", server.newId());
            q.addProperty("UserTableId", uid(user));
            q.addProperty("LessonId", call.num("LessonId", 0));
            q.addProperty("ClassId", call.num("ClassId", 0));
            q.addProperty("Time", now());
            q.addProperty("Content", content);
            q.add("ImgList", images(server, call));
            q.add("Replies", new JsonArray());
            server.list("qaOnlineQuestions").add(q);
            return flat(call, onlineGroup(server, q, user));
        });

        server.method("AppQuestionOnline.QuestionOnlineAPI.GetMyQuestionOnlineList", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int lessonId = call.num("LessonId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.list("qaOnlineQuestions")) {
                JsonObject q = e.getAsJsonObject();
                if (uid(user).equals(q.get("UserTableId").getAsString()) && (lessonId <= 0 || q.get("LessonId").getAsInt() == lessonId)) {
                    found.add(q);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject q : newestFirst(found)) list.add(onlineGroup(server, q, user));
            return call.ok(list);
        });

        // A follow-up on my direct question; only after the teacher has answered.
        server.method("AppQuestionOnline.QuestionOnlineAPI.MyQuestionOnlineZhuiWen", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            JsonObject q = onlineQuestionOf(server, call.num("QuestionID", 0));
            if (q == null || !uid(user).equals(q.get("UserTableId").getAsString())) return call.fail("问题不存在");
            if (lastTeacherReply(q) == null) return call.fail("老师回复后才能追问");
            String content = call.str("Content").trim();
            if (content.isEmpty()) return call.fail("请输入问题内容");
            JsonObject r = new JsonObject();
            r.addProperty("QuestionId", server.newId());
            r.addProperty("JiQiorPeple", "1");
            r.addProperty("UserName", str(user, "NickName"));
            r.addProperty("Sex", user.has("Sex") ? user.get("Sex").getAsString() : "0");
            r.addProperty("UserGroupId", str(user, "UserGroupId"));
            r.addProperty("Time", now());
            r.addProperty("Content", content);
            r.add("ImgList", images(server, call));
            r.addProperty("IsZhuiWen", "1");
            r.addProperty("QuesStar", "0");
            q.getAsJsonArray("Replies").add(r);
            return flat(call, onlineGroup(server, q, user));
        });

        // The asker rates a teacher's reply to a direct question.
        server.method("AppQuestionOnline.QuestionOnlineAPI.EditPingJiaStar", call -> {
            JsonObject user = call.user();
            if (user == null) return call.relogin();
            int stars = call.num("StarCount", 0);
            if (stars < 1 || stars > 5) return call.fail("请选择评价星级");
            for (JsonElement e : server.list("qaOnlineQuestions")) {
                JsonObject q = e.getAsJsonObject();
                for (JsonElement r : q.getAsJsonArray("Replies")) {
                    JsonObject reply = r.getAsJsonObject();
                    if (reply.get("QuestionId").getAsInt() != call.num("QuestionID", 0) || "1".equals(str(reply, "IsZhuiWen"))) continue;
                    if (!uid(user).equals(q.get("UserTableId").getAsString())) return call.fail("只能评价自己问题的回复");
                    reply.addProperty("QuesStar", String.valueOf(stars));
                    return flat(call, onlineGroup(server, q, user));
                }
            }
            return call.fail("回复不存在");
        });
    }

    /** STS tokens and the object store the audio upload of a question uses. */
    static void registerOss(final StandIn server) {
        server.path("/stshandler.ashx", (exchange, query, parts) -> {
            JsonObject token = new JsonObject();
            int id = server.newId();
            token.addProperty("AccessKeyId", "STS.qa" + id);
            token.addProperty("AccessKeySecret", md5Hex(("secret-" + id + "-" + System.nanoTime()).getBytes(StandardCharsets.UTF_8)));
            token.addProperty("SecurityToken", md5Hex(("token-" + id + "-" + System.nanoTime()).getBytes(StandardCharsets.UTF_8)));
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            token.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
            token.addProperty("StatusCode", 200);
            return StandIn.GSON.toJson(token);
        });
        // PUT /bucket/key stores the object, served back at /files/oss/key.
        server.path("/" + BUCKET + "/", (exchange, query, parts) -> {
            String key = exchange.getRequestURI().getPath().substring(BUCKET.length() + 2);
            // Only a PUT with a non-empty key is accepted here, and any other method throws,
            // unlike Aliyun OSS, which also answers GET, HEAD and DELETE on an object's path; a
            // stored object can be read back only from /files/oss/key.
            if (!"PUT".equals(exchange.getRequestMethod()) || key.isEmpty()) {
                throw new IllegalArgumentException("only PUT of an object");
            }
            byte[] body = (byte[]) exchange.getAttribute("body");
            server.putFile("oss/" + key, body);
            exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(body).toUpperCase(Locale.US) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", "qa-" + server.newId());
            return "";
        });
    }

    // ---- questions ----

    /** Text (1), images (2, each ImageList part kept under /files/qa/) and audio keys (3). */
    static JsonArray contents(StandIn server, Call call, String text) {
        JsonArray list = new JsonArray();
        list.add(content("1", text));
        for (JsonElement url : images(server, call)) {
            list.add(content("2", url.getAsString()));
        }
        for (String key : call.str("audioCount").split(",")) {
            if (!key.trim().isEmpty()) list.add(content("3", server.url("/files/oss/" + key.trim())));
        }
        return list;
    }

    static JsonObject content(String type, String value) {
        JsonObject c = new JsonObject();
        c.addProperty("QType", type);
        c.addProperty("QContent", value);
        return c;
    }

    /** The base64 JPEG parts of a multipart call, stored and given back as URLs. */
    static JsonArray images(StandIn server, Call call) {
        JsonArray urls = new JsonArray();
        for (Map.Entry<String, String> part : call.parts.entrySet()) {
            if (!part.getKey().startsWith("ImageList_") || part.getValue().isEmpty()) continue;
            String name = "qa/" + server.newId() + ".jpg";
            server.putFile(name, Base64.getMimeDecoder().decode(part.getValue()));
            urls.add(server.url("/files/" + name));
        }
        return urls;
    }

    static String text(JsonArray contents) {
        for (JsonElement c : contents) {
            if ("1".equals(c.getAsJsonObject().get("QType").getAsString())) return c.getAsJsonObject().get("QContent").getAsString();
        }
        return "";
    }

    /** A question as a list row or as the first row of its thread, seen by user. */
    static JsonObject questionBean(StandIn server, JsonObject q, JsonObject user) {
        int id = q.get("QuestionId").getAsInt();
        String asker = q.get("UserTableId").getAsString();
        JsonObject owner = userById(server, asker);
        JsonObject b = new JsonObject();
        b.addProperty("QuestionId", id);
        b.addProperty("UserNickName", str(owner, "NickName"));
        b.addProperty("UserHeadImage", str(owner, "HeadImage"));
        b.addProperty("QuestionTitle", q.get("Title").getAsString());
        JsonObject label = server.find("qaLabels", "Id", q.get("TiWenTypeId").getAsInt());
        b.addProperty("TypeName", label == null ? "" : label.get("Label").getAsString());
        JsonObject exam = server.find("examTypes", "ExamId", q.get("ExamId").getAsInt());
        b.addProperty("ExamName", exam == null ? "" : exam.get("ExamName").getAsString());
        b.addProperty("Time", q.get("Time").getAsString());
        b.addProperty("Content", text(q.getAsJsonArray("Contents")));
        b.addProperty("IsJingHuaANDReping", 0);
        b.addProperty("LessonId", q.get("LessonId").getAsInt());
        b.addProperty("SbjId", q.get("SbjId").getAsInt());
        b.add("ContentList", q.getAsJsonArray("Contents"));
        JsonArray images = new JsonArray();
        for (JsonElement c : q.getAsJsonArray("Contents")) {
            if ("2".equals(c.getAsJsonObject().get("QType").getAsString())) {
                JsonObject image = new JsonObject();
                image.addProperty("ImageUrl", c.getAsJsonObject().get("QContent").getAsString());
                images.add(image);
            }
        }
        b.add("ImageList", images);
        b.addProperty("IsReplay", 0);
        b.addProperty("DianZanState", operation(server, uid(user), id, 1) != null ? 1 : 0);
        b.addProperty("DianZanCount", countOn(server, id, 1));
        b.addProperty("ShouCangState", operation(server, uid(user), id, 2) != null ? 1 : 0);
        b.addProperty("ShouCangCount", countOn(server, id, 2));
        int star = 0, followUps = 0;
        for (JsonElement e : q.getAsJsonArray("Thread")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("IsReplay").getAsInt() == 1) star = Math.max(star, t.get("ReplyStar").getAsInt());
            else followUps++;
        }
        b.addProperty("ReplyStar", star);
        b.addProperty("FenXiangCount", q.get("FenXiangCount").getAsInt());
        b.addProperty("DianZanDaRenState", countBy(server, asker, 1) >= TALENT ? 1 : 0);
        b.addProperty("ShouCangDaRenState", countBy(server, asker, 2) >= TALENT ? 1 : 0);
        b.addProperty("PingLunDaRenState", ratedBy(server, asker) >= TALENT ? 1 : 0);
        b.addProperty("ZhunWenCount", followUps);
        b.addProperty("ZhunWenNum", "");
        return b;
    }

    static JsonArray searchItems(List<JsonObject> questions, int max) {
        JsonArray list = new JsonArray();
        for (JsonObject q : questions) {
            if (list.size() >= max) break;
            JsonObject item = new JsonObject();
            item.addProperty("QId", q.get("QuestionId").getAsInt());
            item.addProperty("Title", q.get("Title").getAsString());
            item.addProperty("Time", q.get("Time").getAsString());
            list.add(item);
        }
        return list;
    }

    static JsonObject operation(StandIn server, String userId, int qId, int type) {
        for (JsonElement e : server.list("qaOperations")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("QId").getAsInt() == qId && op.get("TypeId").getAsInt() == type && userId.equals(op.get("UserTableId").getAsString())) {
                return op;
            }
        }
        return null;
    }

    static int countOn(StandIn server, int qId, int type) {
        int n = 0;
        for (JsonElement e : server.list("qaOperations")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("QId").getAsInt() == qId && op.get("TypeId").getAsInt() == type) n++;
        }
        return n;
    }

    static int countBy(StandIn server, String userId, int type) {
        int n = 0;
        for (JsonElement e : server.list("qaOperations")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("TypeId").getAsInt() == type && userId.equals(op.get("UserTableId").getAsString())) n++;
        }
        return n;
    }

    /** Replies the user has rated on his questions. */
    static int ratedBy(StandIn server, String userId) {
        int n = 0;
        for (JsonElement e : server.list("qaQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (!userId.equals(q.get("UserTableId").getAsString())) continue;
            for (JsonElement t : q.getAsJsonArray("Thread")) {
                if (t.getAsJsonObject().get("IsReplay").getAsInt() == 1 && t.getAsJsonObject().get("ReplyStar").getAsInt() > 0) n++;
            }
        }
        return n;
    }

    static boolean paperQuestion(StandIn server, int sbjId) {
        for (JsonElement p : server.list("tikuPapers")) {
            JsonObject paper = p.getAsJsonObject();
            if (!paper.has("Questions")) continue;
            for (JsonElement q : paper.getAsJsonArray("Questions")) {
                if (q.getAsJsonObject().has("SbjId") && q.getAsJsonObject().get("SbjId").getAsInt() == sbjId) return true;
            }
        }
        return false;
    }

    static boolean hasClass(JsonObject user, int classId) {
        if (!user.has("ClassIds")) return false;
        for (JsonElement c : user.getAsJsonArray("ClassIds")) {
            if (c.getAsInt() == classId) return true;
        }
        return false;
    }

    // ---- smart assistant ----

    /** One line of the assistant's record of a lesson, kept for the user. */
    static JsonObject record(StandIn server, Call call, JsonObject user, String people, String typeId, String text) {
        JsonObject r = new JsonObject();
        r.addProperty("UserTableId", uid(user));
        r.addProperty("LessonId", call.num("LessonId", 0));
        r.addProperty("App_RecordTableId", String.valueOf(server.newId()));
        r.addProperty("App_JiQiorPeple", people);
        r.addProperty("App_TypeId", typeId);
        r.addProperty("App_JsonContent", text);
        // the chat labels each message against the one before it (CommonUtils.formatTimeLabel)
        r.addProperty("App_CreateTime", new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(new Date()));
        r.addProperty("App_YouYongWuYong", "");
        r.add("App_ImgList", new JsonArray());
        r.add("App_PiPeiList", new JsonArray());
        server.list("qaRobotRecords").add(r);
        return r;
    }

    static JsonObject answerRecord(StandIn server, Call call, JsonObject user, JsonObject k) {
        JsonObject r = record(server, call, user, "0", k.get("TypeId").getAsString(), k.get("Answer").getAsString());
        r.addProperty("App_QuestionId", String.valueOf(k.get("Id").getAsInt()));
        if (k.has("ImgList")) {
            JsonArray urls = new JsonArray();
            for (JsonElement path : k.getAsJsonArray("ImgList")) urls.add(server.url(path.getAsString()));
            r.add("App_ImgList", urls);
        }
        if ("3".equals(k.get("TypeId").getAsString())) {
            // the chat shows a picture-text answer (RobotAnswerHolder) as the rows of App_PiPeiList
            JsonObject row = new JsonObject();
            row.addProperty("App_QuestionId", r.get("App_QuestionId").getAsString());
            row.addProperty("App_ReplayContent", k.get("Answer").getAsString());
            row.add("App_ImgList", r.getAsJsonArray("App_ImgList"));
            row.addProperty("App_CreateTime", r.get("App_CreateTime").getAsString());
            row.addProperty("App_JiQiorPeple", "0");
            r.getAsJsonArray("App_PiPeiList").add(row);
        }
        return r;
    }

    /** A record or question as the flat ZYQuestionAnsterBeen answer. */
    static JsonObject flat(Call call, JsonObject fields) {
        JsonObject answer = call.ok();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (e.getKey().startsWith("App_")) answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    static JsonObject onlineQuestionOf(StandIn server, int id) {
        JsonObject q = server.find("qaOnlineQuestions", "QuestionId", id);
        if (q != null) return q;
        // A follow-up names the reply it follows.
        for (JsonElement e : server.list("qaOnlineQuestions")) {
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("Replies")) {
                if (r.getAsJsonObject().get("QuestionId").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject lastTeacherReply(JsonObject q) {
        JsonObject last = null;
        for (JsonElement r : q.getAsJsonArray("Replies")) {
            if (!"1".equals(str(r.getAsJsonObject(), "IsZhuiWen"))) last = r.getAsJsonObject();
        }
        return last;
    }

    /** A direct question with its replies and follow-ups, as the "my questions" list shows it. */
    static JsonObject onlineGroup(StandIn server, JsonObject q, JsonObject user) {
        JsonObject g = new JsonObject();
        g.addProperty("App_QuestionId", String.valueOf(q.get("QuestionId").getAsInt()));
        g.addProperty("App_JsonContent", q.get("Content").getAsString());
        g.add("App_ImgList", q.getAsJsonArray("ImgList"));
        g.addProperty("App_CreateTime", q.get("Time").getAsString());
        g.addProperty("App_UserName", str(user, "NickName"));
        g.addProperty("App_UserImage", str(user, "HeadImage"));
        g.addProperty("App_Sex", user.has("Sex") ? user.get("Sex").getAsString() : "0");
        g.addProperty("App_JiQiorPeple", "1");
        JsonArray children = new JsonArray();
        int followUps = 0;
        for (JsonElement e : q.getAsJsonArray("Replies")) {
            JsonObject r = e.getAsJsonObject();
            boolean followUp = "1".equals(str(r, "IsZhuiWen"));
            if (followUp) followUps++;
            JsonObject c = new JsonObject();
            c.addProperty("App_QuestionId", String.valueOf(r.get("QuestionId").getAsInt()));
            c.addProperty("App_UserName", str(r, "UserName"));
            c.addProperty("App_UserImage", "");
            c.addProperty("App_Sex", str(r, "Sex"));
            c.addProperty("App_CreateTime", str(r, "Time"));
            c.addProperty("App_UserGroupId", str(r, "UserGroupId"));
            c.addProperty("App_ReplayContent", str(r, "Content"));
            c.add("App_ImgList", r.getAsJsonArray("ImgList"));
            c.addProperty("App_IsZhuiWen", followUp ? "1" : "0");
            c.addProperty("App_ZhuiWengThis", followUp ? "追问" : "");
            c.addProperty("App_QuesStar", str(r, "QuesStar"));
            // 0: nothing to rate (a follow-up), 1: rated, 2: a reply still to rate.
            c.addProperty("App_PingJiaStatus", followUp ? "0" : "0".equals(str(r, "QuesStar")) ? "2" : "1");
            c.addProperty("App_JiQiorPeple", str(r, "JiQiorPeple"));
            children.add(c);
        }
        g.add("App_PiPeiList", children);
        g.addProperty("App_ZhuiWenCount", String.valueOf(followUps));
        JsonObject last = lastTeacherReply(q);
        g.addProperty("App_LastTeacherQuestionId", last == null ? "0" : String.valueOf(last.get("QuestionId").getAsInt()));
        return g;
    }

    // ---- common ----

    static List<JsonObject> page(List<JsonObject> all, Call call) {
        int size = Math.max(1, call.num("PageSize", 10)), index = Math.max(1, call.num("PageIndex", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> b.get("Time").getAsString().compareTo(a.get("Time").getAsString()));
        return list;
    }

    static JsonObject userById(StandIn server, String userTableId) {
        return server.find("users", "UserTableId", userTableId);
    }

    static String uid(JsonObject user) {
        return user.get("UserTableId").getAsString();
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    static String md5Hex(byte[] data) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) out.append(String.format("%02x", b));
        return out.toString();
    }
}
