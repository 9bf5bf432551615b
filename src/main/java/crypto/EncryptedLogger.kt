package crypto

import android.util.Log
import com.valmerio.nxdxz.global.GlobalInstance
import decoder.StringDecoder

/**
 * 封装对明文字符串 token-当前时间戳-adType-adUnit-abTestingId 进行 RSA 加密并输出日志的逻辑。
 */
object EncryptedLogger {

    @JvmField
    val LOG_TAG = StringDecoder.decode(
        "",
        ""
    )

    /**
     * 对 token-当前时间戳-adType-adUnit-abTestingId 进行 RSA 加密并输出日志。
     * @param adType 广告类型，默认为 0
     * @param adUnit 广告单元
     * @param useSecondary 是否使用第二把公钥进行加密，默认为 false
     * @return 返回加密后的字符串（Base64 形式），如果加密失败则返回空字符串
     */
    fun encryptAndLog(
        adType: Int = 0,
        adUnit: String = StringDecoder.decode(
            "",
            ""
        ),
        abTestingId: String = "",
        useSecondary: Boolean = false
    ): String {
        var encrypted: String = ""
        try {
            // 3. 生成当前时间戳，单位毫秒
            val timestamp = System.currentTimeMillis()

            // 4. 获取 Token Value，并判空
            val tokenValue = GlobalInstance.tokenValue ?: ""

            // 5. 拼接成 "token-timestamp-adType-adUnit-abTestingId"
            val contentToEncrypt = "$tokenValue-$timestamp-$adType-$adUnit-$abTestingId"

            // 6. 调用 RsaEncryptor 进行加密操作
            encrypted = RsaEncryptor.encryptWithKey(contentToEncrypt, useSecondary) ?: ""

            // 7. 输出加密后的结果
            Log.d(LOG_TAG, encrypted)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return encrypted
    }
}
