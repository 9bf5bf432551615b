/*
 * Two compile-time Int constants, 1 and 1001, copied inline wherever they are read.
 */
package support

/** 编译期的数值配置: 版本号与应用编号 */
object ConfigNumbers {
    const val minVersion: Int = 1

    const val maxVersion: Int = 1001
}
