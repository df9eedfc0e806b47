package com.zaldazo.imopei.utils;

import java.security.Provider;

/**
 * 提供 SHA1PRNG 随机数算法的 "Crypto" Provider（Android 7.0 起系统已移除该 Provider），供 AesCrypto 生成密钥
 */
public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG SecureRandom");
        put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }
}
