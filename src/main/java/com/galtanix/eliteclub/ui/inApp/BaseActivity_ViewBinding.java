/*
 * Finds BaseActivity's views by id inside a source view and stores them in the activity's fields.
 * On unbind it drops its hold on the activity and sets each of those fields back to null. The
 * constructor does every lookup at once. Unbind may be called only once per binding.
 */
package com.galtanix.eliteclub.ui.inApp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.galtanix.eliteclub.R;

/**
 * Binds BaseActivity's views (home_layout) to its fields; unbind clears them.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a second unbind is detected.
   */
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is not found under
    // source. The typed lookups also check the view's class.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.containerFrame = Utils.findRequiredViewAsType(source, R.id.containerFrame, "field 'containerFrame'", LinearLayout.class);
    target.facebookLoginHiddenBtn = Utils.findRequiredViewAsType(source, R.id.facebookLoginHiddenBtn, "field 'facebookLoginHiddenBtn'", LoginButton.class);
    target.upperView = Utils.findRequiredView(source, R.id.upperView, "field 'upperView'");
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.transparentLogo = Utils.findRequiredViewAsType(source, R.id.transparentLogo, "field 'transparentLogo'", ImageView.class);
    target.introLayout = Utils.findRequiredViewAsType(source, R.id.introLayout, "field 'introLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.drawer = null;
    target.containerFrame = null;
    target.facebookLoginHiddenBtn = null;
    target.upperView = null;
    target.rightView = null;
    target.leftView = null;
    target.bottomView = null;
    target.transparentLogo = null;
    target.introLayout = null;
  }
}
