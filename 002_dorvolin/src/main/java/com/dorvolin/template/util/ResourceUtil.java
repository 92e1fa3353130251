/*
 * Looks up resources by name rather than by compiled R constants. The getXxxId helpers all go
 * through getResourceId and Resources.getIdentifier. Styleable ids and arrays are read by
 * reflecting over the package's generated R class in getResourceField. Text is read from assets,
 * and manifest meta-data is read for the application and for activity, service and receiver
 * entries. Lookups that fail are logged and return 0, -1, null or an empty string rather than
 * throwing; readAssetText is the one exception.
 */
package com.dorvolin.template.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源文件读取工具
 *
 */
public class ResourceUtil  {
	private static final String TAG = ResourceUtil.class.getSimpleName();
	/**
	 * When non-empty, this replaces the context's package name as the package searched by
	 * getResourceId; styleable lookups ignore it.
	 */
	private static String packageName;

	public static int getResourceId(Context context, String resourceType,String resourcesName) {
		Resources resources = context.getResources();
		Log.i(TAG, "context.getPackageName() = " + context.getPackageName());
		// getIdentifier returns 0 for a missing name. For example, getLayoutId(ctx, "main")
		// searches type "layout" for "main", and a miss is logged and returned as 0.
		int resourceId = resources.getIdentifier(resourcesName, resourceType,TextUtils.isEmpty(ResourceUtil.packageName) ? context.getPackageName(): ResourceUtil.packageName);

		if (resourceId == 0) {
			Log.e("min77", "资源文件读取不到！resourcesName:" + resourcesName);
		}
		return resourceId;
	}

	/**
	 * 通过资源文件名来获取资源ID
	 * @param context
	 * @param resourcesName
	 * @return  该资源的ID
	 */
	public static int getLayoutId(Context context, String resourcesName) {
		return getResourceId(context, "layout", resourcesName);
	}

	/**
	 * 默认主题属性id
	 * @param context
	 * @param attrsName
	 * @return
	 */
	public static int getAttrId(Context context, String attrsName){
		int attrId=0;
		// A null or empty name returns 0 without a lookup, the same value a failed lookup gives.
		if(!TextUtils.isEmpty(attrsName)){
			attrId=ResourceUtil.getResourceId(context, "attr", attrsName);
		}
		return attrId;
	}
	/**
	 * 获取自定义的attrs 中styleable中的id
	 * @param context
	 * @param styleableName
	 * @param attrsName 其中的":"会替换为"_"
	 * @return
	 */
	public static int getStyleableId(Context context, String styleableName,String attrsName){
		// Returns -1 rather than 0 when either name is empty or the field is not found.
		if (TextUtils.isEmpty(styleableName) || TextUtils.isEmpty(attrsName)) {
			return -1;
		}
		int resourceId = -1;
		try {
			// Follows the generated R.styleable naming: styleable "MyView" with attribute
			// "android:textSize" is read from field "MyView_android_textSize".
			String realAttrsName=attrsName.replaceAll(":","_");
			Object object = ResourceUtil.getResourceField(context.getPackageName(), styleableName+"_"+realAttrsName, "styleable");
			if (object != null && object instanceof Integer) {
				resourceId = (Integer) object;
			}
		} catch (Exception e) {
			Log.e("yoyo", "资源文件读取不到！resourcesName:" + e);
		}
		return resourceId;
	}
	/**
	 * 获取自定义的attrs 中styleable 数据的 列表
	 * @param context
	 * @param attrsName
	 * @return
	 */
	public static int[] getStyleableArray(Context context,String attrsName){
		// Returns the int[] held by the R.styleable field named attrsName, or null if it is
		// missing or not an array.
		if (TextUtils.isEmpty(attrsName)) {
			return null;
		}
		int []resourceId = null;
		try {
			Object object = ResourceUtil.getResourceField(context.getPackageName(),attrsName,"styleable");
			if (object != null && object instanceof int[]) {
				resourceId = (int[]) object;
			}
		} catch (Exception e) {
			Log.e("yoyo", "资源文件读取不到！resourcesName:" + e);
		}
		return resourceId;
	}

	public static int getDimenId(Context context, String resourcesName) {
		return getResourceId(context, "dimen", resourcesName);
	}

	/**
	 * 通过资源文件名来获取color 颜色的ID
	 * @param context
	 * @param resourcesName
	 * @return  同上
	 */
	public static int getColorId(Context context, String resourcesName) {
		return getResourceId(context, "color", resourcesName);
	}

	/**
	 * 通过资源文件名来获取资源ID
	 * @param context
	 * @param resourcesName
	 * @return  同上
	 */
	public static int getArrayId(Context context, String resourcesName)
	{
		return getResourceId(context, "array", resourcesName);
	}

	/**
	 * 通过资源文件名来获取字符串资源的ID
	 * @param context
	 * @param resourcesName
	 * @return  同上
	 */
	public static int getStringId(Context context, String resourcesName) {
		return getResourceId(context, "string", resourcesName);
	}

	/**
	 * @param context
	 * @param resourcesName
	 * @return
     */
	public static int getBoolId(Context context, String resourcesName) {
		return getResourceId(context, "bool", resourcesName);
	}

	/**
	 * 通过资源文件名来获取字符串，读取失败返回空串
	 * @param context
	 * @param resourcesName
	 * @return
     */
	public static String getStringValue(Context context, String resourcesName){
		String strValue = "";
		try{
			Resources r = context.getResources();
			int id = getStringId(context, resourcesName);

			// An id of 0 from a missing name makes getString throw, which is caught so that "" is
			// returned.
			strValue = r.getString(id);
		}catch(Exception e){
			Log.e("yoyo", "资源文件读取不到！resourcesName:" + resourcesName);
		}
		return strValue;
	}


	/**
	 * 通过资源文件名来获取View控件的ID
	 * @param context
	 * @param resourcesName
	 * @return
	 */
	public static int getViewId(Context context, String resourcesName) {
		return getResourceId(context, "id", resourcesName);
	}

	/**
	 * 通过资源文件名来获取Drawable控件的ID
	 * @param context
	 * @param resourcesName
	 * @return
	 */
	public static int getDrawableId(Context context, String resourcesName) {
		return getResourceId(context, "drawable", resourcesName);
	}

	/**
	 * 通过资源文件名来获取Anim动画控件的ID
	 * @param context
	 * @param resourcesName
	 * @return
	 */
	public static int getAnimId(Context context,String resourcesName) {
		return getResourceId(context, "anim", resourcesName);
	}
	public static int getStyleId(Context context,String resourcesName){
		return getResourceId(context, "style", resourcesName);
	}
	public static int getRawId(Context context,String resourcesName){
		return getResourceId(context, "raw", resourcesName);
	}

	public static int getIntegerId(Context context, String resourcesName) {
		return getResourceId(context, "integer", resourcesName);
	}

	/**
	 *  根据涉及文件名称读取assets文件夹下的文件(在android工程中，目录名assets，只有assets中的文件才可以用这个方法读写，其他地方则需要File的形式)
	 * @param fileName
	 * @param suffix
	 * @return
	 */
	public static String readAssetText(Context context,String fileName,String suffix){
		AssetManager am = context.getAssets();
		try {
			// The file name is joined with a dot, so ("config", "json") opens "config.json" in the
			// assets folder.
			InputStream is=am.open(fileName+"."+suffix);
			byte []buffers=new byte[is.available()];
			is.read(buffers);
			is.close();
			// Bytes are decoded with the platform default charset and trimmed of surrounding
			// whitespace; an IOException is rethrown unchecked.
			String text= new String(buffers);
			return text.trim();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 根据key获取在AndroidManifest.xml文件中配置的对应的值
	 * 
	 * @param context
	 * @return
	 */
	public static JSONObject getApplicationMetaData(Context context,String ...keys) {
		// Builds a JSON object mapping each key to its application meta-data string. Returns null
		// if the package lookup fails.
		JSONObject config=null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if(info!=null){
				config=new JSONObject();
				// Bundle.getString gives null for a missing key or a non-string value such as a
				// number, and JSONObject.put with null removes the key, so such keys are absent
				// from the result.
				for(int i =0;i<keys.length;i++)
					config.put(keys[i], info.metaData == null ? null : info.metaData.getString(keys[i]));
			}

		} catch (PackageManager.NameNotFoundException  |JSONException e) {
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * k-v pair
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getAppMetaData(Context context,String key){
		// Returns null when the package lookup fails, the key is missing, or the meta-data value
		// is not a string, such as an integer.
		String value=null;
		ApplicationInfo info = null;
		try {
			info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(info!=null && info.metaData!=null)
			value=info.metaData.getString(key);
		return value;
	}

	/**
	 * k-v pair
	 * @param activity
	 * @param key
	 * @return
	 */
	public static String getActivityMetaData(Activity activity,String key){
		// Reads meta-data declared on the manifest entry of the given activity itself, via its
		// component name.
		String value=null;
		ActivityInfo info = null;
		try {
			info = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(info!=null && info.metaData!=null)
			value=info.metaData.getString(key);
		return value;
	}
	/**
	 * Looks up any activity in this package by class, so the activity need not be running.
	 */
	public static String getActivityMetaDataByClass(Context context,String key,Class<?> clazz){
		String value = null;
		ActivityInfo info = null;
		try {
			info = context.getPackageManager().getActivityInfo(new ComponentName(context,clazz),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (info != null && info.metaData != null)
			value = info.metaData.getString(key);
		return value;
	}
	/**
	 * 获取json
	 * @param activity
	 * @param keys
	 * @return
	 */
	public static JSONObject getActivityMetaDataArray(Activity activity,String ...keys){
		// Keyed like getApplicationMetaData but from the current activity's manifest entry;
		// returns null if that entry cannot be found.
		JSONObject config=null;
		ActivityInfo info = null;
		try {
			info = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
					PackageManager.GET_META_DATA);
			if(info!=null){
				config=new JSONObject();
				for(String key:keys)
					config.put(key, info.metaData == null ? null : info.metaData.getString(key));
			}
		} catch (PackageManager.NameNotFoundException |JSONException e) {
			e.printStackTrace();
		}

		return config;
	}
	/**
	 * Same lookup as for activities, but reads the manifest entry of the given service class.
	 */
	public static String getServiceMetaData(Context context,String key,Class<?> clazz){
		String value=null;
		ServiceInfo info=null;
		ComponentName componentName=new ComponentName(context, clazz);
		try {
			info = context.getPackageManager().getServiceInfo(componentName,
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(info!=null && info.metaData!=null)
			value=info.metaData.getString(key);
		return value;
	}

	public static String getReceiverMetaData(Context context,String key,Class<?> clazz){
		String value=null;
		ActivityInfo info = null;
		ComponentName componentName=new ComponentName(context, clazz);
		try {
			// Receiver entries are returned by PackageManager as ActivityInfo, which is why that
			// type is used here.
			info = context.getPackageManager().getReceiverInfo(componentName,
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(info!=null && info.metaData!=null)
			value=info.metaData.getString(key);
		return value;
	}

	/**
	 * Loads packageName + ".R" by name, finds the nested class whose simple name equals
	 * resourceType (for example "styleable"), and reads the static field with that name. Returns
	 * null if the class or field is missing or any reflection step throws.
	 */
	private static Object getResourceField(String packageName,String fieldName,String resourceType){
		Object result=null;
		String rClassName=packageName+".R";
		try {
			Class<?> rClass = Class.forName(rClassName);
			Class<?>[]childClass = rClass.getClasses();
			for(Class c:childClass){
				if(c.getSimpleName().equals(resourceType)){
					Field[]fields=c.getFields();
					for(Field field:fields){
						if(field.getName().equals(fieldName)){
							// get(null) reads the static field value, which is boxed to Integer
							// for an id or returned as int[] for a styleable array.
							result = field.get(null);
							break;
						}
					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}
}
