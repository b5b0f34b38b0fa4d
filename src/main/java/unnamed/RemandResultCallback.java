/*
 * Handles the result of a reading request for one account. On a success status it copies the
 * cached last reading, writes the new money and a date taken from acct_id, and saves the copy. In
 * every case it then re-selects the account through selectCons.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYFragment.MenuMainFragment;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.MeterRemandBean;
import com.sc.SGPhone.Bean.RemandBean;

public class RemandResultCallback implements ApiRequester.ResultCallback<RemandBean> {
    final MenuMainFragment mSelf;

    /**
     * 上次抄表信息缓存
     */
    private final MeterRemandBean meterRemand;

    /**
     * 抄表操作的户号
     */
    private final ConsBean cons;

    public RemandResultCallback(MenuMainFragment mSelf, MeterRemandBean meterRemand, ConsBean cons) {
        this.mSelf = mSelf;
        this.meterRemand = meterRemand;
        this.cons = cons;
    }

    @Override
    public void onSuccess(RemandBean result, RequestTask2.TaskResult task) {
        final RemandBean r = result;
        if (r == null || !TextUtils.equals(r.status, RemandBean.STATUS_SUCCESS)) {
        } else {
            // Any exception while updating the copy, such as a null cache or an acct_id that is
            // too short, is swallowed, and the stored reading stays as it was.
            try {
                // 修改缓存的抄表信息
                MeterRemandBean m = meterRemand.clone();
                m.remand.money = r.money;
                // Ids starting with "920" give the 14 characters after the first one; other ids
                // give the 12 characters after the first one, prefixed with "20", so both branches
                // produce a 14-character date string.
                if (r.acct_id.startsWith("920")) {
                    m.remand.thedate = r.acct_id.substring(1, 15);
                } else {
                    m.remand.thedate = "20" + r.acct_id.substring(1, 13);
                }
                MenuMainFragment.getConsStore(mSelf).saveMeterRemand(m);
            } catch (Exception ex) {
            }
        }

        MenuMainFragment.selectCons(mSelf, cons);
    }

    @Override
    public void onProgress(Integer... progress) {
    }
}
