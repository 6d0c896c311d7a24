// Stand-in for the Toaster library (com.hjq.toast), which no registry serves: the interceptor the helper app sets.
package com.hjq.toast;

/** Decides before each toast: true stops it. */
public interface IToastInterceptor {
    boolean intercept(CharSequence text);
}
