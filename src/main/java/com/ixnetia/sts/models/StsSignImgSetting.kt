/*
 * Holds drawing settings for a signature image: stroke width, screen orientation, background and
 * pen colors, and standard image size. Guarded setters drop out-of-range values. Every constructor
 * first runs the empty primary constructor, so a rejected argument leaves the default in place.
 * The same setters also filter values read back from a parcel, whose field order must match
 * writeToParcel.
 */
package com.ixnetia.sts.models

import android.os.Parcel
import android.os.Parcelable

class StsSignImgSetting() : Parcelable {
    /**
     * Only positive widths are kept, so 0 or a negative value leaves the previous width, which is
     * 10 by default.
     */
    var paintStrokeWidth = 10F
        set(value) {
            if (value > 0) {
                field = value
            }
        }
    /**
     * Accepts only 1, 2 or 3; for example, setting 5 keeps the current value, which is 1 by
     * default.
     */
    var userOrientation = 1
        set(value) {
            if (1 <= value && 3 >= value) {
                field = value
            }
        }
    var imgBackgroundColor = 0x00
    /**
     * 0xff000000.toInt() is -16777216, which is opaque black.
     */
    var paintColor = 0xff000000.toInt()
    /**
     * This is 0 by default, and the setter ignores zero and negatives, so once a positive value is
     * stored the width can never be set back to 0.
     */
    var standardWidth = 0
        set(value) {
            if (value > 0) {
                field = value
            }
        }
    /**
     * Follows the same positive-only rule as standardWidth.
     */
    var standardHeight = 0
        set(value) {
            if (value > 0) {
                field = value
            }
        }

    /**
     * Reads orientation first, then stroke width, then the four ints, matching writeToParcel, and
     * each assignment goes through its setter.
     */
    constructor(parcel: Parcel) : this() {
        userOrientation = parcel.readInt()
        paintStrokeWidth = parcel.readFloat()
        imgBackgroundColor = parcel.readInt()
        paintColor = parcel.readInt()
        standardWidth = parcel.readInt()
        standardHeight = parcel.readInt()
    }

    /***
     * 用户横向或竖向使用
     * @param userOrientation 用户的屏幕使用方式
     */
    constructor(userOrientation: Int) : this() {
        // Goes through the setter, so a value outside 1 to 3 leaves the orientation at 1.
        this.userOrientation = userOrientation
    }

    /***
     *
     * 基于横向（竖向）用户屏幕的使用方式自定义 画笔粗细、背景图背景色以及画笔颜色但并未指定图片的标准宽高
     * @param userOrientation 用户的屏幕使用方式
     * @param paintStrokeWidth 画笔粗细
     * @param imgBackgroundColor 背景图背景色
     * @param paintColor 画笔颜色
     */
    constructor(
        userOrientation: Int,
        paintStrokeWidth: Float,
        imgBackgroundColor: Int,
        paintColor: Int
    ) : this() {
        this.userOrientation = userOrientation
        this.paintStrokeWidth = paintStrokeWidth
        this.imgBackgroundColor = imgBackgroundColor
        this.paintColor = paintColor
    }

    /***
     * 用户可自定义图片的标准宽高，进而指定不同的图片分辨率
     * @param userOrientation 用户的屏幕使用方式
     * @param paintStrokeWidth 画笔粗细
     * @param imgBackgroundColor 背景图背景色
     * @param paintColor 画笔颜色
     * @param standardWidth 图片的标准宽
     * @param standardHeight 图片的标准高
     */
    constructor(
        userOrientation: Int,
        paintStrokeWidth: Float,
        imgBackgroundColor: Int,
        paintColor: Int,
        standardWidth: Int,
        standardHeight: Int
    ) : this() {
        this.userOrientation = userOrientation
        this.paintStrokeWidth = paintStrokeWidth
        this.imgBackgroundColor = imgBackgroundColor
        this.paintColor = paintColor
        this.standardWidth = standardWidth
        this.standardHeight = standardHeight
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userOrientation)
        parcel.writeFloat(paintStrokeWidth)
        parcel.writeInt(imgBackgroundColor)
        parcel.writeInt(paintColor)
        parcel.writeInt(standardWidth)
        parcel.writeInt(standardHeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StsSignImgSetting> {
        override fun createFromParcel(parcel: Parcel): StsSignImgSetting {
            return StsSignImgSetting(parcel)
        }

        override fun newArray(size: Int): Array<StsSignImgSetting?> {
            return arrayOfNulls(size)
        }
    }
}
