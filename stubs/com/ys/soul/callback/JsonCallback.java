// Stand-in for the com.ys.soul HTTP library's gson callback.
package com.ys.soul.callback;

import com.google.gson.reflect.TypeToken;
import com.ys.soul.model.Response;

public abstract class JsonCallback<T> {
    public final TypeToken<T> type;

    public JsonCallback(TypeToken<T> type) {
        this.type = type;
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.error != null) {
            response.error.printStackTrace();
        }
    }
}
