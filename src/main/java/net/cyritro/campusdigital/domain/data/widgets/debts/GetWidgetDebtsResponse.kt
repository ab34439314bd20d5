package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

/** Debts endpoint model response. */
data class GetWidgetDebtsResponse(
    @SerializedName("data")
    val data: DataResponse,

    @SerializedName("result")
    val result: ResultResponse,
)
