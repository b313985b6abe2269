/*
 * Real-name form. After checking that name and ID number are filled, it submits them with the
 * current account token. On success it posts a Nav, serialized to JSON with Gson, on the EventBus
 * to request the sub-account selection page. Failures are shown as a toast with the server or
 * parse message.
 */
package com.prinoren.sdk.pager.login.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinoren.sdk.AccountApi;
import com.prinoren.sdk.base.BaseFragment;
import com.prinoren.sdk.beans.Nav;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.CPResourceUtil;
import com.prinoren.sdk.utils.ToastUtils;
import com.prinoren.sdk.utils.eventbus.EventBus;

/**
 * 实名认证
 */
public class RealNameFragment extends BaseFragment {

    public EditText nameEdit;
    public EditText idCardEdit;
    public TextView submitView;

    public static RealNameFragment newInstance() {
        return new RealNameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CPResourceUtil.getLayoutId("kyzh_fragment_realname"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEdit = view.findViewById(CPResourceUtil.getId("edtName"));
        idCardEdit = view.findViewById(CPResourceUtil.getId("edtIdCard"));
        submitView = view.findViewById(CPResourceUtil.getId("tvSubmit"));
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                String idCard = idCardEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                    // When both fields are empty, only the name hint is shown.
                    ToastUtils.showL(getActivity(), TextUtils.isEmpty(name) ? nameEdit.getHint().toString() : idCardEdit.getHint().toString());
                    return;
                }
                // realName reads AppInfo.sdkToken, so this page works only after an account login
                // has stored it.
                AccountApi.realName(name, idCard, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // back is false, so the posted Nav marks the next page as not returnable.
                        // The page code is passed through as it stands.
                        EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("小号选择", "SDK1006").setBack(false).build()));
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
