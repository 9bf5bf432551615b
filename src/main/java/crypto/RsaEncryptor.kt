/*
 * Encrypts a UTF-8 string with one of two stored Base64 X.509 public keys and returns the
 * ciphertext as single-line Base64. encryptWithKey picks the key, parsePublicKey turns it into a
 * PublicKey through KeyFactory, and encrypt runs a Cipher built from TRANSFORMATION in encrypt
 * mode. Any failure in these steps is thrown to the caller rather than returned as null.
 */
package crypto

import android.util.Base64
import decoder.StringDecoder
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaEncryptor {

    @JvmField
    val TRANSFORMATION = StringDecoder.decode(
        "",
        ""
    )

    // Base64 编码的公钥
    @JvmField
    val PUBLIC_KEY_PRIMARY_BASE64 =
        StringDecoder.decode(
            "",
            ""
        )
    @JvmField
    val PUBLIC_KEY_SECONDARY_BASE64 =
        StringDecoder.decode(
            "",
            ""
        )

    /**
     * 使用指定公钥加密明文并返回 Base64 字符串。
     */
    @Throws(Exception::class)
    fun encrypt(content: String, publicKey: PublicKey): String {
        // A new Cipher is created on every call, so no cipher state is shared between calls.
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.ENCRYPT_MODE, publicKey)
        }
        val data = cipher.doFinal(content.toByteArray(StandardCharsets.UTF_8))
        // NO_WRAP keeps the output free of line breaks, so it can be embedded in one log line.
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    /**
     * 将 Base64 编码的公钥字符串解析为 PublicKey 对象。
     */
    @Throws(Exception::class)
    fun parsePublicKey(base64Key: String): PublicKey {
        val decoded = Base64.decode(base64Key, Base64.NO_WRAP)
        val spec = X509EncodedKeySpec(decoded)
        val keyFactory = KeyFactory.getInstance(StringDecoder.decode(
            "",
            ""
        ))
        // Key bytes that are not a valid X.509 key for this algorithm throw here.
        return keyFactory.generatePublic(spec)
    }

    /**
     * 对外提供的便捷方法：根据 isSecondary 决定使用哪把公钥进行加密。
     *
     * @param content 待加密明文
     * @param isSecondary 是否使用第二把公钥
     * @return 加密后的 Base64 字符串
     */
    @Throws(Exception::class)
    fun encryptWithKey(content: String, isSecondary: Boolean): String {
        // 1) 根据 isSecondary 选择要使用的公钥 Base64
        val selectedBase64Key = if (isSecondary) {
            // The key is parsed again on every call; nothing is cached.
            PUBLIC_KEY_SECONDARY_BASE64
        } else {
            PUBLIC_KEY_PRIMARY_BASE64
        }

        // 2) 解析成 PublicKey 对象
        val publicKey = parsePublicKey(selectedBase64Key)

        // 3) 调用核心加密方法
        return encrypt(content, publicKey)
    }
}
