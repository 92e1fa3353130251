// Stand-in for the game's own screen, which the engine would give: it shows that the game started
// and makes the game's calls into XYSdk from plain buttons, with the results in a text view.
package com.xy.fusion.game;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.common.XYSdk;
import com.xy.common.callback.XYCallback;
import com.xy.common.data.XYUserInfo;

public class MainActivity extends Activity {
    TextView result;
    EditText amount;
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        result = new TextView(this);
        result.setText("Game started " + getIntent().getStringExtra("version_json"));
        root.addView(result);
        XYSdk.getInstance().attachBaseContext(getApplication());
        XYSdk.getInstance().initApplication(getApplication(), false, new Bundle(), report("init"));
        XYSdk.getInstance().init(this, false, new Bundle(), report("init"));
        button("Sign in", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XYSdk.getInstance().login(MainActivity.this, report("login"));
            }
        });
        amount = new EditText(this);
        amount.setHint("amount");
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        root.addView(amount);
        button("Recharge", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle pay = role();
                pay.putString("amount", amount.getText().toString());
                pay.putString("order_id", "cp" + System.currentTimeMillis());
                pay.putString("product_id", "gold");
                pay.putString("product_name", "Gold");
                XYSdk.getInstance().recharge(MainActivity.this, pay, report("recharge"));
            }
        });
        button("Report role", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XYSdk.getInstance().createRoleInfo(MainActivity.this, role());
                XYSdk.getInstance().loadGameInfo(MainActivity.this, role());
                XYSdk.getInstance().upgradeRoleInfo(MainActivity.this, role());
                show("role reported");
            }
        });
        button("Log out", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XYSdk.getInstance().logout(MainActivity.this, report("logout"));
            }
        });
        setContentView(root);
    }

    private void button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }

    private Bundle role() {
        Bundle role = new Bundle();
        role.putString("sid", "1");
        role.putString("server_name", "S1");
        role.putString("role_id", "r1");
        role.putString("role_name", "Hero");
        role.putString("rank", "10");
        return role;
    }

    private void show(String line) {
        result.setText(line);
    }

    private XYCallback report(final String call) {
        return new XYCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                Object user = bundle.getSerializable("user");
                show(call + " ok " + (user instanceof XYUserInfo ? ((XYUserInfo) user).id : bundle.getString("msg")));
            }

            @Override
            public void onFail(int code, String message) {
                show(call + " " + code + " " + message);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return XYSdk.getInstance().onKeyDown(this, keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
