package EvraTor

import com.valmerio.nxdxz.entity.MarketList
import com.valmerio.nxdxz.entity.SimpleVideoBean

object VideoHolder {
    var currentVideo:SimpleVideoBean?=null
    var firstMarketList: MarketList? = null
    var secondMarketList: MarketList? = null
    var thirdMarketList: MarketList? = null
    var fourthMarketList: MarketList? = null
    fun refreshMarketList(list:MarketList){
        secondMarketList = list
    }
    fun replaceMarketList(list:MarketList){
        thirdMarketList = list
    }
    fun appendMarketList(list:MarketList){
        firstMarketList = list
    }
    fun removeMarketList(list:MarketList){
        fourthMarketList = list
    }
}
