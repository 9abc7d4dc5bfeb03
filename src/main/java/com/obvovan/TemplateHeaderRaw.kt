/*
 * Holds one template's header values, keeping the modification time both as a Date and as a raw
 * Long; both constructors are private, so no shown code creates instances.
 */
package com.obvovan

import java.util.Date

data class TemplateHeaderRaw private constructor(
    val file_header_mark: Int,
    val file_header_size: Int,
    val series_code: Int,
    val model_code: Int,
    val template_key: Int,
    val checksum: Int,
    val data_size: Int,
    val modified_date_epochmill: Date,
    val modified_date_filetime: Long,
    val file_name: String
) {
    /**
     * Sets every number to 0, the Date to the Unix epoch, and the file name to empty.
     */
    private constructor(
    ) : this(
        file_header_mark = 0,
        file_header_size = 0,
        series_code = 0,
        model_code = 0,
        template_key = 0,
        checksum = 0,
        data_size = 0,
        modified_date_epochmill = Date(0L),
        modified_date_filetime = 0,
        file_name = ""
    ) {

    }
}
