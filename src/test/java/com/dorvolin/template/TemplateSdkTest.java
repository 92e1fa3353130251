package com.dorvolin.template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;
import com.dorvolin.template.channel.ChannelType;
import com.dorvolin.template.channel.ChannelType2;
import com.dorvolin.template.dexfix.DexPatcher;
import com.dorvolin.template.util.Logger;
import com.dorvolin.template.util.ResourceUtil;
import com.dorvolin.template.util.SswlConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Hot fix, SDK config, channel lookup and video ads. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSdkTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private boolean fixed;

    private File write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), text.getBytes()).toFile();
    }

    private List<String> patched() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hotfix")) {
            if (item.msg.startsWith("===== 正在修复 ")) {
                names.add(new File(item.msg.split(" ")[2]).getName());
            }
        }
        return names;
    }

    @Test
    public void addDexCopiesIntoTheDexFolderAndCleanUpEmptiesIt() throws Exception {
        File a = write(context.getCacheDir(), "a.dex", "patch a");
        File b = write(context.getCacheDir(), "b.dex", "patch b");
        DexPatcher.create(context).addDex(a).addDex(b.getPath());
        File dexFolder = context.getDir("dex_folder", Context.MODE_PRIVATE);
        assertEquals("patch a", new String(Files.readAllBytes(new File(dexFolder, "a.dex").toPath())));
        assertEquals("patch b", new String(Files.readAllBytes(new File(dexFolder, "b.dex").toPath())));

        DexPatcher.cleanUp(context);
        assertEquals(0, dexFolder.listFiles().length);
    }

    @Test
    public void startLoadsTheExternalDexFilesAndFinishes() throws Exception {
        File sswl = new File(context.getExternalFilesDir(null), "sswl");
        write(sswl, "patch.dex", "patch");
        write(sswl, "classes.dex", "app");
        write(sswl, "notes.txt", "notes");
        DexPatcher.create(context).setListener(() -> fixed = true).start();
        assertEquals(List.of("patch.dex"), patched());
        assertTrue(fixed);
    }

    @Test
    public void startWithoutDexFilesCopiesTheAssetDex() throws Exception {
        DexPatcher.create(context).setListener(() -> fixed = true).start();
        byte[] asset;
        try (InputStream in = context.getAssets().open("sswl.dex")) {
            asset = in.readAllBytes();
        }
        File copy = new File(context.getExternalFilesDir(null), "sswl/sswl.dex");
        assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
        assertEquals(List.of("sswl.dex"), patched());
        assertTrue(fixed);
    }

    @Test
    public void configGivesEachNodesValues() {
        assertEquals(1, SswlConfig.getPackageChannelId(context));
        assertEquals("com.xy.fusion.game.SplashActivity", SswlConfig.getSplashActivity(context));
        assertTrue(SswlConfig.isAntiAddictionInGame(context));
        assertEquals("oppo-app-key", SswlConfig.getAppKey(context));
        assertEquals("oppo-app-secret", SswlConfig.getAppSecret(context));
        assertEquals("vivo-app-id", SswlConfig.getVivoAppId(context));
    }

    /** Puts a config in SswlConfig's cache, or with null lets it read the asset again. */
    private static void setConfig(String text) throws Exception {
        Object[][] fields = {{"configText", text}, {"configJson", text == null ? null : new JSONObject(text)},
                {"oppoAppKey", null}, {"oppoAppSecret", null}, {"vivoAppId", null}, {"splashActivity", null}};
        for (Object[] field : fields) {
            Field f = SswlConfig.class.getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(null, field[1]);
        }
    }

    @Test
    public void missingNodesLeaveTheirValuesEmpty() throws Exception {
        try {
            setConfig("{\"sswl\": {\"packageChannelId\": 3}}");
            assertEquals(3, SswlConfig.getPackageChannelId(context));
            assertEquals("com.xy.fusion.game.SplashActivity", SswlConfig.getSplashActivity(context));
            assertNull(SswlConfig.getAppKey(context));
            assertNull(SswlConfig.getVivoAppId(context));

            setConfig("{\"oppo\": {}}");
            assertEquals(3, SswlConfig.getPackageChannelId(context));
            assertEquals("", SswlConfig.getAppKey(context));
        } finally {
            setConfig(null);
        }
    }

    @Test
    public void channelIdGivesTheSdkClassAndUnknownIsLoggedOnlyWithTheLogSwitchOn() {
        assertEquals("com.dorvolin.channel.OPPOSdk", ChannelType.getSdkClassName(2));
        assertEquals("com.dorvolin.channel.lb.LeBianYunSdk", ChannelType2.getClassNameById(13));
        assertEquals("", ChannelType.getSdkClassName(99));
        assertEquals(0, unknownLogged());
        Logger.debugEnabled = true;
        try {
            assertEquals("", ChannelType.getSdkClassName(99));
            assertEquals("", ChannelType2.getClassNameById(99));
        } finally {
            Logger.debugEnabled = false;
        }
        assertEquals(2, unknownLogged());
    }

    private static int unknownLogged() {
        int logged = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("min77")) {
            logged += item.msg.equals("没找到channelId:99对应的实体类") ? 1 : 0;
        }
        return logged;
    }

    @Test
    public void manifestEntriesWithoutMetaDataGiveNoValues() {
        Activity page = Robolectric.buildActivity(PageContainerActivity.class).setup().get();
        assertNull(ResourceUtil.getAppMetaData(context, "k"));
        assertEquals(0, ResourceUtil.getApplicationMetaData(context, "k").length());
        assertNull(ResourceUtil.getActivityMetaData(page, "k"));
        assertNull(ResourceUtil.getActivityMetaDataByClass(context, "k", PageContainerActivity.class));
        assertEquals(0, ResourceUtil.getActivityMetaDataArray(page, "k").length());
    }

    @Test
    public void videoAdsReachTheCallbacksAndAFailedLoadTheErrorCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SSWLVideoAdApi.getInstance().initOnApplication(context);
        List<String> answers = new ArrayList<>();
        IRewardVideoCallback reward = new IRewardVideoCallback() {
            @Override
            public void onSuccess(int rewardAmount, String rewardName) {
                answers.add("reward " + rewardAmount + " " + rewardName);
            }

            @Override
            public void onError() {
                answers.add("reward error");
            }
        };
        IFullscreenVideoCallback fullscreen = new IFullscreenVideoCallback() {
            @Override
            public void onSuccess() {
                answers.add("fullscreen closed");
            }

            @Override
            public void onError() {
                answers.add("fullscreen error");
            }
        };
        SSWLVideoAdApi.getInstance().showRewardVideoAd(activity, "gold", "u1", "", reward);
        SSWLVideoAdApi.getInstance().showFullScreenVideoAd(activity, "interlude", fullscreen);
        SSWLVideoAdApi.getInstance().showRewardVideoAd(activity, "", "u1", "", reward);
        SSWLVideoAdApi.getInstance().showFullScreenVideoAd(activity, "", fullscreen);
        assertEquals(List.of("reward 1 gold", "fullscreen closed", "reward error", "fullscreen error"), answers);
    }
}
