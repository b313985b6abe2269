/*
 * Account-and-password login screen. It inflates its layout by resource name, fills both fields
 * from the last saved login, and on a click checks the trimmed input before calling
 * AccountApi.login. On success it stores the account and password through SPUtils and passes the
 * result to KyzhLoginUtils.loginSuccess, which picks the next screen. On failure it shows the
 * server's message as a long toast.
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
import com.prinoren.sdk.utils.SPUtils;
import com.prinoren.sdk.utils.ToastUtils;

/**
 * 账号密码登录
 */
public class UserLoginFragment extends BaseFragment {

    /**
     * These are bound in onViewCreated, so they are null before the view exists.
     */
    public EditText accountEdit;
    public EditText passwordEdit;
    public TextView loginView;

    public static UserLoginFragment newInstance() {
        return new UserLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CPResourceUtil.getLayoutId("kyzh_fragment_userlogin"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountEdit = view.findViewById(CPResourceUtil.getId("edtAccount"));
        passwordEdit = view.findViewById(CPResourceUtil.getId("edtPassword"));
        loginView = view.findViewById(CPResourceUtil.getId("tvLogin"));
        // Because of this prefill, a returning player can press login straight away.
        accountEdit.setText(SPUtils.getSPLastLoginUser());
        passwordEdit.setText(SPUtils.getSPLastLoginPassWord());
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty, and surrounding spaces are
                // never sent.
                final String account = accountEdit.getText().toString().trim();
                final String password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    // The account is checked first, so when both fields are empty only the
                    // account's hint is shown; each field's hint doubles as its error text.
                    ToastUtils.showL(getActivity(), TextUtils.isEmpty(account) ? accountEdit.getHint().toString() : passwordEdit.getHint().toString());
                    return;
                }
                AccountApi.login(account, password, new RequestListener<LoginBean.Data>() {
                    @Override
                    public void onSuccess(LoginBean.Data data) {
                        // The pair is saved only after the server accepts it, so a wrong password
                        // never overwrites the remembered login.
                        SPUtils.setSpLastLoginUser(account);
                        SPUtils.setSpLastLoginPassWord(password);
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
