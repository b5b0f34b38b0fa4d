/*
 * A Filter for ConsAdapter that reports the adapter's full item list and count for any constraint.
 */
package unnamed;

import android.widget.Filter;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;

public class ConsFilter extends Filter {
    final MyApplyFaultActivity.ConsAdapter owner;

    public ConsFilter(MyApplyFaultActivity.ConsAdapter aOwner) {
        owner = aOwner;
    }

    // Returns every item of the adapter without filtering
    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();

        results.values = MyApplyFaultActivity.ConsAdapter.getItems(owner);
        results.count = MyApplyFaultActivity.ConsAdapter.getItems(owner).size();

        return results;
    }

    /**
     * Ignores the results, so running this filter never changes what the adapter shows.
     */
    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
    }
}
