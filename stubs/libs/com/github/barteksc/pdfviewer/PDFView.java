// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): shows a PDF's pages with the platform PdfRenderer (pdfium cannot load here).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * load() reads the stream on a background thread, then, on the main thread, shows the pages one
 * under the other and calls onLoad with the page count and onPageChange with the first page.
 * Pages are drawn with android.graphics.pdf.PdfRenderer; where that cannot run, each page is a
 * "Page n of m" line and the count is read from the document's page objects.
 */
public class PDFView extends ScrollView {

    private static final String TAG = "PDFView";
    // Pages past this are listed as text, to bound the memory the bitmaps take.
    private static final int MAX_RENDERED_PAGES = 10;
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final LinearLayout pages;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPageChangeListener pageChangeListener;
    private int pageCount;
    private int currentPage = -1;
    private int spacingPx;

    public PDFView(Context context) {
        this(context, null);
    }

    /**
     * Pages sit in a vertical LinearLayout inside this ScrollView, unlike the library's view,
     * which draws the pages itself on its own canvas.
     */
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = pages.getChildCount() - 1; i >= 0; i--) {
            if (pages.getChildAt(i).getTop() <= t) {
                showingPage(i);
                return;
            }
        }
    }

    private void showingPage(int page) {
        if (page == currentPage || pageCount == 0) {
            return;
        }
        currentPage = page;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(page, pageCount);
        }
    }

    public class Configurator {
        private final InputStream stream;
        private boolean swipeEnabled = true;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private int spacingDp;
        private boolean swipeHorizontal;
        private boolean antialiasing = true;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * Stored but never read here; the library stops swiping between pages when this is false.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.swipeEnabled = enableSwipe;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator spacing(int spacingDp) {
            this.spacingDp = spacingDp;
            return this;
        }

        /**
         * Stored but never read: pages always stack vertically here, whereas the library lays them
         * side by side when this is true.
         */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /**
         * Stored but never read here; each bitmap is rendered the same way either way.
         */
        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public void load() {
            pages.removeAllViews();
            pageCount = 0;
            currentPage = -1;
            pageChangeListener = onPageChange;
            spacingPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                    getResources().getDisplayMetrics()));
            final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Document document = Document.read(getContext(), stream, width);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            show(document, Configurator.this);
                        }
                    });
                }
            }, "PDFView-load").start();
        }
    }

    private void show(Document document, Configurator configurator) {
        pages.removeAllViews();
        // A failed read shows one text line and a log entry here, where the library hands the
        // error to the onError listener of its configurator, which this stub does not offer.
        if (document.error != null) {
            TextView message = pageText("Cannot open the document");
            pages.addView(message);
            Log.w(TAG, "Cannot open the document", document.error);
            return;
        }
        pageCount = document.pageCount;
        for (int i = 0; i < pageCount; i++) {
            View page;
            Bitmap bitmap = i < document.bitmaps.size() ? document.bitmaps.get(i) : null;
            if (bitmap != null) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                image.setContentDescription("Page " + (i + 1) + " of " + pageCount);
                page = image;
            } else {
                page = pageText("Page " + (i + 1) + " of " + pageCount);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = spacingPx;
            pages.addView(page, params);
        }
        if (configurator.onLoad != null) {
            configurator.onLoad.loadComplete(pageCount);
        }
        if (pageCount > 0) {
            final int first = Math.max(0, Math.min(configurator.defaultPage, pageCount - 1));
            showingPage(first);
            if (first > 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollTo(0, pages.getChildAt(first).getTop());
                    }
                });
            }
        }
    }

    private TextView pageText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.WHITE);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** The pages read from a stream: rendered bitmaps where PdfRenderer works, else just the count. */
    private static final class Document {
        int pageCount;
        final List<Bitmap> bitmaps = new ArrayList<>();
        Exception error;

        static Document read(Context context, InputStream stream, int width) {
            Document document = new Document();
            byte[] bytes;
            try {
                bytes = readAll(stream);
            } catch (IOException e) {
                document.error = e;
                return document;
            }
            File file = null;
            try {
                file = File.createTempFile("pdfview", ".pdf", context.getCacheDir());
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer = new PdfRenderer(descriptor);
                try {
                    document.pageCount = renderer.getPageCount();
                    if (document.pageCount <= 0) {
                        throw new IOException("PdfRenderer found no pages");
                    }
                    for (int i = 0; i < Math.min(document.pageCount, MAX_RENDERED_PAGES); i++) {
                        PdfRenderer.Page page = renderer.openPage(i);
                        try {
                            // Each page is rendered whole at the view's width, keeping its aspect
                            // ratio (a 612 x 792 page at 1080 px wide gives 1080 * 792 / 612 =
                            // 1397 px), where the library renders tiles of the pages as they
                            // scroll into view.
                            int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
                            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            document.bitmaps.add(bitmap);
                        } finally {
                            page.close();
                        }
                    }
                } finally {
                    renderer.close();
                    descriptor.close();
                }
            } catch (Throwable e) {
                // PdfRenderer is not available (e.g. on the JVM, where it finds no pages): count
                // the page objects instead.
                document.bitmaps.clear();
                // The fallback counts matches of PAGE_OBJECT, so "/Type /Page" and "/Type/Page"
                // each count once, while the page tree's "/Type /Pages" does not count, because
                // the lookahead rejects a following letter.
                document.pageCount = countPages(bytes);
                if (document.pageCount == 0 && !looksLikePdf(bytes)) {
                    document.error = new IOException("Not a PDF document", e);
                }
            } finally {
                if (file != null) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
            }
            return document;
        }

        private static byte[] readAll(InputStream stream) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try {
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                stream.close();
            }
            return out.toByteArray();
        }

        private static boolean looksLikePdf(byte[] bytes) {
            return bytes.length >= 5 && new String(bytes, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-");
        }

        private static int countPages(byte[] bytes) {
            Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            return count;
        }
    }
}
