/*
 * Finds sales outlets in a local SQLite table, nearest first, up to 50. queryNearby limits rows to
 * a box 5000 m each way from the point. When a keyword is given it matches names or addresses
 * instead, with no location limit. filterByDistance then writes each outlet's distance in km into
 * NETWORK_JULI, SortHelper sorts on that value, and the list is cut to 50.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.TextUtils;

import com.sc.SGPhone.Bean.SaleNetWorkBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaleNetworkFinder
{
  DatabaseHelper dbHelper;

  public SaleNetworkFinder(Context context)
  {
    this.dbHelper = new DatabaseHelper(context);
  }

  /**
   * Returns {minLat, minLon, maxLat, maxLon}, taking 111293.636 m per degree of latitude and
   * shrinking longitude degrees by cos(lat), with 0.01745... as π/180. For 5000 m the latitude
   * margin is about 0.0449°, and at 30° latitude the longitude margin is about 0.0519°.
   */
  public static double[] boundingBox(double lat, double lon, int radiusInMeters)
  {
    Double nLat = Double.valueOf(lat - 1.0D / 111293.63611111112D * radiusInMeters);
    Double nLat1 = Double.valueOf(lat + 1.0D / 111293.63611111112D * radiusInMeters);
    Double d = Double.valueOf(1.0D / (111293.63611111112D * Math.cos(lat * 0.017453292519943295D)) * radiusInMeters);
    Double lonS = Double.valueOf(lon - d.doubleValue());
    Double lonN = Double.valueOf(lon + d.doubleValue());
    return new double[] { nLat.doubleValue(), lonS.doubleValue(), nLat1.doubleValue(), lonN.doubleValue() };
  }

  public double distanceMeters(double lat1, double lon1, double lat2, double lon2)
  {
    float[] result = new float[1];
    Location.distanceBetween(lat1, lon1, lat2, lon2, result);
    return result[0];
  }

  public List<SaleNetWorkBean> queryNearby(double lat, double lon, String keyword)
  {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    List result = null;
    double[] boundaries = boundingBox(lat, lon, 5000);
    if ((boundaries != null) && (boundaries.length >= 4)) {
      String sql = "select * from SALE_NETWORK where 1=1 ";
      String whereClause = " and (NETWORK_GPS_LAT>" + String.valueOf(boundaries[0]) + " and  NETWORK_GPS_LAT<" + String.valueOf(boundaries[2]) + " and NETWORK_GPS_LON>" + String.valueOf(boundaries[1]) + " and NETWORK_GPS_LON<" + String.valueOf(boundaries[3]) + ") order by NETWORK_ID ";
      String[] args = null;
      if (!TextUtils.isEmpty(keyword)) {
        // This replaces the box clause rather than adding to it, so a keyword search covers every
        // stored outlet; the keyword is bound as a query argument.
        whereClause = " and (NETWORK_NAME like ? or NETWORK_ADDR like ?)";
        args = new String[] { "%" + keyword + "%", "%" + keyword + "%" };
      }
      sql = sql + whereClause;
      db = this.dbHelper.getWritableDatabase();
      try {
        cursor = db.rawQuery(sql, args);
        result = CursorMapper3.mapCursor(cursor, SaleNetWorkBean.class);
      }
      catch (Exception e) {
      }
      finally {
        try {
          cursor.close();
        }
        catch (Exception e) {
        }
        try {
          db.close();
        }
        catch (Exception e) {
        }
      }
      // A failed query or mapping leaves result null, and null is returned; the closes in finally
      // run either way.
      if (result != null) {
        result = filterByDistance(result, "ALL", lat, lon);
        SortHelper helper = new SortHelper();
        try {
          // NETWORK_JULI holds text such as ".50" from the "#.00" format, and Double.valueOf still
          // reads that as 0.5.
          helper.sortBy(result, "getNETWORK_JULI", "asc");
        } catch (Exception e) {
        }
        // Trims to the 50 nearest by removing from the end, so no elements shift.
        if ((result != null) && (result.size() >= 50))
          for (int i = result.size() - 1; i >= 50; i--)
            result.remove(i);
      }
    }
    return result;
  }

  /**
   * Returns null for a null or empty list, and the list itself for a null, empty or non-"ALL"
   * source. With "ALL", every bean whose NETWORK_GPS parses as "lat,lon" is kept and given its
   * distance in km; beans that fail to parse are dropped.
   */
  public List<SaleNetWorkBean> filterByDistance(List<SaleNetWorkBean> list, String source, double lat, double lon)
  {
    if (list == null)
      return null;
    if (list.size() == 0) {
      return null;
    }

    if ((source == null) || (source.equals(""))) {
      return list;
    }
    if ((0.0D != 0.0D) || ("ALL".equals(source))) {
      ArrayList result = new ArrayList();

      for (int i = 0; i < list.size(); i++) {
        try {
          SaleNetWorkBean customerData = (SaleNetWorkBean)list.get(i);
          String[] locParts = customerData.getNETWORK_GPS().split(",");
          DecimalFormat df = new DecimalFormat("#.00");
          double distance = distanceMeters(lat, lon, Double.valueOf(locParts[0]).doubleValue(), Double.valueOf(locParts[1]).doubleValue());
          if ((distance <= 0.0D) || ("ALL".equals(source))) {
            result.add(customerData);
            customerData.setNETWORK_JULI(String.valueOf(df.format(distance / 1000.0D)));
          }
        }
        catch (Exception e) {
        }
      }
      return result;
    }
    return list;
  }

  public class SortHelper
  {
    public SortHelper()
    {
    }

    public void sortBy(List<Object> list, String field, String order)
    {
      Collections.sort(list, new SaleNetworkComparator(this, field, order));
    }
  }
}
