/*
 * Scales UI dimensions from a 640-pixel-wide design to baseWidth, which starts at 480.
 * setBaseWidth stores the width, recomputes every size, every gap and the icon size, and sets
 * initialized. Before that, each size getter fills in its value from the current baseWidth the
 * first time it finds zero or less, and keeps that value afterwards.
 */
package unnamed;

@SuppressWarnings("unused")
public class SizeConfig
{
  /**
   * 100 is the unscaled value; setBaseWidth replaces it.
   */
  private static int iconSize = 100;
  private static int baseWidth = 480;

  private static float sizeLarge = 0.0F;
  private static float gapLarge;
  /** 特大号 */
  private static float sizeXLarge;
  private static float gapMedium;
  /** 中号 */
  private static float sizeMedium;
  private static float gapSmall;
  private static float sizeSmall;
  private static float sizeTiny;

  private static boolean initialized = false;

  public static float getSizeLarge()
  {
    if (sizeLarge <= 0.0F)
    {
      // With the default width this gives 30 * 480 / 640 = 22.5.
      sizeLarge = 30.0F * baseWidth / 640.0F;
    }
    return sizeLarge;
  }

  public static void setGapLarge(float gapLarge)
  {
    SizeConfig.gapLarge = gapLarge;
  }

  public static void setIconSize(int iconSize)
  {
    SizeConfig.iconSize = iconSize;
  }

  public static float getSizeXLarge()
  {
    if (sizeXLarge <= 0.0F)
    {
      sizeXLarge = 35.0F * baseWidth / 640.0F;
    }
    return sizeXLarge;
  }

  public static void setGapSmall(float gapSmall)
  {
    SizeConfig.gapSmall = gapSmall;
  }

  /**
   * A width of 720 gives sizeLarge 33.75 and an icon size of 112, since the int cast drops the .5
   * of 112.5. Values cached by earlier getter calls are overwritten here.
   */
  public static void setBaseWidth(int baseWidth)
  {
    SizeConfig.baseWidth = baseWidth;
    initialized = true;

    // 图标尺寸
    setIconSize((int) (100.0F * baseWidth / 640.0F));

    // 边距参数
    setGapLarge(40.0F * baseWidth / 640.0F);
    setGapSmall(25.0F * baseWidth / 640.0F);
    setGapMedium(28.0F * baseWidth / 640.0F);

    // 字号参数
    setSizeLarge(30.0F * baseWidth / 640.0F);
    setSizeXLarge(35.0F * baseWidth / 640.0F);
    setSizeSmall(25.0F * baseWidth / 640.0F);
    setSizeMedium(20.0F * baseWidth / 640.0F);
    setSizeTiny(10.0F * baseWidth / 640.0F);
  }

  public static float getSizeMedium()
  {
    if (sizeMedium <= 0.0F)
    {
      sizeMedium = 20.0F * baseWidth / 640.0F;
    }
    return sizeMedium;
  }

  public static void setGapMedium(float gapMedium)
  {
    SizeConfig.gapMedium = gapMedium;
  }

  public static float getSizeSmall()
  {
    if (sizeSmall <= 0.0F)
    {
      sizeSmall = 25.0F * baseWidth / 640.0F;
    }
    return sizeSmall;
  }

  public static void setSizeLarge(float sizeLarge)
  {
    SizeConfig.sizeLarge = sizeLarge;
  }

  public static float getSizeTiny()
  {
    if (sizeTiny <= 0.0F)
    {
      sizeTiny = 10.0F * baseWidth / 640.0F;
    }
    return sizeTiny;
  }

  public static void setSizeXLarge(float sizeXLarge)
  {
    SizeConfig.sizeXLarge = sizeXLarge;
  }

  public static boolean isInitialized()
  {
    return initialized;
  }

  public static void setSizeMedium(float sizeMedium)
  {
    SizeConfig.sizeMedium = sizeMedium;
  }

  public static void setSizeSmall(float sizeSmall)
  {
    SizeConfig.sizeSmall = sizeSmall;
  }

  public static void setSizeTiny(float sizeTiny)
  {
    SizeConfig.sizeTiny = sizeTiny;
  }

  /**
   * Scales any design size the same way without caching: 64 at width 480 gives 48.
   */
  public static float scaleForBase(float originalSize)
  {
    return originalSize / 640.0F * baseWidth;
  }
}
