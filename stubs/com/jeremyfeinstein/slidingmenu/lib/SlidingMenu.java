/*
 * Stand-in for the SlidingMenu library's com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (jeremyfeinstein,
 * shipped obfuscated in the app): not the library, only what the app calls. It hosts the menu (behind) and the
 * activity's content (above) and toggles the menu. Obfuscated names as MainActivity calls them:
 * c(int) = setMode, f(int) = setTouchModeAbove, d(int) = setBehindOffset, b(float) = setFadeDegree,
 * b(int) = setMenu(layout). attachToActivity(activity, 1) wraps the activity's content (SLIDING_CONTENT).
 * No dragging or animation: toggle() shows or hides the menu at once.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    private final FrameLayout above;
    private final FrameLayout behind;
    private int mode;
    private int touchMode;
    private int behindOffset;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        behind = new FrameLayout(context);
        behind.setVisibility(View.GONE);
        behind.setClickable(true);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** setMode: 0 LEFT, 1 RIGHT, 2 LEFT_RIGHT */
    public void c(int mode) {
        this.mode = mode;
        applyOffset();
    }

    /** setTouchModeAbove: 0 MARGIN, 1 FULLSCREEN, 2 NONE */
    public void f(int touchMode) {
        this.touchMode = touchMode;
    }

    /** setBehindOffset: how much of the content stays visible beside the open menu, in pixels */
    public void d(int offset) {
        this.behindOffset = offset;
        applyOffset();
    }

    /** setFadeDegree */
    public void b(float degree) {
        this.fadeDegree = degree;
    }

    /** setMenu(layout) */
    public void b(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    /** slideStyle 1 (SLIDING_CONTENT): the menu slides over the activity's content view */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        behind.setVisibility(View.VISIBLE);
        behind.bringToFront();
    }

    public void showContent() {
        behind.setVisibility(View.GONE);
    }

    public boolean isMenuShowing() {
        return behind.getVisibility() == View.VISIBLE;
    }

    private void applyOffset() {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.leftMargin = mode == 1 ? behindOffset : 0;
        params.rightMargin = mode == 1 ? 0 : behindOffset;
        behind.setLayoutParams(params);
    }
}
