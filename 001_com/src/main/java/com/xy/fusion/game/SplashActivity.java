/*
 * Launcher screen that sets static SDK settings, shows a black full-screen view and asks XYSdk to
 * check for an update. Only the onFail callback moves on. If the static isStartGame flag is
 * already set, it enters the game at once. If PermissionsTime reports more than an hour, it asks
 * for phone-state and then storage permissions, with each result leading to the next step through
 * onRequestPermissionsResult. Otherwise it goes straight to goToMainActivity. The waitForUpdate
 * flag decides whether permission results are handled here or passed to XYSdk.
 */
package com.xy.fusion.game;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.mu.FirstActivityBase;
import com.mu.update.ConfigInfo;
import com.mu.update.HotUpdateMgr;
import com.xy.common.XYSdk;
import com.xy.common.callback.XYCallback;
import com.xy.common.util.PermissionsTime;
import com.xy.common.util.PreferenceUtils;
import com.xy.common.util.XYUtils;

public class SplashActivity extends FirstActivityBase {
	/**
	 * Request codes that let onRequestPermissionsResult tell the phone-state step from the storage
	 * step.
	 */
	private static final int XYYOU_PERMISSIONS_REQUEST_READ_PHONE_STATE = 10101;
	private static final int XYYOU_PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 10102;
	private static final String ACTION_ACTIVITY_CONTROL = "activity_control";

	private AlertDialog dialog;
	int loadingId;
	/**
	 * Static, so it outlives this activity instance: once the game has been entered in this
	 * process, a later update-check failure skips permissions and the loading image.
	 */
	static boolean isStartGame;
	FrameLayout mainView;
	private Bundle savedInstanceState;
	/**
	 * Starts true, so until onFail clears it every permission result is forwarded to XYSdk instead
	 * of driving this class's permission chain.
	 */
	private boolean waitForUpdate=true;
	
	public static int getResourcesId(Context ctx, String typeName, String resName) {
		// Resources.getIdentifier returns 0 when no such resource exists, and goToMainActivity
		// relies on that to skip the loading image.
		return ctx.getResources().getIdentifier(resName, typeName, ctx.getPackageName());
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView = new FrameLayout(this);
		mainView.setBackgroundColor(Color.BLACK);
		ConfigInfo.opName = "shangshi";
		ConfigInfo.SDKGameID = "298";
		ConfigInfo.pId = "30";
		ConfigInfo.isDebugState = false;
		showUI();
		setContentView(mainView);
		loadingId = getResourcesId(this,"drawable","loading");
		Log.i("SplashActivity", "loadingId = "+loadingId);
		// Kept so the asynchronous update callback and permission results can pass the same bundle
		// to onLauncherCreate.
		this.savedInstanceState=savedInstanceState;
		XYUtils.channelId = "4";
		Log.i("=======XYSdk", "isfaInit true");
		checkUpdate();
	}
	private void showUI() {
		// layoutInDisplayCutoutMode exists only from API 28; any exception is swallowed, leaving
		// the default window layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			try {
				Window window=getWindow();
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				window.setAttributes(layoutParams);
				View decorView=window.getDecorView();
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			} catch (Exception e) {}
		}
	}
	final void checkUpdate(){
		XYSdk.getInstance().checkUpdate(this, new XYCallback() {
						
						@Override
						public void onSuccess(Bundle bundle) {
							// On this path the flag stays true and no navigation starts; the
							// screen only shows the toast.
							waitForUpdate=true;
							Toast.makeText(SplashActivity.this, "请更新到最新版本", Toast.LENGTH_LONG).show();
							Log.i("=======XYSdk", "initGame"+"请更新到最新版本 ");

						}
						
						@Override
						public void onFail(int code, String message) {
							// Cleared before branching so permission results requested below are
							// handled by this class.
							waitForUpdate=false;
							if(isStartGame){
								XYSdk.getInstance().onLauncherCreate(SplashActivity.this, savedInstanceState);
								EnterGame();
							}else if(PermissionsTime.getInstance().isMoreThanOneHour(SplashActivity.this)){
								initGame(savedInstanceState);
							}else{
								XYSdk.getInstance().onLauncherCreate(SplashActivity.this, savedInstanceState);
								goToMainActivity();
							}
							Log.i("=======XYSdk", "initGame"+"不需要最新版本 ");
	
						}
					});
	}
	private void initGame(Bundle savedInstanceState) {
				// Each branch of onFail calls onLauncherCreate before asking for permissions or
				// navigating.
				XYSdk.getInstance().onLauncherCreate(SplashActivity.this, savedInstanceState);
		// Runtime permission requests exist from API 23; on older devices applyStorage, which also
		// skips its request, goes straight to the game.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, XYYOU_PERMISSIONS_REQUEST_READ_PHONE_STATE);
		} else {
			applyStorage(savedInstanceState);
		}
	
	}
	private void applyStorage(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, XYYOU_PERMISSIONS_REQUEST_EXTERNAL_STORAGE);
		} else {
			goToMainActivity();
		}
	}

	@Override
	public void EnterGame() {
		// Hands control to HotUpdateMgr with MainActivity as the target class; goToMainActivity
		// and the isStartGame branch both end here.
		HotUpdateMgr.getInstance().Init(this,MainActivity.class,"http://update.example/%s/%s/Android/Version.json",false);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(!waitForUpdate){
				if (requestCode == XYYOU_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
					PermissionsTime.getInstance().setRequestTime(SplashActivity.this);
					applyStorage(savedInstanceState);
				} else if (requestCode == XYYOU_PERMISSIONS_REQUEST_EXTERNAL_STORAGE) {
					PermissionsTime.getInstance().setRequestTime(SplashActivity.this);
					PreferenceUtils.setPermissionsWriteTime(SplashActivity.this);
					// Reads the current grant state instead of grantResults, so permissions
					// granted earlier also count; if either is missing, the help dialog opens
					// instead.
					int r=checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
					int w=checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (r == PackageManager.PERMISSION_GRANTED && w == PackageManager.PERMISSION_GRANTED) {
						goToMainActivity();
						// The dialog exists only if showHelp ran on an earlier denial.
						if(dialog!=null) dialog.dismiss();
					} else showHelp();
				}
		}else{
				XYSdk.getInstance().onRequestPermissionsResult(this,requestCode,permissions,grantResults);
		}

	}
		@Override
	public void finish() {
		super.finish();
		// Applied right after super.finish so the closing transition uses the fade animations.
		overridePendingTransition(R.anim.xyyou_fade_in,R.anim.xyyou_fade_out);
	}
	private void goToMainActivity() {
		// A loadingId of 0 means no "loading" drawable, so the game is entered immediately without
		// the image.
		if(loadingId > 0) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(loadingId);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			mainView.addView(imageView, para);
			// The Handler binds to the calling thread's looper, here the main thread, so the image
			// stays visible for 2000 ms before EnterGame runs; isStartGame is set only after
			// EnterGame returns.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					
					EnterGame();
					isStartGame = true;
				}
			}, 2000);
		}else {
			EnterGame();
			isStartGame = true;
		}
	}
	private void showHelp() {
		// Built once and reused; both buttons enter the game whether or not storage was granted.
		if(dialog==null) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("帮助");
			// Not cancelable, so the user must press one of the two buttons.
			b.setCancelable(false);
			b.setMessage("请进入 软件设置 -> 权限管理 中开启存储 权限");
			b.setPositiveButton("获取", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					goToMainActivity();
					if (dialogInterface != null) dialogInterface.dismiss();
				}
			});
			b.setNegativeButton("继续", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					goToMainActivity();
					if (dialogInterface != null) dialogInterface.dismiss();
				}
			});
			dialog = b.create();
		}
		// Skips show when the dialog is already visible, so repeated denials don't stack dialogs.
		if(dialog!=null&&!dialog.isShowing()) dialog.show();

	}
}
