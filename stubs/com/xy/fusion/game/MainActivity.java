// Stand-in for the game's own screen, which the engine would give: shows that the game started.
package com.xy.fusion.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Game started " + getIntent().getStringExtra("version_json"));
        setContentView(text);
    }
}
