/*
 * Draws a round booster icon in three layers: the whole image in grayscale, then a pie wedge of
 * the same image in color sized by progress/maxProgress, then a corner badge. The badge is a lock
 * until progress reaches maxProgress. At that point the availability LiveData turns true, and the
 * badge becomes a circle holding smallCircleText. Resource ids come from XML attributes in init.
 * The lazy drawables and bitmap read those ids, and the view's size, on first draw, so later
 * changes to them are not picked up.
 */
package com.aldatra.math.riddles.ui.telraria.boosters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData

import com.aldatra.math.riddles.R

import utils.AppUtils

class BoosterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Values above maxProgress are ignored. For example, with maxProgress 6, setting 7 keeps the
     * old value, and setting 6 makes availability true. Nothing in this class sets availability
     * back to false.
     */
    var progress: Int = 0
        set(value) {
            // At exactly maxProgress, availability is set to true; onDraw branches on it to draw
            // the text badge instead of the lock.
            if (value <= maxProgress) {
                field = value
                invalidate()
            }
            if (field == maxProgress) {
                availability.value = true
                invalidate()
            }
        }

    /**
     * Changing this neither clamps the current progress nor re-checks availability.
     */
    var maxProgress: Int = 6
        set(value) {
            field = value
            invalidate()
        }

    var smallCircleText: String = ""
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Side length in pixels of the square corner badge.
     */
    private val smallCircleSize: Int

    /**
     * Stays null until progress first reaches maxProgress; onDraw treats null as locked.
     */
    val availability = MutableLiveData<Boolean>()

    /**
     * These ids must be final before the first draw, because the lazy properties below capture
     * them once.
     */
    @DrawableRes
    var greenCircleResId: Int = 0

    @DrawableRes
    var emptyCircleResId: Int = 0

    @DrawableRes
    var blockedCircleResId: Int = 0

    @ColorRes
    var textColorResId: Int = 0

    private val emptySmallCircleInfoDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, emptyCircleResId)
    }

    private val blockedSmallCircleInfoDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, blockedCircleResId)
    }

    /**
     * Scaled to the view's width and height at first access, so the image keeps the size from the
     * first draw.
     */
    private val greenCircleBitmap: Bitmap by lazy {
        Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(resources, greenCircleResId),
            width,
            height,
            true
        )
    }

    private val maskPaint = Paint()

    /**
     * Zero saturation strips color, so the part outside the progress wedge shows a gray copy of
     * the image.
     */
    private val grayscalePaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    /**
     * Lazy because the shader needs the sized bitmap. Both the bitmap and the arc start at the
     * origin, so the wedge reveals the matching part of the image.
     */
    private val greenProgressPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true

            // The shader paints with the green circle bitmap.
            shader = BitmapShader(
                greenCircleBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
        }
    }

    private val circlePath = Path()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        if (attrs != null) {
            // Without attrs, every resource id stays 0.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BoosterView,
                0, 0
            ).apply {
                // A missing attribute gives 1, which is Back; any value other than 1 or 2 makes
                // fromId throw.
                val viewTypeId = getInt(
                    R.styleable.BoosterView_bv_type,
                    1// Back for default
                )
                val type = BoosterViewType.fromId(viewTypeId)
                // Both types read the same attribute and differ only in their fallback drawable.
                greenCircleResId = when (type) {
                    BoosterViewType.Back -> {
                        getResourceId(
                            R.styleable.BoosterView_bv_progress_drawable,
                            R.drawable.ic_booster_back
                        )
                    }
                    BoosterViewType.Clean -> {
                        getResourceId(
                            R.styleable.BoosterView_bv_progress_drawable,
                            R.drawable.ic_booster_clean
                        )
                    }
                }
                emptyCircleResId = getResourceId(
                    R.styleable.BoosterView_bv_unlocked_background_drawable,
                    R.drawable.ic_booster_small_circle
                )
                blockedCircleResId = getResourceId(
                    R.styleable.BoosterView_bv_locked_background_drawable,
                    R.drawable.ic_booster_small_lock
                )
                textColorResId = getResourceId(
                    R.styleable.BoosterView_bv_text_color,
                    android.R.color.black
                )
                // Must come after all reads from the typed array.
                recycle()
            }
        }
        smallCircleSize = resources.getDimensionPixelOffset(R.dimen.small_circle_size)
        val textSize = resources.getDimensionPixelOffset(R.dimen.small_circle_text_size)
        textPaint.textAlign = Paint.Align.CENTER
        // The color is resolved once here, so assigning textColorResId later does not change the
        // text.
        textPaint.color = ContextCompat.getColor(context, textColorResId)
        textPaint.textSize = textSize.toFloat()
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
    }

    override fun onDraw(canvas: Canvas) {
        if (isInEditMode) return
        canvas?.let {

            //draw background circle
            canvas.drawBitmap(greenCircleBitmap, 0f, 0f, grayscalePaint)

            //creating circle path
            val radius = height / 2f
            circlePath.addCircle(
                width.toFloat(),
                height.toFloat(),
                radius,
                Path.Direction.CW
            )

            //draw progress
            val midPos = width / 2f
            // Starts at 180°, the 9 o'clock point, and sweeps clockwise. With maxProgress 6 and
            // progress 2 the sweep is 120°, ending near 1 o'clock. midPos sets both axes, so the
            // wedge is centered only when the view is square.
            canvas.drawArc(
                RectF().apply {
                    set(midPos - radius, midPos - radius, midPos + radius, midPos + radius)
                },
                180f,
                360f / maxProgress * progress,
                true,
                greenProgressPaint
            )

            val bitmapToMask = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888
            )

            canvas.drawBitmap(
                bitmapToMask, 0f, 0f, maskPaint
            )

            // start is used for both left and top, which places the badge in the bottom-right
            // corner of a square view. For example, width 120 and size 40 give bounds (80, 80,
            // 120, 120).
            val start = width - smallCircleSize
            if (availability.value == true) {
                emptySmallCircleInfoDrawable?.setBounds(start, start, width, height)
                emptySmallCircleInfoDrawable?.draw(canvas)

                //drawing text
                textPaint.textAlign = Paint.Align.CENTER
                // x is the badge's center. For y, ascent is negative, so with ascent -30 and
                // descent 8 the baseline moves 11 px below the center, which centers the glyphs
                // vertically.
                canvas.drawText(
                    smallCircleText,
                    width.toFloat() - smallCircleSize / 2f,
                    height - smallCircleSize / 2f - (textPaint.descent() + textPaint.ascent()) / 2,//center text vertically
                    textPaint
                )
            } else {
                blockedSmallCircleInfoDrawable?.setBounds(start, start, width, height)
                blockedSmallCircleInfoDrawable?.draw(canvas)
            }
        }
    }
}
