/*
 * Shows meter data for an account after a fresh request. A reply that carries remand is saved to
 * the account store and shown. A null reply, or one without remand, falls back to the earlier
 * cached reading passed in; when that is also null, nothing is shown.
 */
package unnamed;

import com.sc.SGPhone.AYFragment.MenuMainFragment;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.MeterRemandBean;

public class MeterRemandCallback2 implements ApiRequester.ResultCallback<MeterRemandBean> {
    final MenuMainFragment mSelf;
    private final ConsBean cons;
    private final MeterRemandBean meterRemand;

    public MeterRemandCallback2(MenuMainFragment mSelf, ConsBean cons, MeterRemandBean meterRemand) {
        this.mSelf = mSelf;
        this.cons = cons;
        this.meterRemand = meterRemand;
    }

    @Override
    public void onSuccess(MeterRemandBean m, RequestTask2.TaskResult task) {
        if (m == null || m.remand == null) {
            if (meterRemand != null) {
                MenuMainFragment.showMeterData(mSelf, cons, meterRemand);
            }
        } else {
            MenuMainFragment.getConsStore(mSelf).saveMeterRemand(m);
            MenuMainFragment.showMeterData(mSelf, cons, m);
        }
    }

    @Override
    public void onProgress(Integer... progress) {
    }
}
