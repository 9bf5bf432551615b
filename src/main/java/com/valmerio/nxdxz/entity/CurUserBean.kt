/*
 * Mutable data class holder wrapping a single VideoBean.UserBean.
 */
package com.valmerio.nxdxz.entity

data class CurUserBean(var userBean: VideoBean.UserBean)
