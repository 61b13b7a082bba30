/*
 * Runs on each global layout of the remote image. Once the image has a measured width, the back
 * key's right margin is set to the screen width minus the parent's right edge plus 5 dp. The key
 * is then shown and the watch is stopped. If the image has no width yet and is not VISIBLE, the
 * watch also stops, because no useful layout is coming. While the image is visible but unmeasured,
 * the watch keeps running.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util2.RxTasks;

import rx.functions.Action1;

final class Template2ShowAction implements Action1 {
    private final Template2Fragment2 owner;

    private Template2ShowAction(Template2Fragment2 owner) {
        this.owner = owner;
    }

    public static Action1 create(Template2Fragment2 owner) {
        return new Template2ShowAction(owner);
    }

    @Override
    public void call(Object o) {
        ImageView imageView = owner.remoteViews.remoteImageView;
        if(imageView.getMeasuredWidth() > 0){
            ViewGroup parent = (ViewGroup) imageView.getParent();
            int imageWidth = 0;
            // With no parent, imageWidth stays 0, so the margin becomes the full screen width plus
            // 5 dp.
            if(parent != null) imageWidth = parent.getRight();

            ViewGroup.LayoutParams params = owner.backTv.getLayoutParams();
            if(params instanceof ViewGroup.MarginLayoutParams){
                // For example, with screen 1080 px, parent right edge 1000 and 5 dp = 15 px, the
                // margin is 1080-1000+15=95.
                int right = DisplayUtils.getScreenWidth() - imageWidth + DensityUtils.dp2px(BaseContext.getContext(), 5);
                // A parent extending past the screen edge would give a negative value, so it is
                // clamped to 0.
                if(right < 0) right = 0;

                ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, right, 0);
                owner.backTv.setLayoutParams(params);
                owner.backTv.setAlpha(1);
            }

            // Stopped even when the params cannot take margins, in which case the back key stays
            // transparent.
            RxTasks.unsubscribeQuietly(owner.loadSubscription);
        } else if(imageView.getVisibility() != View.VISIBLE){
            RxTasks.unsubscribeQuietly(owner.loadSubscription);
        }
    }
}
