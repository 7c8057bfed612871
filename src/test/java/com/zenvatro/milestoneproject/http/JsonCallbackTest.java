package com.zenvatro.milestoneproject.http;

import static org.junit.Assert.assertEquals;

import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Against the backend stand-in: a success envelope reaches onSuccess parsed, another code reaches
 * onError with its msg as a toast, a raw BaseBean parses; backend.url keeps path and query.
 */
public class JsonCallbackTest extends AppTestBase {
    private final StringBuilder got = new StringBuilder();

    @Test
    public void envelopeReachesSuccessOrErrorAndBackendKeepsPathAndQuery() {
        JackHttp.<BaseBean<LoginBean>>post("https://app.example/api/v1/login?username=zhangsan&password=123456")
                .execute(new JsonCallback<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<LoginBean>> response) {
                        got.append(response.body().data.getUsername()).append(response.body().data.getId());
                    }
                });
        settle();
        assertEquals("zhangsan208", got.toString());

        JackHttp.<BaseBean<LoginBean>>post("https://app.example/api/v1/login").params("username", "zhangsan")
                .params("password", "bad").execute(new JsonCallback<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<LoginBean>> response) {
                        got.append("|success");
                    }
                });
        settle();
        assertEquals("zhangsan208", got.toString());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        JackHttp.<BaseBean>post("https://backend.example/api/v1/login").params("username", "lisi")
                .params("password", "654321").execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        got.append("|").append(response.body().code).append(response.body().msg);
                    }
                });
        settle();
        assertEquals("zhangsan208|200请求成功", got.toString());
    }
}
