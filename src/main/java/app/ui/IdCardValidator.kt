/*
 * Validates ID card numbers. The input must be 15 or 18 characters long and match ID_CARD_PATTERN,
 * and 18-character numbers must also pass a check digit. That digit is found by weighting the
 * first 17 digits, summing them modulo 11, and comparing the matching entry of an eleven-entry
 * table with the last character.
 */
package app.ui

import decoder.StringDecoder
import java.util.Locale
import java.util.regex.Pattern

/**
 * 身份证有效校验
 */
object IdCardValidator {
    private val REGEX_ID_CARD = Pattern.compile(StringDecoder.decode("", ""))
    private val REGEX_ID_CARD_E = Pattern.compile(StringDecoder.decode("", ""))
    private val REGEX_PROVINCE = Pattern.compile(StringDecoder.decode("", ""))
    private val REGEX_DOB = Pattern.compile(StringDecoder.decode("", ""))
    private val REGEX_DOB_E = Pattern.compile(StringDecoder.decode("", ""))
    @JvmField
    val ID_CARD_PATTERN: Pattern = Pattern.compile(StringDecoder.decode("", ""))
    private val REGEX_VERIFY_CODE =
        Pattern.compile(StringDecoder.decode("", ""))

    /**
     * 身份证有效校验
     */
    fun isValidIdCard(idCard: String?): Boolean {
        if (idCard.isNullOrEmpty()) return false
        // Length is tested before the pattern, so only the two accepted lengths are matched.
        if (idCard.length != 15 && idCard.length != 18) return false
        val matches = ID_CARD_PATTERN.matcher(idCard).find()
        if (matches && idCard.length == 18) {//18位的身份证还需要对尾数进行校验
            try {
                val charArray = idCard.toCharArray();//得到身份证数组
                val valNum: Int
                val weight = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)//记录加权因子
                val valCodeArr = arrayOf(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )//校验字符
                var sum = 0
                // If any of the first 17 characters is not a digit, toInt throws and the catch
                // returns false. For example, a weighted sum of 123 gives 123 % 11 = 2, so
                // valCodeArr[2] is compared.
                for (i in 0..16) {
                    //对应位置相乘并累加
                    sum = sum + charArray[i].toString().toInt() * weight[i]
                }
                // The remainder always falls in 0 to 10, so it is a valid index into the
                // eleven-entry table. For example, a sum of 250 gives 250 % 11 = 8.
                valNum = sum % 11//对总和进行取模运算
                val findChar = charArray[17]//读取身份证的最后一位
                //用取模结果在校验字符数组中找到该字符进行匹配，如果一致则为true，不一致则为false
                val result = valCodeArr[valNum]
                // The comparison ignores case, so a lowercase last character still matches an
                // uppercase table entry.
                if (!result.equals("" + findChar, true)) {
                    // Before returning false, it prints the mismatch with both the found and the
                    // expected character uppercased.
                    println(
                        StringDecoder.decode(
                            "",
                            ""
                        ) + findChar.toString()
                            .uppercase(Locale.getDefault()) + StringDecoder.decode("", "") + result.uppercase(Locale.getDefault())
                    )
                    return false//不一致返回false
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                println(StringDecoder.decode("", "") + idCard)
                return false
            }
        }
        // For 15-character input, or for 18-character input whose check digit matched, the pattern
        // result alone decides.
        return matches;
    }
}
