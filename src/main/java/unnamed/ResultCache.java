package unnamed;

/** ConsElectricStore 持有的电费结果解析器（同 ConsElectricModel 的 ElectricDataParser） */
public class ResultCache extends ElectricDataParser {
}
