/*
 * Listener for BottomMatchDialogFragment action taps. It forwards each tap to
 * PersonalInformationActivity.onSelectDialogResult along with the dialog captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

final class PersonalInfoActionListener implements BottomMatchDialogFragment.OnActionClickListener {
    private final BottomMatchDialogFragment dialog;
    private final PersonalInformationActivity activity;

    private PersonalInfoActionListener(PersonalInformationActivity activity, BottomMatchDialogFragment dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Each call builds a new listener bound to one activity and one dialog.
     */
    public static BottomMatchDialogFragment.OnActionClickListener create(PersonalInformationActivity activity, BottomMatchDialogFragment dialog) {
        return new PersonalInfoActionListener(activity,dialog);
    }


    @Override
    public void onActionSelected(android.support.v4.app.DialogFragment dialogFragment, int actionPos) {
        // When this listener is set on the captured dialog, both arguments are the same fragment,
        // because BottomMatchDialogFragment passes itself. actionPos is 0 for the first action and
        // 1 for the second.
        activity.onSelectDialogResult(dialog,dialogFragment,actionPos);
    }
}
