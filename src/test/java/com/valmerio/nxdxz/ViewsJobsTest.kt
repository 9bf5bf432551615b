/*
 * Checks that the app's custom views and layouts turn XML attributes into shape backgrounds,
 * gradient and shadow text spans, outlined text and an asset typeface, and that data-binding
 * layouts map to their binding classes. Views are built directly from attribute sets made with
 * Robolectric's builder, or inflated from layouts, with an AppCompat-themed context. Drawing is
 * checked through TextCanvas, which records the view paint's style and colour at each text draw.
 * Before drawing, drawTexts measures and lays the view out at 400×100 so there is text to draw.
 * Several tests check the defaults when attributes are missing.
 */
package com.valmerio.nxdxz

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import com.valmerio.nxdxz.databinding.ActivityDramaBindingImpl
import com.valmerio.nxdxz.databinding.ActivitySplashBinding
import com.valmerio.nxdxz.databinding.ActivitySplashBindingImpl
import com.valmerio.nxdxz.databinding.IncludePopModuleBinding
import com.valmerio.nxdxz.widget.DefaultTextView
import com.valmerio.nxdxz.widget.WechatTextView
import com.valmerio.nxdxz.widget.textview.UiTextView
import com.valmerio.nxdxz.widget.textview.shapeview.ShapeConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spans.CombinedSpan
import spans.GradientSpan

@RunWith(RobolectricTestRunner::class)
class ViewsJobsTest {

    /**
     * The AppCompat light theme lets inflated layouts and AppCompat widgets resolve their theme
     * attributes.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light
    )

    /**
     * Each pair is an attribute resource id and its value written as in XML, such as "8px" or
     * "#FF0000"; with no pairs the set is empty, which the default-case tests use.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /** Records the style and colour of the view's text paint at each text draw. */
    private class TextCanvas(private val textPaint: Paint) : Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)) {
        // One entry per text draw, in draw order, so a two-pass outline shows up as two entries.
        val draws = mutableListOf<Pair<Paint.Style, Int>>()
        override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
            // Reads the view's own paint rather than the paint argument, so each entry shows the
            // style and colour the view had set at that moment; nothing is drawn.
            draws += textPaint.style to textPaint.color
        }
        // Every text overload is overridden, so the draw is recorded whichever one the text layout
        // uses.
        override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) {
            draws += textPaint.style to textPaint.color
        }
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            draws += textPaint.style to textPaint.color
        }
        override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
            draws += textPaint.style to textPaint.color
        }
        // The text-run overloads are covered as well, since a layout may draw through them instead
        // of drawText.
        override fun drawTextRun(text: CharArray, index: Int, count: Int, contextIndex: Int, contextCount: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) {
            draws += textPaint.style to textPaint.color
        }
        override fun drawTextRun(text: CharSequence, start: Int, end: Int, contextStart: Int, contextEnd: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) {
            draws += textPaint.style to textPaint.color
        }
    }

    private fun drawTexts(view: TextView): List<Pair<Paint.Style, Int>> {
        // Exact 400×100 specs give the view a size, so it builds a text layout and has text to
        // draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 100)
        // The canvas keeps a 400×100 bitmap, but the overridden calls never draw into it.
        return TextCanvas(view.paint).also { view.draw(it) }.draws
    }

    // The popup header layout draws its title's shape background and gradient text from the XML attributes.
    @Test
    fun popupHeaderTitleDrawsShapeAndGradientText() {
        val root = LayoutInflater.from(context).inflate(R.layout.include_pop_module, null, false)
        val binding = IncludePopModuleBinding.bind(root)
        val title = binding.titleView

        // The shape background comes from the title's XML attributes in the layout.
        val background = title.background as GradientDrawable
        assertEquals(Color.parseColor("#FFF4E0"), background.color!!.defaultColor)
        assertEquals(GradientDrawable.RECTANGLE, background.shape)
        val density = context.resources.displayMetrics.density
        // Dimensions are given in dp in the layout, so the expected value scales with density: 12
        // dp at density 2 is 24 px.
        assertEquals(12 * density, background.cornerRadii!![0], 0.01f)
        assertEquals(Color.parseColor("#FF9A3D"), shadowOf(background).strokeColor)
        // The stroke width is 1 dp truncated to whole pixels, as the shadow reports it.
        assertEquals((1 * density).toInt(), shadowOf(background).strokeWidth)

        title.text = "Title"
        // Setting text wraps it in exactly one GradientSpan, while the plain string stays
        // unchanged.
        val spans = (title.text as Spanned).getSpans(0, title.text.length, GradientSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals("Title", title.text.toString())
    }

    // ShapeConstraintLayout inflates from XML attributes and sets its gradient background.
    @Test
    fun shapeConstraintLayoutSetsGradientBackground() {
        val layout = ShapeConstraintLayout(
            context, attrs(
                R.attr.shape_solid_color to "#000000",
                R.attr.shape_gradient_start_color to "#FF0000",
                R.attr.shape_gradient_end_color to "#0000FF",
                R.attr.shape_gradient_orientation to "left_right",
                R.attr.shape_radius to "8px",
            )
        )
        val background = layout.background as GradientDrawable
        // The start and end colours become the gradient's colours, in order.
        assertEquals(listOf(Color.RED, Color.BLUE), background.colors!!.toList())
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, background.orientation)
        // Given in px, so no density scaling applies: 8px stays 8.
        assertEquals(8f, background.cornerRadius, 0.01f)
        // Without the solid colour, the two gradient colours alone still produce a gradient
        // background.
        val gradientOnly = ShapeConstraintLayout(
            context, attrs(R.attr.shape_gradient_start_color to "#FF0000", R.attr.shape_gradient_end_color to "#0000FF")
        )
        assertEquals(listOf(Color.RED, Color.BLUE), (gradientOnly.background as GradientDrawable).colors!!.toList())
    }

    // DefaultTextView draws outlined text: the stroke pass in the stroke colour, then the fill pass in the text colour.
    @Test
    fun defaultTextViewDrawsOutlineThenFill() {
        val view = DefaultTextView(
            context, attrs(
                R.attr.outline_enabled to "true",
                R.attr.outline_color to "#00FF00",
                R.attr.outline_width to "3px",
            )
        )
        view.setTextColor(Color.RED)
        view.text = "Outline"
        val draws = drawTexts(view)
        // The outline pass uses the stroke style in the outline colour, then the fill pass uses
        // the text colour.
        assertEquals(listOf(Paint.Style.STROKE to Color.GREEN, Paint.Style.FILL to Color.RED), draws)
        // After drawing, the text colour is back to the one the test set, not the outline colour.
        assertEquals(Color.RED, view.currentTextColor)
    }

    // WechatTextView inflates with its asset font (the asset name is a blank hidden string).
    @Test
    fun wechatTextViewSetsAssetTypeface() {
        // The only check is that a typeface is set; the font file is not compared.
        val view = WechatTextView(context, attrs())
        assertNotNull(view.typeface)
    }

    // UiTextView with shadow text wraps its text in the shadow span.
    @Test
    fun uiTextViewDrawsShadowText() {
        val view = UiTextView(
            context, attrs(
                R.attr.text_shadow_enabled to "true",
                R.attr.text_shadow_color to "#80000000",
                R.attr.text_shadow_radius to "4px",
            )
        )
        view.text = "Shadow"
        // "Shadow" has six characters, so the range 0..6 covers the whole text and must hold
        // exactly one CombinedSpan.
        assertEquals(1, (view.text as Spanned).getSpans(0, 6, CombinedSpan::class.java).size)
    }

    // Rule: stroke off draws the text once, in its own colour.
    @Test
    fun defaultTextViewWithoutStrokeDrawsOnce() {
        val view = DefaultTextView(context, attrs())
        view.setTextColor(Color.BLUE)
        view.text = "Plain"
        // With the outline off, there is one fill draw in the text colour.
        assertEquals(listOf(Paint.Style.FILL to Color.BLUE), drawTexts(view))
    }

    // Rule: without the solid colour attribute no shape is applied; gradient text needs both end colours.
    @Test
    fun missingAttributesKeepPlainView() {
        val view = UiTextView(
            context, attrs(
                R.attr.shape_stroke_width to "2px",
                R.attr.text_gradient_enabled to "true",
                R.attr.text_gradient_start_color to "#FF0000",
            )
        )
        view.text = "Plain"
        // A stroke width without the solid colour leaves the view with no background.
        assertNull(view.background)
        // With only the start colour, gradient text is not applied, so the text is not wrapped in
        // a span.
        assertTrue(view.text !is Spanned)
        // With no attributes at all, ShapeConstraintLayout sets no background either.
        assertNull(ShapeConstraintLayout(context, attrs()).background)
    }

    // Rule: a gradient UiTextView accepts null text as empty.
    @Test
    fun gradientTextAcceptsNull() {
        val view = UiTextView(
            context, attrs(
                R.attr.text_gradient_enabled to "true",
                R.attr.text_gradient_start_color to "#FF0000",
                R.attr.text_gradient_end_color to "#0000FF",
            )
        )
        view.text = null
        // Null text with gradient enabled reads back as an empty string instead of throwing.
        assertEquals("", view.text.toString())
    }

    // Rule: the data-binding layouts (drama, splash) resolve to their binding classes through the mapper.
    @Test
    fun dramaLayoutBindsThroughDataBindingUtil() {
        val binding = DataBindingUtil.inflate<ActivityDramaBindingImpl>(LayoutInflater.from(context), R.layout.activity_drama, null, false)
        assertNotNull(binding.root.findViewById<View>(R.id.drama_fragment))
        // getBinding on the root returns the same binding object, so the binding is attached to
        // its root view.
        assertEquals(binding, DataBindingUtil.getBinding<ActivityDramaBindingImpl>(binding.root))

        val splash = DataBindingUtil.inflate<ActivitySplashBinding>(LayoutInflater.from(context), R.layout.activity_splash, null, false)
        assertTrue(splash is ActivitySplashBindingImpl)
        // The splash root is the view bound as clRoot.
        assertEquals(splash.root, splash.clRoot)
        // The included loading layout is bound as well, down to its progress bar.
        assertNotNull(splash.loadingLayout.progressBar)
    }
}
