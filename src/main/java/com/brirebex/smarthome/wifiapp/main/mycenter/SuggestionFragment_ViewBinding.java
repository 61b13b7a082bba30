/*
 * Binds SuggestionFragment's text box, submit button, counter, placeholder and new-reply banner
 * from the fragment's view, and sends clicks on the button and the banner to the fragment's
 * onClick. The two clickable views are also kept in their own fields so unbind can detach their
 * listeners after clearing the fragment's fields. A missing id or a wrong view type fails at bind
 * time through ButterKnife's Utils.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SuggestionFragment_ViewBinding implements Unbinder {
  private SuggestionFragment target;

  /**
   * Holds the submit button view so unbind can remove its listener after commit_btn is cleared on
   * the target.
   */
  private View viewCommitBtn;

  private View viewNewAnswerLay;

  public SuggestionFragment_ViewBinding(final SuggestionFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one call, and views with them are found
    // first and then cast.
    target.question_suggestion_et = Utils.findRequiredViewAsType(source, R.id.question_suggestion_et, "field 'question_suggestion_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'onClick'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", TextView.class);
    viewCommitBtn = view;
    // The debouncing listener lets through only one click per main-thread frame, which keeps a
    // quick double tap on submit from posting the suggestion twice in that frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The counter and placeholder are plain display views; the fragment's text watcher updates
    // them.
    target.remain_number = Utils.findRequiredViewAsType(source, R.id.remain_number, "field 'remain_number'", TextView.class);
    target.question_hint = Utils.findRequiredViewAsType(source, R.id.question_hint, "field 'question_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_answer_lay, "field 'new_answer_lay' and method 'onClick'");
    target.new_answer_lay = Utils.castView(view, R.id.new_answer_lay, "field 'new_answer_lay'", RelativeLayout.class);
    viewNewAnswerLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_suggestion_et = null;
    target.commit_btn = null;
    target.remain_number = null;
    target.question_hint = null;
    target.new_answer_lay = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    viewCommitBtn.setOnClickListener(null);
    viewCommitBtn = null;
    viewNewAnswerLay.setOnClickListener(null);
    viewNewAnswerLay = null;
  }
}
