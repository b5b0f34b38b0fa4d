package unnamed;

/** 同 SizeConfig（isInitialized/setBaseWidth/scaleForBase） */
public class ScaleUtil extends SizeConfig {
}
