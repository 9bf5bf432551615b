package lock

/** 审核锁的查询结果 */
data class LockStatus(var isLocked: Boolean = false, var isDebugMode: Boolean = false)
