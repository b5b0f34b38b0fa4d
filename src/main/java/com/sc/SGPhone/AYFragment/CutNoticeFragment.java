/*
 * Lists power-cut notices in one of three modes chosen by the "type" argument. The modes are
 * TYPE_ALL (city and district spinners plus a date strip kept in step with scrolling),
 * TYPE_KEYWORD (spinners plus a keyword search button) and TYPE_CITY (the user's own notices).
 * Loading goes through NoticeApi with callback objects that hold this fragment, and the static
 * accessors let them reach private members. allNotices holds the last notices fetched for an org.
 * notices is the filtered subset shared by the list adapter and the date strip. Changing city
 * loads its districts, and picking a district or pressing search calls refreshNotices. That call
 * refilters locally when the org is unchanged and refetches otherwise.
 */
package com.sc.SGPhone.AYFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYActivicy.ServeCutRepairWebActivity;
import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.CutNoticeBean;
import com.sc.SGPhone.Bean.UserBean;
import com.sc.SGPhone.View.CutDateHorizonView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.CutNoticeListCallback;
import unnamed.CutNoticeRefreshCallback;
import unnamed.DistrictListCallback;
import unnamed.AllDistrictCallback;
import unnamed.OvertimeComparator;
import unnamed.LoginDialogClickListener2;
import unnamed.FocusToggleCallback;
import unnamed.CutNoticeAdapter;
import com.sc.SGPhone.adapter.CutSpinnerAdapter;
import unnamed.UserManager;
import unnamed.NoticeApi;
import unnamed.AlertTextDialog;
import unnamed.LoadingDialog;

public class CutNoticeFragment extends Fragment {

    /**
     * These mode values are plain public static ints, not constants, and onCreateView compares
     * type against them.
     */
    public static int TYPE_ALL = 0;
    public static int TYPE_CITY = 1;
    public static int TYPE_KEYWORD = 2;
    public ListView listView;
    public TextView loadingText;
    public Spinner citySpinner;
    public Spinner districtSpinner;
    public CutDateHorizonView dateView;
    /**
     * allNotices is the unfiltered cache for lastOrgNo; notices is the visible subset, and the
     * same list object is handed to both noticeAdapter and dateView, so it must be changed in
     * place (clear then addAll) rather than replaced.
     */
    public List<CutNoticeBean> allNotices;
    public List<CutNoticeBean> notices;
    public List<AddrBean> cities;
    public List<AddrBean> districts;
    public CutNoticeAdapter noticeAdapter;
    public CutSpinnerAdapter districtAdapter;
    public ArrayAdapter<String> cityAdapter;
    TextView keywordView;
    Button selectButton;
    LinearLayout keyLayout;
    View searchView;
    /**
     * Stays 0, which equals TYPE_ALL, when no arguments are set; a bundle without "type" also
     * falls back to TYPE_ALL.
     */
    int type;
    private Context context;
    private String lastOrgNo;
    private String lastDistrictNo;
    private DistrictListener districtListener;
    private NoticeApi noticeService;
    private String defaultCityCode = "51401";
    /**
     * Set by DateSelectListener before it moves the list, so that ScrollListener skips the one
     * scroll callback this move produces instead of steering the date strip back.
     */
    boolean suppressScroll = false;

    public static List filterNotices(CutNoticeFragment cutNoticeFragment, List list, String s, String s1) {
        return cutNoticeFragment.filterNotices(list, s, s1);
    }


    /**
     * Returns a new list in the source order; a null source gives an empty list. When districtNo
     * is non-empty, a notice must match it by citycode or orgno and also contain the keyword in
     * its line name, substation name or scope. When districtNo is null or empty, only the keyword
     * test applies, and an empty or null keyword keeps everything. For example, district "A" with
     * keyword "" keeps exactly the notices whose citycode or orgno is "A".
     */
    private List<CutNoticeBean> filterNotices(List<CutNoticeBean> source, String districtNo, String keyword) {

        List<CutNoticeBean> result = new ArrayList<CutNoticeBean>();
        if (source != null) {
            for (CutNoticeBean notice : source) {
                boolean content = false;
                if (districtNo != null && !districtNo.equals("")) {
                    if (districtNo.equals(notice.getCitycode())
                            || districtNo.equals(notice.getOrgno())) {
                        if (keyword == null || keyword.equals("") || notice.getLine_name().contains(keyword) || notice.getSubs_name().contains(keyword) || notice.getScope().contains(keyword)) {
                            content = true;
                        }
                    }
                } else {
                    if (keyword == null || keyword.equals("")) {
                        content = true;
                    } else if (notice.getLine_name().contains(keyword) || notice.getSubs_name().contains(keyword) || notice.getScope().contains(keyword)) {
                        content = true;
                    }
                }
                if (content) {
                    result.add(notice);
                }
            }
        }
        return result;
    }

    public static NoticeApi getNoticeService(CutNoticeFragment cutNoticeFragment) {
        return cutNoticeFragment.noticeService;
    }

    /**
     * Loads the districts of the chosen city; the loading dialog shown here is left for
     * AllDistrictCallback or a later refresh to close.
     */
    private void loadOrgs(String districtNo) {
        LoadingDialog.showLoading(getActivity());

        noticeService.queryAddrByOrgNo(districtNo,
                new AllDistrictCallback(CutNoticeFragment.this));
    }

    /**
     * Only a change of org costs a network request. lastOrgNo starts null, so the first call
     * always fetches; a later call with the same org refilters allNotices for the new district and
     * keyword. lastOrgNo is updated at once, before any request returns, so a further call for the
     * same org filters whatever allNotices holds at that moment.
     */
    private void refreshNotices(String org_no, String district_no,
                                String keyword) {

        if (org_no.equals(lastOrgNo)) {

            notices.clear();
            notices.addAll(filterNotices(allNotices, district_no, keyword));
            noticeAdapter.notifyDataSetChanged();
            // The date strip reads the same notices list, so it is refreshed after the list
            // changes.
            dateView.refresh();
            LoadingDialog.hideLoading();
        } else {
            LoadingDialog.showLoading(getActivity());
            // The district and keyword travel with the callback so the fresh results can be
            // filtered the same way once they arrive.
            noticeService.queryNoticesByOrg(org_no,
                    new CutNoticeRefreshCallback(CutNoticeFragment.this, district_no, keyword));
        }

        lastOrgNo = org_no;
        lastDistrictNo = district_no;
    }

    private void loadCityNotices() {

        LoadingDialog.showLoading(getActivity());

        // Loads the current user's notices for TYPE_CITY; spinners and keyword play no part here.
        noticeService.queryMyNotices(new CutNoticeListCallback(CutNoticeFragment.this));

    }

    public static String getDefaultCityCode(CutNoticeFragment cutNoticeFragment) {
        return cutNoticeFragment.defaultCityCode;
    }

    /**
     * Empties both spinners and the keyword, and clears lastOrgNo and lastDistrictNo so that the
     * next refreshNotices fetches again. It then requests the top-level address list through
     * DistrictListCallback.
     */
    private void resetNotices() {

        cityAdapter.clear();
        districtAdapter.clear();
        keywordView.setText("");

        lastOrgNo=null;
        lastDistrictNo=null;

        LoadingDialog.showLoading(getActivity());
        noticeService.queryAddrProvince(new DistrictListCallback(this));
    }

    public static DistrictListener getDistrictListener(CutNoticeFragment cutNoticeFragment) {
        return cutNoticeFragment.districtListener;
    }


    public void reloadByType() {
        // Does nothing while a NoticeApi request is still running. TYPE_ALL and TYPE_KEYWORD both
        // start from resetNotices.
        if (!noticeService.isRunning()) {
            if (type == TYPE_CITY) {
                loadCityNotices();
            } else if (type == TYPE_ALL) {

                resetNotices();
            } else if (type == TYPE_KEYWORD) {

                resetNotices();
            }
        }
    }

    /**
     * Must be called before the view is created: onCreateView inflates with this context, and the
     * repair button starts its activity with it.
     */
    public void setContext(Context context) {

        this.context=context;
    }

    /**
     * Sorts the given list in place using OvertimeComparator.
     */
    public void sortNotices(List<CutNoticeBean> notices) {
        Collections.sort(notices, new OvertimeComparator(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = LayoutInflater.from(context).inflate(R.layout.fragment_cut_notice, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", TYPE_ALL);

        }
        loadingText = (TextView) view.findViewById(R.id.txt_cut_load);
        loadingText.setVisibility(View.GONE);
        searchView = view.findViewById(R.id.include_cut_search);
        citySpinner = (Spinner) view.findViewById(R.id.spn_cut_city);
        districtSpinner = (Spinner) view.findViewById(R.id.spn_cut_district);
        keywordView = (TextView) view.findViewById(R.id.edt_cut_key);
        selectButton = (Button) view.findViewById(R.id.btn_cut_select_edt);
        keyLayout = (LinearLayout) view.findViewById(R.id.layout_cut_key);
        listView = (ListView) view.findViewById(R.id.lv_powcut);
        dateView = (CutDateHorizonView) view.findViewById(R.id.cutDateHorizonView);

        // Progress display and session checking are turned off in NoticeApi; this fragment shows
        // its own LoadingDialog and checks login itself before the focus toggle.
        noticeService = new NoticeApi(getActivity());
        noticeService.setShowProgress(false);
        noticeService.setCheckSession(false);
        allNotices = new ArrayList<CutNoticeBean>();
        notices = new ArrayList<CutNoticeBean>();
        cities = new ArrayList<AddrBean>();
        districts = new ArrayList<AddrBean>();

        // Each row gets the same NoticeClickListener, which finds its notice from the clicked
        // view's tag.
        noticeAdapter = new CutNoticeAdapter(notices, new NoticeClickListener());
        cityAdapter = new CutSpinnerAdapter(getActivity());
        districtAdapter = new CutSpinnerAdapter(getActivity());
        listView.setAdapter(noticeAdapter);
        listView.setOnItemClickListener(new NoticeItemClickListener());

        districtListener = new DistrictListener();
        // Only TYPE_ALL wires the scroll listener and the date strip, and it hides the keyword
        // row. TYPE_KEYWORD wires the search button, and TYPE_CITY sets up neither spinners nor
        // search here.
        if (type == TYPE_ALL) {
            listView.setOnScrollListener(new ScrollListener());
            dateView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);
            dateView.setNotices(notices);
            dateView.setOnDateSelectListener(new DateSelectListener());

            searchView.setVisibility(View.VISIBLE);
            keyLayout.setVisibility(View.GONE);
            citySpinner.setAdapter(cityAdapter);
            districtSpinner.setAdapter(districtAdapter);
            citySpinner.setOnItemSelectedListener(new CityListener());
            districtSpinner.setOnItemSelectedListener(districtListener);


        } else if (type == TYPE_KEYWORD) {

            searchView.setVisibility(View.VISIBLE);
            citySpinner.setAdapter(cityAdapter);
            districtSpinner.setAdapter(districtAdapter);
            citySpinner.setOnItemSelectedListener(new CityListener());
            districtSpinner.setOnItemSelectedListener(districtListener);
            selectButton.setOnClickListener(new SearchClickListener());
        }

        // Starts the first load for the mode now that the adapters and listeners are in place.
        reloadByType();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (noticeService != null) {
            // Cancels requests still in flight so their callbacks do not reach a destroyed
            // fragment.
            noticeService.cancelAll();
        }
    }

    class CityListener implements AdapterView.OnItemSelectedListener {
        private CityListener() {
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // The position is checked against cities because the spinner's adapter and the cities
            // list are filled separately.
            if (cities != null && position < cities.size()) {
                loadOrgs(cities.get(position).getDistrict_no());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    public class DistrictListener implements AdapterView.OnItemSelectedListener {
        private DistrictListener() {
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {

            // Takes the org from the currently selected city, the district at the chosen position
            // and the current keyword. No bounds check is made on either list.
            String org_no = cities.get(
                    citySpinner.getSelectedItemPosition()).getOrg_no();
            String district_no = districts.get(position).getDistrict_no();
            String keyword = keywordView.getText().toString();
            refreshNotices(org_no, district_no, keyword);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    public class NoticeClickListener implements View.OnClickListener {
        private NoticeClickListener() {
        }

        public static CutNoticeFragment getOuterFragment(NoticeClickListener noticeClickListener) {
            return noticeClickListener.outerFragment();
        }

        @Override
        public void onClick(final View view) {
            // Each clickable row view carries its list position as a tag, stored as text and
            // parsed back to an index into notices.
            final CutNoticeBean n = notices.get(Integer.valueOf(view.getTag().toString()));

            switch (view.getId()) {
                case R.id.img_cut_attentiotn_focus: {
                    UserBean u = new UserManager(getActivity()).getUser();
                    // Following a notice needs a session; without one, a two-button dialog offers
                    // the login path and nothing is sent.
                    if (u == null || TextUtils.isEmpty(u.session_key)) {
                        AlertTextDialog.showTwoButtons(getActivity(),
                                "访问该功能需要登录，是否立即跳转？", "确定", new LoginDialogClickListener2(this),
                                "取消", null);
                        return;
                    }


                    LoadingDialog.showLoading(getActivity());
                    // Sends the opposite of the current focus state. FocusToggleCallback gets the
                    // notice so it can update that notice once the server answers.
                    getNoticeService(CutNoticeFragment.this).setNoticeFocus(n.getPoweroff_id(),
                            !n.isFocused(), new FocusToggleCallback(this, n));

                    break;
                }
                case R.id.btn_repair_go: {
                    // Opens the repair page for this notice, passing its poweroff id under the
                    // "poweroffid" extra.
                    Intent intent = new Intent(context, ServeCutRepairWebActivity.class);
                    intent.putExtra("poweroffid", n.getPoweroff_id());
                    context.startActivity(intent);
                }
            }
        }

        private CutNoticeFragment outerFragment() {
            return CutNoticeFragment.this;
        }
    }

    public class NoticeItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            TextUtils.isEmpty(notices.get(position).getAnnid());
        }
    }


    /**
     * Keeps the date strip in step with the list: the index whose notice date drives the strip
     * depends on the scroll direction. lastIndex, lastVisibleEnd and firstVisible start at -1 and
     * hold the previous call's values.
     */
    class ScrollListener implements AbsListView.OnScrollListener {
        int lastIndex = -1, lastVisibleEnd = -1, firstVisible = -1;

        private ScrollListener() {
        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            int index;

            int lastVisible = firstVisibleItem + visibleItemCount - 1;
            if (!suppressScroll) {

                // When the window did not move down, the first visible row is used, or the old
                // index if nothing changed; when it moved down, the last visible row is used. For
                // example, going from rows 3..8 to 2..7 gives index 2, and going to 4..9 gives
                // index 9. On an empty list, row 0 with no visible items gives lastVisible -1, so
                // index becomes -1, matches lastIndex and nothing is read.
                if (lastVisible <= lastVisibleEnd
                        && firstVisibleItem <= firstVisible) {

                    if (lastVisible == lastVisibleEnd
                            && firstVisibleItem == firstVisible) {

                        index = lastIndex;
                    } else {

                        index = firstVisibleItem;
                    }
                } else {
                    index = lastVisible;
                }

                if (lastIndex != index) {

                    // The strip only follows the list once a date has been selected in it.
                    if (dateView.getSelectedDate() != null) {

                        Date date = notices.get(index).getOvertime();
                        dateView.scrollToDate(date);

                    }

                    lastIndex = index;
                }
            } else {
                // This is the scroll caused by DateSelectListener; it is ignored once, but the
                // window positions below are still recorded.
                suppressScroll = false;
            }

            firstVisible = firstVisibleItem;
            lastVisibleEnd = lastVisible;

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    }

    class SearchClickListener implements View.OnClickListener {
        private SearchClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Works like DistrictListener, but reads the district from the spinner's current
            // selection.
            String org_no = cities.get(
                    citySpinner.getSelectedItemPosition()).getOrg_no();
            String district_no = districts.get(
                    districtSpinner.getSelectedItemPosition()).getDistrict_no();
            String keyword = keywordView.getText().toString();
            refreshNotices(org_no, district_no, keyword);
        }
    }

    class DateSelectListener implements CutDateHorizonView.OnDateSelectListener {
        private DateSelectListener() {
        }

        @Override
        public void onDateSelected(View view, int position, Date date) {
            if (date != null) {
                for (int i = 0; i < notices.size(); i++) {

                    // Compares month*100 + day, ignoring the year. For example, 5 March gives
                    // 2*100+5 = 205, since Date months count from 0. Only the first matching
                    // notice is used, and if none matches nothing moves.
                    if ((notices.get(i).getOvertime().getMonth() * 100) + notices.get(i).getOvertime().getDate() ==
                            (date.getMonth() * 100) + date.getDate()) {
                        listView.smoothScrollToPosition(i);
                        listView.setSelection(i);
                        // Set after moving the list so that the scroll callback this causes is
                        // skipped by ScrollListener.
                        suppressScroll = true;
                        break;
                    }
                }
            }
        }
    }

}
