/*
 * Sorts an outlet list in place with a SaleNetworkComparator.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

// 网点列表按取值方法（如 getNETWORK_JULI）的结果排序，同 SaleNetworkFinder.SortHelper
public class NetworkSorter {

	public void sort(List list, String field, String order) {
		// The comparator receives null as its first argument, the field's getter name and the
		// order.
		Collections.sort(list, new SaleNetworkComparator(null, field, order));
	}
}
