/*
 * Turns consumption figures into scores. computeRateScore gives a rating from 2.0 to 5.0.
 * computeMeterScore and computeDistributionScore each give an integer from 0 to 100, rounded
 * half-up. parseDoubleSafe makes a missing or unreadable reading count as zero.
 */
package unnamed;

import android.content.Context;

import com.sc.SGPhone.Old.Bean.CONS_METER_DATA_info;
import com.sc.SGPhone.AYModel.PQ_DISTRIBUTION_info;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ScoreCalculator
{
  private static double offsetTolerance = 20.0D;
  private static double maxDeviation = 50.0D;
  private static double penaltyWeight = 30.0D;

  private static double parseDoubleSafe(String str)
  {
    double value = 0.0D;
    try {
      value = Double.valueOf(str).doubleValue();
    }
    catch (Exception localException) {
    }
    return value;
  }

  /**
   * Starts at 100. It takes off 10 for a rate in (180, 280] or 30 above 280, then 10, 20 or 30 as
   * 100 - sub falls in (25, 50], (50, 75] or above 75, and divides by 20. Rate 200 with sub 40
   * gives (100 - 10 - 20) / 20 = 3.5.
   */
  public static float computeRateScore(double rateValue, int sub)
  {
    float score = 100.0F - sub;
    float rating = 100.0F;

    if ((rateValue > 180.0D) && (rateValue <= 280.0D)) {
      rating = 100.0F - 10.0F; } else {
      if (rateValue > 280.0D)
        rating = 100.0F - 30.0F;
    }
    if ((score > 25.0F) && (score <= 50.0F)) {
      rating -= 10.0F; } else {
      if ((score > 50.0F) && (score <= 75.0F)) {
        rating -= 20.0F; } else {
        if (score > 75.0F)
          rating -= 30.0F;
      }
    }
    return rating / 20.0F;
  }

  public static int computeMeterScore(CONS_METER_DATA_info data, boolean isSummed)
  {
    double sum = Double.valueOf(data.getTOTAL()).doubleValue();
    // A zero or negative total scores 100 at once, while a total that does not parse throws.
    if (sum <= 0.0D) {
      return (int) 100.0D;
    }
    double read1 = 0.0D;
    double read2 = 0.0D;
    double read3 = 0.0D;
    double ladder1 = 0.0D;
    double ladder2 = 0.0D;
    double diff = 0.0D;

    if (!isSummed) {
      read1 = parseDoubleSafe(data.getREAD1());
      read2 = parseDoubleSafe(data.getREAD2());
      read3 = parseDoubleSafe(data.getREAD3());
      ladder1 = parseDoubleSafe(data.getREAD_LADDER1());
      ladder2 = parseDoubleSafe(data.getREAD_LADDER2());
    } else {
      read1 = parseDoubleSafe(data.getREAD2());
      read2 = parseDoubleSafe(data.getREAD4());
      read3 = parseDoubleSafe(data.getREAD3());

      // Summed mode derives the ladders from the total: a total of 300 gives ladder1 100 and
      // ladder2 20.
      if ((sum > 180.0D) && (sum <= 280.0D)) {
        ladder1 = sum - 180.0D;
      } else if (sum > 280.0D) {
        ladder1 = 100.0D;
        ladder2 = sum - 280.0D;
      }
    }

    // Continuing with sum 300, read1 150, read2 90 and read3 60: 100 - 5 - 2 = 93. read1's 50%
    // share changes nothing, and read3's 20% share takes 15, leaving 78. The 80% unbalance then
    // exceeds 20 + 50 by 10, leaving 68.
    double result = 100.0D;
    result -= ladder1 / 10.0D * 0.5D;
    result -= ladder2 / 10.0D;
    result -= (read1 / sum * 100.0D - 50.0D) * 0.5D;
    result += (read3 / sum * 100.0D - 50.0D) * 0.5D;

    double unbalance = (read1 + read2) * 1.0D / sum * 100.0D;
    if (unbalance > offsetTolerance + maxDeviation) {
      diff = unbalance - offsetTolerance - maxDeviation;
      result -= diff;
    }

    if (result < 0.0D)
      result = 0.0D;
    if (result > 100.0D) {
      result = 100.0D;
    }
    BigDecimal bd = new BigDecimal(result);
    // Mode 4 is ROUND_HALF_UP, so 67.5 becomes 68.
    bd = bd.setScale(0, 4);
    return Integer.valueOf(String.valueOf(bd)).intValue();
  }

  public static int computeDistributionScore(String consPower, Context ctx)
  {
    double source = 0.0D;

    PqDistributionStore store = new PqDistributionStore(ctx);
    ArrayList list = store.findByRangeStart(consPower);

    double rangeLow = 0.0D;
    double rangeHigh = 10.0D;
    double percent = 100.0D;

    // With no matching row, the defaults make source 100 and the score 0.
    if ((list != null) && (list.size() > 0)) {
      PQ_DISTRIBUTION_info d = (PQ_DISTRIBUTION_info)list.get(0);
      rangeLow = Double.valueOf(d.getRANGE_S()).doubleValue();
      rangeHigh = Double.valueOf(d.getRANGE_E()).doubleValue();
      source = Double.valueOf(d.getCONS_PERCENT()).doubleValue();
      percent = Double.valueOf(d.getTOTAL_PERCENT()).doubleValue();
    }

    double cons = Float.valueOf(consPower).floatValue();
    // Interpolates within the row's range: low 100, high 200, power 150, CONS_PERCENT 10 and
    // TOTAL_PERCENT 60 give 60 - 0.5 * 10 = 55, so the score is 45. Equal bounds make this
    // non-finite, and new BigDecimal then throws NumberFormatException.
    source = percent - (rangeHigh - cons) / (rangeHigh - rangeLow) * source;

    BigDecimal bd = new BigDecimal(100.0D - source);
    bd = bd.setScale(0, 4);
    int s = Integer.valueOf(String.valueOf(bd)).intValue();
    if (s < 0)
      s = 0;
    else if (s > 100) {
      s = 100;
    }
    return s;
  }
}
