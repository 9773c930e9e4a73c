/*
 * startPage keeps its bitmap as the open page, finishPage appends it to pages, and writeTo numbers
 * objects 1 and 2 then three per page; close only clears the list.
 */
package host.shadows

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.zip.DeflaterOutputStream

/**
 * Stand-in for the host's PdfDocument (stubs/host, not Android's): Robolectric lacks its native
 * part. Each page's canvas draws onto a white bitmap at twice the page size; writeTo writes a real
 * PDF with one image per page, sized in points as the page info says.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val pages = mutableListOf<Pair<PdfDocument.PageInfo, Bitmap>>()
    private var open: Pair<PdfDocument.PageInfo, Bitmap>? = null

    @Implementation
    protected fun __constructor__() {
    }

    @Implementation
    protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(info.pageWidth * SCALE, info.pageHeight * SCALE, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(bitmap)
        canvas.scale(SCALE.toFloat(), SCALE.toFloat())
        open = info to bitmap
        return ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, canvas),
            ClassParameter.from(PdfDocument.PageInfo::class.java, info)
        )
    }

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
        // Ignores its argument. Android's finishPage throws IllegalStateException for a page that
        // isn't current, and its startPage and writeTo throw while a page is open. Here startPage
        // overwrites open and writeTo skips it.
        pages += open!!
        open = null
    }

    @Implementation
    protected fun writeTo(out: OutputStream) {
        val offsets = mutableListOf<Int>()
        val pdf = ByteArrayOutputStream()
        fun obj(body: String, stream: ByteArray? = null) {
            offsets += pdf.size()
            pdf.write("${offsets.size} 0 obj\n$body\n".toByteArray())
            if (stream != null) {
                pdf.write("stream\n".toByteArray())
                pdf.write(stream)
                pdf.write("\nendstream\n".toByteArray())
            }
            pdf.write("endobj\n".toByteArray())
        }
        pdf.write("%PDF-1.4\n".toByteArray())
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${3 + it * 3} 0 R" }}] /Count ${pages.size} >>")
        for ((i, page) in pages.withIndex()) {
            val (info, bitmap) = page
            val w = info.pageWidth
            val h = info.pageHeight
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im ${4 + i * 3} 0 R >> >> /Contents ${5 + i * 3} 0 R >>")
            val pixels = rgb(bitmap)
            obj("<< /Type /XObject /Subtype /Image /Width ${bitmap.width} /Height ${bitmap.height} /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length ${pixels.size} >>", pixels)
            val content = "q $w 0 0 $h 0 0 cm /Im Do Q".toByteArray()
            obj("<< /Length ${content.size} >>", content)
        }
        val xref = pdf.size()
        pdf.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { pdf.write("%010d 00000 n \n".format(it).toByteArray()) }
        pdf.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        out.write(pdf.toByteArray())
    }

    @Implementation
    protected fun close() {
        pages.clear()
    }

    private fun rgb(bitmap: Bitmap): ByteArray {
        val argb = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(argb, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val raw = ByteArray(argb.size * 3)
        for ((i, pixel) in argb.withIndex()) {
            raw[i * 3] = (pixel shr 16).toByte()
            raw[i * 3 + 1] = (pixel shr 8).toByte()
            raw[i * 3 + 2] = pixel.toByte()
        }
        val bytes = ByteArrayOutputStream()
        DeflaterOutputStream(bytes).use { it.write(raw) }
        return bytes.toByteArray()
    }

    private companion object {
        const val SCALE = 2
    }
}
