/*
 * Sorts a list in place by a named getter's string value.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class GenericSorter<E>
{
  public void sortByField(List<E> list, String k, String order)
  {
    Collections.sort(list, new FieldComparator(this, k, order));
  }
}
