/*
 * Builds a fixed in-memory set of eight sample videos, each paired with its own sample user, and
 * publishes them through two static lists in the companion object. initData does all the work in
 * one pass. For each video it sets the text fields through StringDecoder, then the fixed counters
 * and flags, then creates the user, appends it to userList and attaches it to the video. Once all
 * eight are built, the videos are appended to datas in order 1 to 8 and then once more. Both lists
 * start empty, so readers see data only after initData has run, and the method only ever appends.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder

/**
 * Holds no instance state. An instance exists only to call initData, while all data lives in the
 * companion lists.
 */
class DataCreate {
    /**
     * Appends to whatever the lists already hold, so each call adds eight users and sixteen video
     * entries. Calling it twice leaves 16 users and 32 videos.
     */
    fun initData() {
        var videoBean1 = VideoBean()
        // The content, nickName and sign text comes from StringDecoder.decode while initData runs.
        // If the decoder throws, initData stops partway, and the users appended so far stay in
        // userList.
        videoBean1.content = StringDecoder.decode("", "")
        videoBean1.distance = 7.9f
        videoBean1.isFocused = false
        videoBean1.isLiked = true
        videoBean1.likeCount = 226823
        videoBean1.commentCount = 3480
        videoBean1.shareCount = 4252
        // Each video gets its own UserBean, with uid running 1 to 8 in the same order as the
        // videos, so videoBeanN pairs with uid N.
        var userBean1 = VideoBean.UserBean()
        userBean1.uid = 1
        userBean1.nickName = StringDecoder.decode("", "")
        userBean1.sign = StringDecoder.decode("", "")
        userBean1.subCount = 119323
        userBean1.focusCount = 482
        userBean1.fansCount = 32823
        userBean1.workCount = 42
        userBean1.dynamicCount = 42
        userBean1.likeCount = 821
        // If userList started empty, index 0 to 7 maps to uid 1 to 8.
        userList.add(userBean1)
        // The video holds a reference to the same object stored in userList, so editing a user
        // reached through either list changes what the other sees.
        videoBean1.userBean = userBean1

        var videoBean2 = VideoBean()
        videoBean2.content = StringDecoder.decode("", "")
        videoBean2.distance = 19.7f
        videoBean2.isFocused = true
        videoBean2.isLiked = false
        videoBean2.likeCount = 1938230
        videoBean2.commentCount = 8923
        videoBean2.shareCount = 5892
        var userBean2 = VideoBean.UserBean()
        userBean2.uid = 2
        userBean2.nickName = StringDecoder.decode("", "")
        userBean2.sign = StringDecoder.decode("", "")
        userBean2.subCount = 20323234
        userBean2.focusCount = 244
        userBean2.fansCount = 1938232
        userBean2.workCount = 123
        userBean2.dynamicCount = 123
        userBean2.likeCount = 344
        userList.add(userBean2)
        videoBean2.userBean = userBean2

        var videoBean3 = VideoBean()
        videoBean3.content = StringDecoder.decode("", "")
        videoBean3.distance = 15.9f
        videoBean3.isFocused = false
        videoBean3.isLiked = false
        videoBean3.likeCount = 592032
        videoBean3.commentCount = 9221
        videoBean3.shareCount = 982
        var userBean3 = VideoBean.UserBean()
        userBean3.uid = 3
        userBean3.nickName = StringDecoder.decode("", "")
        userBean3.sign = StringDecoder.decode("", "")
        userBean3.subCount = 1039232
        userBean3.focusCount = 159
        userBean3.fansCount = 29232323
        userBean3.workCount = 171
        userBean3.dynamicCount = 173
        userBean3.likeCount = 1724
        userList.add(userBean3)
        videoBean3.userBean = userBean3

        var videoBean4 = VideoBean()
        videoBean4.content = StringDecoder.decode("", "")
        videoBean4.distance = 25.2f
        videoBean4.isFocused = false
        videoBean4.isLiked = false
        videoBean4.likeCount = 887232
        videoBean4.commentCount = 2731
        videoBean4.shareCount = 8924
        var userBean4 = VideoBean.UserBean()
        userBean4.uid = 4
        userBean4.nickName = StringDecoder.decode("", "")
        userBean4.sign = StringDecoder.decode("", "")
        userBean4.subCount = 2689424
        userBean4.focusCount = 399
        userBean4.fansCount = 360829
        userBean4.workCount = 562
        userBean4.dynamicCount = 570
        userBean4.likeCount = 4310
        userList.add(userBean4)
        videoBean4.userBean = userBean4

        var videoBean5 = VideoBean()
        videoBean5.content = StringDecoder.decode("", "")
        videoBean5.distance = 9.2f
        videoBean5.isFocused = false
        videoBean5.isLiked = false
        videoBean5.likeCount = 8293241
        videoBean5.commentCount = 982
        videoBean5.shareCount = 8923
        var userBean5 = VideoBean.UserBean()
        userBean5.uid = 5
        userBean5.nickName = StringDecoder.decode("", "")
        userBean5.sign = StringDecoder.decode("", "")
        userBean5.subCount = 1002342
        userBean5.focusCount = 87
        userBean5.fansCount = 520232
        userBean5.workCount = 89
        userBean5.dynamicCount = 122
        userBean5.likeCount = 9
        userList.add(userBean5)
        videoBean5.userBean = userBean5

        var videoBean6 = VideoBean()
        videoBean6.content = StringDecoder.decode("", "")
        videoBean6.distance = 16.4f
        // Videos 2 and 6 are the only ones created with isFocused true, and videos 1 and 6 the
        // only ones with isLiked true.
        videoBean6.isFocused = true
        videoBean6.isLiked = true
        videoBean6.likeCount = 2109823
        videoBean6.commentCount = 9723
        videoBean6.shareCount = 424
        var userBean6 = VideoBean.UserBean()
        userBean6.uid = 6
        userBean6.nickName = StringDecoder.decode("", "")
        userBean6.sign = StringDecoder.decode("", "")
        userBean6.subCount = 29342320
        userBean6.focusCount = 67
        userBean6.fansCount = 7028323
        userBean6.workCount = 5133
        userBean6.dynamicCount = 5159
        // This is the user's own likeCount, separate from the video's likeCount. It is 0 for users
        // 6 and 8.
        userBean6.likeCount = 0
        userList.add(userBean6)
        videoBean6.userBean = userBean6

        var videoBean7 = VideoBean()
        videoBean7.content = StringDecoder.decode("", "")
        videoBean7.distance = 16.4f
        videoBean7.isFocused = false
        videoBean7.isLiked = false
        videoBean7.likeCount = 185782
        videoBean7.commentCount = 2452
        videoBean7.shareCount = 3812
        var userBean7 = VideoBean.UserBean()
        userBean7.uid = 7
        userBean7.nickName = StringDecoder.decode("", "")
        userBean7.sign = StringDecoder.decode("", "")
        userBean7.subCount = 471932
        userBean7.focusCount = 482
        userBean7.fansCount = 371423
        userBean7.workCount = 242
        userBean7.dynamicCount = 245
        userBean7.likeCount = 839
        userList.add(userBean7)
        videoBean7.userBean = userBean7

        var videoBean8 = VideoBean()
        videoBean8.content = StringDecoder.decode("", "")
        videoBean8.distance = 8.4f
        videoBean8.isFocused = false
        videoBean8.isLiked = false
        videoBean8.likeCount = 1708324
        videoBean8.commentCount = 8372
        videoBean8.shareCount = 982
        var userBean8 = VideoBean.UserBean()
        userBean8.uid = 8
        userBean8.nickName = StringDecoder.decode("", "")
        userBean8.sign = StringDecoder.decode("", "")
        userBean8.subCount = 1832342
        userBean8.focusCount = 397
        userBean8.fansCount = 1394232
        userBean8.workCount = 164
        userBean8.dynamicCount = 167
        userBean8.likeCount = 0
        userList.add(userBean8)
        videoBean8.userBean = userBean8

        // Videos are appended only after all eight users are built, so userList is complete before
        // datas gets its first entry.
        datas.add(videoBean1)
        datas.add(videoBean2)
        datas.add(videoBean3)
        datas.add(videoBean4)
        datas.add(videoBean5)
        datas.add(videoBean6)
        datas.add(videoBean7)
        datas.add(videoBean8)

        // the same eight videos are added a second time
        datas.add(videoBean1)
        // These are the same object references as above, not copies. Index i and index i + 8 point
        // to one VideoBean, so setting isLiked at index 0 also shows at index 8.
        datas.add(videoBean2)
        datas.add(videoBean3)
        datas.add(videoBean4)
        datas.add(videoBean5)
        datas.add(videoBean6)
        datas.add(videoBean7)
        datas.add(videoBean8)
    }

    /**
     * Both lists are shared by every DataCreate instance and keep their contents for as long as
     * the class stays loaded.
     */
    companion object {
        @JvmField
        var userList = arrayListOf<VideoBean.UserBean>()
        /**
         * Because datas is a var, a caller may replace the whole list. Code still holding the old
         * list then stops seeing appends from initData.
         */
        @JvmField
        var datas = arrayListOf<VideoBean>()
    }
}
