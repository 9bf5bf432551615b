package com.valmerio.nxdxz

import EvraTor.VideoHolder
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.dreamlin.common.ClickUtils
import com.dreamlin.data_core.share.CoreMMKV
import com.sun.net.httpserver.HttpServer
import com.valmerio.nxdxz.business.drama.DramaActivity
import com.valmerio.nxdxz.business.drama.DramaGroupFragment
import com.valmerio.nxdxz.business.market.MarketListLoader
import com.valmerio.nxdxz.business.market.fakeshell.AboutUsActivity
import com.valmerio.nxdxz.business.market.fakeshell.FirstFragment
import com.valmerio.nxdxz.business.market.fakeshell.MarketImageActivity
import com.valmerio.nxdxz.business.market.fakeshell.MarketImageCotActivity
import com.valmerio.nxdxz.business.market.fakeshell.MarketNewActivity
import com.valmerio.nxdxz.business.market.fakeshell.MineAgreementActivity
import com.valmerio.nxdxz.business.market.fakeshell.SecondFragment
import com.valmerio.nxdxz.business.market.fakeshell.SixthFragment
import com.valmerio.nxdxz.business.market.fakeshell.SuggestActivity
import com.valmerio.nxdxz.business.market.fakeshell.ThirdFragment
import com.valmerio.nxdxz.business.market.video.VideoCacheManager
import com.valmerio.nxdxz.business.splash.SplashActivity
import com.valmerio.nxdxz.business.videogroup.FakeInstallFragment
import com.valmerio.nxdxz.business.videogroup.FakeVideoFragment
import com.valmerio.nxdxz.business.videogroup.FakeWithdrawFragment
import com.valmerio.nxdxz.business.videogroup.FakeWithdrawHelper
import com.valmerio.nxdxz.business.withdraw.FakeWechatWithdrawFragmentProvider
import com.valmerio.nxdxz.entity.MarketList
import com.valmerio.nxdxz.entity.SimpleVideoBean
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import kotlinx.coroutines.runBlocking
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import spans.replaceMatches

@RunWith(RobolectricTestRunner::class)
class MarketJobsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done] holds (work on other threads posts back to it). */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(200) {
            idle()
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** ClickUtils keeps its last click across tests while the clock starts again: forget it. */
    @Before
    fun forgetLastClick() {
        ClickUtils::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(ClickUtils, 0L)
    }

    private fun shell() = Robolectric.buildActivity(MarketNewActivity::class.java).setup().get().also { idle() }

    private fun MarketNewActivity.fragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!.childFragmentManager.primaryNavigationFragment

    private fun game(): AppActivity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    private fun RecyclerView.layoutNow() {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
    }

    @Test
    fun shellHomeSwitchesAmongFourTabs() {
        val activity = shell()
        val nav = Navigation.findNavController(activity, R.id.fragment_container_view)
        assertEquals(R.id.nav_app, nav.currentDestination?.id)
        assertTrue(activity.fragment() is FirstFragment)
        val tabs = listOf(
            activity.binding.secondIconLayout.motionLayout to SecondFragment::class.java,
            activity.binding.sixthIconLayout.motionLayout to SixthFragment::class.java,
            activity.binding.thirdIconLayout.motionLayout to ThirdFragment::class.java,
            activity.binding.firstIconLayout.motionLayout to FirstFragment::class.java
        )
        for ((tab, type) in tabs) {
            tab.performClick()
            idle()
            assertTrue(type.isInstance(activity.fragment()))
        }
    }

    @Test
    fun articleOpensReaderAndCaptureIsSaved() {
        val activity = shell()
        val first = activity.fragment() as FirstFragment
        first.binding.recyclerView.layoutNow()
        first.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_head).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MarketImageCotActivity::class.java.name, intent.component?.className)

        shadowOf(app).grantPermissions("")
        val reader = Robolectric.buildActivity(MarketImageCotActivity::class.java, intent).setup().get()
        idle()
        reader.binding.contentText.layout(0, 0, 400, 100)
        reader.binding.contentText.post { }
        idle()
        reader.binding.layoutTop.captureButton.performClick()
        idle(300)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertNotNull(dialog.findViewById<ImageView>(R.id.customImageView).drawable)
        // the PNG is written first; MediaStore.insertImage(path) then fails under Robolectric (its ImageDecoder)
        runCatching { dialog.getActionButton(DialogAction.POSITIVE).performClick() }
        val saved = reader.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!
        assertEquals(1, saved.size)
        assertTrue(saved[0].length() > 0)
    }

    // Without the storage permission the confirm dialog comes first and nothing is saved; once granted, the capture is saved
    @Test
    fun captureAsksForPermissionFirst() {
        val reader = Robolectric.buildActivity(MarketImageCotActivity::class.java, Intent()).setup().get()
        idle()
        reader.binding.contentText.layout(0, 0, 400, 100)
        reader.binding.contentText.post { }
        idle()
        reader.binding.layoutTop.captureButton.performClick()
        idle(300)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        assertTrue(reader.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles().isNullOrEmpty())
        shadowOf(app).grantPermissions("")
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runCatching { idle() }
        assertEquals(1, reader.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.size)
    }

    @Test
    fun avatarOpensPreviewDialog() {
        val activity = shell()
        activity.binding.secondIconLayout.motionLayout.performClick()
        idle()
        val second = activity.fragment() as SecondFragment
        second.binding.recyclerView.layoutNow()
        val group = second.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val sub = group.findViewById<RecyclerView>(R.id.subRecyclerView)
        sub.layoutNow()
        sub.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<ImageView>(R.id.image_view))
        // no storage permission: OK leads to the confirm dialog
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    @Test
    fun wallpaperOpensImageScreenWhichSaves() {
        val activity = shell()
        activity.binding.sixthIconLayout.motionLayout.performClick()
        idle()
        val sixth = activity.fragment() as SixthFragment
        sixth.binding.recyclerView.layoutNow()
        sixth.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MarketImageActivity::class.java.name, intent.component?.className)

        val png = File(app.cacheDir, "wall.png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        intent.putExtra("", png.absolutePath)
        val screen = Robolectric.buildActivity(MarketImageActivity::class.java, intent).setup().get()
        assertEquals(png.absolutePath, screen.url)
        screen.binding.button.performClick()
        val dir = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        assertTrue(waitFor { !dir.listFiles().isNullOrEmpty() })
        screen.binding.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    // The order number and the switch are stored under a hidden (blank) key, which the store refuses,
    // so a new number is drawn on each launch (ThirdFragment:52); the rows and the dialogs work
    @Test
    fun mineTabShowsOrderNumberRowsAndDialogs() {
        val activity = shell()
        activity.binding.thirdIconLayout.motionLayout.performClick()
        idle()
        val mine = activity.fragment() as ThirdFragment
        assertTrue(Regex("\\d{7}").matches(mine.binding.textView2.text))
        assertNull(CoreMMKV.mmkv.decodeString(""))
        mine.binding.bottomLayout1.performClick()
        assertEquals(MineAgreementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        mine.binding.bottomLayout2.performClick()
        assertEquals(MineAgreementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        mine.binding.bottomLayout5.performClick()
        assertEquals(SuggestActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        mine.binding.switchButton.performClick()
        assertTrue(mine.binding.switchButton.isChecked)
        // confirm dialog, then the loading for 1.5 s
        mine.binding.bottomLayout4.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        idle(1600)
        assertFalse(loading.isShowing)
    }

    @Test
    fun feedbackWarnsWhenEmptyAndClosesWhenFilled() {
        val activity = Robolectric.buildActivity(SuggestActivity::class.java).setup().get()
        activity.binding.submitButton.performClick()
        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
        activity.binding.contentInput.setText("slow to load")
        activity.binding.submitButton.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle(4000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutRowsOpenAgreements() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        for (row in listOf(activity.binding.layoutTopUpdate, activity.binding.layoutTopWarranty, activity.binding.layoutTopExtra)) {
            row.performClick()
            assertEquals(MineAgreementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
        activity.binding.layoutTop.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreementPageLoadsItsUrl() {
        val intent = Intent(app, MineAgreementActivity::class.java).putExtra("", "http://127.0.0.1/agreement.html")
        val activity = Robolectric.buildActivity(MineAgreementActivity::class.java, intent).setup().get()
        assertEquals("http://127.0.0.1/agreement.html", shadowOf(activity.binding.webView).lastLoadedUrl)
        activity.binding.layoutTop.closeButton.performClick()
        assertTrue(activity.isFinishing)
    }

    // The asset names are hidden (blank); the run ends at the first open
    @Test
    fun marketListsRunStopsAtBlankAssetName() {
        runBlocking { MarketListLoader(app).run() }
        assertNull(VideoHolder.firstMarketList)
        val list = MarketList()
        VideoHolder.storeFirstMarketList(list)
        assertTrue(VideoHolder.firstMarketList === list)
    }

    @Test
    fun videoIsServedRemotelyThenFromCache() {
        val body = ByteArray(4096) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v.mp4") { ex -> ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
            start()
        }
        try {
            val video = SimpleVideoBean(url = "http://127.0.0.1:${server.address.port}/v.mp4")
            assertEquals(video.url, VideoCacheManager.getPlayableUrl(video))
            assertTrue(waitFor { CoreMMKV.mmkv.decodeBool(VideoCacheManager.hashKey(video.url), false) })
            val local = VideoCacheManager.getPlayableUrl(video)
            assertEquals(VideoCacheManager.cachePath(video.url), local)
            assertEquals(body.size.toLong(), File(local).length())
        } finally {
            server.stop(0)
        }
    }

    // A failed download leaves nothing marked and frees its pool slot
    @Test
    fun failedDownloadIsNotMarkedCached() {
        val video = SimpleVideoBean(url = "http://127.0.0.1:1/none.mp4")
        assertEquals(video.url, VideoCacheManager.getPlayableUrl(video))
        assertTrue(waitFor { !VideoCacheManager.cachingVideos.contains(video) })
        Thread.sleep(200)
        assertFalse(CoreMMKV.mmkv.decodeBool(VideoCacheManager.hashKey(video.url), false))
        assertEquals(video.url, VideoCacheManager.getPlayableUrl(video))
    }

    @Test
    fun fakeVideoMutesGamePlaysAndSkipsToInstall() {
        val path = File(app.cacheDir, "ad.mp4").apply { writeBytes(ByteArray(16)) }.absolutePath
        VideoHolder.currentVideo = SimpleVideoBean(url = path)
        CoreMMKV.mmkv.encode(VideoCacheManager.hashKey(path), false)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        NativeCallCocosBridge.calls.clear()
        val activity = game()
        activity.navigateFragment(FakeVideoFragment::class.java.name, { FakeVideoFragment() })
        idle()
        assertEquals("{\"on\":false}", NativeCallCocosBridge.calls.first().json)
        val video = activity.supportFragmentManager.findFragmentByTag(FakeVideoFragment::class.java.name) as FakeVideoFragment
        assertTrue(waitFor { video.binding.countdownText.text.isNotEmpty() })
        assertTrue(video.binding.videoPlayer.isPlaying())
        video.binding.skipAdButton.performClick()
        assertFalse(video.binding.skipAdButton.isClickable)
        idle(5100)
        assertTrue(activity.supportFragmentManager.fragments.any { it is FakeInstallFragment })
        assertTrue(activity.supportFragmentManager.fragments.none { it is FakeVideoFragment })
    }

    // A skip countdown still running when the game screen closes ends with it
    @Test
    fun skipCountdownEndsWithTheScreen() {
        VideoHolder.currentVideo = null
        val game = Robolectric.buildActivity(AppActivity::class.java).setup()
        game.get().navigateFragment(FakeVideoFragment::class.java.name, { FakeVideoFragment() })
        idle()
        val video = game.get().supportFragmentManager.findFragmentByTag(FakeVideoFragment::class.java.name) as FakeVideoFragment
        video.binding.skipAdButton.performClick()
        game.pause().stop().destroy()
        idle(5100)
        assertFalse(video.isAdded)
    }

    @Test
    fun fakeInstallUninstallsThenExitClearsDataAndRestarts() {
        val activity = game()
        activity.navigateFragment("install", { FakeInstallFragment() })
        idle()
        val install = activity.supportFragmentManager.findFragmentByTag("install") as FakeInstallFragment
        install.binding.unstallButton.performClick()
        assertEquals(View.VISIBLE, install.binding.progressView.visibility)
        idle(2100)
        assertEquals(View.VISIBLE, install.binding.exitGame.visibility)
        assertEquals(View.VISIBLE, install.binding.resultImage.visibility)
        CoreMMKV.mmkv.encode("kept", "value")
        install.binding.exitGame.performClick()
        assertNull(CoreMMKV.mmkv.decodeString("kept"))
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        idle(2100)
        assertFalse(install.isAdded)
    }

    // The records list comes with the tap; keeping the amounts in the store stops at its hidden (blank) key
    @Test
    fun paymentBannerOpensDeletableRecords() {
        val activity = game()
        val root = activity.rootLayout
        FakeWithdrawHelper.sendFakeWechatWithdraw(activity, root, 30, null)
        val banner = root.getChildAt(root.childCount - 1)
        assertNull(CoreMMKV.mmkv.decodeString(""))
        banner.performClick()
        idle()
        assertEquals(-1, root.indexOfChild(banner))
        val records = activity.supportFragmentManager.fragments.first { it is FakeWithdrawFragment } as FakeWithdrawFragment
        val rv = records.binding.rvRecords
        rv.layoutNow()
        assertEquals(1, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.tv_sent).text.endsWith("0.30"))
        row.performLongClick()
        records.binding.tvDelete.performClick()
        assertEquals(0, rv.adapter!!.itemCount)
    }

    // The amount is drawn within the range; the banner leaves after 1.7 s
    @Test
    fun bannerAmountWithinRangeAndBannerLeaves() {
        val activity = game()
        val root = activity.rootLayout
        val before = root.childCount
        FakeWithdrawHelper.sendFakeWechatWithdraw(activity, root, 5, intArrayOf(100, 200))
        assertEquals(before + 1, root.childCount)
        root.getChildAt(before).performClick()
        idle()
        val records = activity.supportFragmentManager.fragments.first { it is FakeWithdrawFragment } as FakeWithdrawFragment
        records.binding.rvRecords.layoutNow()
        val sent = records.binding.rvRecords.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_sent).text
        val cents = (sent.toString().toDouble() * 100).toInt()
        assertTrue(cents in 100 until 200)
        val count = root.childCount
        FakeWithdrawHelper.sendFakeWechatWithdraw(activity, root, 5, intArrayOf(100, 200))
        assertEquals(count + 1, root.childCount)
        idle(1800)
        assertEquals(count, root.childCount)
    }

    @Test
    fun withdrawRecordsShowOneRowPerAmount() {
        val activity = game()
        val args = Bundle().apply { putString(com.valmerio.nxdxz.business.withdraw.FakeWithdrawFragment.ARG_IDS, "10,20,30") }
        activity.navigateFragment("records", FakeWechatWithdrawFragmentProvider, args)
        idle()
        val records = activity.supportFragmentManager.findFragmentByTag("records") as com.valmerio.nxdxz.business.withdraw.FakeWithdrawFragment
        assertEquals(listOf(10, 20, 30), records.ids)
        records.binding.btnWithdraw.performClick()
        idle()
        assertFalse(records.isAdded)
    }

    // An empty ARG_IDS gives no row
    @Test
    fun emptyIdsGiveNoRow() {
        val activity = game()
        activity.navigateFragment("records", FakeWechatWithdrawFragmentProvider, Bundle())
        idle()
        val records = activity.supportFragmentManager.findFragmentByTag("records") as com.valmerio.nxdxz.business.withdraw.FakeWithdrawFragment
        assertTrue(records.ids.isEmpty())
    }

    @Test
    fun dramaScreenShowsDramaFragment() {
        drama.sdk.DramaSdkManager.initialize(app) {}
        val activity = Robolectric.buildActivity(DramaActivity::class.java).setup().get()
        val group = activity.supportFragmentManager.findFragmentById(R.id.drama_fragment)
        assertTrue(group is DramaGroupFragment)
        assertTrue(group!!.childFragmentManager.fragments.isNotEmpty())
    }

    // An empty pattern covers nothing
    @Test
    fun replaceMatchesCoversEachMatch() {
        val text = "a[img]b".replaceMatches("\\[img]") { android.text.style.UnderlineSpan() } as android.text.Spanned
        assertEquals(1, text.getSpans(0, text.length, Any::class.java).size)
        val blank = "abc".replaceMatches("") { android.text.style.UnderlineSpan() } as android.text.Spanned
        assertEquals(0, blank.getSpans(0, blank.length, Any::class.java).size)
    }
}
