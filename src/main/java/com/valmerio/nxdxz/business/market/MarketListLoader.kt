package com.valmerio.nxdxz.business.market

import android.content.Context
import android.content.res.AssetManager

import com.dreamlin.data_core.helper.GsonHelper
import com.valmerio.nxdxz.entity.MarketList
import decoder.StringDecoder
import EvraTor.VideoHolder
import app.ui.ParamValidator

import java.io.IOException
import java.io.InputStream

//从 assets 中读取各个市场列表
class MarketListLoader(private val context: Context) {

    suspend fun run() {
        val starttime = System.currentTimeMillis()
        ParamValidator.validateArg(StringDecoder.decode("", "") + starttime)
        val assetManager: AssetManager = context.applicationContext.assets
        var firstStream: InputStream? = null
        var secondStream: InputStream? = null
        var thirdStream: InputStream? = null
        var fourthStream: InputStream? = null
        try {
            firstStream = assetManager.open(StringDecoder.decode("", ""))
            val firstBean = parse(firstStream)
            VideoHolder.storeFirstMarketList(firstBean)
            secondStream = assetManager.open(StringDecoder.decode("", ""))
            val secondBean = parse(secondStream)
            VideoHolder.storeSecondMarketList(secondBean)
            thirdStream = assetManager.open(StringDecoder.decode("", ""))
            val thirdBean = parse(thirdStream)
            VideoHolder.storeThirdMarketList(thirdBean)
            fourthStream = assetManager.open(StringDecoder.decode("", ""))
            val fourthBean = parse(fourthStream)
            VideoHolder.storeFourthMarketList(fourthBean)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                firstStream?.close()
                secondStream?.close()
                thirdStream?.close()
                fourthStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val endTime = System.currentTimeMillis()
            ParamValidator.validateArg(StringDecoder.decode("", "") + endTime)
            ParamValidator.validateArg(StringDecoder.decode("", "") + (endTime - starttime))
        }
    }

    private fun parse(inputStream: InputStream): MarketList {
        val text = String(inputStream.readBytes(), Charsets.UTF_8)
        return GsonHelper.toEntity(text, MarketList::class.java)!!
    }

}
