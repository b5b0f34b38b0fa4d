/*
 * Lets the user pick the app's colour theme from a grid of theme styles. Each grid cell shows the
 * image and name declared by its theme's attributes, and its checkbox is checked when that theme
 * is the current one. Clicks and checkbox changes are handled by SkinOptionClickListener and
 * SkinCheckedListener, which receive the adapter. applyTheme stores the chosen style id and
 * restarts MainActivity.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.SkinCheckedListener;
import unnamed.SkinOptionClickListener;

public class MyChangeSkinActivity extends BaseActivity {
    private GridView themeGrid;
    /**
     * Style resource ids, in grid order; adding an id here adds a cell.
     */
    private List<Integer> themeIds;

    private BaseAdapter themeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_changeskin);
        setTitleText("更换皮肤");

        themeGrid = (GridView) findViewById(R.id.gridView);

        themeIds = new ArrayList<Integer>();
        themeIds.add(R.style.AppBlueTheme);
        themeIds.add(R.style.AppGreenTheme);
        themeAdapter = new ThemeAdapter(themeIds);
        themeGrid.setAdapter(themeAdapter);
    }
    /**
     * Also serves as the shared state for the listener classes: they get this adapter, its
     * checkboxes and applyTheme.
     */
    public class ThemeAdapter extends BaseAdapter {

        List<Integer> themeIds;

        /**
         * Every getView call inflates a fresh cell and appends its checkbox, so the list grows
         * each time cells are rebuilt.
         */
        public List<CheckBox> checkBoxes;
        /**
         * Holds the checkbox of the cell whose theme matched getCurrentTheme during its last bind.
         */
        CheckBox selectedCheckBox;

        public ThemeAdapter(List<Integer> themeIds) {
            this.themeIds = themeIds;
            checkBoxes = new ArrayList<CheckBox>();
        }

        @Override
        public int getCount() {
            if (themeIds == null) return 0;
            return themeIds.size();
        }

        @Override
        public Object getItem(int position) {
            return themeIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, null);
            final Context context = parent.getContext();

            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

            view.findViewById(R.id.layout_theme);

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            TextView themeNameText = (TextView) view.findViewById(R.id.txt_theme_name);

            int themeId = themeIds.get(position);

            // Both values are resource ids that the given style defines for these attributes, not
            // text or image data.
            int img = getThemeAttrResource(themeId, R.attr.theme_img);
            int name = getThemeAttrResource(themeId, R.attr.theme_name);

            imageView.setBackgroundResource(img);
            themeNameText.setText(name);

            if (themeId == getCurrentTheme()) {
                checkBox.setChecked(true);
                selectedCheckBox = checkBox;
            } else {
                checkBox.setChecked(false);
            }

            // Disabled so the user cannot toggle it directly; changes come from the cell's click
            // listener.
            checkBox.setEnabled(false);

            checkBoxes.add(checkBox);

            view.setOnClickListener(new SkinOptionClickListener(this, checkBox));

            checkBox.setOnCheckedChangeListener(new SkinCheckedListener(this, context, themeId));

            return view;
        }

        /**
         * The theme id is persisted through AppPrefs.setCounter. MainActivity is then started with
         * FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing MainActivity
         * instance in the task.
         */
        public void applyTheme(final Context context, final int themeId) {

            final AppPrefs appPrefs = new AppPrefs(context);
            appPrefs.setCounter(themeId);

            Intent i = new Intent(context, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MyChangeSkinActivity.this.startActivity(i);
        }

    }
}
