/*
 * Builds login requests for the live SDK from a map of URL parameters and reports progress to a
 * login listener. parseUrlParams turns a query string into that map, and loginLive or loginReplay
 * read it under the userid, roomid, liveid and recordid keys. Each login method calls
 * onLoginStart, hands a filled info object and a callback to the SDK singleton, then calls
 * startLogin. The callback reports success with the matching LoginMode, or failure with the
 * exception message. The replayLoggedIn flag is shared by all replay logins made through one
 * instance.
 */
package com.bokecc.livemodule.cclive;

import com.bokecc.livemodule.live.LiveSessionManager;
import com.bokecc.livemodule.manager.LiveLoginManager;
import com.bokecc.livemodule.login.LoginListener;
import com.bokecc.livemodule.login.LoginMode;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginHelper {
    /**
     * Keys looked up in the parameter map; they must match the query names exactly, since
     * parseUrlParams keeps names as written in the URL.
     */
    String userIdKey = "userid";
    String roomIdKey = "roomid";
    String liveIdKey = "liveid";
    String recordIdKey = "recordid";

    /**
     * Set by the first successful replay login so that a repeated onLogin callback reports success
     * only once; nothing in this class clears it.
     */
    boolean replayLoggedIn = false;
    /**
     * 登录直播间
     *
     * @param params      登录参数
     * @param viewerName  用户名参数
     * @param viewerToken 参与者 token
     */
    public void loginLive(Map<String, String> params, String viewerName, String viewerToken) {
        // A null map ends the call before onLoginStart, so the listener sees neither a start nor
        // an outcome.
        if (params == null) {
            return;
        }

        // The listener is read once and captured by the callback, so results go to the listener
        // registered at call time.
        final LoginListener listener = LiveSessionManager.getInstance().getLoginListener();
        if (listener != null) {
            listener.onLoginStart();
        }
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(params.get(roomIdKey));
        loginInfo.setUserId(params.get(userIdKey));// CC 帐号的 userId
        loginInfo.setViewerName(viewerName);// 用户名参数
        loginInfo.setViewerToken(viewerToken);// 参与者 token

        // Parameters and callback are registered before startLogin; the callback is the only path
        // that reports the outcome.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo pub) {
                if (listener != null) {
                    listener.onLoginSuccess(LoginMode.LIVE);
                }
            }

            @Override
            public void onException(DWLiveException e) {
                if (listener != null) {
                    listener.onLoginFailed(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    /**
     * With null params the method returns without logging in. Missing keys are passed on as null values.
     */
    public void loginReplay(Map<String, String> params, String viewerName, String viewerToken) {
        if (params == null) {
            return;
        }
        // The replay flow reads its listener from LiveLoginManager, not LiveSessionManager, so a
        // caller must register there to hear replay results.
        final LoginListener listener = LiveLoginManager.getInstance().getLoginListener();
        if (listener != null) {
            listener.onLoginStart();
        }

        ReplayLoginInfo loginInfo = new ReplayLoginInfo();
        loginInfo.setUserId(params.get(userIdKey));
        loginInfo.setRoomId(params.get(roomIdKey));
        loginInfo.setLiveId(params.get(liveIdKey));
        loginInfo.setRecordId(params.get(recordIdKey));
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);

        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo) {
                // Template info is stored on every onLogin, even after success was already
                // reported, so the manager keeps the latest template.
                LiveLoginManager.getInstance().setTemplateInfo(templateInfo);
                if (!replayLoggedIn && listener != null) {
                    replayLoggedIn = true;
                    listener.onLoginSuccess(LoginMode.REPLAY);
                }
            }

            @Override
            public void onException(DWLiveException e) {
                if (listener != null) {
                    listener.onLoginFailed(e.getMessage());
                }
            }
        }, loginInfo);
        DWLiveReplay.getInstance().startLogin();
    }

    /**
     * 解析url中的参数
     *
     * @param url 带参数的url
     * @return 参数表，参数少于两个时为null
     */
    public Map<String, String> parseUrlParams(String url) {
        Map<String, String> paramsMap = new HashMap<>();

        // ?及后面的参数
        String fullParamString = url.substring(url.indexOf("?") + 1, url.length());
        // 使用&符号拆分参数列表
        String[] paramsArray = fullParamString.split("&");
        // Fewer than two pieces returns null rather than a map: "x?roomid=1" gives one piece and
        // null, while "x?roomid=1&userid=2" goes on to parse both.
        if (paramsArray.length < 2) {
            return null;
        }

        for (String param : paramsArray) {
            // 对每个参数进行解析
            String[] innerParams = param.split("=");
            // Only pieces with a value are kept: "userid=" splits to one element and is skipped,
            // and "a=b=c" stores a as b and drops c. A repeated key keeps its last value.
            if (innerParams != null && innerParams.length > 1) {
                paramsMap.put(innerParams[0], innerParams[1]);
            }
        }
        return paramsMap;
    }
}
