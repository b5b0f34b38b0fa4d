/*
 * Hosts child activities inside a single window and gives them a back stack. replaceView pushes a
 * child's decor view, together with the activity current at that moment, onto two parallel lists
 * and displays that view. goBack pops both lists and redisplays the new top, and at the root it
 * needs two presses within two seconds to exit. The menu key is forwarded to the activity on top.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.util.ArrayList;

public class NewSkinMenuActivityGroup extends ActivityGroup {
    /**
     * Set in onCreate so other code can reach this group, for example to call replaceView.
     */
    public static NewSkinMenuActivityGroup instance;
    /**
     * Kept parallel with activityStack: every replaceView adds one entry to each and every pop
     * removes one from each, so equal indices belong together.
     */
    private static ArrayList viewStack;
    private static ArrayList activityStack;

    // 监听最后一次 返回键点击的时间
    private long lastBackTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        viewStack = new ArrayList();
        instance = this;
        activityStack = new ArrayList();
        // startActivity is evaluated before replaceView, so getCurrentActivity inside replaceView
        // already returns the started main activity.
        replaceView(getLocalActivityManager().startActivity("NewSkinMenuMainActivity", new Intent(this, NewSkinMenuMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // Any exception, such as one from an empty stack, is swallowed, and the key still
                // counts as handled.
                try {
                    ((Activity) activityStack.get(activityStack.size() - 1)).openOptionsMenu();
                    ((Activity) activityStack.get(activityStack.size() - 1)).onKeyDown(keyCode, event);
                } catch (Exception ex) {
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 点击返回键的事件处理
     */
    public void goBack() {
        // The root entry is never popped, so at least one view always remains to display.
        if (viewStack.size() > 1) {
            //出栈
            viewStack.remove(viewStack.size() - 1);
            activityStack.remove(activityStack.size() - 1);
            //获取栈顶View
            setContentView((View) viewStack.get(viewStack.size() - 1));
        } else {
            // 如果在2秒后，就只给出提示
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                // 当前系统時間
                lastBackTime = System.currentTimeMillis();
                // lastBackTime starts at 0, so the first root press always shows this hint.
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else { // 这次点击与上次点击的时间小于两秒就关闭程序
                // A second press within 2000 ms finishes the group and ends the process.
                finish();
                System.exit(0);
            }
        }
    }


    public void replaceView(View v) {
        viewStack.add(v);
        // The activity the LocalActivityManager started most recently; callers must start the
        // child before calling here so the pair matches.
        activityStack.add(getLocalActivityManager().getCurrentActivity());
        //设置新的View
        setContentView(v);
    }
}
