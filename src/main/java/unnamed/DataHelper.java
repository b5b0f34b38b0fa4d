package unnamed;

/** 旧版主界面的数据辅助对象（界面只持有其引用） */
public class DataHelper {
}
