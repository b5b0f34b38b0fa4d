/*
 * Returns the bounding box around a point by passing the same arguments straight to
 * SaleNetworkFinder.boundingBox.
 */
package unnamed;

// 某点周围一定半径（米）的经纬度范围：{南纬, 西经, 北纬, 东经}，同 SaleNetworkFinder.boundingBox
public class GeoUtils {

	public static double[] getBoundingBox(double latitude, double longitude, int radiusInMeters) {
		return SaleNetworkFinder.boundingBox(latitude, longitude, radiusInMeters);
	}
}
