/*
 * Lets the user change their password. The button runs checkInfo, which checks the old password,
 * the new one, its repeat, and then whether the two new entries match, showing a dialog for the
 * first check that fails; only when all pass does queryData send both passwords with the current
 * sauth. On success the sauth returned by the server replaces the one stored for the user, and a
 * confirmation dialog follows.
 */
package com.cyvimex.ui.fivecard.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.SuserInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EdiytPwdActivity extends BaseActivity {
	private EditText old_pwd,new_pwd,new_pwd2;
	private	TextView sure;
	@Override
	public int getLayoutId() {
		return R.layout.five_edit_pwd;
	}
	@Override
	public void initPresenter() {
		
    }

	@Override
	public void initView() {
		commonTitleBar.setTitle("修改密码");
		old_pwd =  (EditText) findViewById(R.id.old_pwd);
		new_pwd =  (EditText) findViewById(R.id.new_pwd);
		new_pwd2 =  (EditText) findViewById(R.id.new_pwd2);
		sure =  (TextView) findViewById(R.id.sure);
		sure.setBackgroundDrawable(BaseUtil.createShape(1,15,getResources().getColor(R.color.white),BaseUtil.getEndColor_int()));
		sure.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	
            	if(checkInfo()){
            		queryData();
            	}
            }
        });
	
	
	
	}
	 /**
	  * flag starts false and only the final else sets it true, so any failed check returns false
	  * after its dialog.
	  */
	 private boolean checkInfo() {
			boolean flag = false;
			if (StringUtils.isEmpty(old_pwd.getText().toString())) {
				ShowNomalDialog("请输原密码！");
				flag = false;
			}else if (StringUtils.isEmpty(new_pwd.getText().toString())) {
				ShowNomalDialog("请输入新密码！");
				flag = false;
			}else if (StringUtils.isEmpty(new_pwd2.getText().toString())) {
				ShowNomalDialog("请再次输入新密码！");
				flag = false;
			}else if (!new_pwd.getText().toString().equals(new_pwd2.getText().toString())) {
				ShowNomalDialog("两次输入密码不相同，请重新输入！");
				flag = false;
			} else {
				flag = true;
			}
			return flag;
		}
	 private void queryData() {  
	        JSONObject map= new JSONObject();  
	        try {  
	            map.put("new_password", new_pwd.getText().toString());
	            map.put("old_password", old_pwd.getText().toString());
	            map.put("sauth", AppApplication.getsUserItem().getSauth());
	        } catch (JSONException e1) {  
	            e1.printStackTrace();  
	        }  
	          
	      
	        Api.getDefault(4).FiveEdpwd(map.toString())
	                .compose(RxHelper.handleResult())
	                .subscribe(new RxSubscriber<SuserInfo>(mContext,false) {  
	                    // Errors are dropped without a message; the fields keep their input, so
	                    // the user can submit again.
	                    @Override  
	                    public void _onError(String s) {  
	                    }  
	    
	                    @Override  
	                    public void _onNext(SuserInfo info) {

							// The reply carries a new sauth, which is written to the stored user
							// and saved back through setsUserItem.
							String authKey=info.getSauth();
							SuserInfo user = AppApplication.getsUserItem();
							user.setSauth(authKey);
							AppApplication.setsUserItem(user);

	                        // Shown only after the new sauth is stored, so the confirmation never
	                        // comes before that update.
	                        ShowAleryDialog("提示", "提交成功！","确定",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dismiss();
								}
							});
	                    }  
	    
	                    @Override  
	                    public void onCompleted() {  
	    
	                    }  
	                });  
	    }
	
}
