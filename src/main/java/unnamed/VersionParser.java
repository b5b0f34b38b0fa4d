package unnamed;

/** 旧版版本信息解析（即 VersionXmlParser） */
public class VersionParser extends VersionXmlParser {
}
