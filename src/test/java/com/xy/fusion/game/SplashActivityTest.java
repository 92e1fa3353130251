package com.xy.fusion.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.xy.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void start() throws Exception {
        SplashActivity.isStartGame = false;
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newerVersionShowsTheUpdateToastAndStays() throws Exception {
        server.latestVersion = "9.0.0";
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStart.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请更新到最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void sameVersionAsksPermissionsThenOpensTheGame() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStart.idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        AppStart.answerPermissions(splash, true);
        MainActivity game = AppStart.game(splash);
        assertTrue(game.result.getText().toString().contains("\"opName\":\"shangshi\""));
    }

    @Test
    public void refusedStorageShowsTheHelpDialogWhichGoesOnToTheGame() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStart.idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        AppStart.answerPermissions(splash, false);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("帮助", shadowOf(help).getTitle());
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.game(splash);
    }
}
