/*
 * Orders notices by overtime, earliest first, for sorting notice lists. compare casts both
 * arguments to CutNoticeBean, so the comparator only fits lists of those.
 */
package unnamed;

import com.sc.SGPhone.AYFragment.CutNoticeFragment;
import com.sc.SGPhone.Bean.CutNoticeBean;

import java.util.Comparator;

public class OvertimeComparator implements Comparator {
    final CutNoticeFragment mSelf;

    public OvertimeComparator(CutNoticeFragment mSelf) {
        this.mSelf = mSelf;
    }

    public int compareOvertime(CutNoticeBean b1, CutNoticeBean b2) {
        long t1 = b1.getOvertime().getTime();
        long t2 = b2.getOvertime().getTime();

        // Explicit comparisons keep the long values out of an int subtraction, which could
        // overflow; equal times return 0.
        if (t1 < t2)
            return -1;
        else if (t1 > t2)
            return 1;
        else
            return 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareOvertime((CutNoticeBean) lhs, (CutNoticeBean) rhs);
    }
}
