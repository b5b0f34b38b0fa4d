/*
 * Stand-in for the plug-in's missing native library libplugin_unionpay.so behind KeyInfo (KeyInfo stays as it is).
 * Its native methods can't be given a Java body outside a native library, so under Robolectric this shadow
 * supplies them (registering the shadow makes Robolectric instrument KeyInfo: System.loadLibrary becomes a no-op
 * and the native methods call these). The values only key the plug-in's own encrypted preferences (ConfigStore):
 * GP1 minus the replace characters is 20 Base64 characters that, with CryptoUtil's 12, make the 24-byte 3DES key.
 * Register: robolectric.properties shadows=cn.com.lordavo.plugin.unionpay.system.ShadowKeyInfo
 */
package cn.com.lordavo.plugin.unionpay.system;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KeyInfo.class)
public class ShadowKeyInfo {

    /**
     * Empty body, so KeyInfo's own static initializer never runs under this shadow.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String getGP1() {
        return "U0dQaG9yuZVVuaW9zuUGF5";
    }

    @Implementation
    protected static String getGM1() {
        return "SGPhonezUnionyPay";
    }

    @Implementation
    protected static String getReplaceCharacter1() {
        return "y";
    }

    @Implementation
    protected static String getReplaceCharacter2() {
        return "z";
    }
}
