/*
 * Builds the first screen shown inside the box activity group: a title bar with a home button
 * sized from screen metrics, above a grid filled by an activities adapter. onCreate inflates the
 * layout into rootView, and the overridden findViewById searches only that view, so every lookup
 * in initViews depends on rootView being set first. The adapter is created with the hosting parent
 * activity. The back key is handed to the group's static instance rather than finishing this
 * activity.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.BoxActivitiesAdapter;
import unnamed.BoxMainClickListener;
import unnamed.HomeButtonClickListener;
import unnamed.ScreenUtil;

public class BoxMainActivity extends Activity implements View.OnClickListener {

    GridView activitiesGrid = null;
    Activity parentActivity = null;
    BoxActivitiesAdapter activitiesAdapter = null;
    View rootView = null;

    View.OnClickListener clickListener = new BoxMainClickListener(this);
    private RelativeLayout titleLayout = null;
    Button homeButton = null;

    /**
     * Title height comes from ScreenUtil; the home button's height is four thirds of the title
     * text size and its right margin is half of it, so a 30 px text size gives a 40 px high button
     * with a 15 px margin.
     */
    private void initViews() {
        activitiesGrid = (GridView) findViewById(R.id.gv_box_main_activities);
        homeButton = (Button) findViewById(R.id.box_main_gohome);
        titleLayout = (RelativeLayout) findViewById(R.id.relative_title_top);
        titleLayout.setBackgroundResource(R.drawable.top_bg);
        TextView tv = (TextView) findViewById(R.id.txt_cons_logo);
        LinearLayout.LayoutParams txtLo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, ScreenUtil.getTitleHeight());
        titleLayout.setLayoutParams(txtLo);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
        homeButton.setOnClickListener(new HomeButtonClickListener(this));
        homeButton.setText("");
        homeButton.setBackgroundResource(R.drawable.home1_bg);
        RelativeLayout.LayoutParams retailP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (ScreenUtil.getTitleTextSize() * 4.0f / 3.0f));
        retailP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        retailP.addRule(RelativeLayout.CENTER_VERTICAL);
        retailP.setMargins(0, 0, (int) (ScreenUtil.getTitleTextSize() / 2), 0);
        // The float is truncated before doubling, so a 30.7 px text size gives a width of 60, not
        // 61.
        retailP.width = (int) ScreenUtil.getTitleTextSize() * 2;
        homeButton.setLayoutParams(retailP);
        homeButton.setVisibility(View.VISIBLE);
    }

    private void bindGrid() {
        activitiesAdapter.attachTo(activitiesGrid);
    }

    // Views are looked up in the inflated root view, not in the window
    @Override
    public View findViewById(int resId) {
        // Before onCreate sets rootView, every lookup returns null.
        if (rootView == null)
            return null;
        return rootView.findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout is inflated with the parent activity as context, which is the activity group
        // when this runs embedded in it.
        rootView = View.inflate(getParent(), R.layout.box_main_view, null);
        setContentView(rootView);
        parentActivity = this.getParent();
        activitiesAdapter = new BoxActivitiesAdapter(parentActivity);
        initViews();
        bindGrid();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back either pops the group's stack or starts its double-press exit, and the key
                // is consumed here.
                BoxMainActivityGroup.instance.back();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

}
