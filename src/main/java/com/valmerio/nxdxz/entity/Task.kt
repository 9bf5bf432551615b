/*
 * Task is a task-list bean whose target and count are filled in only by parseExtra, which reads
 * them from the extra JSON string, so call it after extra is set.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder
import com.dreamlin.data_core.model.BaseBean
import org.json.JSONException
import org.json.JSONObject

data class Task(
    var desc: String? = "",
    var extra: String? = "",
    var rewardMax: Int = 0,
    var rewardMin: Int = 0,
    var state: Int = 0,
    var taskId: Int = 0,
    var taskTimes: Int? = 0,
    var title: String? = "",
    var type: String = "",
    var target: Int = 0,
    var count: Int = 0
) : BaseBean() {


    // 从 extra 的 JSON 中读取 target 和 count
    fun parseExtra(){
        extra?.let {
            try {
                val jsonObject = JSONObject(it)
                // optInt gives 0 for a missing key, so any earlier value is overwritten.
                target = jsonObject.optInt(StringDecoder.decode("", ""))
                count = jsonObject.optInt(StringDecoder.decode("", ""))
            }catch (e: JSONException){
                e.printStackTrace()
            }
        }
    }
}
