/*
 * Clears the stored session key by setting it to an empty string rather than null.
 */
package unnamed;

import com.sc.SGPhone.AYModel.AyUser;

/** 未登录而离开登录界面 */
public class LogoExitHandler {

    /** 清除已失效的会话，各界面按未登录处理 */
    public static void onExit() {
        AyUser.setSESSION_KEY("");
    }
}
