/*
 * Keeps per-environment string settings in Android SharedPreferences. Each value is encrypted
 * through CryptoUtil.encryptParam on write and decrypted on read. A single process-wide instance
 * picks one preferences file from the environment code given on first creation, and later calls
 * reuse it whatever code they pass. Reads fall back to an empty string or to the caller's default
 * when the key is absent or decryption yields nothing.
 */
package cn.com.lordavo.plugin.unionpay.system;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
   public static String pubVersionKey = "KEY_PUBVERSION";
   public static String publicKeyKey = "KEY_PUBLICKKEY";
   public static String payPadVersionKey = "KEY_PAYPADPUBVERSION";
   public static String payPadPublicKeyKey = "KEY_PAYPADPUBLICKEY";
   public static String upopVersionKey = "KEY_UPOPPUBVERSION";
   public static String upopPublicKeyKey = "KEY_UPOPPUBLICKEY";
   /**
    * The upper-case names alias the key constants above, so both spellings address the same
    * preference entries.
    */
   public static String PUBVERSION = pubVersionKey;
   public static String PUBLICKEY = publicKeyKey;
   public static String UPOPVERSION = upopVersionKey;
   public static String UPOPPUBLICKEY = upopPublicKeyKey;
   public static String PAYPADVERSION = payPadVersionKey;
   public static String PAYPADPUBLICKEY = payPadPublicKeyKey;
   private static ConfigStore instance = null;
   private final String testPrefsName = "System_Configue_Test";
   private final String devPrefsName = "System_Configue_Dev";
   private final String releasePrefsName = "System_Configue_Release";
   private final String merchantTestPrefsName = "System_Configue_Merchant_Test";
   private SharedPreferences.Editor editor;
   private SharedPreferences prefs;

   private ConfigStore(Context context, int envType) {
      // Codes 0 to 3 select the merchant-test, release, test and dev files, and any other code
      // also lands on the dev file; mode 0 is Context.MODE_PRIVATE.
      switch (envType) {
         case 0:
            this.prefs = context.getSharedPreferences("System_Configue_Merchant_Test", 0);
            break;
         case 1:
            this.prefs = context.getSharedPreferences("System_Configue_Release", 0);
            break;
         case 2:
            this.prefs = context.getSharedPreferences("System_Configue_Test", 0);
            break;
         case 3:
            this.prefs = context.getSharedPreferences("System_Configue_Dev", 0);
            break;
         default:
            this.prefs = context.getSharedPreferences("System_Configue_Dev", 0);
            break;
      }

      // A single editor is created here and reused by every putValue call on this instance.
      this.editor = this.prefs.edit();
   }

   /**
    * Only the first call's context and envType take effect; once the instance exists, later
    * arguments are ignored.
    */
   public static ConfigStore getInstance(Context context, int envType) {
      if (instance == null) {
         synchronized(ConfigStore.class) {
            if (instance == null) {
               instance = new ConfigStore(context, envType);
            }
         }
      }

      return instance;
   }

   public final String getValue(String key) {
      String ret = "";

      // An empty stored value skips decryption. decryptParam returns "" for a value without '|' or
      // with a wrong signature, so such an entry reads as empty, as does any exception.
      try { ret = prefs.getString(key, ""); if (!"".equals(ret)) { ret = CryptoUtil.decryptParam(ret); } } catch (Exception e) { e.printStackTrace(); ret = ""; }

      return ret;
   }

   public final void putValue(String key, String value) {
      // The stored form is CryptoUtil's "cipher|signature" string, and commit writes it
      // synchronously. On any exception the value is not stored and nothing is reported to the
      // caller.
      try { String encrypted = CryptoUtil.encryptParam(value); editor.putString(key, encrypted); editor.commit(); } catch (Exception e) { e.printStackTrace(); }
   }

   public final String getValueOrDefault(String key, String defaultValue) {
      String ret = defaultValue;

      // A stored value equal to the default is returned undecrypted, and anything else is
      // decrypted. For example, with "k" absent, getValueOrDefault("k", "0") returns "0"; if
      // decryption throws, the default is kept.
      try { String stored = prefs.getString(key, defaultValue); if (!defaultValue.equals(stored)) { ret = CryptoUtil.decryptParam(stored); } else { ret = stored; } } catch (Exception e) { e.printStackTrace(); }
      return ret;
   }


}
