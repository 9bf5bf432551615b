/*
 * Process-wide singleton holding the current video and four market lists. Each store method
 * overwrites its own slot, and every field stays null until it is set, so readers must handle
 * null.
 */
package EvraTor

import com.valmerio.nxdxz.entity.MarketList
import com.valmerio.nxdxz.entity.SimpleVideoBean

object VideoHolder {
    var currentVideo:SimpleVideoBean?=null
    var firstMarketList: MarketList? = null
    var secondMarketList: MarketList? = null
    var thirdMarketList: MarketList? = null
    var fourthMarketList: MarketList? = null
    fun storeSecondMarketList(list:MarketList){
        secondMarketList = list
    }
    fun storeThirdMarketList(list:MarketList){
        thirdMarketList = list
    }
    fun storeFirstMarketList(list:MarketList){
        firstMarketList = list
    }
    fun storeFourthMarketList(list:MarketList){
        fourthMarketList = list
    }
}
