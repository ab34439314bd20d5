package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

/** Main body containing the details and label. */
data class DataResponse(
    @SerializedName("details")
    val details: DetailsResponse,

    @SerializedName("label")
    val label: LabelResponse?,
)
