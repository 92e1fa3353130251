// Stand-in for the channel SDK's callback (sign-in and billing service).
package com.dorvolin.template.callback;

import com.dorvolin.template.bean.LoginResult;

public interface ISSWLCallback {
    void onInitSuccess();
    void onInitFail(String msg);
    void onLoginSuccess(LoginResult result);
    void onLoginFail(String msg);
    void onLogout(boolean result);
    void onGameExit();
    void onPaySuccess();
    void onPayFail(String msg);
    void onChannelExit();
}
