// Stand-in for the channel SDK's login result.
package com.dorvolin.template.bean;

public class LoginResult {
    private final String code;

    public LoginResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
