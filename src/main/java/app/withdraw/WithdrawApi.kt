/*
 * Declares the Retrofit endpoints for withdrawals: the withdrawal page data, posting a withdrawal
 * for one product with a sign header, and the list of past records. Each returns a Call that
 * callers must execute or enqueue.
 */
package app.withdraw

import retrofit2.Call
import com.dreamlin.data_core.model.BaseEntity
import com.valmerio.nxdxz.entity.WithdrawData
import com.valmerio.nxdxz.entity.WithdrawRecord
import retrofit2.http.Header
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.POST

interface WithdrawApi {

    @GET("cooperation/cash/page")
    fun withdrawRule(): Call<BaseEntity<WithdrawData>>

    @POST("cooperation/cash")
    fun createWithdraw(
        @Header("sign") sign: String,
        @Query("productId") productId: Int
    ): Call<BaseEntity<Any>>

    @GET("cooperation/cash/record")
    fun withdrawList(): Call<BaseEntity<List<WithdrawRecord>>>

    companion object WithdrawApiHolder {

    }
}
