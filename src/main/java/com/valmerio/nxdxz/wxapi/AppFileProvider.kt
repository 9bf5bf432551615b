package com.valmerio.nxdxz.wxapi

import androidx.core.content.FileProvider

/** 分享文件用的 FileProvider, authority 为本类名 */
class AppFileProvider : FileProvider()
