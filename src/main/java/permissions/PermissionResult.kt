package permissions

/** 一次申请的合并结果, name 为逗号连接的权限名 */
data class PermissionResult(val name: String, val granted: Boolean, val shouldShowRationale: Boolean)
