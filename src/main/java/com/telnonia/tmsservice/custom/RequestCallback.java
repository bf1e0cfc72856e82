/*
 * Wraps an OkGo string callback for a request started from either a BaseActivity or a
 * BaseFragment; the constructor used decides which one. On success it normalizes the body,
 * dismisses the owner's loading dialog and passes the text to onDataLoaded. On error it shows the
 * no-network toast and, while the owner is still usable, dismisses its dialog with a warning and
 * calls onRequestEnded. Nothing reaches a finishing activity or a detached fragment.
 */
package com.telnonia.tmsservice.custom;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.utils.ToastUtils;

public abstract class RequestCallback extends StringCallback {
  
  private BaseActivity activity;
  
  private BaseFragment fragment;
  
  private boolean fromActivity;
  
  public RequestCallback(BaseActivity activity) {
    this.activity = activity;
    
    this.fromActivity = true;
  }
  
  public RequestCallback(BaseFragment fragment) {
    this.fragment = fragment;
    
    this.fromActivity = false;
  }
  
  @Override
  public void onSuccess(Response<String> response) {
    try {
      String data = response.body();
      // 空字符串和空数组统一替换为 null
      data = data.replaceAll("\"\"", "null");
      // For example, {"a":"","b":[]} becomes {"a":null,"b":null}. Any exception from here on,
      // including one thrown in onDataLoaded, is caught and only printed.
      data = data.replaceAll("\\[\\]", "null");
      if (fromActivity) {
        if (activity != null && !activity.isFinishing()) {
          activity.dismissLoading(false);
          onDataLoaded(data);
        }
      } else {
        if (fragment != null && fragment.getActivity() != null) {
              fragment.dismissLoading(false);
              onDataLoaded(data);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onError(Response<String> response) {
    super.onError(response);

    // This toast shows whatever state the owner is in.
    ToastUtils.showToast(App.getInstance(), App.getInstance().getString(R.string.warm_not_net));
    if (fromActivity) {
      if (activity != null && !activity.isFinishing()) {
        com.telnonia.tmsservice.utils.Logger.debug("activity onError: ");
      
        activity.dismissLoading(true);
        onRequestEnded();
      }
    } else {
      if (fragment != null && fragment.getActivity() != null) {
        com.telnonia.tmsservice.utils.Logger.debug("fragment onError: ");
      
        fragment.dismissLoading(true);
        onRequestEnded();
      }
    }
  }
  
  protected abstract void onDataLoaded(String data);
  
  /**
   * Called only from onError, never after onDataLoaded.
   */
  public void onRequestEnded() {
  }
}
