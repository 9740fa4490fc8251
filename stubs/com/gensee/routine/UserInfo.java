// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. One person in the room.
package com.gensee.routine;

public class UserInfo {
    private final long userId;
    private final String name;
    private final int role;

    public UserInfo(long userId, String name, int role) {
        this.userId = userId;
        this.name = name;
        this.role = role;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }
}
