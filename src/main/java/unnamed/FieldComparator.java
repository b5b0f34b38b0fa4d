/*
 * Orders objects by the string form of a named no-argument getter, found by reflection on each
 * object's own class, so comparison is lexicographic: "10" sorts before "9", and a null result
 * compares as the text "null". "desc" reverses the order; any other order, including null, sorts
 * ascending.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;

class FieldComparator
  implements Comparator
{
  private final String key;
  private final String order;

  FieldComparator(GenericSorter genericSorter, String k, String byWhat)
  {
    this.key = k;
    this.order = byWhat;
  }

  @Override
  public int compare(Object arg0, Object arg1)
  {
     int rvCompartor = 0;
    try {
      Method m1 = arg0.getClass().getMethod(this.key, new Class[0]);
      Method m2 = arg1.getClass().getMethod(this.key, new Class[0]);

      if ((this.order != null) && ("desc".equals(this.order)))
        rvCompartor = String.valueOf(m2.invoke(arg1, new Object[0]))
          .compareTo(String.valueOf(m1.invoke(arg0, new Object[0])));
      else
        rvCompartor = String.valueOf(m1.invoke(arg0, new Object[0]))
          .compareTo(String.valueOf(m2.invoke(arg1, new Object[0])));
    }
    catch (NoSuchMethodException localNoSuchMethodException) {
      System.out.println(localNoSuchMethodException);
    } catch (IllegalAccessException localIllegalAccessException) {
      System.out.println(localIllegalAccessException);
    } catch (InvocationTargetException localInvocationTargetException) {
      System.out.println(localInvocationTargetException);
    }
    return rvCompartor;
  }
}
