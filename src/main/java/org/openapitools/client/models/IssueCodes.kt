package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * 
 *
 * Values: _0,_1,_2,_3,_4,_5,_6,_7,_8
 */
@Suppress("ENUM_ENTRY_NAME_CASE")
enum class IssueCodes(val value: kotlin.Int) {
    /**
     * Gson writes and reads these entries as "0" to "8", not as the entry names.
     */
    @SerializedName(value = "0") _0(0),
    @SerializedName(value = "1") _1(1),
    @SerializedName(value = "2") _2(2),
    @SerializedName(value = "3") _3(3),
    @SerializedName(value = "4") _4(4),
    @SerializedName(value = "5") _5(5),
    @SerializedName(value = "6") _6(6),
    @SerializedName(value = "7") _7(7),
    @SerializedName(value = "8") _8(8);

    /**
     * Override [toString()] to return the value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value.toString()

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is IssueCodes) "$data" else null

        /**
         * Returns a valid [IssueCodes] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): IssueCodes? = data?.let {
            // Matching uses the value text because toString returns the Int: decode(2) and
            // decode("2") both give _2, but decode("_2") gives null.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
