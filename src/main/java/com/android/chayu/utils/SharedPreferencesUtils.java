/*
 * Stores and reads values in one private SharedPreferences file. The typed put or get is chosen
 * from the runtime class of the value or default. Whole objects are saved as Gson JSON strings.
 */
package com.android.chayu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Every value lives in the one private preferences file "obreto_date".
 */
public class SharedPreferencesUtils {

	
	private static final String FILE_NAME = "obreto_date";
	/**
	 * 保存数据
	 */
	public static void setParameter(Context con, String key, Object object) {  
		// The branch is picked by simple class name. A null object throws on getClass. Other
		// types, such as Double, write nothing, but commit still runs.
		String type = object.getClass().getSimpleName();  
        SharedPreferences sp = con.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);  
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) { 
        	editor.putString(key, (String)object);
        }else if ("Integer".equals(type)) { 
        	editor.putInt(key, (Integer)object);
        }else if ("Boolean".equals(type)) { 
        	editor.putBoolean(key, (Boolean)object);
        }else if ("Float".equals(type)) { 
        	editor.putFloat(key, (Float)object);
        }else if ("Long".equals(type)) { 
        	editor.putLong(key, (Long)object);
        }
        // commit writes synchronously and returns a success flag, which is not checked here.
        editor.commit();  
    } 
	
	/**得到保存的数据*/  
    public static Object getParameter(Context con, String key, Object defaultObject) {
    	// The default picks the getter. Passing 0 reads with getInt, which throws
    	// ClassCastException if the key holds another type. An unsupported default type returns
    	// null.
    	String type = defaultObject.getClass().getSimpleName();  
        SharedPreferences sp = con.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);  
        if ("String".equals(type)) {  
            return sp.getString(key, (String)defaultObject);  
        }else if ("Integer".equals(type)) {  
            return sp.getInt(key, (Integer)defaultObject);  
        }else if ("Boolean".equals(type)) {  
            return sp.getBoolean(key, (Boolean)defaultObject);  
        }else if ("Float".equals(type)) {  
            return sp.getFloat(key, (Float)defaultObject);  
        }else if ("Long".equals(type)) {  
            return sp.getLong(key, (Long)defaultObject);  
        }
        return null;  
    } 
	
	//存储类
	public static void saveObject(Context con,String key,Object obj){
		SharedPreferences.Editor sp_editor= con.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		// The JSON string shares the key space with setParameter values.
		String json=gson.toJson(obj);
		sp_editor.putString(key, json);
		sp_editor.commit();
	}
	//取出类
	public static Object getObject(Context con,String key,Class<?> clas){
		SharedPreferences sp= con.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		Gson gson=new Gson();
		// A missing key yields "", for which Gson returns null.
		String json=sp.getString(key, "");
		return gson.fromJson(json, clas);
	}
	
}
