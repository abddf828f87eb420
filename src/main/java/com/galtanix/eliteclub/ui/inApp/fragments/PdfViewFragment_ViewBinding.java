/*
 * Looks up PdfViewFragment's PDF view and loading overlay in the inflated layout and writes them
 * into its fields, failing at once if either id is absent or of another type; unbind clears both
 * fields and may run only once.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds PdfViewFragment's PDF view and loading overlay (written by hand: ButterKnife's processor
 * does not run in this build).
 */
public class PdfViewFragment_ViewBinding implements Unbinder {
  private PdfViewFragment target;

  public PdfViewFragment_ViewBinding(PdfViewFragment target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PdfViewFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.loading_view = null;
  }
}
