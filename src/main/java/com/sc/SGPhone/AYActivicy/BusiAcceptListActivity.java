/*
 * Shows a list of business acceptance items under a title bar with left and right buttons.
 * onCreate sets the layout, styles the title bar, wires item clicks and starts loading. loadList
 * asks BusinessAcceptDAO for the list with a GET request and hands the response to an
 * AcceptListCallback bound to this activity. When a screen started with request code 1001 returns
 * result code 1001, the list is loaded again.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.BusinessAcceptDAO;

import java.util.List;

import unnamed.AcceptListCallback;
import unnamed.AcceptListItemClickListener;
import unnamed.BusiAcceptAdapter;
import unnamed.LeftButtonClickListener;
import unnamed.RightButtonClickListener;
import unnamed.ScreenUtil;

public class BusiAcceptListActivity extends Activity {

    public BusiAcceptAdapter adapter;
    public ListView listView;
    public List items;
    public TextView hintView;

    private void loadList() {
        // Each call issues a fresh request, so it runs once at creation and again after each
        // 1001/1001 result.
        new BusinessAcceptDAO().GetBusiAcceptList(null,
                null, "GET", new AcceptListCallback(this));
    }

    /**
     * Static, so it is shared across all instances and stays set until setContext is called again.
     */
    public static Context context;

    public static void setContext(Context ct) {
        context = ct;
    }

    private void initTitleBar() {
        RelativeLayout titleL = (RelativeLayout) findViewById(R.id.relative_title_top);
        titleL.setBackgroundResource(R.drawable.top_bg);
        LinearLayout.LayoutParams txtLo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getTitleHeight());
        titleL.setLayoutParams(txtLo);

        Button goback = (Button) findViewById(R.id.btn_left);
        // The back button is a fixed box: its width is twice the truncated title text size, its
        // height is four thirds of it, and it has a 30 px left margin. For a 24 px text size that
        // is 48 by 32 px with a 12 px right margin.
        RelativeLayout.LayoutParams retailP = new RelativeLayout.LayoutParams((int) ScreenUtil.getTitleTextSize() * 2,
                (int) (ScreenUtil.getTitleTextSize() * 4.0f / 3.0f));
        retailP.addRule(RelativeLayout.ALIGN_LEFT);
        retailP.addRule(RelativeLayout.CENTER_VERTICAL);
        retailP.setMargins(30, 0, (int) (ScreenUtil.getTitleTextSize() / 2), 0);
        goback.setLayoutParams(retailP);
        goback.setVisibility(View.VISIBLE);
        goback.setOnClickListener(new LeftButtonClickListener(this));

        Button titleBtn = (Button) findViewById(R.id.btn_right);
        titleBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams retailP2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                (int) (ScreenUtil.getTitleTextSize() * 4.0f / 3.0f));
        retailP2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        retailP2.addRule(RelativeLayout.CENTER_VERTICAL);
        retailP2.setMargins(0, 0, (int) (ScreenUtil.getTitleTextSize() / 2), 0);
        titleBtn.setLayoutParams(retailP2);
        titleBtn.setPadding(5, 5, 5, 5);
        titleBtn.setGravity(Gravity.CENTER);
        titleBtn.setOnClickListener(new RightButtonClickListener(this));
    }

    @Override
    protected void onActivityResult(int clickId, int resultId,
                                    Intent data) {
        super.onActivityResult(clickId, resultId, data);
        switch (clickId) {
            case 1001:
                switch (resultId) {
                    // 覆盖修改后的数据
                    case 1001:
                        loadList();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, since every findViewById below searches it.
        setContentView(R.layout.activity_accept_list);
        initTitleBar();
        hintView = (TextView) findViewById(R.id.txt_hint);
        listView = (ListView) findViewById(R.id.lv_main);
        listView.setOnItemClickListener(new AcceptListItemClickListener(this));
        loadList();
    }
}
