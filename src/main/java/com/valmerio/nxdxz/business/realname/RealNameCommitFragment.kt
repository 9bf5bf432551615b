/*
 * Collects a name and an ID number, checks them locally and submits them as JSON through
 * AddIdentificationUseCase, then either reports back through the callback or locks the retry
 * button behind a countdown. onInit loads a comma-separated forbidden-word list from assets on an
 * IO coroutine, and the name field's watcher filters edits against it, so text typed before
 * loading ends passes unchecked. The tvTest view's clickability is shared state: it is disabled on
 * submit and restored on request failure or when CodeCountDownTimer finishes. onDestroyView
 * releases the word list and the timer.
 */
package com.valmerio.nxdxz.business.realname

import analytics.events.AnalyticsTracker
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dreamlin.base.call.DCall
import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.base.ui.VMFragment
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.utils.Toast
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.common.repository.CommonRepository
import com.valmerio.nxdxz.config.ProConfigs
import com.valmerio.nxdxz.databinding.RealNameVerifiedBinding
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.realname.RealNameHelper
import decoder.StringDecoder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import usecase.AddIdentificationUseCase
import util.formatCountdown
import app.ui.IdCardValidator

class RealNameCommitFragment @JvmOverloads constructor(private val callback: DCall<Int>? = null) :
    VMFragment<RealNameVerifiedBinding, RealNameViewModel>() {

    /**
     * Created on first use and bound to the shared repository instance.
     */
    private val idCardCase by lazy { AddIdentificationUseCase(CommonRepository.Share.repository) }

    /**禁忌词列表*/
    private var forbiddenWords: List<String>? = null
    /**
     * Filled from the second asset with one entry per line, carriage returns removed.
     */
    private var nameList: List<String>? = null
    /**
     * Holds at most one running timer, since startCountDown cancels any previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.real_name_verified
    override fun getViewModelClass() = RealNameViewModel::class.java
    override fun onObserve() {}

    override fun onInit() {
        context?.let { context ->
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val before = System.currentTimeMillis()
                    var inputStream = context.assets.open(StringDecoder.decode("", ""))
                    val result = inputStream.readBytes()
                    inputStream.close()
                    inputStream = context.assets.open(StringDecoder.decode("", ""))
                    nameList = inputStream.readBytes().decodeToString().replace("\r", "").split("\n")
                    inputStream.close()
                    forbiddenWords =
                        result.decodeToString().split(',').sortedWith { s1, s2 -> s1.length.compareTo(s2.length) }
                    System.out.println(StringDecoder.decode("", "") + (System.currentTimeMillis() - before))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        binding.tvTest.setOnClickListener(this)
        binding.realNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field below re-enters this callback with empty text, which takeIf
                // stops, so no loop occurs.
                s?.takeIf { s.isNotEmpty() }?.run {
                    if (containsForbiddenWord(this)) {
                        Toast.show(StringDecoder.decode("", ""))
                        binding.realNameEdit.setText("")
                    }
                }
            }
        })
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.realNameNext -> {
                val name = binding.realNameEdit.text.trim().toString()
                val idCard = binding.etIdNumber.text.trim().toString()
                if (name.isEmpty()) {
                    Toast.show(StringDecoder.decode("", ""))
                    return
                }
                // Both checks return before any network work, leaving the button clickable.
                if (!IdCardValidator.isValidIdCard(idCard)) {
                    Toast.show(StringDecoder.decode("", ""))
                    return
                }
                // Blocks repeat taps while the request is in flight; only the failure branch or
                // the countdown's onFinish turns it back on.
                binding.tvTest.isClickable = false
                val noBindActivity = requireActivity() as? NoBindActivity ?: return
                // A true result ends the click here, before any request is built.
                if (RealNameHelper.adultCheck(idCard, noBindActivity)) return

                val map = HashMap<String, Any?>()
                map[StringDecoder.decode("", "")] = name
                map[StringDecoder.decode("", "")] = idCard
                map[StringDecoder.decode("", "")] = GlobalInstance.tokenValue
                map[StringDecoder.decode("", "")] = ProConfigs.maxVersion
                // The four-entry map is serialized by Gson into the request body.
                val requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")), GsonHelper.toJson(map))
                idCardCase(requestBody, lifecycleScope) {
                    it.fold({
                        handleFailure(it)
                        binding.tvTest.isClickable = true
                        it
                    }, { rsp ->
                        (rsp.message)?.let {
                            Toast.show(it)
                        }
                        AnalyticsTracker.instance.trackStrings(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        // The activity is looked up again because the fragment may have been
                        // detached while the request ran.
                        val activity = activity as? NoBindActivity ?: return@fold rsp
                        if (RealNameHelper.adultCheck(idCard, activity)) return@fold rsp
                        if (rsp.success == true) {
                            lifecycleScope.launch {
                                // Runs on lifecycleScope, so the callback with 0 and goBack are
                                // dropped if the fragment's lifecycle ends within these two
                                // seconds.
                                delay(2000)
                                callback?.back(0)
                                goBack()
                            }
                        } else {
                            (binding.tvTest).startCountDown()
                        }
                        rsp
                    })
                }
            }
        }
    }


    /**
     * Counts down 20 seconds in 1-second ticks, so about twenty onTick calls rewrite the label
     * before onFinish.
     */
    class CodeCountDownTimer(private val view: TextView?) :
        CountDownTimer(20000L, 1000) {

        override fun onFinish() {
            view?.apply {
                text = StringDecoder.decode("", "")
                // Made selected and clickable again, so the user can resubmit once the countdown
                // ends.
                isSelected = true
                isClickable = true
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // The remaining milliseconds are formatted and a fixed suffix is appended on every
            // tick.
            val expired = millisUntilFinished.formatCountdown()
            view?.text = expired + StringDecoder.decode("", "")
        }
    }

    /**
     * Restarts the countdown shown on this view.
     */
    private fun TextView.startCountDown() {
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
        countDownTimer = CodeCountDownTimer(this)
        countDownTimer?.start()
    }

    override fun onDestroyView() {
        // With the list null, containsForbiddenWord returns false for any text.
        forbiddenWords = null
        // Cancelling stops further ticks from writing into a view that is being destroyed.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed and replaced by the minor-tips screen instead of popping this
        // fragment.
        replaceFragment(RealNameMinorTips::class.java.name) { RealNameMinorTips() }
        return true
    }

    private fun containsForbiddenWord(text: CharSequence): Boolean {
        forbiddenWords?.forEach {
            // Empty entries, such as one produced by a trailing comma, are skipped because every
            // text contains the empty string; the loop returns on the first match.
            if (it != "" && text.contains(it)) {
                return true
            }
        }
        return false
    }
}
