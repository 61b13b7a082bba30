/*
 * Extends TvIrControlFragment in scene mode with an extra back key inflated from a ViewStub, and
 * hosts a Template2ChildFragment that has no view of its own. Scene key presses and long presses
 * are turned by keyToIndex into child positions and handed to the child. The child reports learned
 * indexes back through onKeyLearned, which draws a badge on the matching view. setDeviceLinked and
 * setPresenter must be called before onActivityCreated, because their values are pushed into the
 * child there. Template2ShowAction places and reveals the back key after the remote image lays
 * out.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.ui.widget.DrawableTopTextView;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.TvIrControlFragment;

import rx.Subscription;

/**
 * 模板2
 */
public class Template2Fragment2 extends TvIrControlFragment implements IrLearnView{

    public static Template2Fragment2 newInstance() {

        Bundle args = new Bundle();

        Template2Fragment2 fragment = new Template2Fragment2();
        fragment.setArguments(args);
        return fragment;
    }

    TextView backTv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ViewStub viewStub = ButterKnife.findById(view, R.id.viewStub);
        // The stub can be inflated only once, so this relies on onViewCreated running once per
        // view.
        backTv = (TextView) viewStub.inflate().findViewById(R.id.irBackTv);

        backTv.setOnLongClickListener(longClickListener);

        // Only a DrawableTopTextView gets its top drawable resized, to a 45.5 dp square.
        if(backTv instanceof DrawableTopTextView){
            int drawableSize = DensityUtils.dp2px(getActivity(), 45.5f);
            ((DrawableTopTextView) backTv).setTopCompoundDrawable(drawableSize, drawableSize);
        }

    }

    @Override
    protected int getKeyIndex(int keyCode) {
        int keyIndex = super.getKeyIndex(keyCode);

        // The fallback applies only when the base class finds nothing.
        if (keyIndex == -1) {

            // keyCode is compared with the child position for 8231, which is 13, not with 8231
            // itself. On a match, the back view's id is returned.
            if (keyCode == keyToIndex(8231)) {
                keyIndex = R.id.irBackTv;
            }
        }
        return keyIndex;
    }

    @Override
    protected void onKeyLearned(int categoryId, int keyId, int index) {
        // keyId carries the child position sent by Template2ChildFragment, and getKeyIndex turns
        // it into a view id. A negative id or a negative index draws nothing.
        int keyIndex = getKeyIndex(keyId);
        if(keyIndex >= 0 && index >= 0){
            View view = getActivity().findViewById(keyIndex);
            irDataManager.drawBadge(view, ""+index, 0, 0);
        }
    }

    /**
     * Holds the deviceLinked flag until it is forwarded to the child.
     */
    boolean visible;
    IrTemplatePresenter dataSource;
    Template2ChildFragment childFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The back key stays transparent until Template2ShowAction positions it.
        backTv.setAlpha(0);

        backTv.setOnClickListener(clickListener);

        // Template2ShowAction cancels this watch once the back key is placed or the image is not
        // visible.
        loadSubscription = com.jakewharton.rxbinding.view.RxView.globalLayouts(remoteViews.remoteImageView)
                .subscribe(Template2ShowAction.create(this), StackTracePrintAction.getInstance());

        // Reuses a child that the fragment manager restored under the tag, so that a second child
        // is not added after recreation.
        childFragment = (Template2ChildFragment) getChildFragmentManager().findFragmentByTag("templateFragment");
        boolean restored = childFragment != null;
        if (!restored) childFragment = new Template2ChildFragment();
        // The linked flag and presenter are pushed into the child every time, whether it was
        // restored or newly created.
        childFragment.setDeviceLinked(visible);
        childFragment.setPresenter(dataSource);
        // Adds the child under the tag templateFragment unless one was restored; the child reports
        // learned indexes back to this fragment.
        if (!restored) getChildFragmentManager().beginTransaction().add(childFragment, "templateFragment").commit();
    }

    @Override
    public int mapViewToKey(int viewId) {
        if(viewId == R.id.irBackTv){
            // back key
            pendingKeyIndex = 8231;
        }
        else {
            // For other views, pendingKeyIndex is returned as the base class leaves it.
            super.mapViewToKey(viewId);
        }
        return pendingKeyIndex;
    }

    @Override
    public boolean isSceneMode() {
        return true;
    }

    // maps a key code to its position in the child template, -1 if none
    int keyToIndex(int keyCode){
        int index = -1;
        // For example, 8231, the back key code set in mapViewToKey, maps to 13, and any code not
        // listed stays -1.
        switch (keyCode) {
            case 8203:
                index = 0;
                break;

            case 8229:
                index = 1;
                break;

            case 8197:
                index = 2;
                break;

            case 8205:
                index = 3;
                break;

            case 8201:
                index = 4;
                break;

            case 8193:
                index = 5;
                break;

            case 8233:
                index = 6;
                break;

            case 8235:
                index = 7;
                break;

            case 8241:
                index = 8;
                break;

            case 8237:
                index = 9;
                break;

            case 8239:
                index = 10;
                break;

            case 8195:
                index = 11;
                break;

            case 8199:
                index = 12;
                break;

            case 8231:
                index = 13;
                break;
        }
        return index;
    }

    @Override
    public void onSceneKey(int keyCode) {
        int index = keyToIndex(keyCode);
        // A code that has no mapping passes -1 to the child.
        childFragment.sendKey(index);
    }

    @Override
    protected boolean onKeyLongPress(int keyCode) {
        int index = keyToIndex(keyCode);
        // The child's result is returned as whether the long press was handled.
        return childFragment.startLearnAt(index);
    }


    /**
     * Child template with no view of its own. initTemplate hooks ChildShowAction to irControl's
     * finish callback when irControl exists. onKeyIndexChanged relays each learned position to the
     * parent as a badge.
     */
    public static class Template2ChildFragment extends IrLearnTemplate{

        /**
         * Layout watch started by ChildShowAction and cancelled by ChildUpdateAction.
         */
        Subscription pageSubscription;

        @Override
        protected void initTemplate(Bundle bundle) {

            if(irControl != null) irControl.setOnFinishCallback(ChildShowAction.create(this));


        }

        @Override
        protected void saveKeyData(int position, String keyName) {

        }

        @Override
        protected void onKeyIndexChanged(int position, int keyIndex) {
            // Relays only when the parent is a Template2Fragment2, passing -1 as the category and
            // the position as the key id.
            if(getParentFragment() instanceof Template2Fragment2){
                Template2Fragment2 parent = (Template2Fragment2) getParentFragment();

                parent.onKeyLearned(-1, position, keyIndex);
            }
        }

        @Override
        public int getViewId(View view) {
            return super.getViewId(view);
        }

        @Override
        public int newInstance(int position) {
            // Returns 0 for every position.
            return 0;
        }



    }

    @Override
    public void setDeviceLinked(boolean deviceLinked) {
        // Stored here and forwarded to the child in onActivityCreated.
        this.visible = deviceLinked;
    }

    @Override
    public void setPresenter(IrTemplatePresenter dataSource) {
        this.dataSource = dataSource;
    }

    Subscription loadSubscription;

    @Override
    public IrLearnTemplate getTemplate() {
        // Null until onActivityCreated has created or restored the child.
        return childFragment;
    }
}
