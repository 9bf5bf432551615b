/*
 * Picks which real-name verification screen to show, either from a server query or from the
 * birthdate inside an identity number. queryNeedRealName sends header values through the lazily
 * built use case and routes the reply to one of three tip fragments. adultCheck extracts a
 * birthdate, judges it with isBirthdateAdult, stores the result in App.offlineMode and may open a
 * tip.
 */
package com.valmerio.nxdxz.helper.realname

import decoder.StringDecoder
import androidx.lifecycle.lifecycleScope
import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.business.realname.RealNameFinishTips
import com.valmerio.nxdxz.business.realname.RealNameMinorTips
import com.valmerio.nxdxz.business.realname.RealNameTips
import com.valmerio.nxdxz.common.repository.CommonRepository
import tracker.AdEventTracker
import domain.usecase.ShowRealNameUseCase
import java.util.Calendar

object RealNameHelper {

    /**
     * Built on first access from the shared repository, and reused by every later query.
     */
    val queryCase: ShowRealNameUseCase by lazy {
        ShowRealNameUseCase(CommonRepository.Share.repository)
    }

    /**
     * 实名认证
     */
    fun queryNeedRealName(activity: NoBindActivity) {
        // One decoded constant plus six values copied from Common.headers; a missing header puts
        // null in the map.
        val params = HashMap<String, String?>()
        params[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        params[StringDecoder.decode("", "")] = Common.headers[StringDecoder.decode("", "")]
        params[StringDecoder.decode("", "") ] = Common.headers[StringDecoder.decode("", "")]
        params[StringDecoder.decode("", "")] = Common.headers[StringDecoder.decode("", "")]
        params[StringDecoder.decode("", "")] = Common.headers[StringDecoder.decode("", "")]
        params[StringDecoder.decode("", "")] = Common.headers[StringDecoder.decode("", "")]
        params[StringDecoder.decode("", "")] = Common.headers[StringDecoder.decode("", "")]

        // Runs in the activity's lifecycle scope; a failure goes to the activity's handler, and a
        // success opens at most one fragment.
        queryCase(params, activity.lifecycleScope) { either ->
            either.fold({
                activity.handleFailure(it)
            }, {
                AdEventTracker.track()
                if (it.isShow) {
                    openRealname(activity)
                } else {
                    // Only an explicit false matches; a null adultSymbol falls through to the
                    // channel check.
                    if (it.adultSymbol == false) {
                        activity.navigateFragment(RealNameTips::class.java.name, {
                            RealNameTips(0, StringDecoder.decode("", ""))
                        })
                    } else if (it.isChannelMatch && !CoreMMKV.mmkv.decodeBool(StringDecoder.decode("", ""), false)) {
                        activity.navigateFragment(RealNameFinishTips::class.java.name, { RealNameFinishTips() })
                        // Persisting this flag after navigating keeps the finish tip to a single
                        // showing.
                        CoreMMKV.mmkv.encode(StringDecoder.decode("", ""), true)
                    }
                }
            })
        }
    }

    fun openRealname(activity: NoBindActivity) {
        activity.navigateFragment(RealNameMinorTips::class.java.name, { RealNameMinorTips() })
    }

    fun adultCheck(idCard: String, activity: NoBindActivity): Boolean {
        // A 15-character number gives a decoded prefix plus the characters at indexes 6 to 11, and
        // an 18-character one gives the eight characters at indexes 6 to 13.
        val birthdate = when (idCard.length) {
            15 -> {
                StringDecoder.decode("", "") + idCard.substring(
                    6,
                    12
                )
            }
            18 -> {
                idCard.substring(6, 14)
            }
            else -> {
                StringDecoder.decode("", "")
            }
        }

        App.offlineMode = isBirthdateAdult(birthdate)
        // Outside hour 20 of the local clock a non-adult always gets the tip. During hour 20 the
        // tip opens only while RealNameTips.tipsShown is false. True means a tip was opened.
        if (!App.offlineMode) {
            //校验是否成年
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) != 20) {
                activity.navigateFragment(RealNameTips::class.java.name, {
                    RealNameTips(0, StringDecoder.decode("", ""))
                })
                return true
            } else if (!RealNameTips.tipsShown) {
                activity.navigateFragment(RealNameTips::class.java.name, {
                    RealNameTips(0, StringDecoder.decode("", ""))
                })
                return true
            }
        }
        return false
    }

    fun isBirthdateAdult(birthdate: String): Boolean {
        // A string that is not exactly eight characters long, or that fails to parse, counts as
        // not adult.
        return if (birthdate.length == 8) {
            try {
                val year = Integer.parseInt(birthdate.substring(0, 4))
                val month = Integer.parseInt(birthdate.substring(4, 6))
                val day = Integer.parseInt(birthdate.substring(6))

                val birth = Calendar.getInstance()
                // Calendar months are zero-based
                birth.set(year, month - 1, day)

                val adult = Calendar.getInstance()
                adult.add(Calendar.YEAR, -18)

                // The cutoff is now minus 18 years. For a birth year 17 years back the cutoff
                // falls before the birth, so the result is false.
                !adult.before(birth)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else false
    }
}
