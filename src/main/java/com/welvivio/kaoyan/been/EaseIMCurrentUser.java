/*
 * Read-only holder for username, password and createtime strings; with no setters or constructor,
 * all three stay null until assigned elsewhere.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class EaseIMCurrentUser implements Serializable {

    private String createtime;
    private String password;
    private String username;

    public String getCreatetime() {
        return createtime;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
