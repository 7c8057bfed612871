/*
 * Registers a Glide library module whose only change is the network loader used for GlideUrl
 * models.
 */
package com.example.jacky.utils.picvisit.glide.sunfusheng.progress;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.example.jacky.http.JackHttp;

import java.io.InputStream;

/**
 * Makes Glide fetch http(s) pictures through the app's OkHttp client ({@link JackHttp}), so the
 * backend setting applies to images too. Glide reaches it through GeneratedAppGlideModuleImpl.
 */
@GlideModule
public class ProgressLibraryGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace, not append, so every GlideUrl request goes through this factory instead of
        // Glide's default loader. The client is obtained once, when Glide calls
        // registerComponents.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(JackHttp.getOkHttpClient()));
    }
}
