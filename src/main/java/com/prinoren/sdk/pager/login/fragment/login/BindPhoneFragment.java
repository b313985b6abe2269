/*
 * Binds a phone number to the account. The send-code button requests a code and stores the
 * returned token in verifyCode, and the bind button submits the phone, the typed code and that
 * token. Each button is disabled while its request is in flight. A successful bind, or the skip
 * button, sets SPUtils.isBindPhone and posts a Nav for SDK1006 on the EventBus for the hosting
 * activity to show.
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
import com.prinoren.sdk.beans.Nav;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.CPResourceUtil;
import com.prinoren.sdk.utils.MyCountDownTimer;
import com.prinoren.sdk.utils.SPUtils;
import com.prinoren.sdk.utils.ToastUtils;
import com.prinoren.sdk.utils.eventbus.EventBus;
import com.google.gson.Gson;

public class BindPhoneFragment extends BaseFragment {

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public TextView bindView;
    public TextView afterBindView;
    /**
     * Filled only by a successful sendCode. While it is empty the bind click is rejected, even if
     * a code has been typed.
     */
    public String verifyCode = "";

    public static BindPhoneFragment newInstance() {
        Bundle args = new Bundle();
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CPResourceUtil.getLayoutId("kyzh_fragment_bindphone"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneEdit = view.findViewById(CPResourceUtil.getId("edtBindPhone"));
        codeEdit = view.findViewById(CPResourceUtil.getId("edtBindCode"));
        sendCodeView = view.findViewById(CPResourceUtil.getId("tvSendCode"));
        bindView = view.findViewById(CPResourceUtil.getId("tvBind"));
        afterBindView = view.findViewById(CPResourceUtil.getId("tvAfterBind"));
        // Must run after the findViewById calls above, because the listeners read these fields.
        bindClickListeners();
    }

    public final void bindClickListeners() {
        bindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order phone, typed code, then verifyCode, and an input's hint
                // text doubles as its error toast.
                String phone = phoneEdit.getText().toString().trim();
                String codeStr = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showL(getActivity(), phoneEdit.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtils.showL(getActivity(), codeEdit.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showL(getActivity(), "请获取验证码");
                    return;
                }
                // Stays disabled until the request returns, to stop duplicate submits. Both
                // callbacks enable it again.
                bindView.setEnabled(false);
                // The first argument is always an empty string here. The token from sendCode
                // travels alongside the code the user typed.
                AccountApi.bindPhone("", phone, codeStr, verifyCode, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        bindView.setEnabled(true);
                        SPUtils.isBindPhone = true;
                        // No setBack call here, unlike the skip button, which explicitly sets back
                        // to true.
                        EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("小号列表", "SDK1006").build()));
                    }

                    @Override
                    public void error(String msg) {
                        bindView.setEnabled(true);

                        ToastUtils.showL(getActivity(), msg);
                    }
                });
            }
        });

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showL(getActivity(), phoneEdit.getHint().toString());
                    return;
                }
                // Disabled during the request; both callbacks enable it again before anything
                // else.
                sendCodeView.setEnabled(false);
                AccountApi.sendCode(phone, "3", new RequestListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        sendCodeView.setEnabled(true);
                        // A 60000 ms countdown with 1000 ms steps is started on sendCodeView after
                        // it is enabled again.
                        MyCountDownTimer countDownTimer = new MyCountDownTimer(getActivity(), sendCodeView, 60000, 1000);
                        countDownTimer.start();
                        // Each new request overwrites the token, so bind always sends the token of
                        // the latest code.
                        verifyCode = token;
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

        afterBindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping sets the same flag as a successful bind, so both paths leave
                // isBindPhone true.
                SPUtils.isBindPhone = true;
                EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("小号列表", "SDK1006").setBack(true).build()));
            }
        });
    }
}
