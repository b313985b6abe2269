/*
 * Phone-and-code login page. Sending a code stores the server's verification token in verifyCode
 * and starts a countdown on the send button. Login needs the phone, the typed code and that token,
 * and passes a successful result to KyzhLoginUtils.loginSuccess. Inputs are trimmed, and an empty
 * field is reported by showing that field's hint as a toast.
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
import com.prinoren.sdk.base.BaseFragment;
import com.prinoren.sdk.beans.LoginBean;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.CPResourceUtil;
import com.prinoren.sdk.utils.KyzhLoginUtils;
import com.prinoren.sdk.utils.MyCountDownTimer;
import com.prinoren.sdk.utils.ToastUtils;

/**
 * 手机号验证码登录
 */
public class PhoneLoginFragment extends BaseFragment {

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public TextView loginView;
    /**
     * This stays empty until sendCode succeeds, and login refuses to run while it is empty. A
     * later successful send replaces the stored token.
     */
    public String verifyCode = "";

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CPResourceUtil.getLayoutId("kyzh_fragment_phonelogin"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneEdit = view.findViewById(CPResourceUtil.getId("edtPhone"));
        codeEdit = view.findViewById(CPResourceUtil.getId("edtCode"));
        sendCodeView = view.findViewById(CPResourceUtil.getId("tvSendCode"));
        loginView = view.findViewById(CPResourceUtil.getId("tvLogin"));
        bindClickListeners();
    }

    public final void bindClickListeners() {
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showL(getActivity(), phoneEdit.getHint().toString());
                    return;
                }
                // The button is disabled before the request, so repeated taps cannot send
                // duplicate codes while waiting. Here only the error path enables it again.
                sendCodeView.setEnabled(false);
                AccountApi.sendCode(phone, "1", new RequestListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        verifyCode = token;
                        // The countdown runs 60000 ms in steps of 1000 ms, which gives 60
                        // one-second ticks bound to the send button.
                        new MyCountDownTimer(getActivity(), sendCodeView, 60000, 1000).start();
                        ToastUtils.showL(getActivity(), "获取验证码成功");
                    }

                    @Override
                    public void error(String msg) {
                        sendCodeView.setEnabled(true);
                        ToastUtils.showL(getActivity(), msg);
                    }
                });
            }
        });

        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                String codeStr = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(codeStr)) {
                    // Only one hint is shown, and when both fields are empty the phone hint wins.
                    ToastUtils.showL(getActivity(), TextUtils.isEmpty(phone) ? phoneEdit.getHint().toString() : codeEdit.getHint().toString());
                    return;
                }
                // This is checked after the field checks, so a user who typed a code without
                // requesting one is asked to get a code.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showL(getActivity(), "请获取验证码");
                    return;
                }
                // The server receives both the typed code and the token that sendCode returned.
                AccountApi.phoneLogin(phone, codeStr, verifyCode, new RequestListener<LoginBean.Data>() {
                    @Override
                    public void onSuccess(LoginBean.Data data) {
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
