package com.prinoren.sdk.base;

import android.app.Fragment;

/**
 * SDK页面中的Fragment基类
 */

public class BaseFragment extends Fragment {
}
