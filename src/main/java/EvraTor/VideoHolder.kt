package EvraTor

import com.valmerio.nxdxz.entity.MarketList
import com.valmerio.nxdxz.entity.SimpleVideoBean

object VideoHolder {
    var currentVideo:SimpleVideoBean?=null
    fun refreshMarketList(list:MarketList){

    }
    fun replaceMarketList(list:MarketList){

    }
    fun appendMarketList(list:MarketList){

    }
    fun removeMarketList(list:MarketList){

    }
}
