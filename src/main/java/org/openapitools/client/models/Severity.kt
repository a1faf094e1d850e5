package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * 
 *
 * Values: _0,_1,_2,_3
 */
@Suppress("ENUM_ENTRY_NAME_CASE")
enum class Severity(val value: kotlin.Int) {
    /**
     * Gson writes and reads these entries as "0" to "3", not as the entry names.
     */
    @SerializedName(value = "0") _0(0),
    @SerializedName(value = "1") _1(1),
    @SerializedName(value = "2") _2(2),
    @SerializedName(value = "3") _3(3);

    /**
     * Override [toString()] to return the value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value.toString()

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is Severity) "$data" else null

        /**
         * Returns a valid [Severity] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): Severity? = data?.let {
            // Matching uses the value text because toString returns the Int: decode(2) and
            // decode("2") both give _2, but decode("_2") gives null.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
