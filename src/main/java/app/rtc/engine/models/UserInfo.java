package app.rtc.engine.models;

/**
 * The user info RtcEventHandler2.onUserInfoChanged is handed; its callers read no member of it.
 */
public class UserInfo {
}
