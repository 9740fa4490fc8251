/*
 * Registers account handlers on the server by method name; each lambda reads req fields through
 * Call and answers with its ok, fail or relogin envelopes, changing the shared JSON collections in
 * place. SMS codes pass from sendCode, which keeps one code per phone, to checkCode, which only
 * compares, or to useCode, which also removes the entry. As a result, login by code, registration,
 * password change, phone change and account deletion each spend a code, while CheckJiaoYanMa and
 * App_Login_Verification leave it usable. Device records are tied to users by UserGroupId:
 * checkDevice answers before login, login adds or touches the record, and RemoveUserDevice and
 * DeleteUserId drop records.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * STAND-IN methods of the account area (the real backend can't be had): login with password or
 * SMS code, SMS codes, registration, password recovery and change, phone change, trusted devices
 * and the device limit, account deletion, nickname and profile, PC login by QR code, exams of
 * interest, course agreements. Answers come from the request and the state (users of every seed
 * file; devices, deviceRules, agreements of data/account.json; codes sent during the run).
 *
 * An SMS code is not sent anywhere: it is kept in the state collection "smsCodes" (Mobile, Code,
 * Type), printed on stdout, and checked by the call that consumes it.
 */
public class AccountHandlers {

    static final int DEFAULT_DEVICE_LIMIT = 3;
    private static final Random RANDOM = new Random();

    public static void register(final StandIn server) {
        server.method("Android.Users.SendSMS", call -> sendCode(server, call, call.str("Mobile"), call.num("Type", 0)));
        server.method("Android.Auth.GetAuthKey", call -> {
            // Password recovery and change: the code goes to the account's phone.
            JsonObject user = byPhone(server, call.str("UserName"));
            if (user == null) {
                return call.fail("该手机号未注册");
            }
            return sendCode(server, call, user.get("Mobile").getAsString(), 0);
        });
        server.method("Common.Users.CheckJiaoYanMa", call -> checkCode(server, call.str("Mobile"), call.str("JiaoYanMa"))
                ? call.ok() : call.fail("验证码错误"));
        server.method("Common.APP.App_Login_Verification", call -> checkCode(server, call.str("Address"), call.str("Mobile"))
                ? call.ok() : call.fail("验证码错误"));

        server.method("Common.APP.CheckUserDevice", call -> checkDevice(server, call));
        server.method("Android.WangXiaoV2.Login", call -> login(server, call));
        server.method("Android.Auth.Register", call -> {
            String phone = call.str("UserName");
            if (!phone.matches("1\\d{10}")) {
                return call.fail("请输入正确的手机号");
            }
            if (byPhone(server, phone) != null) {
                return call.fail("该手机号已注册");
            }
            if (call.str("Password").length() < 6) {
                return call.fail("密码至少6位");
            }
            if (!useCode(server, phone, call.str("XiaoYanMa"))) {
                return call.fail("验证码错误");
            }
            int id = server.newId();
            JsonObject user = new JsonObject();
            user.addProperty("UserName", phone);
            user.addProperty("Password", call.str("Password"));
            user.addProperty("Mobile", phone);
            user.addProperty("UserGroupId", String.valueOf(id));
            user.addProperty("UserTableId", String.valueOf(server.newId()));
            user.addProperty("AuthKey", "authkey-" + id);
            user.addProperty("NickName", phone.substring(0, 3) + "****" + phone.substring(7));
            user.addProperty("Sex", 0);
            user.addProperty("TypeId", "1");
            user.add("ClassIds", new JsonArray());
            user.addProperty("LikeClass", call.str("LikeClass"));
            user.addProperty("QuDaoBao", call.num("QuDaoBao", 0));
            server.list("users").add(user);
            return call.ok();
        });
        server.method("Android.Auth.ChangePassword", call -> {
            JsonObject user = byPhone(server, call.str("UserName"));
            if (user == null) {
                return call.fail("该手机号未注册");
            }
            if (call.str("Password").length() < 6) {
                return call.fail("密码至少6位");
            }
            if (!useCode(server, user.get("Mobile").getAsString(), call.str("XiaoYanMa"))) {
                return call.fail("验证码错误");
            }
            setPassword(user, call.str("Password"));
            return call.ok();
        });
        server.method("Android.Users.UpdateUserPwd", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            if (!user.get("Password").getAsString().equals(call.str("OrginPwd"))) {
                return call.fail("原密码错误");
            }
            if (call.str("NewPwd").length() < 6 || !call.str("NewPwd").equals(call.str("ConfirmPwd"))) {
                return call.fail("两次输入的新密码不一致");
            }
            setPassword(user, call.str("NewPwd"));
            return call.ok();
        });
        server.method("Android.Users.UpdateUserMobile", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            String mobile = call.str("Mobile");
            JsonObject owner = byPhone(server, mobile);
            if (owner != null && owner != user) {
                return call.fail("该手机号已被绑定");
            }
            if (!useCode(server, mobile, call.str("Code"))) {
                return call.fail("验证码错误");
            }
            user.addProperty("Mobile", mobile);
            user.addProperty("UserName", mobile);
            user.addProperty("IsUpdateTel", "0");
            return call.ok();
        });

        server.method("Common.APP.GetUserDeviceList", call -> {
            JsonObject user = call.user();
            return user == null ? call.relogin() : call.ok(devicesOf(server, user));
        });
        server.method("Common.APP.RemoveUserDevice", call -> {
            // Before login (device limit) the phone names the account; after login the auth key.
            JsonObject user = call.user() != null ? call.user() : byPhone(server, call.str("Mobile"));
            if (user == null) {
                return call.fail("该手机号未注册");
            }
            // The login dialogs send the ids of all devices removed there, comma-separated.
            for (String id : call.str("DeviceId").split(",")) {
                JsonObject device = device(server, user, id);
                if (device == null) {
                    return call.fail("设备不存在");
                }
                server.list("devices").remove(device);
            }
            return done(call, "设备已删除");
        });

        server.method("Common.APP.CheckUserId", call -> call.user() == null ? call.relogin() : call.ok());
        server.method("Common.APP.DeleteUserId", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            String mobile = user.get("Mobile").getAsString();
            if (!mobile.equals(call.str("Mobile"))) {
                return call.fail("手机号与账号不一致");
            }
            if (!useCode(server, mobile, call.str("Code"))) {
                return call.fail("验证码错误");
            }
            JsonArray devices = server.list("devices");
            for (Iterator<JsonElement> it = devices.iterator(); it.hasNext(); ) {
                if (groupOf(it.next().getAsJsonObject()).equals(groupOf(user))) {
                    it.remove();
                }
            }
            server.list("users").remove(user);
            return done(call, "账号已注销");
        });

        server.method("Common.Users.UpdateNickName", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            String nick = call.str("NickName").trim();
            if (nick.isEmpty() || nick.length() > 10) {
                return call.fail("昵称为1到10个字");
            }
            user.addProperty("NickName", nick);
            JsonObject answer = call.ok();
            answer.addProperty("ResultData", nick);
            return answer;
        });
        server.method("Android.Users.UpdateUserInfo", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            user.addProperty("RealName", call.str("RealName"));
            user.addProperty("Sex", call.num("Sex", 0));
            // The avatar comes as base64 image data; it is kept as a served file, shown by URL.
            String head = call.values.get("hImg");
            if (head != null && !head.isEmpty()) {
                String name = "head/" + groupOf(user) + "-" + server.newId() + ".png";
                server.putFile(name, Base64.getMimeDecoder().decode(head));
                user.addProperty("HeadImage", server.url("/files/" + name));
                user.addProperty("HeadImageUrl", server.url("/files/" + name));
            }
            return call.ok();
        });

        server.method("Common.Users.UpdatePCQrCodeState", call -> {
            JsonObject user = server.find("users", "UserGroupId", call.str("UserGroupId"));
            if (user == null) {
                return call.relogin();
            }
            if (call.str("RandomNumber").isEmpty()) {
                return call.fail("二维码已失效");
            }
            JsonObject state = server.find("qrLogins", "RandomNumber", call.str("RandomNumber"));
            if (state == null) {
                state = new JsonObject();
                state.addProperty("RandomNumber", call.str("RandomNumber"));
                server.list("qrLogins").add(state);
            }
            state.addProperty("UserGroupId", groupOf(user));
            state.addProperty("Status", call.num("Status", 0));
            return call.ok();
        });

        server.method("Android.KaoYan.GetLikeClassList", call -> call.ok(likeClassList(server)));
        server.method("Android.Users.SetUserLikeClass", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            user.addProperty("LikeClass", call.num("Class", 0));
            return call.ok();
        });

        server.method("Android.WangXiaoV2.GetShouYeDataXieYi", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return call.relogin();
            }
            JsonArray urls = new JsonArray();
            for (JsonElement e : server.list("agreements")) {
                JsonObject a = e.getAsJsonObject();
                if (groupOf(user).equals(a.get("UserGroupId").getAsString()) && !a.get("Signed").getAsBoolean()) {
                    urls.add(server.url(a.get("Url").getAsString() + "?no=" + a.get("OuterOrderNo").getAsString()
                            + "&group=" + groupOf(user)));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("ShowXieYi", urls.size() > 0 ? "1" : "0");
            data.addProperty("OneTips", urls.size() > 0 ? "1" : "0");
            data.add("XieYiUrl", urls);
            return call.ok(data);
        });
        server.method("Common.Users.XieYiYanZhengNotify", call -> {
            JsonObject agreement = server.find("agreements", "OuterOrderNo", call.str("OuterOrderNo"));
            if (agreement == null) {
                return call.fail("协议不存在");
            }
            agreement.addProperty("Signed", true);
            return call.ok();
        });
    }

    /** The screens that manage devices and the account take errCode "200" as done, with its message. */
    private static JsonObject done(Call call, String message) {
        JsonObject answer = call.ok();
        answer.addProperty("errCode", "200");
        answer.addProperty("errMsg", message);
        return answer;
    }

    /** Keeps a new code for the phone (one per phone); the answer doesn't hold it. */
    private static JsonObject sendCode(StandIn server, Call call, String mobile, int type) {
        if (!mobile.matches("1\\d{10}")) {
            return call.fail("请输入正确的手机号");
        }
        boolean registered = byPhone(server, mobile) != null;
        // 6 registers a new phone; 3 (login) and 7 (account deletion) need an account.
        if (type == 6 && registered) {
            return call.fail("该手机号已注册");
        }
        if ((type == 3 || type == 7) && !registered) {
            return call.fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sms = server.find("smsCodes", "Mobile", mobile);
        if (sms == null) {
            sms = new JsonObject();
            sms.addProperty("Mobile", mobile);
            server.list("smsCodes").add(sms);
        }
        sms.addProperty("Code", code);
        sms.addProperty("Type", type);
        System.out.println("stand-in SMS to " + mobile + ": " + code);
        return call.ok();
    }

    static boolean checkCode(StandIn server, String mobile, String code) {
        JsonObject sms = server.find("smsCodes", "Mobile", mobile);
        return sms != null && !code.isEmpty() && sms.get("Code").getAsString().equals(code);
    }

    /** Checks the code and spends it, so it can't be used twice. */
    static boolean useCode(StandIn server, String mobile, String code) {
        if (!checkCode(server, mobile, code)) {
            return false;
        }
        server.list("smsCodes").remove(server.find("smsCodes", "Mobile", mobile));
        return true;
    }

    /**
     * 203: the account doesn't verify devices; 200: known device; 202: new device, SMS check
     * needed; 201: new device and the limit is reached, with the devices to remove.
     */
    private static JsonObject checkDevice(StandIn server, Call call) {
        JsonObject user = byPhone(server, call.str("Mobile"));
        JsonObject rule = user == null ? null : server.find("deviceRules", "UserGroupId", groupOf(user));
        JsonObject answer;
        if (user == null || rule == null || !rule.get("Verify").getAsBoolean()) {
            answer = call.ok();
            answer.addProperty("errCode", "203");
        } else if (device(server, user, call.str("DeviceId")) != null) {
            answer = call.ok();
            answer.addProperty("errCode", "200");
        } else if (devicesOf(server, user).size() >= limitOf(rule)) {
            answer = call.ok(devicesOf(server, user));
            answer.addProperty("errCode", "201");
            answer.addProperty("Message", "登录设备已达上限（" + limitOf(rule) + "台）");
        } else {
            answer = call.ok();
            answer.addProperty("errCode", "202");
            answer.addProperty("Message", "新设备登录需要短信验证");
        }
        return answer;
    }

    private static JsonObject login(StandIn server, Call call) {
        JsonObject user;
        if (!call.str("Code").isEmpty() || !call.str("Mobile").isEmpty()) {
            user = byPhone(server, call.str("Mobile"));
            if (user == null) {
                return call.fail("该手机号未注册");
            }
            if (!useCode(server, call.str("Mobile"), call.str("Code"))) {
                return call.fail("验证码错误");
            }
        } else {
            user = byPhone(server, call.str("UserName"));
            if (user == null || call.str("Password").isEmpty()
                    || !user.get("Password").getAsString().equals(call.str("Password"))) {
                return call.fail("用户名或密码错误");
            }
        }
        String deviceId = call.str("DeviceId");
        if (!deviceId.isEmpty()) {
            JsonObject device = device(server, user, deviceId);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            // The device check (CheckUserDevice) guards the limit; the devices chosen in its dialog
            // are removed after this login.
            if (device == null) {
                device = new JsonObject();
                device.addProperty("UserGroupId", groupOf(user));
                device.addProperty("DeviceId", deviceId);
                device.addProperty("DeviceName", call.str("DeviceName"));
                device.addProperty("CreateTime", now);
                server.list("devices").add(device);
            }
            device.addProperty("LastedUpdateTime", now);
        }
        JsonObject data = new JsonObject();
        data.addProperty("UserGroupId", groupOf(user));
        data.addProperty("UserTableId", user.get("UserTableId").getAsString());
        data.addProperty("TypeId", user.has("TypeId") ? user.get("TypeId").getAsString() : "1");
        data.addProperty("AuthKey", user.get("AuthKey").getAsString());
        JsonArray classes = new JsonArray();
        for (JsonElement id : user.has("ClassIds") ? user.getAsJsonArray("ClassIds") : new JsonArray()) {
            JsonObject c = server.find("classes", "ClassId", id.getAsString());
            if (c != null) {
                Map<String, String> names = new LinkedHashMap<>();
                names.put("ClassId", "ClassId");
                names.put("ClassName", "ClassName");
                names.put("ExamId", "ExamId");
                names.put("ExamName", "ExamName");
                names.put("SubjectId", "SubjectId");
                names.put("SubjectName", "SubjectName");
                names.put("DirectoryId", "DirectoryId");
                names.put("DirectoryNam", "DirectoryName");
                JsonObject item = new JsonObject();
                for (Map.Entry<String, String> n : names.entrySet()) {
                    item.addProperty(n.getKey(), c.get(n.getValue()).getAsString());
                }
                classes.add(item);
            }
        }
        data.add("ClassNameList", withLikedExam(server, user, classes));
        data.add("ClassExamList", classes);
        data.add("ExpireClass", new JsonArray());
        data.addProperty("SiteDownValue", server.host());
        data.addProperty("SiteDownTypeValue", server.host());
        data.addProperty("SiteBoFangValue", server.host());
        data.addProperty("SiteTypeValue", server.host());
        data.addProperty("SiteDownProtocol", "http");
        data.addProperty("SiteBoFangProtocol", "http");
        data.addProperty("CloseDown", "0");
        data.addProperty("IsAgree", "1");
        data.addProperty("IsRuoPwd", user.has("WeakPassword") && user.get("WeakPassword").getAsBoolean() ? "1" : "0");
        data.addProperty("IsUpdateTel", user.has("IsUpdateTel") ? user.get("IsUpdateTel").getAsString() : "0");
        JsonObject answer = call.ok();
        answer.add("ResultData", data);
        return answer;
    }

    /**
     * The exams of a login answer's ClassNameList: those of the bought classes and the exam chosen
     * with SetUserLikeClass (LikeClass), which the app keeps as its exam of interest.
     */
    static JsonArray withLikedExam(StandIn server, JsonObject user, JsonArray classes) {
        JsonArray out = new JsonArray();
        out.addAll(classes);
        JsonObject liked = user.has("LikeClass") ? server.find("examTypes", "ExamId", user.get("LikeClass").getAsString()) : null;
        if (liked != null) {
            JsonObject item = new JsonObject();
            item.addProperty("ExamId", liked.get("ExamId").getAsString());
            item.addProperty("ExamName", liked.get("ExamName").getAsString());
            item.addProperty("DirectoryId", liked.get("DirectoryId").getAsString());
            item.addProperty("DirectoryNam", liked.get("DirectoryName").getAsString());
            out.add(item);
        }
        return out;
    }

    /** Directories of the seeded exam types, each with its exams (id and name as DirectoryId/Name). */
    private static JsonArray likeClassList(StandIn server) {
        Map<String, JsonObject> dirs = new LinkedHashMap<>();
        for (JsonElement e : server.list("examTypes")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject dir = dirs.get(t.get("DirectoryId").getAsString());
            if (dir == null) {
                dir = new JsonObject();
                dir.addProperty("DirectoryId", t.get("DirectoryId").getAsInt());
                dir.addProperty("DirectoryName", t.get("DirectoryName").getAsString());
                dir.addProperty("IsGouMai", 0);
                dir.add("ExamList", new JsonArray());
                dirs.put(t.get("DirectoryId").getAsString(), dir);
            }
            JsonObject exam = new JsonObject();
            exam.addProperty("DirectoryId", t.get("ExamId").getAsInt());
            exam.addProperty("DirectoryName", t.get("ExamName").getAsString());
            dir.getAsJsonArray("ExamList").add(exam);
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : dirs.values()) {
            out.add(d);
        }
        return out;
    }

    private static void setPassword(JsonObject user, String password) {
        user.addProperty("Password", password);
        user.addProperty("WeakPassword", false);
    }

    static JsonObject byPhone(StandIn server, String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        JsonObject user = server.find("users", "Mobile", phone);
        return user != null ? user : server.find("users", "UserName", phone);
    }

    private static String groupOf(JsonObject o) {
        return o.get("UserGroupId").getAsString();
    }

    private static int limitOf(JsonObject rule) {
        return rule.has("Limit") ? rule.get("Limit").getAsInt() : DEFAULT_DEVICE_LIMIT;
    }

    private static JsonArray devicesOf(StandIn server, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("devices")) {
            if (groupOf(e.getAsJsonObject()).equals(groupOf(user))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject device(StandIn server, JsonObject user, String deviceId) {
        for (JsonElement e : devicesOf(server, user)) {
            if (e.getAsJsonObject().get("DeviceId").getAsString().equals(deviceId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
