/*
 * Describes one game level and makes it Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and ParcelCreator reads them back in that same sequence. The CREATOR field links the
 * two for Android.
 */
package com.aldatra.math.riddles.ui.common.levels

import android.os.Parcel
import android.os.Parcelable
import com.aldatra.math.riddles.ui.common.question.model.Question

data class GameLevel(
    val levelNumber: Int,
    val question: Question,
    val levelIndex: Int,
    val hintLevelResName: String,
    val hintLevelImageResName: String,
    val trackingLevelName: String
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<GameLevel> {
        /**
         * Must match the write order exactly: swapping reads would silently exchange the two Ints
         * or the three Strings. The !! assertions throw if a null comes back.
         */
        override fun createFromParcel(parcel: Parcel): GameLevel {
            return GameLevel(
                levelNumber = parcel.readInt(),
                question = parcel.readParcelable(GameLevel::class.java.classLoader)!!,
                levelIndex = parcel.readInt(),
                hintLevelResName = parcel.readString()!!,
                hintLevelImageResName = parcel.readString()!!,
                trackingLevelName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GameLevel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameLevel> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(levelNumber)
            // The nested Question is restored with GameLevel's class loader in createFromParcel.
            writeParcelable(question, flags)
            writeInt(levelIndex)
            writeString(hintLevelResName)
            writeString(hintLevelImageResName)
            writeString(trackingLevelName)
        }
    }

}
