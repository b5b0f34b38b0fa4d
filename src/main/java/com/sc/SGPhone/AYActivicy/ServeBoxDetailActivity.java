/*
 * Shows the title and full content of one BoxBean passed in the starting intent.
 */
package com.sc.SGPhone.AYActivicy;

import android.os.Bundle;
import android.widget.TextView;

import com.sc.SGPhone.R;
import com.sc.SGPhone.Bean.BoxBean;

public class ServeBoxDetailActivity extends BaseActivity {
	private TextView contentText;
	
	private BoxBean box;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serve_box_detail);
		
		contentText = (TextView)this.findViewById(R.id.txt_content);
		// The intent must carry a BoxBean under "bean", since it is dereferenced straight away.
		box = (BoxBean)getIntent().getSerializableExtra("bean");
		
		setTitleText(box.getTITLE());
		contentText.setText(box.getCONTENT());
	}
}
