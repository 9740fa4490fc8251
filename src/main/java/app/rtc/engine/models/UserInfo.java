package app.rtc.engine.models;

/**
 * A remote user's identity as the engine reports it in onUserInfoChanged. No caller reads a member.
 */
public class UserInfo {
}
