package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * Values: _0,_1,_2,_3
 */

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
enum class EncoderOutputCodec(val value: kotlin.Int) {

    /**
     * Gson reads and writes these digit strings rather than the constant names.
     */
    @SerializedName("0")
    _0(0),

    @SerializedName("1")
    _1(1),

    @SerializedName("2")
    _2(2),

    @SerializedName("3")
    _3(3);

    /**
     * Returns the numeric value instead of the enum constant name.
     */
    override fun toString(): kotlin.String = value.toString()

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is EncoderOutputCodec) "$data" else null

        /**
         * Returns a valid [EncoderOutputCodec] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): EncoderOutputCodec? = data?.let {
          // Matches the input itself or its lowercased string form, so both 2 and "2" decode to
          // _2; unknown input or null gives null.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
