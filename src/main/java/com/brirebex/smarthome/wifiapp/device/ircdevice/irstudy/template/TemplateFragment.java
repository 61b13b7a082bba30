/*
 * Study-mode remote screen that reuses ProjectorIrFragment's key handling and routes key events to
 * a child fragment with no container. onActivityCreated builds the child, hands it the presenter
 * and linked flag received earlier, and sets irType to 5, which mapIndex uses to turn a view key
 * index into a key code. A short press sends the key and a long press starts learning. The child
 * reports learned keys back through onKeyLearned. setPresenter and setDeviceLinked must be called
 * before onActivityCreated, since their values are copied into the child only there.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.os.Bundle;
import android.view.View;

import rx.Subscription;

import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.ProjectorIrFragment;

public class TemplateFragment extends ProjectorIrFragment implements IrLearnView {

    TemplateChildFragment childFragment;
    IrTemplatePresenter presenter;

    boolean visibleFlag;

    public TemplateFragment() {
    }

    public static TemplateFragment newInstance() {

        Bundle args = new Bundle();

        TemplateFragment fragment = new TemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        childFragment = new TemplateChildFragment();
        // The values are copied once here, so later setDeviceLinked or setPresenter calls do not
        // reach the child.
        childFragment.setDeviceLinked(visibleFlag);
        childFragment.setPresenter(presenter);
        // Added with a tag but no container, so the child has no place in this fragment's layout.
        getChildFragmentManager().beginTransaction().add(childFragment, "templateFragment4").commit();
        // mapIndex reads irType, so any key mapping before this line uses the inherited value.
        irType = 5;
    }

    int mapIndex(int keyIndex) {
        return keyCodeMapper.toIndex(irType, keyIndex);
    }

    @Override
    public boolean isStudyMode() {
        return true;
    }

    @Override
    public void onStudyKey(int index) {
        int key = mapIndex(index);
        childFragment.sendKey(key);
    }

    @Override
    protected boolean onKeyLongPress(int keyIndex) {
        int key = mapIndex(keyIndex);
        return childFragment.startLearnAt(key);
    }

    @Override
    protected void onKeyLearned(int resId, int keyCode, int keyIndex) {
        // Negative indexes are dropped, so no key without a slot updates the parent.
        if (keyIndex >= 0) {
            super.onKeyLearned(resId, keyCode, keyIndex);
        }
    }

    @Override
    public IrLearnTemplate getTemplate() {
        return childFragment;
    }

    @Override
    public void setDeviceLinked(boolean isLinked) {
        visibleFlag = isLinked;
    }

    @Override
    public void setPresenter(IrTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    public static class TemplateChildFragment extends IrLearnTemplate {

        /**
         * Holds the global-layout subscription that VisibilityAction starts; ResultAction
         * unsubscribes it after reporting the learned keys.
         */
        Subscription pendingSubscription;

        @Override
        public int newInstance(int seamlessViewId) {
            return 0;
        }

        @Override
        protected void initTemplate(Bundle savedInstanceState) {
            // When the control's finish callback reports true, VisibilityAction waits for the
            // parent's layout and then reports the learned keys.
            irControl.setOnFinishCallback(VisibilityAction.create(this));
        }

        @Override
        protected void saveKeyData(int keyCode, String data) {

        }

        @Override
        protected void onKeyIndexChanged(int keyCode, int keyIndex) {
            if (getParentFragment() instanceof TemplateFragment) {
                ((TemplateFragment) getParentFragment()).onKeyLearned(-1, keyCode, keyIndex);
            }
        }

        @Override
        public int getViewId(View containerView) {
            return super.getViewId(containerView);
        }
    }

}
