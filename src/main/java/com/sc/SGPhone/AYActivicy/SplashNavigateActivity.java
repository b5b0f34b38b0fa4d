/*
 * Shows five bundled guide images as swipeable full-screen pages in a ViewPager. onCreate builds
 * one plain View per drawable, with the image as its background, and ImagePagerAdapter serves
 * those same views. Page changes go to a NavigatePageChangeListener built with this activity,
 * which can reach the pager through the static getPager.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavigatePageChangeListener;

public class SplashNavigateActivity extends Activity {

    private ViewPager pager;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Filled once in onCreate in the same order as imageIds, so page index i shows
     * imageIds.get(i).
     */
    private List<View> pageViews = new ArrayList<View>();
    private ArrayList<Integer> imageIds = new ArrayList<Integer>();
    private Context context;

    /**
     * Gives code outside the activity access to the private pager.
     */
    public static ViewPager getPager(SplashNavigateActivity splashNavigateActivity) {
        return splashNavigateActivity.pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_navigate);
        context=this;
        pager = (ViewPager) findViewById(R.id.vPager);
        imageIds.add(R.drawable.img_navigate1);
        imageIds.add(R.drawable.img_navigate2);
        imageIds.add(R.drawable.img_navigate3);
        imageIds.add(R.drawable.img_navigate4);
        imageIds.add(R.drawable.img_navigate5);
        for (int i = 0; i < imageIds.size(); i++) {
            View view = new View(context);
            view.setBackgroundResource(imageIds.get(i));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            pageViews.add(view);
        }
        pagerAdapter = new ImagePagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new NavigatePageChangeListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the key-down of Back, and swaps in the slide animation that replaces the
        // default exit transition.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        // Every Back event, both down and up, is reported as handled so the default Back handling
        // never runs; other keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    class ImagePagerAdapter extends PagerAdapter {
        List<View> views;

        public ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        /**
         * Adds the prebuilt view for this position and returns that same view as the page key,
         * which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in the list and is added again when the page
            // returns.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
