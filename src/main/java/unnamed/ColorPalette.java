/*
 * Shared color ints built with android.graphics.Color: a range of grays plus black, white, a blue
 * accent and an orange.
 */
package unnamed;

import android.graphics.Color;

public class ColorPalette
{
  public static final int colorMidGray = Color.rgb(102, 102, 102);
  /**
   * Alpha is 255, so this value is fully opaque and equals Color.rgb(153, 153, 153).
   */
  public static final int colorTranslucentGray = Color.argb(255, 153, 153, 153);
  public static final int colorPaleGray = Color.rgb(238, 238, 238);
  public static final int colorCharcoal = Color.rgb(51,51, 51);
  public static final int colorLightGray = Color.rgb(236, 236, 236);
  public static final int colorAccentBlue = Color.rgb(56, 168, 230);
  public static final int colorWhite = Color.rgb(255, 255, 255);
  public static final int colorDarkGray = Color.rgb(68, 68, 68);
  public static final int colorSilverGray = Color.rgb(230, 230, 230);
  public static final int colorOrange = Color.rgb(255, 102, 0);
  public static final int colorSmokeGray = Color.rgb(237, 237, 237);
  public static final int colorBlack = Color.rgb(0, 0, 0);
}
