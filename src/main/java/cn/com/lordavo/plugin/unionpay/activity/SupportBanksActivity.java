/*
 * Lists the banks the system supports, fetched from the server and kept across recreation in the
 * instance state bundle. setupListeners either reuses a result restored in initView or starts a
 * NetworkTask to user/queryBank.action. onFailure parses a response string with BankListParser and
 * fills the list on "0000", or shows the response's description otherwise.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.lordavo.plugin.unionpay.entity.EntryListEntity;
import cn.com.lordavo.plugin.unionpay.keyboard.OptionAdapter;
import cn.com.lordavo.plugin.unionpay.request.BankListParser;
import cn.com.lordavo.plugin.unionpay.request.UnionPayRequests;
import cn.com.lordavo.plugin.unionpay.system.LayoutIds;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.DialogUtil;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;

import java.util.List;

/**
 * 系统支持的银行卡列表
 */
public class SupportBanksActivity extends BaseActivity {

	private ListView bankListView;
	private OptionAdapter bankAdapter;
	private EntryListEntity supportBankResult = null;
	private List bankList;

	@Override
	protected final String getLayoutId() {
		return LayoutIds.supportCardActivityLayout;
	}

	@Override
	protected final void onFailure(int action, String response) {
		super.onFailure(action, response);
		// The parsed result is kept even when respCode is not "0000", and onSaveInstanceState
		// saves it either way, so after recreation setupListeners shows its entries instead of
		// asking the server again.
		supportBankResult = new BankListParser().parse(response);
		if (supportBankResult != null) {
			if ("0000".equals(supportBankResult.getRespCode())) {
				bankList = supportBankResult.getEntries();
				bankAdapter = new OptionAdapter(this, bankList);
				bankListView.setAdapter(bankAdapter);

			} else {
				DialogUtil.showMessage(supportBankResult.getRespDesc(), this);
			}

		}

	}

	@Override
	protected final void initView(Bundle savedInstanceState) {
		// On first launch the bundle is null, which leaves supportBankResult null so that
		// setupListeners fetches the list.
		if (savedInstanceState != null) {
			supportBankResult = (EntryListEntity) savedInstanceState
					.getSerializable("SUPPORT_CARD_LIST_FLAG");
			if (supportBankResult != null) {
				bankList = supportBankResult.getEntries();
			}
		}
	}

	@Override
	protected final void initData() {
		bankListView = (ListView) findViewById(ResourceLookup.viewId(
				ViewIds.supportCardMsgListView, this));
	}

	@Override
	protected final void setupListeners() {
		if (supportBankResult != null) {
			bankAdapter = new OptionAdapter(this, bankList);
			bankListView.setAdapter(bankAdapter);
		} else {
			// The first element is the action path, and the second is the request string from
			// UnionPayRequests.queryBankRequest().
			dataHolder = new NetworkTask(SupportBanksActivity.this);
			String[] params = { "user/queryBank.action",
					UnionPayRequests.queryBankRequest() };
			dataHolder.execute(params);
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 自动调用[底层回收],防止底层回收初始化界面
		super.onSaveInstanceState(outState);
		// Saves null if no response has been parsed yet, in which case the recreated screen
		// fetches again.
		outState.putSerializable("SUPPORT_CARD_LIST_FLAG",
				supportBankResult);
	}

}
