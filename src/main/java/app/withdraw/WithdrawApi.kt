package app.withdraw

import retrofit2.Call as zew9WhYlLS
import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.WithdrawData
import com.valmerio.nxdxz.entity.WithdrawRecord
import retrofit2.http.Header as CbJdswOKZM_2
import retrofit2.http.GET as qdiIO_2
import retrofit2.http.Query as wzZUmc_2
import retrofit2.http.POST as xyS9cJJ_2

interface WithdrawApi {

    @qdiIO_2("cooperation/cash/page")
    fun withdrawRule(): zew9WhYlLS<BaseEntity<WithdrawData>>

    @xyS9cJJ_2("cooperation/cash")
    fun createWithdraw(
        @CbJdswOKZM_2("sign") sign: String,
        @wzZUmc_2("productId") productId: Int
    ): zew9WhYlLS<BaseEntity<Any>>

    @qdiIO_2("cooperation/cash/record")
    fun withdrawList(): zew9WhYlLS<BaseEntity<List<WithdrawRecord>>>

    companion object WithdrawApiHolder {

    }
}
