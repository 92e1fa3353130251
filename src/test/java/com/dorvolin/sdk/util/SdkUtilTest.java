package com.dorvolin.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dorvolin.sdk.widget.textview.ClickableSpanListener;
import com.dorvolin.template.util.ProcessUtil;
import com.xy.fusion.game.AppStart;
import com.xy.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import hotfix.FileUtils;

/** Version compare and APK download, signing, spans, files, validators and process names. */
@RunWith(RobolectricTestRunner.class)
public class SdkUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void versionCompareIsNumericPerPart() {
        assertTrue(ApkUtil.isVersionOlder("1.2.9", "1.10.0"));
        assertTrue(ApkUtil.isVersionOlder("v1.0", "1.1"));
        assertTrue(ApkUtil.isVersionOlder("1.2", "1.2.1"));
        assertFalse(ApkUtil.isVersionOlder("2.0.0", "1.9.9"));
        assertFalse(ApkUtil.isVersionOlder("1.2.3", "1.2.3"));
        assertFalse(ApkUtil.isVersionOlder("", "1.0"));
    }

    @Test
    public void apkDownloadsToSavePathWithToastsAndReportsHttpErrors() throws Exception {
        StandInServer server = new StandInServer();
        String base = server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            File apk = new File(context.getCacheDir(), "apk/game.apk");
            ApkUtil.downloadApk(activity, base + "download/game_7.apk", apk.getPath());
            assertEquals("正在后台下载新版本，请稍候", ShadowToast.getTextOfLatestToast());
            AppStart.idleUntil(() -> "game.apk".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("/download/game_7.apk\n"));

            List<String> answers = new ArrayList<>();
            ApkDownloader.DownloadCallback callback = new ApkDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    answers.add(file.getName());
                }

                @Override
                public void onFail(String msg) {
                    answers.add(msg);
                }
            };
            ApkUtil.downloadApkWithCallback(activity, base + "game.txt", apk.getPath(), callback);
            ApkUtil.downloadApkWithCallback(activity, base + "missing.apk", apk.getPath(), callback);
            AppStart.idleUntil(() -> !answers.isEmpty());
            assertEquals("[HTTP 404]", answers.toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void signsAreMd5OfKeyAndContentAndNoneWithoutAKey() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.digest("abc"));
        assertEquals(DigestUtil.hash("kabc"), SignUtil.buildSign(context, "k", "abc"));
        assertNull(SignUtil.buildSign(context, "", "abc"));
        assertEquals("a=1&sign=" + DigestUtil.hash("kabc"), SignUtil.appendSign("k", "abc", "a=1"));
        assertEquals("a=1", SignUtil.appendSign("", "abc", "a=1"));
        assertNull(SignUtil.decrypt("AAAAAAAA"));
    }

    @Test
    public void clickableSpanIsAppendedAndRunsItsAction() {
        TextView view = new TextView(context);
        view.setText("同意");
        List<String> clicks = new ArrayList<>();
        SpanUtil.appendClickable(view, "《用户协议》", new ClickableSpanListener(() -> clicks.add("agreement")));
        SpanUtil.appendClickable(view, "", new ClickableSpanListener(() -> clicks.add("none")));
        assertEquals("同意《用户协议》", view.getText().toString());
        assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
        ClickableSpanListener[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpanListener.class);
        assertEquals(1, spans.length);
        assertEquals(2, ((Spanned) view.getText()).getSpanStart(spans[0]));
        spans[0].onClick(view);
        assertEquals("[agreement]", clicks.toString());
    }

    @Test
    public void fileUtilsWriteIntoNewFoldersCopyAndReadTheFirstLine() {
        File written = new File(context.getCacheDir(), "a/b/version.txt");
        FileUtils.writeFile("1.0.2\nnext", written.getPath());
        File copy = new File(context.getCacheDir(), "copy.txt");
        FileUtils.copyFile(written, copy);
        assertEquals("1.0.2", FileUtils.readFirstLine(copy.getPath()));
        assertEquals("", FileUtils.readFirstLine(new File(context.getCacheDir(), "none.txt").getPath()));
    }

    @Test
    public void validatorsApplyTheirDefaultRulesAndStoredOverrides() {
        assertTrue(RegexValidator.isValidIdCard(context, "11010119900307123X"));
        assertFalse(RegexValidator.isValidIdCard(context, "1101011990030712"));
        assertTrue(RegexValidator.isValidUserName(context, "player01"));
        assertFalse(RegexValidator.isValidUserName(context, "Player01"));
        assertTrue(StringValidator.isValidUserNameChars("Player01"));
        assertFalse(RegexValidator.isValidPassword(context, "pass word"));
        assertFalse(RegexValidator.isValidPassword(context, "密码密码密码"));
        assertTrue(RegexValidator.isValidPassword(context, "pass-word"));
        assertTrue(RegexValidator.isValidPhone(context, "13812345678"));
        assertFalse(RegexValidator.isValidPhone(context, "12812345678"));
        assertFalse(RegexValidator.isValidPhone(context, null));
        PlayTimeUtils.getPreferences(context).edit().putString("phone_reg", "^12\\d{9}$").commit();
        assertTrue(RegexValidator.isValidPhone(context, "12812345678"));

        assertFalse(StringValidator.isValidPasswordLength("12345"));
        assertTrue(StringValidator.isValidPasswordLength("123456"));
        assertFalse(StringValidator.isValidPasswordLength("12345678901234567"));
        assertTrue(StringValidator.isValidPhoneNumber("12812345678"));
        assertFalse(StringValidator.isValidPhoneNumber("2812345678"));
    }

    @Test
    public void processNamesComeFromTheRunningProcessList() {
        assertTrue(ProcessUtil.isMainProcess(context));
        assertEquals(context.getPackageName(), ProcessNameUtil.getCurrentProcessName(context));
        assertEquals("processName = " + context.getPackageName(), ShadowLog.getLogsForTag("Process").get(0).msg);
    }
}
