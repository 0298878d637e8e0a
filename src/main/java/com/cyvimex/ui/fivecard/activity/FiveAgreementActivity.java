/*
 * Shows a titled page of text, taking the title and the body from the "title" and "text" extras.
 */
package com.cyvimex.ui.fivecard.activity;

import android.widget.TextView;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.utils.StringUtils;

public class FiveAgreementActivity extends BaseActivity {
	private TextView five_text;
	@Override
	public int getLayoutId() {
		return R.layout.five_empty;
	}
	@Override
	public void initPresenter() {
		
    }

	@Override
	public void initView() {
		commonTitleBar.setTitle(getIntent().getStringExtra("title"));
		five_text= (TextView) findViewById(R.id.five_text);
		// An empty text extra leaves the layout's own text in place.
		if (!StringUtils.isEmpty(getIntent().getStringExtra("text"))){
			five_text.setText(getIntent().getStringExtra("text"));
		}


	}

}
