/*
 * Describes one replacement for a template object, found either by name or by index, with the text
 * to put in and the encoding for that text. The two public constructors set the lookup type, and
 * the private one only gives defaults for unparceling. charsetForEncode maps each Encode to a Java
 * charset, and the ForDebug getters expose the internal fields read-only. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.obvovan.sdk.lmprinter

import android.os.Parcel
import android.os.Parcelable
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

public class TemplateObjectReplacer private constructor() : Parcelable {

    /**
     * Each id is what travels in a parcel, so ids must stay unique for createFromParcel to find
     * the entry.
     */
    public enum class Encode(public val id: Int) {
        UTF_8(0),
        SHIFT_JIS(1),
        GB_18030_2000(2);
    }

    public enum class Type {
        Name,
        Index,
    }

    /**
     * A public constructor sets only the field that matches type, and the other one keeps its
     * default.
     */
    internal var type: Type = Type.Name
    internal var index: Int = 0
    internal var name: String = ""
    internal var value: String = ""
    internal var encode: Encode = Encode.UTF_8

    public constructor(name: String, value: String, encode: Encode) : this() {
        this.type = Type.Name
        this.name = name
        this.value = value
        this.encode = encode
    }
    public constructor(index: Int, value: String, encode: Encode) : this() {
        this.type = Type.Index
        this.index = index
        this.value = value
        this.encode = encode
    }

    public val nameForDebug: String
        get() = this.name
    public val indexForDebug: Int
        get() = this.index
    public val typeForDebug: Type
        get() = this.type
    public val encodeForDebug: Encode
        get() = this.encode
    public val valueForDebug: String
        get() = this.value
    public val charsetForEncodeForDebug: Charset
        get() = this.charsetForEncode()

    internal fun charsetForEncode(): Charset {
        return when (this.encode) {
            Encode.UTF_8 -> StandardCharsets.UTF_8
            // Charset.forName throws if the runtime lacks the named charset.
            Encode.SHIFT_JIS -> Charset.forName("SJIS")
            Encode.GB_18030_2000 -> Charset.forName("GB18030")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // A marker, then the replacer's fields; the encode goes as its fixed id.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        out.writeString(type.name)
        out.writeInt(index)
        out.writeString(name)
        out.writeString(value)
        out.writeInt(encode.id)
    }

    public class Creator : Parcelable.Creator<TemplateObjectReplacer> {
        override fun createFromParcel(parcel: Parcel): TemplateObjectReplacer {
            // Reads the marker, then the fields in the order writeToParcel wrote them.
            parcel.readInt()
            val replacer = TemplateObjectReplacer()
            // valueOf throws IllegalArgumentException on an unknown name, and !! throws on a null
            // string.
            replacer.type = Type.valueOf(parcel.readString()!!)
            replacer.index = parcel.readInt()
            replacer.name = parcel.readString()!!
            replacer.value = parcel.readString()!!
            val encodeId = parcel.readInt()
            // first throws NoSuchElementException if no Encode has the id that was read.
            replacer.encode = Encode.values().first { it.id == encodeId }
            return replacer
        }

        override fun newArray(size: Int): Array<TemplateObjectReplacer?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TemplateObjectReplacer> = Creator()
    }
}
