package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN methods of the live area (the real backend and the lite-class signalling server can't
 * be had): live lists of an exam (exclusive and public), booking and cancelling, join records,
 * the featured staff live, live replay directories, and the Tencent lite-class room entry and
 * student commands (/api/student/...). Answers come from the request and the state of
 * data/live.json (plus users, classes, class types and lessons of the other seed files); bookings,
 * attendance and room commands are kept in it. Start and end times of a live are its seed offsets
 * from the stand-in's start, so a seeded live is running, upcoming or over as its offsets say.
 */
public class LiveHandlers {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Seed times are offsets from the moment the stand-in loaded this class. */
    static final long BASE = System.currentTimeMillis();

    public static void register(final StandIn server) {
        server.method("Common.KeCheng.GetUserZhiBo", call -> {
            JsonObject user = call.user();
            boolean publicLives = call.num("IsGongKai", 0) == 1;
            if (user == null && !publicLives) {
                return call.relogin();
            }
            int examId = call.num("SubjectId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("lives")) {
                JsonObject live = e.getAsJsonObject();
                if (live.get("ExamId").getAsInt() == examId && (live.get("IsGongKai").getAsInt() == 1) == publicLives) {
                    out.add(liveJson(server, live, user));
                }
            }
            return call.ok(out);
        });
        server.method("Common.APP.LiveBaoMing", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject live = server.find("lives", "TableId", call.str("LiveId"));
            if (live == null) {
                return call.fail("直播不存在");
            }
            if (!mayWatch(server, live, user)) {
                return call.fail("该课程为学员专属直播课，请购买课程后预约");
            }
            if (!new Date().before(start(live))) {
                return call.fail("直播已开始，无需预约");
            }
            JsonObject booking = booking(server, live, user);
            JsonObject answer;
            if ("1".equals(call.str("TypeId"))) {
                if (booking == null) {
                    return call.fail("您还没有预约该直播");
                }
                server.list("liveBookings").remove(booking);
                answer = call.ok();
                answer.addProperty("errMsg", "取消成功");
            } else {
                if (booking != null) {
                    return call.fail("您已预约该直播");
                }
                booking = new JsonObject();
                booking.addProperty("BaoMingId", String.valueOf(server.newId()));
                booking.addProperty("UserGroupId", HomeHandlers.gid(user));
                booking.addProperty("LiveId", HomeHandlers.text(live, "TableId"));
                server.list("liveBookings").add(booking);
                answer = call.ok();
                answer.addProperty("errMsg", "报名成功");
                answer.addProperty("BaoMingId", booking.get("BaoMingId").getAsString());
            }
            answer.addProperty("Message", answer.get("errMsg").getAsString());
            return answer;
        });
        // Joining a live (the Gensee room reported joined) and the staff live's detail: both keep
        // a join record and answer the live as the one item of ResultData.
        server.method("Android.Product.LiveClassRecord", call -> joinRecord(server, call));
        server.method("Android.WangXiao.GetZhiBoJianTongJi", call -> joinRecord(server, call));
        server.method("Android.WangXiao.MyKeChengZhiBo", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonObject answer = call.ok();
            boolean staff = false;
            for (JsonElement e : server.list("liveStaff")) {
                staff |= HomeHandlers.gid(user).equals(HomeHandlers.text(e.getAsJsonObject(), "UserGroupId"));
            }
            answer.addProperty("IsYuanGong", staff ? 1 : 0);
            JsonObject running = null;
            for (JsonElement e : server.list("featuredLives")) {
                JsonObject live = e.getAsJsonObject();
                if (isRunning(live)) {
                    running = live;
                    break;
                }
            }
            answer.addProperty("YouMeiYouZB", running == null ? 0 : 1);
            if (running != null) {
                for (String key : new String[]{"ZhiBoTableId", "LiveClaaName", "ZhiBoLaoShi", "ServiceType", "Num", "Code", "SheBei", "ZhiBoSubject", "IsShouYeZhanShi"}) {
                    answer.add(key, running.get(key));
                }
                answer.addProperty("UserName", HomeHandlers.text(user, "NickName")); // the viewer's name in the room
                answer.addProperty("Domain", server.host());
                answer.addProperty("StartTime", format(start(running)));
                answer.addProperty("EndTime", format(end(running)));
                for (String img : new String[]{"Img1", "Img2", "Img3"}) {
                    answer.addProperty(img, server.url(HomeHandlers.text(running, "Cover")));
                }
                answer.addProperty("TearchImgUrl", server.url(HomeHandlers.text(running, "TearchImgUrl")));
                answer.addProperty("FenXiangULR", server.url(HomeHandlers.text(running, "FenXiangULR")));
                answer.addProperty("RenShu", attendance(server, HomeHandlers.text(running, "ZhiBoTableId")));
            }
            return answer;
        });
        server.method("Android.WangXiaoV2.GetZhiBoHuiFang", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            int examId = call.num("SubjectId", 0);
            JsonArray groups = new JsonArray();
            for (JsonElement id : user.has("ClassIds") ? user.getAsJsonArray("ClassIds") : new JsonArray()) {
                JsonObject c = server.find("classes", "ClassId", id.getAsString());
                if (c == null || c.get("ExamId").getAsInt() != examId) {
                    continue;
                }
                JsonArray children = new JsonArray();
                int total = 0;
                for (JsonElement t : server.list("classTypes")) {
                    JsonObject type = t.getAsJsonObject();
                    // Live replays are the class types shown as replays (ClassShowType 2).
                    int count = type.get("ClassShowType").getAsInt() == 2 ? lessonCount(server, c.get("ClassId").getAsInt(), type.get("ClassType").getAsInt()) : 0;
                    if (count == 0) {
                        continue;
                    }
                    total += count;
                    JsonObject child = new JsonObject();
                    child.add("ClassShowType", type.get("ClassShowType"));
                    child.add("ClassType", type.get("ClassType"));
                    child.add("ClassTypeName", type.get("ClassTypeName"));
                    child.add("DirectoryId", c.get("DirectoryId"));
                    child.add("DirectoryName", c.get("DirectoryName"));
                    child.addProperty("LessonCount", String.valueOf(count));
                    child.add("PaiXuOrder", type.get("PaiXuOrder"));
                    child.addProperty("Type", 1);
                    children.add(child);
                }
                if (total == 0) {
                    continue;
                }
                JsonObject group = new JsonObject();
                group.add("ClassType", children.get(0).getAsJsonObject().get("ClassType"));
                group.add("ClassTypeName", c.get("ClassName"));
                group.add("DirectoryId", c.get("DirectoryId"));
                group.add("DirectoryName", c.get("DirectoryName"));
                group.add("ExamId", c.get("ExamId"));
                group.add("ExamName", c.get("ExamName"));
                group.addProperty("LessonCount", String.valueOf(total));
                group.addProperty("Type", 1);
                group.add("ClassTypeList", children);
                groups.add(group);
            }
            JsonObject answer = call.ok();
            answer.add("ResultData", groups);
            return answer;
        });

        // ---- lite-class signalling: room entry and student commands
        server.path("/api/student/", (exchange, query, parts) -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api/student/room/enter")) {
                return StandIn.GSON.toJson(enterRoom(server, query));
            }
            String[] segments = path.split("/");
            // /api/student/command/{roomId}/{cmdName}/send
            if (segments.length == 7 && "command".equals(segments[3]) && "send".equals(segments[6])) {
                return StandIn.GSON.toJson(command(server, segments[4], segments[5], query));
            }
            return StandIn.GSON.toJson(signal(404, "no such signal call", null));
        });
    }

    private static JsonObject joinRecord(StandIn server, Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return call.relogin();
        }
        String liveId = call.str("LiveId");
        JsonObject live = server.find("lives", "TableId", liveId);
        JsonObject featured = server.find("featuredLives", "ZhiBoTableId", liveId);
        if (live == null && featured == null) {
            return call.fail("直播不存在");
        }
        if (live != null && !mayWatch(server, live, user)) {
            return call.fail("该课程为学员专属直播课，请购买课程后查看");
        }
        JsonObject record = new JsonObject();
        record.addProperty("UserGroupId", HomeHandlers.gid(user));
        record.addProperty("LiveId", liveId);
        record.addProperty("Time", format(new Date()));
        server.list("liveAttendance").add(record);
        JsonArray one = new JsonArray();
        one.add(live != null ? liveJson(server, live, user) : featured);
        return call.ok(one);
    }

    /** One live as the list item (LiveListBean) the screens read, for this user (null: none). */
    static JsonObject liveJson(StandIn server, JsonObject live, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"TableId", "ExamId", "ExamName", "LiveClassName", "TypeLiveId", "ServiceType", "Num", "Code", "NewZhiBoId", "NewSign"}) {
            if (live.has(key)) {
                o.add(key, live.get(key));
            }
        }
        // The viewer's name in the room (none without a login: the app takes its stored one).
        o.addProperty("UserName", user == null ? "" : HomeHandlers.text(user, "NickName"));
        o.addProperty("SubjectId", live.get("ExamId").getAsInt());
        o.addProperty("StartTime", format(start(live)));
        o.addProperty("EndTime", format(end(live)));
        o.addProperty("LiveTime", format(start(live)));
        boolean exclusive = live.get("IsGongKai").getAsInt() == 0;
        boolean bought = !exclusive || (user != null && hasClass(user, live.get("ClassId").getAsInt()));
        o.addProperty("LiveTypeName", exclusive ? "专属" : "免费");
        // "1": an exclusive live the user has not bought.
        o.addProperty("LiveState", bought ? "0" : "1");
        o.addProperty("IsHaveLearned", bought ? 1 : 0);
        o.addProperty("IsAllow", bought ? 1 : 0);
        boolean booked = user != null && booking(server, live, user) != null;
        o.addProperty("YuYueState", booked ? "2" : "1");
        o.addProperty("DingYueState", booked ? "1" : "0");
        o.addProperty("YuYueCount", String.valueOf(live.get("YuYueCount").getAsInt() + bookings(server, HomeHandlers.text(live, "TableId"))));
        o.addProperty("Domain", server.host());
        o.addProperty("LiveShareUrl", server.url(HomeHandlers.text(live, "LiveShareUrl")));
        if (live.has("CcRoomId")) {
            o.addProperty("ZhiBoUrl", server.url("/cc/live?roomid=" + HomeHandlers.text(live, "CcRoomId") + "&userid=" + HomeHandlers.text(live, "CcUserId")));
        }
        return o;
    }

    private static JsonObject enterRoom(StandIn server, Map<String, String> query) {
        String roomId = query.get("roomId");
        String userId = query.get("userId");
        JsonObject room = roomId == null ? null : server.find("tencentRooms", "RoomId", roomId);
        JsonObject live = roomId == null ? null : server.find("lives", "NewZhiBoId", roomId);
        if (room == null || live == null) {
            return signal(404, "房间不存在", null);
        }
        if (userId == null || userId.isEmpty()) {
            return signal(400, "缺少用户", null);
        }
        if (!HomeHandlers.text(live, "NewSign").equals(query.get("sign"))) {
            return signal(401, "签名错误", null);
        }
        JsonObject user = server.find("users", "UserGroupId", userId);
        if (user == null || !mayWatch(server, live, user)) {
            return signal(403, "该课程为学员专属直播课", null);
        }
        JsonObject trtc = new JsonObject();
        trtc.addProperty("appKey", "");
        trtc.addProperty("roomId", roomId);
        trtc.add("sdkAppId", room.get("SdkAppId"));
        // The user's signature for TRTC and IM, made for this user and room.
        trtc.addProperty("token", "usersig-" + userId + "-" + roomId);
        JsonObject resource = new JsonObject();
        resource.addProperty("roomId", roomId);
        resource.addProperty("chatRoomId", HomeHandlers.text(room, "ImGroupId"));
        resource.addProperty("imGroupId", HomeHandlers.text(room, "ImGroupId"));
        resource.add("trtcRes", trtc);
        JsonObject statement = new JsonObject();
        if (room.get("HandsUp").getAsBoolean()) {
            statement.add("lianmai", new JsonObject());
        }
        JsonObject data = new JsonObject();
        data.add("liveStatus", room.get("LiveStatus"));
        data.add("name", room.get("Name"));
        data.add("resource", resource);
        data.add("statementMap", statement);
        data.add("status", room.get("Status"));
        data.add("teacherId", room.get("TeacherId"));
        data.addProperty("type", "student");
        data.addProperty("userId", userId);
        return signal(0, "", data);
    }

    private static JsonObject command(StandIn server, String roomId, String cmdName, Map<String, String> query) {
        JsonObject room = server.find("tencentRooms", "RoomId", roomId);
        if (room == null) {
            return signal(404, "房间不存在", null);
        }
        String userId = query.get("userId");
        if (userId == null || userId.isEmpty()) {
            return signal(400, "缺少用户", null);
        }
        if ("s_apply_lianmai".equals(cmdName) && !room.get("HandsUp").getAsBoolean()) {
            return signal(1, "老师还未开启举手", null);
        }
        JsonObject cmd = new JsonObject();
        cmd.addProperty("id", String.valueOf(server.newId()));
        cmd.addProperty("roomId", roomId);
        cmd.addProperty("cmdName", cmdName);
        cmd.addProperty("fromId", userId);
        cmd.addProperty("toId", query.get("toId"));
        cmd.addProperty("content", query.get("content"));
        cmd.addProperty("clientAt", query.get("clientAt"));
        cmd.addProperty("serverAt", System.currentTimeMillis());
        server.list("roomCommands").add(cmd);
        return signal(0, "", new JsonObject());
    }

    private static JsonObject signal(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** Public lives are open to all; an exclusive one to members of its class. */
    private static boolean mayWatch(StandIn server, JsonObject live, JsonObject user) {
        return live.get("IsGongKai").getAsInt() == 1 || hasClass(user, live.get("ClassId").getAsInt());
    }

    private static boolean hasClass(JsonObject user, int classId) {
        for (JsonElement id : user.has("ClassIds") ? user.getAsJsonArray("ClassIds") : new JsonArray()) {
            if (id.getAsInt() == classId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject booking(StandIn server, JsonObject live, JsonObject user) {
        for (JsonElement e : server.list("liveBookings")) {
            JsonObject b = e.getAsJsonObject();
            if (HomeHandlers.gid(user).equals(HomeHandlers.text(b, "UserGroupId")) && HomeHandlers.text(live, "TableId").equals(HomeHandlers.text(b, "LiveId"))) {
                return b;
            }
        }
        return null;
    }

    private static int bookings(StandIn server, String liveId) {
        int n = 0;
        for (JsonElement e : server.list("liveBookings")) {
            n += liveId.equals(HomeHandlers.text(e.getAsJsonObject(), "LiveId")) ? 1 : 0;
        }
        return n;
    }

    private static int attendance(StandIn server, String liveId) {
        int n = 0;
        for (JsonElement e : server.list("liveAttendance")) {
            n += liveId.equals(HomeHandlers.text(e.getAsJsonObject(), "LiveId")) ? 1 : 0;
        }
        return n;
    }

    private static int lessonCount(StandIn server, int classId, int classType) {
        int n = 0;
        for (JsonElement e : server.list("lessons")) {
            JsonObject l = e.getAsJsonObject();
            n += l.get("ClassId").getAsInt() == classId && l.get("ClassType").getAsInt() == classType ? 1 : 0;
        }
        return n;
    }

    private static Date start(JsonObject live) {
        return new Date(BASE + live.get("StartInMinutes").getAsLong() * 60000L);
    }

    private static Date end(JsonObject live) {
        return new Date(start(live).getTime() + live.get("Minutes").getAsLong() * 60000L);
    }

    private static boolean isRunning(JsonObject live) {
        Date now = new Date();
        return !now.before(start(live)) && now.before(end(live));
    }

    private static String format(Date date) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(date);
    }
}
