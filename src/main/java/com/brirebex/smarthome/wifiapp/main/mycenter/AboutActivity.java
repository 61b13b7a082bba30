/*
 * Shows the about screen. onCreate inflates the layout and has ButterKnife fill the annotated view
 * fields and wire their clicks. onClick then answers taps on the rating, service-agreement and
 * update-check views with a fixed short toast for each.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.version_codeTV)
    TextView version_codeTV;

    @BindView(R.id.coreVersionTV)
    TextView coreVersionTV;

    @BindView(R.id.give_scoreTV)
    TextView give_scoreTV;

    @BindView(R.id.serve_protocolTV)
    TextView serve_protocolTV;

    @BindView(R.id.checkUpdateBtn)
    Button checkUpdateBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Must run after setContentView, because binding looks up the view ids in the layout that
        // was just inflated.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.give_scoreTV,R.id.serve_protocolTV,R.id.checkUpdateBtn})
    void onClick(View vew){
        // An id not listed in the switch falls through and does nothing.
        switch (vew.getId()){
            case R.id.give_scoreTV:
                showShortToast("去评分");
                break;
            case R.id.serve_protocolTV:
                showShortToast("服务协议");
                break;
            case R.id.checkUpdateBtn:
                showShortToast("检查更新");
                break;
        }
    }
}
