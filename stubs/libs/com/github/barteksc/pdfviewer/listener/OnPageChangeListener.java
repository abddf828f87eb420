// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.listener): told which page shows.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
