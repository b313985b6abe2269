/*
 * Account registration page. After checking both fields it calls register, and on success it
 * reports the registration to each third-party SDK enabled in the stored config. It then finishes
 * with the same step as a normal login. AppInfo.config must already hold the result of
 * KyzhSdk.init, because every flag check dereferences it.
 */
package com.prinoren.sdk.pager.login.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prinoren.sdk.AccountApi;
import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.base.BaseFragment;
import com.prinoren.sdk.beans.LoginBean;
import com.prinoren.sdk.init.KyzhSdk;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.CPResourceUtil;
import com.prinoren.sdk.utils.KyzhLoginUtils;
import com.prinoren.sdk.utils.ThredSdk;
import com.prinoren.sdk.utils.ToastUtils;

/**
 * 账号注册, 注册成功上报已开启的第三方SDK
 */
public class RegisterFragment extends BaseFragment {

    public EditText accountEdit;
    public EditText passwordEdit;
    public TextView registerView;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CPResourceUtil.getLayoutId("kyzh_fragment_register"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountEdit = view.findViewById(CPResourceUtil.getId("edtAccount"));
        passwordEdit = view.findViewById(CPResourceUtil.getId("edtPassword"));
        registerView = view.findViewById(CPResourceUtil.getId("tvRegister"));
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountEdit.getText().toString().trim();
                // The password is trimmed like the account, so leading or trailing spaces are not
                // part of it.
                String password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    ToastUtils.showL(getActivity(), TextUtils.isEmpty(account) ? accountEdit.getHint().toString() : passwordEdit.getHint().toString());
                    return;
                }
                AccountApi.register(account, password, new RequestListener<LoginBean.Data>() {
                    @Override
                    public void onSuccess(LoginBean.Data data) {
                        // These checks use the same predicates as KyzhSdk.init, so a report only
                        // goes to an SDK that init started.
                        if (KyzhSdk.isKuaishouOn(AppInfo.config)) {
                            ThredSdk.KuaishouRegister();
                        }
                        if (AppInfo.config.getIs_yl()) {
                            ThredSdk.YinliRegister();
                        }
                        if (AppInfo.config.getIs_juliang()) {
                            ThredSdk.JuLiangRegister("account");
                        }
                        // Registration returns the same LoginBean.Data as a login, so it goes down
                        // the same success path.
                        KyzhLoginUtils.loginSuccess(data);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.showL(getActivity(), msg);
                    }
                });
            }
        });
    }
}
