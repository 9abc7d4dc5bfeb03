package com.obvovan.ptouch.sdk

import java.util.Date

/**
 * A data class representing a Ptouch template.
 *
 * This class holds information about a template such as its key, file size, checksum, modified date, file name, and raw modified date.
 */
data class PtouchTemplateInfo(
    /**
     * The key of the template.
     */
    val key: Int,

    /**
     * The file size of the template.
     */
    val fileSize: Int,

    /**
     * The checksum of the template.
     */
    val checkSum: Int,

    /**
     * The modified date of the template.
     */
    val modifiedDate: Date,

    /**
     * The file name of the template.
     */
    val fileName: String,

    /**
     * The raw modified date of the template.
     */
    val rawModifiedDate: Long

    ) {
    /**
     * Private no-argument form. modifiedDate is set to the construction time while rawModifiedDate
     * stays 0, so the two need not describe the same moment.
     */
    private constructor(

    ) : this(
        key = 0,
        fileSize = 0,
        checkSum = 0,
        modifiedDate = Date(),
        fileName = "",
        rawModifiedDate = 0,

    ) {

    }
}
