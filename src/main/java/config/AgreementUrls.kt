/*
 * Returns fixed URLs of three pages in the app's agreement asset folder, along with their English
 * titles; nothing is checked at runtime.
 */
package config

/**
 * 用户协议、隐私政策与第三方信息共享清单的页面地址和标题
 */
object AgreementUrls {
    private const val BASE = "file:///android_asset/agreement/"

    fun userAgreementUrl() = BASE + "user.html"

    fun privacyPolicyUrl() = BASE + "privacy.html"

    fun thirdAgreementUrl() = BASE + "third.html"

    fun agreementTitle() = "User Agreement"

    fun privacyTitle() = "Privacy Policy"

    fun thirdAgreementTitle() = "Third-party Sharing List"
}
