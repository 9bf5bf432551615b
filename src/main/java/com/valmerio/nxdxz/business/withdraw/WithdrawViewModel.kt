/*
 * Loads withdrawal data and records and sends withdraw requests through three use cases that share
 * one lazily built network repository, posting results to LiveData for observers. listData stores
 * the data and formats its amount into message; a successful withdraw calls listData again so both
 * refresh, then shows a message; listRecords publishes the list and its size. Every failure goes
 * to handleFailure.
 */
package com.valmerio.nxdxz.business.withdraw

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.withdraw.WithdrawDataUseCase
import app.withdraw.WithdrawRecordsUseCase
import app.withdraw.WithdrawRequestUseCase
import com.dreamlin.base.vm.BaseViewModel
import com.dreamlin.data_core.functional.Either
import com.valmerio.nxdxz.entity.WithdrawData
import com.valmerio.nxdxz.entity.WithdrawRecord
import decoder.StringDecoder
import java.math.RoundingMode
import java.text.DecimalFormat

class WithdrawViewModel : BaseViewModel(){
    val message = MutableLiveData<String>().apply { value = StringDecoder.decode("", "") }
    val withdrawData = MutableLiveData<WithdrawData>()
    val records = MutableLiveData<List<WithdrawRecord>>()
    val recordCount = MutableLiveData<Int>()

    /**
     * Built on first use by whichever use case is touched first, then shared by all three.
     */
    private val repository by lazy { WithdrawRepository.Network() }
    private val dataCase by lazy { WithdrawDataUseCase(repository) }
    private val withdrawCase by lazy { WithdrawRequestUseCase(repository) }
    private val withdrawRecordCase by lazy { WithdrawRecordsUseCase(repository) }
    /**
     * HALF_DOWN rounds an exact tie toward zero and other values to the nearest digit the pattern
     * keeps.
     */
    val amountFormat = DecimalFormat(StringDecoder.decode("", "")).apply {
        roundingMode = RoundingMode.HALF_DOWN
    }

    fun listData() {
        dataCase(Unit, viewModelScope) {
            it.fold(::handleFailure) {
                withdrawData.value = it
                // The raw amount is divided by 10000 for display.
                it.amount?.let { amount ->
                    message.value = amountFormat.format(amount.toInt() / 10000f)
                }
            }
        }
    }

    fun withdraw(productId: Int) {
        withdrawCase(productId, viewModelScope, WithdrawCallback(this))
    }

    fun listRecords() {
        withdrawRecordCase(Unit, viewModelScope, ListRecordCallback(this))
    }

    private class ListRecordCallback(private val viewModel: WithdrawViewModel) : (Either<Exception, List<WithdrawRecord>>) -> Unit {
        override fun invoke(either: Either<Exception, List<WithdrawRecord>>) {
            either.fold(viewModel::handleFailure) {
                viewModel.records.value = it
                // An empty list sets the count to 0 rather than leaving it unset.
                viewModel.recordCount.value = it.size
            }
        }
    }

    private class WithdrawCallback(private val viewModel: WithdrawViewModel) : (Either<Exception, Any>) -> Unit {
        override fun invoke(either: Either<Exception, Any>) {
            either.fold(viewModel::handleFailure) {
                // Reloading refreshes withdrawData and message with the amount after the
                // withdrawal.
                viewModel.listData()
                viewModel.showMessage(StringDecoder.decode("", ""))
            }
        }
    }
}
