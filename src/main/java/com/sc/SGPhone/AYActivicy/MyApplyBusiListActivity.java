/*
 * Lists the user's submitted service applications, loaded through BusinessApplyApi into
 * applyBusinesses by BusiListLoadCallback, which receives this activity. The adapter renders each
 * ApplyBusinessBean as a row, with its creation time reformatted for display. A right-hand "申请"
 * button is wired to BusiListAddClickListener, and the list is queried again when a returning
 * activity's result code equals MyApplyBusiActivity.REQUEST_PICK_IMAGE.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sc.SGPhone.Bean.ApplyBusinessBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BusiListAddClickListener;
import unnamed.BusiListLoadCallback;
import unnamed.BusinessApplyApi;

public class MyApplyBusiListActivity extends BaseActivity {

    /**
     * Holds this activity; it is used as the Context for each new BusinessApplyApi.
     */
    private Context context;
    public ListView listView;
    public TextView hintView;
    public ApplyBusinessAdapter adapter;
    /**
     * The adapter keeps the list object it was given in onCreate. Filling this list in place
     * therefore reaches the adapter, while assigning a new list to this field would not.
     */
    public List<ApplyBusinessBean> applyBusinesses;

    private void loadApplyList() {
        BusinessApplyApi api = new BusinessApplyApi(context);
        api.queryApplyList(new BusiListLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares the result code, not the request code, against 1001, and a match reloads
        // the whole list from the server.
        if(resultCode == MyApplyBusiActivity.REQUEST_PICK_IMAGE) {
            loadApplyList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply_business_list);
        setTitleText("用电申请");
        context = this;
        showRightButton();
        setRightButtonText("申请");
        setRightButtonListener(new BusiListAddClickListener(this));
        listView = (ListView) this.findViewById(R.id.lv_main);
        applyBusinesses = new ArrayList<ApplyBusinessBean>();
        adapter = new ApplyBusinessAdapter(applyBusinesses);
        listView.setAdapter(adapter);
        hintView = (TextView) findViewById(R.id.txt_hint);
        listView = (ListView) this.findViewById(R.id.lv_main);
        loadApplyList();
    }

    public class ApplyBusinessAdapter extends BaseAdapter {

        List<ApplyBusinessBean> items;

        public ApplyBusinessAdapter(List<ApplyBusinessBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Each call inflates a new row from listview_apply_busi and fills it from items.get(i).
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_apply_busi, null);
            ApplyBusinessBean item = items.get(i);
            TextView reasonView = (TextView) view.findViewById(R.id.txt_reason);
            TextView contactNameView = (TextView) view.findViewById(R.id.txt_name);
            TextView phoneView = (TextView) view.findViewById(R.id.txt_phone);
            TextView appno = (TextView) view.findViewById(R.id.txt_appno);
            TextView submitTimeView = (TextView) view.findViewById(R.id.txt_submittime);

            contactNameView.setText(item.cons_name);
            phoneView.setText(item.mobile);
            appno.setText(item.appno);
            // A createtime like a 14-digit yyyyMMddHHmmss stamp is reshown with dashes, colons and
            // a space. A value that fails to parse is shown as-is, and a null createtime leaves
            // the time view as inflated.
            if(item.createtime != null) {
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time;
                try {
                    Date d = dateFormat1.parse(item.createtime.toString());
                    time = dateFormat2.format(d);
                } catch (ParseException e) {
                    time = item.createtime.toString();
                }
                submitTimeView.setText(time);
            }
            String reason = item.reason;
            reasonView.setText(reason);
            return view;
        }
    }
}
