/*
 * Builds the screen for choosing a customer account and starting an electricity purchase or a card
 * read or write. buildView lays out a header, a note, a list of accounts and a bottom bar of three
 * buttons, then asks ConsApi for the account list. UserListCallback turns each ConsBean into a
 * ReadUserInfo and gives it a purchase type code and a note. The purchase path runs
 * BuyClickListener, then startPurchaseFor, then an optional remand request answered in onResult,
 * then sendPurchaseRequest, whose polled reply PurchaseResultCallback turns into a dialog or a
 * payment screen. The listeners and callbacks share selectedUser, isPtyhUser and the lazily
 * created card reader controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.BaseActivity;
import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;
import com.sc.SGPhone.Old.ReadCarActivity;
import com.sc.SGPhone.Old.ReadCardMainActivity;
import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;

import java.util.ArrayList;

/**
 * Registered as the callback of the RemandRequest sent in startPurchaseFor, so its onResult
 * handles the remand reply before the purchase request goes out.
 */
public class ReadCardPurchaseView implements StringCallback {

    /**
     * Same ArrayList instance the adapter holds: UserListCallback clears and refills it in place,
     * then notifyDataSetChanged redraws the list.
     */
    private ArrayList<ReadUserInfo> users;
    UserListAdapter adapter;
    Button buyButton;
    Button readerBuyButton;
    Button writeCardButton;
    /**
     * Account the purchase runs for; set by BuyClickListener and read later by onResult,
     * sendPurchaseRequest and PurchaseResultCallback, so those must run after a purchase click has
     * set it.
     */
    ReadUserInfo selectedUser;
    /**
     * Created on demand in downloadFiles; WriteCardListener releases it and sets it to null before
     * opening the write-card screen.
     */
    CardReadController fileDownloader;
    /**
     * Sent as the IS_PTYH extra by PurchaseResultCallback; only BuyClickListener sets it, to true.
     */
    Boolean isPtyhUser = false;

    Context context;
    /**
     * Holds the last account list fetched, used as the fallback when a fetch returns null.
     */
    private ConsCache userCache;
    private ConsApi userService;

    /**
     * The context must be a BaseActivity, because buildView casts it to read theme attributes, and
     * an Activity, because the listeners cast it to start screens.
     */
    public ReadCardPurchaseView(Context context) {
        this.context = context;

        userCache = new ConsCache(context);
        userService = new ConsApi(context);
    }

    /**
     * The fixed ids given with setId let the RelativeLayout rules below place views relative to
     * each other. The list sits between the note text and the button bar, and the account fetch
     * starts only after every view it touches exists.
     */
    public View buildView() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));
        layout.setBackgroundColor(ColorPalette.colorLightGray);

        TextView textViewHead = new TextView(context);
        textViewHead.setId(6577281);
        // A null or empty session key counts as logged out, and the header then asks the user to
        // log in instead of choosing an account.
        if(AyUser.getSESSION_KEY() != null && !AyUser.getSESSION_KEY().equals("")){
            textViewHead.setText("请选择购电的户号:");
        }else{
            textViewHead.setText("您还没有登录，请登录后再购电！");
        }
        textViewHead.setGravity(Gravity.LEFT);
        textViewHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeConfig.getSizeLarge());
        textViewHead.setTextColor(ColorPalette.colorBlack);
        textViewHead.setBackgroundColor(Color.parseColor("#F0F6F8"));
        textViewHead.setPadding(10, 10, 10, 10);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewHead.setLayoutParams(layoutParams2);
        layout.addView(textViewHead);

        TextView textView = new TextView(context);
        textView.setId(6577278);
        textView.setText("注：智能电表用户均可使用“手机读写卡器”，选择“读卡器读卡购电”功能实现网上购电，更多关于“手机读写卡器”，请百度“i购电”。");
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeConfig.getSizeSmall());
        textView.setTextColor(Color.parseColor("#19AD9D"));
        textView.setBackgroundColor(Color.parseColor("#F0F6F8"));
        textView.setPadding(10, 0, 10, 10);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, textViewHead.getId());
        textView.setLayoutParams(layoutParams);
        layout.addView(textView);

        // Bottom bar: the buy button is pinned to the top, the reader button below it and the
        // write-card button below that, so a GONE button leaves its neighbours stacked without a
        // gap.
        RelativeLayout layoutButton = new RelativeLayout(context);
        layoutButton.setId(6577282);
        layoutButton.setBackgroundColor(Color.parseColor("#EFEFEF"));

        buyButton = new Button(context);
        buyButton.setOnClickListener(new BuyClickListener());
        buyButton.setText("开始购电");
        buyButton.setId(65772821);
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeConfig.getSizeLarge());
        // getAttrResId resolves a drawable from the current theme attribute, which is why the
        // context is cast to BaseActivity.
        buyButton.setBackgroundResource(((BaseActivity)context).getAttrResId(R.attr.selector_rightangle));
        buyButton.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params22 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(2.5f*SizeConfig.getSizeXLarge()));
        params22.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params22.setMargins(0, 0, 0, (int)SizeConfig.getSizeTiny());
        buyButton.setLayoutParams(params22);
        layoutButton.addView(buyButton);


        readerBuyButton = new Button(context);
        readerBuyButton.setOnClickListener(new ReaderPurchaseListener());
        readerBuyButton.setText("读卡器读卡购电");
        readerBuyButton.setId(65772822);
        readerBuyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeConfig.getSizeLarge());
        readerBuyButton.setBackgroundResource(((BaseActivity)context).getAttrResId(R.attr.selector_rightangle));
        readerBuyButton.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params23 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(2.5f*SizeConfig.getSizeXLarge()));
        params23.addRule(RelativeLayout.BELOW, buyButton.getId());
        params23.setMargins(0, 0, 0, (int)SizeConfig.getSizeTiny());
        readerBuyButton.setLayoutParams(params23);
        layoutButton.addView(readerBuyButton);
        // Hidden from the start; the list callback also hides all three buttons once accounts
        // load.
        readerBuyButton.setVisibility(View.GONE);

        writeCardButton = new Button(context);
        writeCardButton.setOnClickListener(new WriteCardListener());
        writeCardButton.setText("已购电，直接写卡");
        writeCardButton.setId(65772823);
        writeCardButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeConfig.getSizeLarge());
        writeCardButton.setBackgroundResource(R.drawable.btn_readcard_hs_bg);
        RelativeLayout.LayoutParams params24 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(2.5f*SizeConfig.getSizeXLarge()));
        params24.addRule(RelativeLayout.BELOW, readerBuyButton.getId());
        writeCardButton.setLayoutParams(params24);
        layoutButton.addView(writeCardButton);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutButton.setLayoutParams(layoutParams1);
        layoutButton.setPadding((int)SizeConfig.getSizeLarge(),
                (int)SizeConfig.getSizeMedium(),
                (int)SizeConfig.getSizeLarge(),
                (int)SizeConfig.getSizeMedium());
        layout.addView(layoutButton);

        View contentView = View.inflate(context, R.layout.old_new_skin_readcar_list_view, null);

        ListView listView = (ListView) contentView.findViewById(R.id.new_lv_main);
        // A fresh list and adapter are made for each call, so buildView replaces any earlier
        // contents of these fields.
        users = new ArrayList<ReadUserInfo>();
        adapter = new UserListAdapter(context, users);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CardItemClickListener(this));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.BELOW, textView.getId());
        params.addRule(RelativeLayout.ABOVE, layoutButton.getId());
        contentView.setLayoutParams(params);

        layout.addView(contentView);
        // Fetches the accounts asynchronously; UserListCallback fills the list when the answer
        // comes back.
        userService.listCons(new UserListCallback());

        return layout;
    }

    /**
     * Reloads the account list only when the ReadCarActivity request returns RESULT_SUBMITTED;
     * other results leave the list as it is.
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == ReadCarActivity.requestCode && resultCode == MyApplyPayActivity.RESULT_SUBMITTED) {
            userService.listCons(new UserListCallback());
        }
    }

    /**
     * Adapter over the shared account list; each row's highlight comes from the IS_SELECTED flag
     * on the ReadUserInfo.
     */
    public class UserListAdapter extends BaseAdapter {
        public Context context;
        private ArrayList<ReadUserInfo> users;

        public UserListAdapter(Context context, ArrayList<ReadUserInfo> users) {
            this.context = context;
            this.users = users;
        }

        /**
         * Marks exactly one row as selected and clears the flag on every other row, then returns
         * that row's CONS_TYPE_INT. For a three-row list and index 1, rows 0 and 2 are cleared,
         * row 1 is flagged and its type is returned. An index outside the list clears every row
         * and returns 0.
         */
        public int selectItem(int index) {
            int consType = 0;
            for (int i = 0; i < users.size(); i++) {
                ReadUserInfo user = users.get(i);
                if (i == index) {
                    consType = user.CONS_TYPE_INT;
                    user.IS_SELECTED = true;
                } else {
                    user.IS_SELECTED = false;
                }
            }
            return consType;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int i) {
            return users.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View covertView, ViewGroup viewGroup) {
            return buildItemView(i);
        }

        /**
         * Three stacked text lines: account number, name and note. The ids only need to be unique
         * within this row layout, because the BELOW rules look them up among the row's own
         * children.
         */
        private View buildItemView(int position) {
            RelativeLayout.LayoutParams params;
            RelativeLayout layout = new RelativeLayout(context);
            // Row height and text sizes are scaled from base values through
            // SizeConfig.scaleForBase.
            layout.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.FILL_PARENT, (int)SizeConfig.scaleForBase(170.0f)));
            layout.setPadding(10, 5, 10, 5);

            TextView textView = new TextView(ReadCardPurchaseView.this.context);
            textView.setText("用电户号:");
            textView.setId(65772821);
            textView.setGravity(Gravity.LEFT | Gravity.TOP);
            textView.setTextColor(ColorPalette.colorBlack);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeConfig.scaleForBase(25.0f));
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ListView.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The 80-unit right margin keeps all three text lines clear of the row's right edge.
            params.setMargins(0, 0, (int)SizeConfig.scaleForBase(80.0f), (int)SizeConfig.getSizeTiny());
            textView.setLayoutParams(params);
            layout.addView(textView);

            TextView textViewName = new TextView(ReadCardPurchaseView.this.context);
            textViewName.setText("用户名称:");
            textViewName.setId(65772822);
            textViewName.setTextColor(ColorPalette.colorBlack);
            textViewName.setGravity(Gravity.LEFT | Gravity.TOP);
            textViewName.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeConfig.scaleForBase(25.0f));
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ListView.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, textView.getId());
            params.setMargins(0, 0, (int)SizeConfig.scaleForBase(80.0f), (int)SizeConfig.getSizeTiny());
            textViewName.setLayoutParams(params);
            layout.addView(textViewName);

            TextView textViewNote = new TextView(ReadCardPurchaseView.this.context);
            textViewNote.setText("");
            textViewNote.setId(65772823);
            textViewNote.setGravity(Gravity.LEFT | Gravity.TOP);
            textViewNote.setTextColor(ColorPalette.colorOrange);
            textViewNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeConfig.scaleForBase(25.0f));
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ListView.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, (int)SizeConfig.scaleForBase(80.0f), 0);
            params.addRule(RelativeLayout.BELOW, textViewName.getId());
            textViewNote.setLayoutParams(params);
            layout.addView(textViewNote);

            ImageView imageView = new ImageView(ReadCardPurchaseView.this.context);
            imageView.setImageResource(R.drawable.goudb_btn);
            params = new RelativeLayout.LayoutParams((int)SizeConfig.scaleForBase(60.0f), (int)SizeConfig.scaleForBase(60.0f));
            params.setMargins(0, 0, (int)SizeConfig.scaleForBase(10.0f), 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            imageView.setLayoutParams(params);

            // The labels set above are placeholders that are replaced here with the account's
            // values.
            ReadUserInfo userInfo = (ReadUserInfo)getItem(position);
            if (userInfo != null) {
                textView.setText("用电户号:" + userInfo.CONS_NO_TXT);
                // The name goes through Html.fromHtml, so any markup in CONS_NAME is rendered
                // rather than shown as text.
                textViewName.setText(Html.fromHtml("用户名称:" + userInfo.CONS_NAME));
                textViewNote.setText("注：" + userInfo.CONS_NOTE);
                // Selected rows get the accent background with white text; other rows keep the
                // default text colour, with the note coloured from the theme.
                if (userInfo.IS_SELECTED) {
                    layout.setBackgroundColor(ColorPalette.colorAccentBlue);
                    textView.setTextColor(ColorPalette.colorWhite);
                    textViewName.setTextColor(ColorPalette.colorWhite);
                    textViewNote.setTextColor(ColorPalette.colorWhite);
                } else {
                    textViewNote.setTextColor(((BaseActivity)ReadCardPurchaseView.this.context).getAttrColor(R.attr.color_text_textbtn));
                }
            }
            return layout;
        }
    }




    /**
     * Receives the account list from ConsApi and rebuilds the shared list that the adapter shows.
     */
    public class UserListCallback implements ApiClient.ResultCallback<ArrayList<ConsBean>> {
        @Override
        public void onProgress(Integer... progress) {
        }

        @Override
        public void onUsersLoaded(ArrayList<ConsBean> users, ApiResult.TaskResult result) {
            // A fresh list is written to the cache, so it can stand in when a later fetch fails.
            if (users != null) {
                userCache.saveConsList(users);
            } else {
                Toast.makeText(context, "获取用户列表失败！", Toast.LENGTH_LONG).show();
                // On failure the toast is shown and the cached list is used instead; if that is
                // also null or empty, the visible list and buttons stay unchanged.
                users = userCache.getConsList();
            }

            //设置-用电户号
            if (users != null && users.size() > 0) {
                ReadUserInfo userInfo;
                // Clearing first means a reload replaces the accounts rather than appending
                // duplicates.
                ReadCardPurchaseView.this.users.clear();
                for (ConsBean user : users) {
                    userInfo = new ReadUserInfo();
                    userInfo.CONS_NO = user.consno;
                    userInfo.CONS_NAME = user.consname;
                    userInfo.CONS_TYPE = user.address;
                    userInfo.CONS_ORG = user.orgno;
                    userInfo.CONS_KGORGNO = user.kgorgno;
                    userInfo.PREPAYMODE = user.prepaymode;
                    userInfo.REQUEST_STATUS = user.request_status;
                    // Every account built here gets transaction type "01" and shows its plain
                    // account number as its display text.
                    userInfo.transType = "01";
                    userInfo.CONS_NO_TXT=userInfo.CONS_NO;

                    // Type codes: 10 only for the first three prepay modes with status OK, which
                    // BuyClickListener sends down the direct purchase path. 11 is for the remote
                    // or later modes, and 12 for everything else, with the note telling the user
                    // why.
                    if (userInfo.PREPAYMODE.equals(ReadUserInfo.PREPAYMODE_CATV)
                            || userInfo.PREPAYMODE.equals(ReadUserInfo.PREPAYMODE_CAIJI)
                            || userInfo.PREPAYMODE.equals(ReadUserInfo.PREPAYMODE_CAIJI_TG)) {
                        // Within these modes only the OK status yields type 10; the in-progress,
                        // refused or unsupported, and any other status all give type 12 and differ
                        // only in their note.
                        if (userInfo.REQUEST_STATUS.equals(ReadUserInfo.REQUEST_STATUS_OK)) {
                            userInfo.CONS_TYPE_INT = 10;
                            userInfo.CONS_NOTE = "可直接网上购电，购电后可以直接下发电费至用户电表";
                        } else if (userInfo.REQUEST_STATUS.equals(ReadUserInfo.REQUEST_STATUS_KAITONG1)
                                || userInfo.REQUEST_STATUS.equals(ReadUserInfo.REQUEST_STATUS_KAITONG2)
                                || userInfo.REQUEST_STATUS.equals(ReadUserInfo.REQUEST_STATUS_KAITONG3)) {
                            userInfo.CONS_TYPE_INT = 12;
                            userInfo.CONS_NOTE = "网上购电远程下发申请中";
                        } else if (userInfo.REQUEST_STATUS.equals(ReadUserInfo.REQUEST_STATUS_REFUSED1)
                                || userInfo.REQUEST_STATUS.equals(ReadUserInfo.REQUEST_STATUS_REFUSED2)
                                || userInfo.REQUEST_STATUS.equals(ReadUserInfo.REQUEST_STATUS_NOTSUPPORT)) {
                            userInfo.CONS_TYPE_INT = 12;
                            userInfo.CONS_NOTE = "暂不支持网上购电远程下发";
                        } else {
                            userInfo.CONS_TYPE_INT = 12;
                            userInfo.CONS_NOTE = "可申请网上购电远程下发";
                        }
                    } else if (userInfo.PREPAYMODE.equals(ReadUserInfo.PREPAYMODE_REMOTE)
                            || userInfo.PREPAYMODE.equals(ReadUserInfo.PREPAYMODE_LATER)) {
                        userInfo.CONS_TYPE_INT = 11;
                        userInfo.CONS_NOTE = "可直接通过网上缴费或预存。";
                    } else {
                        // Any prepay mode not listed above falls here with type 12.
                        userInfo.CONS_TYPE_INT = 12;
                        userInfo.CONS_NOTE = "需要具备手机写卡器方可网上购电。";
                    }
                    ReadCardPurchaseView.this.users.add(userInfo);
                }
                // Redraws the list from the refilled shared array.
                adapter.notifyDataSetChanged();
                // All three action buttons are hidden once a non-empty list has loaded.
                buyButton.setVisibility(View.GONE);
                readerBuyButton.setVisibility(View.GONE);
                writeCardButton.setVisibility(View.GONE);
            }
        }
    }

    class BuyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The account comes from the button's tag; a null tag shows a prompt to pick an
            // account first and stops.
            final ReadUserInfo selectedUsers = (ReadUserInfo) view.getTag();
            if (selectedUsers == null)
                DialogHelper.showSingleButtonDialog(context, "请先选择用户在进行操作！", null);
            else {
                selectedUser = selectedUsers;
                isPtyhUser = true;

                // Only type 10 goes through the remand and purchase request; every other type
                // opens the payment type screen straight away with IS_PTYH true.
                if (selectedUser.CONS_TYPE_INT == 10) {
                    startPurchaseFor(selectedUser.CONS_NO);
                } else {
                    Intent intent = new Intent(context, ZFSelectTypeMainActivity.class);
                    intent.putExtra("ReadUserInfo", selectedUsers);
                    intent.putExtra("IS_PTYH", true);
                    ((Activity) context).startActivity(intent);
                }
            }
        }

    }

    /**
     * Handles the polled reply to sendPurchaseRequest, a pipe-separated string whose first field
     * is a status code.
     */
    class PurchaseResultCallback implements RetryPoller.ResultListener {

        private PurchaseResultCallback() {
        }

        @Override
        public void onResult(String xmlString) {
            String result[];
            // Closes the progress dialog that sendPurchaseRequest opened, before any branch runs.
            ProgressDialogHelper.closeDialog();

            if (xmlString != null && !"".equals(xmlString)) {
                // The character class makes the pipe a literal separator rather than regex
                // alternation. Trailing empty fields are dropped, so "0|" splits to one field and
                // falls to the unavailable dialog below.
                result = xmlString.split("[|]");
                if (result.length > 1) {
                    // Status "0" opens the payment type screen. A non-zero status with code "088"
                    // shows the rewrite-card dialog, and any other non-zero code still opens the
                    // screen. For example "1|088" gives the dialog and "1|005" opens the screen.
                    if (result[0].equals("0")) {
                        Intent intent = new Intent(context, ZFSelectTypeMainActivity.class);
                        intent.putExtra("ReadUserInfo", selectedUser);
                        intent.putExtra("IS_PTYH", isPtyhUser);
                        ((Activity) context).startActivity(intent);
                    } else {
                        if (result[1].equals("088")) {
                            DialogHelper.showSingleButtonDialog(context, "您有网上购电下发失败记录，请先进行补写卡，再进行网上购电", null);
                        } else {
                            Intent intent = new Intent(context, ZFSelectTypeMainActivity.class);
                            intent.putExtra("ReadUserInfo", selectedUser);
                            intent.putExtra("IS_PTYH", isPtyhUser);
                            ((Activity) context).startActivity(intent);
                        }
                    }
                } else {
                    // Reached when the reply holds no separator, for example a bare "abc".
                    DialogHelper.showSingleButtonDialog(context, "很抱歉！该用户暂时无法使用掌上购电，详情请咨询95598！", null);
                }


            } else {
                DialogHelper.showSingleButtonDialog(context, "获取信息失败，未知错误！", null);
            }
        }


    }


    /**
     * Starts a binding check for the tagged account; the request factory and result callback both
     * get this listener to report back through.
     */
    class ReaderPurchaseListener implements View.OnClickListener {
        final ReadCardPurchaseView host = ReadCardPurchaseView.this;
        @Override
        public void onClick(View view) {
            ReadUserInfo readUserInfo = (ReadUserInfo) view.getTag();
            if (readUserInfo == null)
                DialogHelper.showSingleButtonDialog(context, "请先选择用户在进行操作！", null);
            else {
                // The request runs on the account number. A null tag stops earlier with the
                // pick-an-account prompt.
                RequestTask task = new RequestTask(new BindingRequestFactory(this), new BindingCheckCallback(this, readUserInfo));
                task.execute(readUserInfo.CONS_NO);

                // The progress dialog opens right after the task starts and is expected to be
                // closed by whatever handles the reply.
                ProgressDialogHelper.showProgress(context);
            }
        }
    }

    /**
     * Opens the card screen for the tagged account with the account as the CONS extra.
     */
    class WriteCardListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            final ReadUserInfo selectedUsers = (ReadUserInfo) view.getTag();
            if (selectedUsers == null)
                DialogHelper.showSingleButtonDialog(context, "请先选择用户在进行操作！", null);
            else {
                // Releasing and clearing the controller here makes the next downloadFiles call
                // build a new one.
                if (fileDownloader != null) {
                    fileDownloader.release();
                    fileDownloader = null;
                }
                Intent intent = new Intent(context, ReadCardMainActivity.class);
                intent.putExtra("CONS", selectedUsers);
                ((Activity) context).startActivity(intent);
            }
        }
    }

    /**
     * Asks PayApi for the account's purchase request state, and PayApplyCallback handles the
     * answer.
     */
    class UserQueryListener implements View.OnClickListener {
        final ReadCardPurchaseView host = ReadCardPurchaseView.this;
        @Override
        public void onClick(View view) {
            ReadUserInfo readUserInfo = (ReadUserInfo) view.getTag();
            new PayApi(context).queryBuyRequest(readUserInfo.CONS_NO, new PayApplyCallback(this, readUserInfo));
        }
    }

    /**
     * Reply to the remand request from startPurchaseFor. The progress dialog is closed first, and
     * the purchase request then opens its own.
     */
    @Override
    public void onResult(String xmlString) {
        ProgressDialogHelper.closeDialog();

        // A reply containing "succeed" counts as success. Only remand result "02" records the
        // parsed account number, date and amount locally, and either way the E114 purchase request
        // then goes out for selectedUser.
        if (xmlString != null && xmlString.contains("succeed")) {
            RemandParser remandParser = new RemandParser();
            String result = remandParser.parseRemand(xmlString);
            if (result != null && result.equals("02")) {
                ConsElectricUpdater consElectricUpdater = new ConsElectricUpdater(context);
                consElectricUpdater.updateElectricRecord(remandParser.getConsNo(), remandParser.getDate(), remandParser.getMoney());
            }

            sendPurchaseRequest(selectedUser.CONS_ORG, selectedUser.CONS_NO, "E114");
        } else {
            // Default message, replaced by the server's resultinfo when the reply parses and that
            // field is not empty.
            String resultInfo = "非常遗憾,连接您的电表失败，暂时不能为此电表购电，请稍后再试！\r\n";
            try {
                // Any parse exception, including one from a null reply, is swallowed so the
                // default message is shown.
                XmlResponseParser<AyResultBean> parser = new XmlResponseParser<AyResultBean>(AyResultBean.class);
                AyResultBean userAuth = parser.parse(xmlString);
                if (!TextUtils.isEmpty(userAuth.resultinfo)) {
                    resultInfo = userAuth.resultinfo;
                }
            } catch (Exception e) {
            }

            DialogHelper.showSingleButtonDialog(context, resultInfo, null);
        }
    }

    /**
     * The card reader is used through the headset jack, so the media volume is checked before
     * offering to read.
     */
    void confirmReadCard(ReadUserInfo selectedUser) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int audioMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Float division gives a fraction of the maximum; for example 10 of 15 is about 0.667,
        // below 0.7, so the warning shows 66%.
        float volumnPercentage = currentVolumn / ((float) audioMax);
        if (volumnPercentage < 0.7f) {
            // Each %% prints a literal percent sign, and %d takes the volume as a whole percent,
            // truncated.
            String warningText = String.format("为保证成功读写卡，请将耳机音量调整至70%%以上，再读购电卡！(当前%d%%)"
                    , (int) (100.0f * volumnPercentage));
            DialogHelper.showSingleButtonDialog(context, warningText, null);
        } else {
            // At 70% or above, the user confirms, and CardResetClickListener carries on with the
            // chosen account.
            DialogHelper.showDialog(context, "从读卡器上读取数据，是否读取？", new CardResetClickListener(this, selectedUser));
        }
    }

    //发送购电请求
    void sendPurchaseRequest(String orgNo, String consNo, String buyAction) {
        // The progress dialog opened here is closed by PurchaseResultCallback.onResult.
        ProgressDialogHelper.showProgress(context);

        // The org code sent comes from OrgCodeResolver applied to selectedUser's org and kg org
        // codes, so selectedUser must be set before this call.
        orgNo = OrgCodeResolver.resolveOrgCode(selectedUser.CONS_ORG, selectedUser.CONS_KGORGNO);

        // Message body: fields 22, org code, action and account number, each wrapped in pipes.
        String session = "|22|" + orgNo + "|" + buyAction + "|" + consNo
                + "|";

        // The body's length is prefixed and left-padded with zeros to 10 digits. For org "12345",
        // action "E114" and a 10-digit account number, the body is 26 characters, so "26" gets 8
        // zeros: "0000000026|22|12345|E114|...".
        int sessionLen = session.length();
        String preSend = "" + sessionLen + session;
        // 长度前缀左补零
        for (int i = 0; i < 10 - String.valueOf(sessionLen).length(); i++) {
            preSend = "0" + preSend;
        }

        // The framed message is handed to RetryPoller along with a schedule of three 3000 values
        // and the reply handler.
        RetryPoller.startPolling(preSend, new PurchaseResultCallback(), new long[]{3000, 3000, 3000});
    }

    /**
     * Shows the progress dialog, then either sends a remand request first, whose reply comes to
     * onResult, or goes straight to the E114 purchase request.
     */
    private void startPurchaseFor(String consNo) {
        ProgressDialogHelper.showProgress(context);
        // Both branches end in sendPurchaseRequest; the remand branch gets there only when
        // onResult sees a successful reply.
        if (new RemandChecker(context).needsRemand(consNo)) {
            RemandRequest request = new RemandRequest();
            request.setCallback(this);
            request.send(consNo);
        } else {
            sendPurchaseRequest(selectedUser.CONS_ORG, selectedUser.CONS_NO, "E114");
        }
    }

    /**
     * Creates the card reader controller on first use and reuses it afterwards until
     * WriteCardListener clears it.
     */
    void downloadFiles(ReadUserInfo selectedUser) {
        if (fileDownloader == null)
            fileDownloader = new CardReadController(context);

        // The five card files are passed in this order, and CardReadCallback receives the result
        // for the chosen account.
        fileDownloader.readFiles(new CardCommand[]{CardCommand.PARAMETER_FILE, CardCommand.MONEY_FILE, CardCommand.FEE_FILE, CardCommand.FEE_FILE_2, CardCommand.RETURN_FILE}
                , new CardReadCallback(this, selectedUser));
    }

    /**
     * Frees the card reader controller if one was created; the host should call this when the
     * screen goes away.
     */
    public void release() {
        if (fileDownloader != null)
            fileDownloader.release();
    }

}
