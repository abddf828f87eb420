// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.listener): told the page count once the document is loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
