// Stand-in for the channel's sign-in and billing SDK. Sign-in asks for an account and answers
// with a code the login stand-in can check; pay always answers unpaid.
package com.dorvolin.template;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dorvolin.sdk.util.DigestUtil;
import com.dorvolin.template.bean.LoginResult;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;

public class SSWLSdkApi {
    public static final String SIGN_SECRET = "stand-in-channel-secret";
    private static final SSWLSdkApi instance = new SSWLSdkApi();
    private ISSWLCallback callback;
    public PayParam lastPay;
    public RoleParam lastRole;

    public static SSWLSdkApi getInstance() {
        return instance;
    }

    public void initApplication(Application application) {
    }

    public void attachBaseContext(Context context) {
    }

    public void init(Activity activity, ISSWLCallback callback) {
        this.callback = callback;
        callback.onInitSuccess();
    }

    /** The sign-in code: account.signature, checked by the login stand-in. */
    public static String codeFor(String account) {
        return account + "." + DigestUtil.hash(account + SIGN_SECRET);
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("account");
        new AlertDialog.Builder(activity).setTitle("Sign in").setView(account)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            callback.onLoginFail("empty account");
                        } else {
                            callback.onLoginSuccess(new LoginResult(codeFor(name)));
                        }
                    }
                }).show();
    }

    public void logout(Activity activity) {
        if (callback != null) {
            callback.onLogout(false);
        }
    }

    public void pay(Activity activity, PayParam payParam) {
        lastPay = payParam;
        callback.onPayFail("unpaid");
    }

    public void exit(Activity activity) {
        callback.onGameExit();
    }

    public void uploadUserData(Activity activity, RoleParam roleParam) {
        lastRole = roleParam;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
