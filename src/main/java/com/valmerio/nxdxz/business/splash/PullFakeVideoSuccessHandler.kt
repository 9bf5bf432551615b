/*
 * When the fetched list holds at least one video, the first becomes VideoHolder.currentVideo and
 * is passed to VideoCacheManager.getPlayableUrl. An empty list changes nothing.
 */
package com.valmerio.nxdxz.business.splash

import com.valmerio.nxdxz.business.market.video.VideoCacheManager
import com.valmerio.nxdxz.entity.FakeVideoList
import EvraTor.VideoHolder

object PullFakeVideoSuccessHandler : (FakeVideoList) -> Unit {
    override fun invoke(videos: FakeVideoList) {
        if (videos.list.isNotEmpty()) {
            VideoHolder.currentVideo = videos.list.first()
            VideoCacheManager.getPlayableUrl(videos.list.first())
        }
    }
}
