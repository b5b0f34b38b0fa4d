package unnamed;

/**
 * 同 DesCipher
 */
public class CipherUtil extends DesCipher {
}
