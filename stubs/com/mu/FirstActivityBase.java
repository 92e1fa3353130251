// Stand-in for the game engine's first activity (com.mu); the engine itself is not rebuilt.
package com.mu;

import android.app.Activity;

public abstract class FirstActivityBase extends Activity {
    public abstract void EnterGame();
}
