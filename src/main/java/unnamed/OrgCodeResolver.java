/*
 * Picks an organisation code. Codes of five or fewer characters pass through unchanged. A longer
 * code gives way to a long alternate code. Otherwise it shrinks to its five-digit prefix, or to
 * seven characters when that prefix is in the fixed list; for example, "514019988" becomes
 * "51401".
 */
package unnamed;

public class OrgCodeResolver
{
  public static String resolveOrgCode(String consOrgCode, String consKgOrgNo)
  {
    String result = consOrgCode;

    int[] SPECIAL_ORGS = { 51433, 51434, 51435,
      51436, 51437, 51438, 51487, 51488, 51489 };

    if (result.length() > 5) {
      if ((consKgOrgNo != null) && (consKgOrgNo.length() > 5)) {
        result = consKgOrgNo;
      }
      else
      {
        String prefix = result.substring(0, 5);

        boolean matched = false;
        // A non-numeric prefix, or a listed prefix on a code shorter than seven characters, throws
        // inside the try, and the empty catch returns the full input code.
        try {
          int orgNum = Integer.valueOf(prefix).intValue();

          for (int remainOrgNum : SPECIAL_ORGS)
          {
            if (remainOrgNum == orgNum) {
              matched = true;
              result = consOrgCode.substring(0, 7);
              break;
            }
          }

          if (!matched)
            result = prefix;
        }
        catch (Exception localException)
        {
        }
      }
    }

    return result;
  }
}
