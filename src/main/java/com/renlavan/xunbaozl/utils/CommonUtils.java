/*
 * Validation helpers for phone, SMS code and password input. Each returns true for valid input;
 * otherwise it shows a Toast with a message from Constant and returns false. The rules themselves
 * live in StringUtils, except the password length check in checkPhoneAndPassword.
 */
package com.renlavan.xunbaozl.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.renlavan.xunbaozl.constant.Constant;

public class CommonUtils {


	public static boolean checkPhoneAndPassword(Context context,String phoneStr,String psw) {

		// The phone is checked first, so when both inputs are bad only the phone error is shown.
		if (StringUtils.isMobileNO(phoneStr)) {
			// Accepts lengths 6 to 12 inclusive: 5 characters fail, 12 pass, 13 fail; a null psw
			// throws NullPointerException.
			if (psw.length() > 5&&psw.length() < 13) {
			    return true;
			}else{
				Toast.makeText(context, Constant.PSWERROR, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, Constant.TELERROR, Toast.LENGTH_LONG).show();
		}
		return false;
	}
	public static boolean checkPhone(Context context,String phoneStr) {

		if (StringUtils.isMobileNO(phoneStr)) {
			return true;
		} else {
			Toast.makeText(context, Constant.TELERROR, Toast.LENGTH_SHORT).show();
			return false;
		} 
	}
	public static boolean checkCode(Context context,String code){
		if (StringUtils.isSmsCode(code)) {
		    return true;
		}else{
			Toast.makeText(context, Constant.CODEERROR, Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	public static boolean checkPassword(Context context,String psw){
		if (StringUtils.verifyPwd(psw)) 
			return true;
		else{
			Toast.makeText(context, Constant.PSWERROR, Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	/**
	 * 获取应用的版本名
	 * @param mContext
	 * @return
	 */
	public static String getVersion(Context mContext) {
	    // Returned unchanged as "" when the package lookup fails.
	    String version = "";
	    try {
	        PackageManager pm = mContext.getPackageManager();
	        PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
	        version =  info.versionName;
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
	    return version;
	}
}
