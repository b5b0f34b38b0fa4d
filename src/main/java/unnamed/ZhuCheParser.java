/*
 * Builds the registration request body by handing the whole ConsLogoZhuChe to ApiRequester.xml.
 */
package unnamed;

import com.sc.SGPhone.AYModel.ConsLogoZhuChe;

/** 注册信息转为请求内容 */
public class ZhuCheParser {

    public String parse(ConsLogoZhuChe zhuChe) {
        return ApiRequester.xml(zhuChe);
    }
}
