/*
 * Shows which QQ, WeChat and Weibo accounts and which phone number are linked to the current user,
 * and lets the user link or unlink them. A MESSAGE_HAVE_BINDED message fills bean and list, which
 * later clicks read, and sets each row's icon. Tapping an unlinked platform runs a ShareSDK
 * authorization. onComplete then posts the platform user data, with accountType and userId added,
 * to BIND_USER, and the MESSAGE_BIND_USER reply marks that type as bound. Tapping a linked
 * platform asks for confirmation and calls mController.unbind. The MESSAGE_UNBIND_RESULT case then
 * clears the entry and lowers bean.bindCount.
 */
package com.renlavan.xunbaozl.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.BindStatusBean;
import com.renlavan.xunbaozl.bean.BindedAccountBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.ISynCallback;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.ui.TopTitle;
import com.renlavan.xunbaozl.user.controller.AccountBindController;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.ToastUtil;
import com.tencent.android.tpush.XGPushConfig;

import java.util.HashMap;
import java.util.List;

/**
 *账号绑定页面
 * 
 */
public class AccountBindActivity extends BaseActivity implements View.OnClickListener,PlatformActionListener,ISynCallback{

	RelativeLayout QQButton,WeiboButton,WeixinButton,resetCode,phoneNum;
	ImageView QQUnbindImage,WEIBOUnbindImage,WEIXINUnbindImage,phoneBindImage;
	TextView phoneText;
	
	/**
	 * Phone number from the last status message. When it is null, a tap on the reset-password row
	 * opens phone binding instead.
	 */
	String phoneNumString;
	
	private AccountBindController mController;
	private UserInfo userInfo;
	TopTitle topTitle;
	
	int bindCount;
	/**
	 * Set only in the MESSAGE_HAVE_BINDED case. list is indexed by account type minus one: QQ 0,
	 * WeChat 1, Weibo 2, phone 3.
	 */
	BindedAccountBean bean;
    List<BindStatusBean> list;
	/**
	 * Account type being authorized. onClick sets it before authorize, and onComplete and the
	 * MESSAGE_BIND_USER case read it. It stays -2 until the first authorization.
	 */
	int typeIndex=-2;
	String userId;
	private Boolean unBindresult;
	  /**
	   * Passed as the "type" extra whenever PhoneBindActivity is opened from this screen.
	   */
	  private static final int PHONE_BIND=13;
	  /**
	   * Account type codes. They are sent as accountType in bind requests and read back from
	   * unbind results, and minus one they give the position in list.
	   */
	  public static final int _QQ = 1;
	  public static final int WEI_XIN = 2;
	  public static final int WEI_BO = 3;
	  public static final int PHONE = 4;
	  private static final String TITLE="账号绑定";
	
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_account_setting);
		this.setTitle(TITLE);
	}

	@Override
	public void initController() {
		mController = new AccountBindController(this);
		this.controller = mController;
		mController.setButtonImage();
		// Of the codes handed to initSyncCode, OnSynCalled below acts only on HAVE_BINDED,
		// BIND_USER and UNBIND_RESULT; the others fall to its default case.
		initSyncCode(new int[] { CommonMessageCode.MESSAGE_UNBIND, CommonMessageCode.MESSAGE_GET_BINDED_ACCOUNT, CommonMessageCode.MESSAGE_HAVE_BINDED, CommonMessageCode.MESSAGE_BIND_USER, CommonMessageCode.MESSAGE_UNBIND_RESULT });
	}

	@Override
	public void initContent() {
		topTitle = (TopTitle) this.findViewById(R.id.ui_toptitle);
		topTitle.setOnLeftDrawableClick(new TopTitle.OnLeftDrawableClick() {

			@Override
			public void leftClick() {
				finish();
			}
		});
		resetCode=(RelativeLayout)findViewById(R.id.accout_resetcode);
		resetCode.setOnClickListener(this);
		QQButton=(RelativeLayout)findViewById(R.id.account_qq);
		WeiboButton=(RelativeLayout)findViewById(R.id.account_weibo);
		WeixinButton=(RelativeLayout)findViewById(R.id.account_weixin);

		QQButton.setOnClickListener(this);
		WeiboButton.setOnClickListener(this);
		WeixinButton.setOnClickListener(this);
		
		QQUnbindImage=(ImageView)findViewById(R.id.unbindQQ);
		WEIXINUnbindImage=(ImageView)findViewById(R.id.unbindWEIXIN);
		WEIBOUnbindImage=(ImageView)findViewById(R.id.unbindWEIBO);
		
		phoneText=(TextView)findViewById(R.id.phoneNum_text);
		phoneBindImage=(ImageView)findViewById(R.id.phoneNum_image);
		phoneNum=(RelativeLayout)findViewById(R.id.accout_phoneNum);
		phoneNum.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}
	  
	@Override
	protected void onResume(){
		super.onResume();
		// Runs setButtonImage again each time the screen comes back to the foreground, for example
		// after returning from PhoneBindActivity.
		mController.setButtonImage();
	}
	  
	@Override
	public void afterInit() {
		super.afterInit();

	}
	
	  
	   @Override
		public void OnSynCalled(int ulID, SyncParam param) {
			super.OnSynCalled(ulID, param);
			switch (ulID) {
			case CommonMessageCode.MESSAGE_HAVE_BINDED:
				bean = (BindedAccountBean) param.data;
				list=bean.getAccountBoundStatus();
				//初始化手机号
				phoneNumString=list.get(PHONE-1).getPhone();
				if(phoneNumString!=null){
					phoneText.setText(phoneNumString);
					phoneBindImage.setVisibility(View.GONE);
				}else{
					phoneText.setText("");
					phoneBindImage.setVisibility(View.VISIBLE);
				}
				
				progressDialog.dismiss();
				// The phone entry has type 4, which matches no case in the icon methods, so only
				// the three platform icons change here.
				for(int i=0;i<list.size();i++){
					BindStatusBean b=list.get(i);
					Log.i("bindedaccount", i+":"+b.binded);
					if(b.binded){
						BindChangetounBind(b.accountType);
					}else{
						unBindChangetoBind(b.accountType);
					}
				}
				break;
			case CommonMessageCode.MESSAGE_BIND_USER:
				Boolean bindResult = (Boolean) param.data;
				Log.i("bindResult", ""+bindResult);
				// On false nothing changes and no toast is shown. On true the local list and count
				// are updated, so the unbind guard in onClick sees the new total without
				// reloading.
				if(bindResult){
					Toast.makeText(this, "绑定服务器成功", Toast.LENGTH_SHORT).show();
					BindChangetounBind(typeIndex);
					list.get(typeIndex-1).binded=true;
					bean.bindCount++;
				}
				break;
			case CommonMessageCode.MESSAGE_UNBIND_RESULT:
				@SuppressWarnings("unchecked")
				HashMap<String,Integer> result=(HashMap<String,Integer>)param.data;
				Integer accountType=result.get("accountType");
				Integer unBindresult=result.get("unBindresult");
				Log.d("Account", accountType+":"+unBindresult);
				// 1 means success; any other value leaves list and bindCount unchanged.
				if(unBindresult==1){
					progressDialog.dismiss();
					Toast.makeText(this, "解除绑定成功", Toast.LENGTH_SHORT).show();
					list.get(accountType-1).binded=false;
					bean.bindCount--;
					unBindChangetoBind(accountType);
				}else{
					progressDialog.dismiss();
					Toast.makeText(this, "解除绑定失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}

	@Override
	public void onClick(View v) {
	switch(v.getId()){
	case R.id.account_qq:
		Log.d("unbind", "QQ绑定状态"+list.get(_QQ-1).binded+"绑定账号数"+bean.bindCount);
		// Unbinding is refused unless more than one account is bound, so at least one stays. With
		// bindCount 1 the user only gets a toast.
		if(list.get(_QQ-1).binded){
			if(bean.bindCount>1){
				Log.d("QQunbindDialog", "QQunbindDialog");
				makeDialog(_QQ);
		}else{
			Toast.makeText(this, "绑定账号数少于2不能解除绑定", Toast.LENGTH_LONG).show();
		}
	}else{
		// Must be set before authorize, because onComplete sends it as accountType and the bind
		// reply marks this entry.
		typeIndex=_QQ;
		Platform qq=ShareSDK.getPlatform(QQ.NAME); 
		authorize(qq);
	}
	break;
	case R.id.account_weixin:
		Log.d("unbind", "WEIXIN绑定状态"+list.get(WEI_XIN-1).binded+"绑定账号数"+bean.bindCount);
		if(list.get(WEI_XIN-1).binded){
			if(bean.bindCount>1){
				makeDialog(WEI_XIN);
			}else{
				Toast.makeText(this, "绑定账号数少于一不能解除绑定", Toast.LENGTH_LONG).show();
			}
		}else{
			typeIndex=WEI_XIN;
			Platform weixin=ShareSDK.getPlatform(Wechat.NAME);
			authorize(weixin);
		}
		break;
	case R.id.account_weibo:
		if(list.get(WEI_BO-1).binded){
			if(bean.bindCount>1){
				makeDialog(WEI_BO);
			}else{
				Toast.makeText(this, "绑定账号数少于一不能解除绑定", Toast.LENGTH_LONG).show();
			}
		}else{
			typeIndex=WEI_BO;
			Platform sina=ShareSDK.getPlatform(SinaWeibo.NAME);
			authorize(sina);
		}
		break;
	case R.id.accout_phoneNum:	
		Bundle bundle=new Bundle();
		bundle.putInt("type", PHONE_BIND);
		Intent intent=new Intent(this,PhoneBindActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		break;
	case R.id.accout_resetcode:
		// Without a bound phone, resetting the password first requires binding a phone.
		if(phoneNumString==null){
			Bundle bundle1=new Bundle();
			bundle1.putInt("type", PHONE_BIND);
			Intent intent1=new Intent(this,PhoneBindActivity.class);
			intent1.putExtras(bundle1);
			startActivity(intent1);
		}else{
			Intent intent2=new Intent(this,ResetPasswordActivity.class);
			startActivity(intent2);
		}
		break;
		}
	}
       
       /**
        * Shows the "bind" drawable once the account is unbound; types other than 1 to 3 are
        * ignored.
        */
       private void unBindChangetoBind(int accountType){
   		switch(accountType){
   		case _QQ:
   			QQUnbindImage.setImageResource(R.drawable.bind);
   			break;
   		case WEI_XIN:
   			WEIXINUnbindImage.setImageResource(R.drawable.bind);
   			break;
   		case WEI_BO:
   			WEIBOUnbindImage.setImageResource(R.drawable.bind);
   			break;
   			}
   	}
      /**
       * Opposite of unBindChangetoBind: shows the "unbind" drawable for a bound account.
       */
      private void BindChangetounBind(int accountType){
    		switch(accountType){
    		case _QQ:
    			QQUnbindImage.setImageResource(R.drawable.unbind);
    			break;
    		case WEI_XIN:
    			WEIXINUnbindImage.setImageResource(R.drawable.unbind);
    			break;
    		case WEI_BO:
    			WEIBOUnbindImage.setImageResource(R.drawable.unbind);
    			break;
    			}
    	}
	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			ToastUtil.showToast("取消授权");
		}
	}
	@Override
	public void onComplete(Platform platform, int action,
			final HashMap<String, Object> res) {	
		Log.i("Account:","--00000000000000000000000000");
			// The toast goes through uiHandler rather than being shown directly, so it runs on
			// that handler's thread.
			uiHandler.post(new Runnable() {
				
				public void run() {
					Toast.makeText(AccountBindActivity.this, "授权成功", Toast.LENGTH_SHORT)
							.show();
				}
			});
			
		// Only the user-info action, started by showUser in authorize, leads to a bind request.
		// The openid is stored under "pref"/"openid".
		if (action == Platform.ACTION_USER_INFOR) {
			SharedPreferences preference = getSharedPreferences("pref",Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = preference.edit();
			String openid=platform.getDb().getUserId();
			editor.putString("openid",openid );
			editor.commit();
			
			// res holds the platform's user data. accountType, openid and userId are added, and
			// the whole map is posted to BIND_USER, with a Boolean reply delivered as
			// MESSAGE_BIND_USER.
			res.put("accountType", typeIndex);
			res.put("openid", platform.getDb().getUserId());
			UserService userService = serviceLocator.getInstance(UserService.class);
			// If no UserService is found, userId keeps its earlier value, which is null on the
			// first call.
			if(userService!=null){
				userId=userService.getCurrentUserId();
			}
			res.put("userId", userId);
			Log.i("Account:","--"+platform.getDb().getUserId()+":"+userId+":"+typeIndex);
			XGPushConfig.getToken(this);
			HttpUtils.post(UrlConstant.BIND_USER, res, AccountBindActivity.this, null, typeIndex, CommonMessageCode.MESSAGE_BIND_USER, new TypeToken<Boolean>() {
			}.getType(), false);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		ToastUtil.showToast(platform.getName() + ":未安装该应用");
		if (action == Platform.ACTION_USER_INFOR) {
			ToastUtil.showToast("授权出错");
		}
		t.printStackTrace();
	}
	
	//清除已有授权后重新授权并获取第三方平台用户信息
	private void authorize(Platform plat) {
		if (plat.isAuthValid()) {
			plat.removeAccount(true);
		}
		plat.SSOSetting(false);
		// Registering this activity routes the outcome of showUser to onComplete, onError or
		// onCancel.
		plat.setPlatformActionListener(this);
		plat.showUser(null);
	}
	/**
	 * Confirmation before unlinking. Only the positive button calls mController.unbind(type); the
	 * outcome is handled in the MESSAGE_UNBIND_RESULT case.
	 */
	private void makeDialog(final int type){
		Log.i("unBindDialog", "改密码提示");
		 AlertDialog.Builder builder = new AlertDialog.Builder(AccountBindActivity.this);
	     builder.setMessage("您确认要解除绑定么？");
	     builder.setTitle("提示信息");
	     builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {
	          @Override
	          public void onClick(DialogInterface dialog, int which) {
	        	  mController.unbind(type);
	          }
	          });
	      builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
	          @Override
	          public void onClick(DialogInterface dialog, int which) {
	           dialog.dismiss();
	          }
	      });
	      builder.create().show();
	}
}
