/*
 * Turns a list of notices into a scrollable strip of day cells, one per distinct calendar day of
 * each notice's overtime, and reports taps through OnDateSelectListener. setNotices stores the
 * list and runs refresh, which rebuilds dateItems and selectedIndex, inflates one cell per item
 * into container, fills in the week and day text, and then replays a click on the selected cell.
 * dateItems, the container's children and selectedIndex share one index space: cell i shows
 * dateItems[i] and carries the tag i.
 */
package com.sc.SGPhone.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Bean.CutNoticeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期横向选择视图
 */

public class CutDateHorizonView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Day keys use this pattern so that they compare as strings for deduplication and parse as
     * whole numbers for sorting.
     */
    static String datePattern = "yyyyMMdd";
    static int itemWidth = 180;
    static int defaultBackgroundColor = Color.parseColor("#F0F6F8");
    static int selectedColor = Color.rgb(255, 255, 255);

    LinearLayout container;
    FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(-1, -2);
    int selectedIndex = 0;
    OnDateSelectListener listener;

    List<DateItem> dateItems = new ArrayList<DateItem>();

    List<CutNoticeBean> notices;

    /**
     * 构建待绘制日期
     */
    private void buildItems() {
        // With a null list the previous items and selection are kept, and refresh redraws them
        // unchanged.
        if (this.notices != null) {

            dateItems.clear();
            selectedIndex = 0;
            Date now = new Date();

            for (CutNoticeBean item : notices) {
                Date date = item.getOvertime();
                SimpleDateFormat dt = new SimpleDateFormat(datePattern);
                String key = dt.format(date);

                // Linear search over the keys gathered so far; the first notice of each day wins,
                // so that day's date field holds that notice's own Date.
                boolean exist = false;
                for (DateItem d : this.dateItems) {
                    if (d.key.equals(key)) {
                        exist = true;
                        break;
                    }
                }

                if (!exist) {
                    dt = new SimpleDateFormat("dd");
                    SimpleDateFormat dw = new SimpleDateFormat("EEEE");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    String w = dw.format(date);
                    String d = dt.format(date);

                    DateItem dateItem = new DateItem();
                    dateItem.key = key;
                    dateItem.day = d;
                    dateItem.week = w;
                    dateItem.date = date;

                    this.dateItems.add(dateItem);
                }
            }

            // 按时间排序
            for (int i = 0; i < dateItems.size(); i++) {
                // Comparing every pair and swapping when item i sorts before item j leaves the
                // list in ascending key order; keys valued 3,1,2 become 1,3,2 and then 1,2,3.
                for (int j = 0; j < dateItems.size(); j++) {
                    if (dateItems.get(i).getSortValue() < dateItems.get(j).getSortValue()) {
                        DateItem swapItem = dateItems.get(i);
                        dateItems.set(i, dateItems.get(j));
                        dateItems.set(j, swapItem);
                    }
                }
            }

            // Today's key picks the initial selection; if no notice falls on today, selectedIndex
            // stays 0 and the earliest day is selected.
            String todayKey = new SimpleDateFormat(datePattern).format(now);
            for (int i = 0; i < dateItems.size(); i++) {
                if (dateItems.get(i).key.equals(todayKey)) {
                    selectedIndex = i;
                    break;
                }
            }

        }
    }

    /**
     * 添加必要的条目视图
     */
    private void addItemViews() {
        // Old cells are dropped first, so repeated refreshes do not stack duplicate cells.
        container.removeAllViews();
        for (int i = 0; i < this.dateItems.size(); i++) {
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_cut_date_select, null);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(itemWidth, -2);
            itemLayout.setLayoutParams(p);
            itemLayout.setTag(i);
            itemLayout.setBackgroundColor(defaultBackgroundColor);
            itemLayout.setOnClickListener(this);
            container.addView(itemLayout);
        }
    }

    /**
     * 将数据绑定（显示）到控件上
     */
    private void bindItemViews() {
        // Walks the container's children rather than dateItems, relying on addItemViews having
        // just created one child per item.
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout itemLayout = (LinearLayout) container.getChildAt(i);
            TextView tvWeek = (TextView) itemLayout.findViewById(R.id.item_week);
            TextView tvDay = (TextView) itemLayout.findViewById(R.id.item_day);

            tvWeek.setText(dateItems.get(i).week);
            tvDay.setText(dateItems.get(i).day);
            if (i == this.selectedIndex) {
                itemLayout.setBackgroundColor(selectedColor);
            } else {
                itemLayout.setBackgroundColor(defaultBackgroundColor);
            }
        }
    }

    /**
     * 刷新视图，组装以及显示数据
     */
    public void refresh() {
        this.buildItems();
        this.addItemViews();
        this.bindItemViews();

        // The replayed click goes through onClick, so a cell whose id is R.id.item_layout also
        // scrolls into view and notifies the listener; with no items the bound check skips it.
        if (container != null) {
            if (selectedIndex < container.getChildCount()) {
                onClick(container.getChildAt(selectedIndex));
            }
        }

    }

    public void scrollToItem(int index) {
        this.selectItem(index);
        // Scrolls so the chosen cell sits about three cells from the left edge: index 5 gives 180
        // × 2 = 360 pixels, and indexes below 3 give negative targets.
        smoothScrollTo(itemWidth * (index - 3), 0);
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.listener = onDateSelectListener;
    }

    /**
     * Matches by Date equality, so the argument must equal the stored notice time to the
     * millisecond; the loop does not stop at a match.
     */
    public void scrollToDate(Date date) {
        for (int i = 0; i < this.dateItems.size(); i++) {
            if (this.dateItems.get(i).date.equals(date)) {
                this.scrollToItem(i);
            }
        }
    }

    public void setNotices(List<CutNoticeBean> notices) {
        this.notices = notices;
        refresh();
    }

    public Date getSelectedDate() {
        return this.getDateAt(this.selectedIndex);
    }

    public void selectItem(int index) {
        // Only the upper bound is checked; the previous cell is reset, the new one is highlighted,
        // and selectedIndex is updated even when index has no cell.
        if (selectedIndex < container.getChildCount()) {
            container.getChildAt(selectedIndex).setBackgroundColor(defaultBackgroundColor);
        }

        if (index < container.getChildCount()) {
            container.getChildAt(index).setBackgroundColor(selectedColor);
        }

        this.selectedIndex = index;
    }

    public Date getDateAt(int index) {
        Date result = null;
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        try {
            // Parsing the key back gives the start of that day in the default time zone; an
            // out-of-range index or a parse failure is caught and gives null.
            result = sdf.parse(this.dateItems.get(index).key);
        } catch (Exception ex) {
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_layout:
                int index = Integer.parseInt(v.getTag().toString());
                scrollToItem(index);

                // 出发选择回调
                if (this.listener != null) {
                    // The listener gets the day-start Date from getDateAt, not the notice time
                    // stored in the item.
                    this.listener.onDateSelected(v, index, getDateAt(index));
                }

                break;

            default:
                break;
        }
    }


    public CutDateHorizonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();

    }

    /**
     * 初始化视图及子空间
     */
    private void initView() {
        // container is the scroll view's single child, and the cells are laid out inside it in a
        // horizontal row.
        setBackgroundColor(defaultBackgroundColor);
        container = new LinearLayout(getContext());
        container.setLayoutParams(itemLayoutParams);
        addView(container);
    }

    public interface OnDateSelectListener {
        public void onDateSelected(View selectedView, int index, Date selectedDate);
    }

    /**
     * One distinct day: its key in yyyyMMdd form, the day-of-month text, the localized weekday
     * name, and the first notice Date seen for that day.
     */
    class DateItem {
        String key;
        String day;
        String week;
        Date date;

        private DateItem() {
        }

        /**
         * An eight-digit key fits in an int; if parsing fails, the item sorts first with the value
         * -1.
         */
        public long getSortValue() {
            long result = -1;
            try {
                result = Integer.parseInt(this.key);
            } catch (Exception ex) {
            }
            return result;
        }
    }


}
