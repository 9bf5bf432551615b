package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

/**
 * 任务列表的数据类
 */
data class TaskEntity(
    var taskList: List<Task>? = null,
    var gold: Int? = 0,
    var redBag: Int? = 0,
    var canCash: CanCash? = null,
) : BaseBean()
