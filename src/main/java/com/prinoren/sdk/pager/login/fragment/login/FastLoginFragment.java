/*
 * Shows the first login page: the configured app icon, the agreement text, an app-authorised login
 * button, and links to phone login, username login and registration. Each link posts a Nav JSON on
 * the EventBus for the hosting activity to show. The app login button instead calls
 * KyzhLoginUtils.loginByApp, whose result returns through the activity's onActivityResult.
 * fillLoginInfo hides the entries the config turns off.
 */
package com.prinoren.sdk.pager.login.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.base.BaseFragment;
import com.prinoren.sdk.beans.Nav;
import com.prinoren.sdk.utils.CPResourceUtil;
import com.prinoren.sdk.utils.ImageUtils;
import com.prinoren.sdk.utils.KyzhLoginUtils;
import com.prinoren.sdk.utils.PactUtils;
import com.prinoren.sdk.utils.StyleUtil;
import com.prinoren.sdk.utils.ToastUtils;
import com.prinoren.sdk.utils.eventbus.EventBus;
import com.google.gson.Gson;

public class FastLoginFragment extends BaseFragment {

    public ImageView iconView;
    public TextView registerView;
    public TextView loginView;
    public TextView phoneLoginView;
    public TextView userLoginView;
    public TextView agreementView;


    public CheckBox agreeCheckBox;

    public static FastLoginFragment newInstance() {
        Bundle args = new Bundle();
        FastLoginFragment fragment = new FastLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CPResourceUtil.getLayoutId("kyzh_fragment_fastlogin"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView = view.findViewById(CPResourceUtil.getId("icon"));
        registerView = view.findViewById(CPResourceUtil.getId("tvRegister"));
        loginView = view.findViewById(CPResourceUtil.getId("tvLogin"));
        phoneLoginView = view.findViewById(CPResourceUtil.getId("tvPhoneLogin"));
        userLoginView = view.findViewById(CPResourceUtil.getId("tvUserLogin"));
        agreementView = view.findViewById(CPResourceUtil.getId("tv10"));
        agreeCheckBox = view.findViewById(CPResourceUtil.getId("cbphone"));
        // AppInfo.config must already be loaded, because its app icon is read here.
        ImageUtils.loadImage(getActivity(), AppInfo.config.getAppicon(), iconView);
        // These three calls come after every findViewById above, since each one uses the fields
        // just assigned.
        bindClickListeners();
        setAgreementSpan();
        fillLoginInfo();

    }

    /**
     * true shows the view, and false uses GONE, which also removes it from the layout instead of
     * leaving a blank gap.
     */
    public final void setViewVisible(View view, Boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void bindClickListeners() {
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("注册", "SDK1003").build()));
            }
        });

        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App login is the only entry gated by the agreement checkbox; the other links
                // navigate without checking it.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils.showL(getContext(), "请先阅读用户协议与隐私政策");
                    return;
                }
                KyzhLoginUtils.loginByApp(getActivity());
            }
        });

        phoneLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("手机号登录", "SDK1000").build()));
            }
        });

        userLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("用户登录", "SDK1001").build()));
            }
        });
    }

    public final void setAgreementSpan() {
        PactUtils.setSpan(getActivity(), agreementView);
    }

    public final void fillLoginInfo() {
        StyleUtil.setTextStyle(loginView);

        // 按配置显示或隐藏各登录入口
        setViewVisible(phoneLoginView, AppInfo.config.getLogin().getMobile());
        // Registration follows the username flag, not a flag of its own, so turning off username
        // login also hides registration.
        setViewVisible(userLoginView, AppInfo.config.getLogin().getUsername());
        setViewVisible(registerView, AppInfo.config.getLogin().getUsername());
    }
}
