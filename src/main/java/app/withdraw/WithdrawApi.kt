package app.withdraw

import WF7LmxdBQ.zew9WhYlLS
import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.WithdrawData
import com.valmerio.nxdxz.entity.WithdrawRecord
import fMgRT1o.CbJdswOKZM_2
import fMgRT1o.qdiIO_2
import fMgRT1o.wzZUmc_2
import fMgRT1o.xyS9cJJ_2

interface WithdrawApi {

    @qdiIO_2("cooperation/cash/page")
    fun getWithdrawData(): zew9WhYlLS<BaseEntity<WithdrawData>>

    @xyS9cJJ_2("cooperation/cash")
    fun createWithdraw(
        @CbJdswOKZM_2("sign") sign: String,
        @wzZUmc_2("productId") productId: Int
    ): zew9WhYlLS<BaseEntity<Any>>

    @qdiIO_2("cooperation/cash/record")
    fun getRecords(): zew9WhYlLS<BaseEntity<List<WithdrawRecord>>>

    companion object WithdrawApiHolder {

    }
}
