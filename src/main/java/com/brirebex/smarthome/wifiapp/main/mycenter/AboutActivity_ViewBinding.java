/*
 * Connects an AboutActivity to its views. The constructor looks up each required view in the
 * source view and stores it in the matching activity field. For the three clickable views it also
 * installs a debouncing listener that forwards to the activity's onClick. unbind reverses all of
 * this by clearing the fields and listeners so the activity and its views can be released; it may
 * be called only once.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can detach the listener set on this view.
   */
  private View giveScoreView;

  private View serveProtocolView;

  private View checkUpdateView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.version_codeTV = Utils.findRequiredViewAsType(source, R.id.version_codeTV, "field 'version_codeTV'", TextView.class);
    target.coreVersionTV = Utils.findRequiredViewAsType(source, R.id.coreVersionTV, "field 'coreVersionTV'", TextView.class);
    // One lookup serves both the field and the click listener. If the id is absent, the
    // description string goes into the error that is thrown.
    view = Utils.findRequiredView(source, R.id.give_scoreTV, "field 'give_scoreTV' and method 'onClick'");
    target.give_scoreTV = Utils.castView(view, R.id.give_scoreTV, "field 'give_scoreTV'", TextView.class);
    giveScoreView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap produces one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_protocolTV, "field 'serve_protocolTV' and method 'onClick'");
    target.serve_protocolTV = Utils.castView(view, R.id.serve_protocolTV, "field 'serve_protocolTV'", TextView.class);
    serveProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkUpdateBtn, "field 'checkUpdateBtn' and method 'onClick'");
    target.checkUpdateBtn = Utils.castView(view, R.id.checkUpdateBtn, "field 'checkUpdateBtn'", Button.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field. A second unbind call therefore hits
    // the null check and throws instead of clearing twice.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version_codeTV = null;
    target.coreVersionTV = null;
    target.give_scoreTV = null;
    target.serve_protocolTV = null;
    target.checkUpdateBtn = null;

    // The listeners capture the target, so removing them stops the views from keeping the activity
    // reachable.
    giveScoreView.setOnClickListener(null);
    giveScoreView = null;
    serveProtocolView.setOnClickListener(null);
    serveProtocolView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
