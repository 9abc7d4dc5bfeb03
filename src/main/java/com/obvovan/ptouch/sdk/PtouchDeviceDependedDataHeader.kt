package com.obvovan.ptouch.sdk

import java.util.Date

/**
 * A data class representing the header of PTouch device-dependent data.
 *
 * This class encapsulates the metadata of a data file used by a PTouch device.
 * It includes information such as the file type, version, name, modification date,
 * data size, and destination code.
 */
data class PtouchDeviceDependedDataHeader(
    /**
     * The type of the data, represented as a [DataKind] enum.
     */
    val dataKind: DataKind,

    /**
     * The version of the data, represented as a string.
     */
    val version: String,

    /**
     * The name of the data file.
     */
    val name: String,

    /**
     * The modification date of the data file.
     */
    val modifiedDate: Date,

    /**
     * The size of the data file in bytes.
     */
    val dataSize: Int,

    /**
     * The destination code of the data file.
     */
    val destinationCode: String

) {
    /**
     * Private no-argument form. The kind defaults to Other and the date to the moment of
     * construction, not the epoch.
     */
    private constructor(

    ) : this(
        dataKind = DataKind.Other,
        version = "",
        name = "",
        modifiedDate = Date(),
        dataSize = 0,
        destinationCode = ""
    ) {

    }
    /**
     * An enumeration representing the different types of data that can be used by a PTouch device.
     */
    enum class DataKind(private val id: Int) {
        /**
         * Template data, used for printing labels or documents.
         */
        Template(0),

        /**
         * Database data, used for storing and retrieving information.
         */
        Database(1),

        /**
         * Media data, used for printing on specific types of media.
         */
        Media(2),

        /**
         * Font data, used for printing text in specific fonts.
         */
        Font(3),

        /**
         * Main firmware data, used for updating the main firmware of the PTouch device.
         */
        MainFirm(4),

        /**
         * Boot firmware data, used for updating the boot firmware of the PTouch device.
         */
        BootFirm(5),

        /**
         * Bluetooth firmware data, used for updating the Bluetooth firmware of the PTouch device.
         */
        BluetoothFirm(6),

        /**
         * Any firmware data, used for updating any of the firmware types of the PTouch device.
         */
        AnyFirm(7),

        /**
         * User data, used for storing user-defined data.
         */
        UserData(8),

        /**
         * Other data, used for any other type of data not covered by the above options.
         */
        Other(9);

        /**
         * Gets the ID of the data kind.
         *
         * @return The ID of the data kind.
         */
        fun getId(): Int {
            return id
        }

        /**
         * valueFromID compares the declared id, not the ordinal, so reordering the constants keeps
         * lookups correct. An unknown id such as 42 comes back as Other, the same as id 9, so the
         * two cannot be told apart afterwards.
         */
        companion object {
            /**
             * Convert from id to corresponding enum.
             * @param id  int: id corresponding to enum
             * @return DataKind or Other(9) if no corresponding enum
             */
            @JvmStatic
            fun valueFromID(id: Int): DataKind {
                // Use a loop to iterate over the enum values and check the id.
                for (kind in values()) {
                    if (kind.getId() == id) {
                        return kind
                    }
                }
                // If no matching id is found, return "Other".
                return Other
            }
        }
    }

}
