package com.xy.fusion.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.xy.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app under Robolectric from SplashActivity, with the stand-in server, goes through
 * each screen as a player would and prints what it shows:
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Runs the main looper until the condition holds, while the app's threads answer. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the launcher's permission requests be answered, granted or not. */
    static void answerPermissions(Activity splash, boolean storage) {
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(10101, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        if (storage) {
            shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        splash.onRequestPermissionsResult(10102, new String[0], new int[0]);
    }

    /** Waits for the launcher to open the game after the splash, and opens it. */
    static MainActivity game(Activity splash) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                started[0] = next;
            }
            return started[0] != null;
        });
        if (started[0] == null) {
            throw new AssertionError("the game did not open");
        }
        return Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
    }

    static void signIn(String account) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void tap(MainActivity game, String text) {
        ViewGroup root = (ViewGroup) game.result.getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                v.performClick();
            }
        }
    }

    private static String waitForResult(MainActivity game, String before) throws InterruptedException {
        idleUntil(() -> !before.equals(game.result.getText().toString()));
        return game.result.getText().toString();
    }

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer();
        System.out.println("Stand-in server at " + server.start());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
            System.out.println("SplashActivity: no newer version; asks " + shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
            answerPermissions(splash, true);
            System.out.println("SplashActivity: permissions granted; shows the splash picture");
            MainActivity game = game(splash);
            System.out.println("MainActivity: " + game.result.getText());

            tap(game, "Sign in");
            System.out.println("Sign-in dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + "; enter player1");
            signIn("player1");
            System.out.println("MainActivity: " + waitForResult(game, game.result.getText().toString()));

            game.amount.setText("6");
            tap(game, "Recharge");
            System.out.println("MainActivity: " + waitForResult(game, game.result.getText().toString()));

            tap(game, "Report role");
            idleUntil(() -> server.reports.size() >= 4);
            System.out.println("MainActivity: " + game.result.getText() + "; server got " + server.reports);

            tap(game, "Log out");
            System.out.println("MainActivity: " + game.result.getText());

            game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("Exit dialog: " + shadowOf(exit).getMessage());
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("MainActivity finishing: " + game.isFinishing());
        } finally {
            server.stop();
        }
    }
}
