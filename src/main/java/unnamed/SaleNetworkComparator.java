/*
 * Orders objects by the numeric value of a named no-argument getter, found by reflection,
 * ascending unless the order is "desc"; "9" therefore sorts before "10". A missing, inaccessible
 * or throwing getter is printed, and the pair counts as equal.
 */
package unnamed;

import com.sc.SGPhone.Bean.SaleNetWorkBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;

class SaleNetworkComparator
  implements Comparator
{
  private final String key;
  private final String order;

  SaleNetworkComparator(SaleNetworkFinder.SortHelper sortHelper, String k, String byWhat)
  {
    this.key = k;
    this.order = byWhat;
  }

  @Override
  public int compare(Object arg0, Object arg1)
  {
    int rvCompartor = 0;
    try
    {
      Method m1 = arg0.getClass().getMethod(this.key, new Class[0]);
      Method m2 = arg1.getClass().getMethod(this.key, new Class[0]);

      // A null getter result or non-numeric text throws NullPointerException or
      // NumberFormatException, which these catches do not cover; queryNearby's try around its sort
      // absorbs them.
      if ((this.order != null) && ("desc".equals(this.order)))
      {
		rvCompartor = Double.valueOf(m2.invoke(arg1, new Object[0]).toString())
          .compareTo(Double.valueOf(m1.invoke(arg0, new Object[0]).toString()));
      }
      else
      {
		rvCompartor = Double.valueOf(m1.invoke(arg0, new Object[0])
          .toString()).compareTo(Double.valueOf(m2.invoke(arg1, new Object[0]).toString()));
      }
    }
    catch (NoSuchMethodException e) {
      System.out.println(e);
    } catch (IllegalAccessException e) {
      System.out.println(e);
    } catch (InvocationTargetException e) {
      System.out.println(e);
    }
    return rvCompartor;
  }
}
