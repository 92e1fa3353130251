package com.xy.common.data;

/** The verified user, as the login server sends it (decrypted). */
public class LoginUserInfo {
    public String fauid;
    public String pf_uid;
    public String fausername;
    public String plat_id;
    public String plat_gid;
    public String overtime;
    public String token;
}
